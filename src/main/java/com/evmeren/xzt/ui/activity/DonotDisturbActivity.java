/*
 * Shows and manages the user's do-not-disturb period. initData prepares one shared loading dialog
 * and then queries the current state; the buttons open, change or cancel the period through
 * Retrofit calls. Each request method first sets the static ApiConstant.baseUrl from its own code,
 * shows the dialog with a matching hint, reads the phone value from the first item of the
 * logged-in user, and enqueues the call. Every callback cancels the dialog before reading the
 * reply. The start and end times exist only as text in two TextViews, filled by the time picker or
 * by the query, and are sent back unchanged when opening or changing. The isCan string gates both
 * open and change.
 */
package com.evmeren.xzt.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.DisplayUtil;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.DonotDisturbModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 免打扰首页
 */
public class DonotDisturbActivity extends BaseActivity{

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mState)
    TextView mState;
    @Bind(R.id.mStartTime)
    TextView mStartTime;
    @Bind(R.id.mEndTime)
    TextView mEndTime;
    @Bind(R.id.mOpen)
    TextView mOpen;
    @Bind(R.id.mChange)
    TextView mChange;
    @Bind(R.id.mCancel)
    TextView mCancel;
    /**
     * Non-empty means the last end time passed the picker check. It is cleared when an end time is
     * rejected and set again only when a later end time passes, so picking a new start time alone
     * never changes it.
     */
    private String isCan = "can";//判断选取的时间是否设为当前的可选值

    /**
     * One dialog is reused by all three requests; each request sets its own hint text before
     * showing it.
     */
    private ZLoadingDialog dialog;

    /**
     * These view hooks are empty, so the dialog field is the only loading feedback on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_donot_disturb;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Built here, before queryDonotDisturb, because the query shows the dialog straight away.
        // The hint set here is replaced by every request.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在取消，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("免打扰");
        queryDonotDisturb();//查询免打扰
    }

    @OnClick({R.id.topbar_back,R.id.mStartTime,R.id.mEndTime,R.id.mOpen,R.id.mChange,R.id.mCancel})
    public void onClick(View v){

        // All six bound views share this handler. The case is chosen by the clicked view's id, and
        // any other id does nothing.
        switch (v.getId()){

            //返回键
            case R.id.topbar_back:
                finish();
                // Called after finish so the exit uses the slide-to-the-right animations.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            //开始时间
            case R.id.mStartTime:
                // 1 selects the start-time branch of the picker callback; 2 selects the end-time
                // branch.
                showTimePicker(1);
                break;
            //结束时间
            case R.id.mEndTime:
                showTimePicker(2);
                break;
            //开通
            case R.id.mOpen:
                //判断选取的结束时间是否设置为可选值
                if(isCan.length()>0){
                    openDonotDistrub(1);
                }else{
                    // Reached only after the last end time was rejected; no request is sent.
                    SmartToast.showInCenter("请重新选择结束时间");
                }
                break;
            //修改
            case R.id.mChange:
                //判断选取的结束时间是否设置为可选值
                if(isCan.length()>0){
                    // 2 makes openDonotDistrub use the change hint and toasts, and leaves the
                    // buttons as they are on success.
                    openDonotDistrub(2);
                }else{
                    SmartToast.showInCenter("请重新选择结束时间");
                }
                break;
            //取消
            case R.id.mCancel:
                cancelDonotDisturb();
                break;

        }

    }

    //取消
    private void cancelDonotDisturb(){

        // The base URL is a static field shared by all requests, so it is set from the cancel code
        // before the call is created.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_DONOT_DISTURB);

        dialog.setHintText("正在取消，请稍候...");
        dialog.show();

        // Assumes the stored user has at least one item; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        String mTel =  CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());

        Call<CommonResponseModel> call = RetrofitManager.getInstance().cancelDonotDisturb(mTel);

        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {

                // The dialog is cancelled for every reply, and the UI updated only for a
                // successful HTTP response; any other status shows the failure.
                dialog.cancel();
                if (response.isSuccessful()){

                    // Every link from the body down to RETURNFLAG is checked before use. A
                    // successful HTTP reply that lacks any of them leaves the screen unchanged and
                    // shows no toast.
                    if(response.body()!=null && response.body().getResultValue()!=null &&
                            response.body().getResultValue().getItems()!=null && response.body().getResultValue().getItems().size()>0
                            && response.body().getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                        // RETURNFLAG is compared as a string: "200" means done, "403" means the
                        // login has expired, and anything else is a failure.
                        if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){

                            mState.setText("未开通");
                            mState.setTextColor(getResources().getColor(R.color.color_99));
                            mState.setBackgroundResource(R.drawable.shape_btn_99);

                            // Both times are cleared to match the not-opened state shown above.
                            mStartTime.setText("");
                            mEndTime.setText("");

                            // Resets the open button to 113 by 29 dp, converted to pixels for the
                            // screen density, the same size queryDonotDisturb gives it.
                            LinearLayout.LayoutParams params = new
                                    LinearLayout.LayoutParams(DisplayUtil.dip2px(DonotDisturbActivity.this,113),
                                    DisplayUtil.dip2px(DonotDisturbActivity.this,29));
                            mOpen.setLayoutParams(params);

                            mOpen.setVisibility(View.VISIBLE);
                            mChange.setVisibility(View.GONE);
                            mCancel.setVisibility(View.GONE);

                            SmartToast.showInCenter("关闭成功");
                        }else if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                            SmartToast.showInCenter("登录失效，请重新登录");
                            // The transition is set right after logging out, so the screen that
                            // follows slides in from the right.
                            CommonUtil.loginOut(DonotDisturbActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }else {
                            SmartToast.showInCenter("关闭失败");
                        }
                    }
                }else{
                    SmartToast.showInCenter("关闭失败");
                }

            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {

                // A network or conversion failure gets the same toast as a rejected cancel; only
                // the log tells them apart.
                dialog.cancel();
                SmartToast.showInCenter("关闭失败");
                LogUtil.e("取消免打扰业务失败,异常信息----->"+t.getMessage());
            }
        });

    }


    //开通修改免打扰
    private void openDonotDistrub(final int type){

        // Open and change share this one request and base-URL code. The type argument only alters
        // the hint, the toasts and what happens on success or failure.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_DONOT_DISTURB);

        if(type == 1){
            dialog.setHintText("正在开通,请稍候...");
        }else{
            dialog.setHintText("正在修改,请稍候...");
        }
        dialog.show();

        Map<String,String> map = new HashMap<>();
        map.put("telphone", CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE()));
        // The field texts are sent exactly as shown, so an empty field is sent as an empty string.
        map.put("startTime", mStartTime.getText().toString());
        map.put("endTime",mEndTime.getText().toString());


        Call<CommonResponseModel> call = RetrofitManager.getInstance().openDonotDisturb(map);

        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {

                dialog.cancel();
                if (response.isSuccessful()){

                    if(response.body()!=null && response.body().getResultValue()!=null &&
                            response.body().getResultValue().getItems()!=null && response.body().getResultValue().getItems().size()>0
                            && response.body().getResultValue().getItems().get(0).getRETURNFLAG()!=null){

                        if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){

                            // Only an open switches the buttons to change and cancel; a successful
                            // change keeps the current layout.
                            if(type == 1){
                                mState.setText("已开通");
                                mState.setTextColor(getResources().getColor(R.color.color_06c));
                                mState.setBackgroundResource(R.drawable.shape_btn_06c);

                                mOpen.setVisibility(View.GONE);
                                mChange.setVisibility(View.VISIBLE);
                                mCancel.setVisibility(View.VISIBLE);

                                SmartToast.showInCenter("开通成功");
                            }else{
                                SmartToast.showInCenter("修改成功");
                            }
                        }else if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(DonotDisturbActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }else{

                            // A failed open brings back the single fixed-size open button and
                            // hides change and cancel. A failed change leaves the screen as it is.
                            if(type == 1) {
                                LinearLayout.LayoutParams params = new
                                        LinearLayout.LayoutParams(DisplayUtil.dip2px(DonotDisturbActivity.this,113),
                                        DisplayUtil.dip2px(DonotDisturbActivity.this,29));
                                mOpen.setLayoutParams(params);

                                mOpen.setVisibility(View.VISIBLE);
                                mChange.setVisibility(View.GONE);
                                mCancel.setVisibility(View.GONE);

                                SmartToast.showInCenter("开通失败");
                            }else{
                                SmartToast.showInCenter("修改失败");
                            }

                        }
                    }
                }else if(type == 1){
                    // HTTP error statuses land here and get the failure toast for the given type.
                    SmartToast.showInCenter("开通失败");
                }else{
                    SmartToast.showInCenter("修改失败");
                }

            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {

                dialog.cancel();
                // Failed requests use the same type split as an HTTP error: 1 gives the open
                // toast, anything else the change toast.
                if(type == 1) {
                    SmartToast.showInCenter("开通失败");
                }else{
                    SmartToast.showInCenter("修改失败");
                }

                LogUtil.e("开通免打扰业务失败,异常信息----->"+t.getMessage());

            }
        });
    }


    //查询
    private void queryDonotDisturb(){

        // The open button is shown at its fixed size before the request, so the screen offers an
        // action if the query fails or finds nothing. A "200" reply later hides it.
        mOpen.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(DisplayUtil.dip2px(DonotDisturbActivity.this,113),
                DisplayUtil.dip2px(DonotDisturbActivity.this,29));
        mOpen.setLayoutParams(params);

        // Sets the shared static base URL from the query code before the call is created, as the
        // other requests do.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_DONOT_DISTURB);

        dialog.setHintText("正在查询,请稍候...");
        dialog.show();

        // As in the other requests, get(0) throws if the stored user has no items.
        String mTel =  CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());

        Call<DonotDisturbModule> call = RetrofitManager.getInstance().queryDonotDisturb(mTel);

        call.enqueue(new Callback<DonotDisturbModule>() {
            @Override
            public void onResponse(@NonNull Call<DonotDisturbModule> call, @NonNull Response<DonotDisturbModule> response) {

                // Non-success statuses, missing fields and flags other than "200" or "403" only
                // dismiss the dialog; no toast is shown.
                dialog.cancel();
                if (response.isSuccessful()){

                    if(response.body()!=null && response.body().getResultValue()!=null &&
                            response.body().getResultValue().getItems()!=null && response.body().getResultValue().getItems().size()>0
                            && response.body().getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                        if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){

                            DonotDisturbModule.ResultValueBean.ItemsBean response_items;
                            // A "200" flag means a period is set. Its FROM and UNTIL values fill
                            // the time fields, so a change resends them unless new times are
                            // picked.
                            response_items = response.body().getResultValue().getItems().get(0);
                            //开通
                            mState.setText("已开通");
                            mState.setTextColor(getResources().getColor(R.color.color_06c));
                            mState.setBackgroundResource(R.drawable.shape_btn_06c);
                            mStartTime.setText(response_items.getFROM());
                            mEndTime.setText(response_items.getUNTIL());

                            mOpen.setVisibility(View.GONE);
                            mChange.setVisibility(View.VISIBLE);
                            mCancel.setVisibility(View.VISIBLE);

                        }else if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){

                            // An expired login logs out here too, with the same slide-in
                            // transition as the open and cancel paths.
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(DonotDisturbActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<DonotDisturbModule> call, @NonNull Throwable t) {

                // A failed query leaves the screen as it was prepared before the request, with the
                // open button showing, and only logs the error.
                dialog.cancel();
                LogUtil.e("查询免打扰数据失败,异常信息---->"+t.getMessage());
            }
        });

    }


    //时间选择器
    private void showTimePicker(final int type){

        // The listener captures type, so each picker knows which field it fills.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                switch (type){

                    case 1://选取起始时间

                        //判断选取的时间是否比当前时间大
                        long newDate = System.currentTimeMillis();
                        // The chosen date is formatted with DateUtil.getTime and parsed back to
                        // milliseconds, so it is compared with the current time in the same form
                        // that is shown. For example, a time one minute in the past is rejected
                        // and the start field is cleared.
                        long pickerStartDate = DateUtil.getStringToDate(DateUtil.getTime(date));
                        if(pickerStartDate<newDate){

                            SmartToast.showInCenter("开始时间应大于当前时间");
                            mStartTime.setText("");

                        }else{
                            mStartTime.setText(DateUtil.getTime(date));
                        }

                        break;
                    case 2://选取结束时间

                        //判断选取的时间是否比起始时间大
                        mEndTime.setText(DateUtil.getTime(date));
                        // The end text is set first and then read back together with the start
                        // text, so both are parsed from the same format. A difference of zero, as
                        // when end equals start, is rejected too.
                        String endDate = mEndTime.getText().toString();
                        String startDate = mStartTime.getText().toString();
                        if(DateUtil.getStringToDate(endDate)-DateUtil.getStringToDate(startDate)<=0){
                            SmartToast.showInCenter("结束时间应大于开始时间");
                            mEndTime.setText("");
                            // Clearing isCan blocks open and change until an end time is accepted.
                            isCan = "";
                        }else{
                            //设置为可用
                            isCan = "can";
                            mEndTime.setText(DateUtil.getTime(date));
                        }

                        break;
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})//设置显示年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16)
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.color_ec))
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // A new picker is built on every click, and each one is shown once.
        pvTime.show();
    }



    @Override
    public void onBackPressed() {
        // Finishes and sets the slide-to-the-right exit, so the system back key closes the screen
        // the same way as the toolbar back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
