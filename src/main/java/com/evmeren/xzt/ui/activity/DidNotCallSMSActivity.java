/*
 * Shows and changes whether the missed-call SMS reminder is on. initData builds one loading dialog
 * shared by both requests, wires the switch image, and starts queryMessageTips, whose reply sets
 * the switch image and its tag. Tapping the switch reads the tag and calls openOrCancel with 2 to
 * turn the reminder off or 1 to turn it on; the reply updates image, tag and a toast. A reply to
 * either request with a RETURNFLAG of 403 shows a re-login toast and logs the user out. Both
 * requests first overwrite the static ApiConstant.baseUrl with their own entry.
 */
package com.evmeren.xzt.ui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.MessageTipsModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import retrofit2.Call;
import retrofit2.Response;

public class DidNotCallSMSActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mDidnotCallSwitch)
    ImageView mDidnotCallSwitch;

    private ZLoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_didnot_call_layout;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The dialog is built before initSelect and queryMessageTips because both paths call show
        // on it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));

        mToolbar.setTitle("未接来电短信提醒");
        initSelect();
        //查询短信提醒开通状态
        queryMessageTips();
    }

    /**
     * The tag, not the image, records the current state that each tap reads.
     */
    private void initSelect() {
        mDidnotCallSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout starts the tag at "no"; a successful query or update sets it to the
                // switch's state.
                if(mDidnotCallSwitch.getTag().equals("yes")){
                    // A tag of yes means the reminder is on, so the tap asks to turn it off with
                    // type 2.
                    openOrCancel(2);
                } else {
                    // Any other tag, including the starting no, asks to turn it on with type 1.
                    openOrCancel(1);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the back button reaches this handler; it closes the screen with the same slide
     * animation as the back key.
     */
    @OnClick(R.id.topbar_back)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
        }
    }

    /**
     * type 1 sends the string true, and any other type sends false. The switch image and tag
     * change only once the reply arrives, not at the tap.
     */
    private void openOrCancel(final int type){
        // baseUrl is static state that queryMessageTips also overwrites, so it is set here right
        // before each update request.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CHANGE_MSG_TIPS);
        String bNoticble = "";
        if(type == 1){
            bNoticble = "true";
            dialog.setHintText("正在开通，请稍候...");
        } else {
            bNoticble = "false";
            dialog.setHintText("正在关闭，请稍候...");
        }
        dialog.show();
        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, which is why they can touch views directly.
        RetrofitManager.getInstance().updateMessageTips(bNoticble).enqueue(new retrofit2.Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull final Call<CommonResponseModel> call, @NonNull final Response<CommonResponseModel> response) {
                // The dialog is closed for every reply, an unsuccessful HTTP status included.
                dialog.cancel();
                if(response.isSuccessful()){
                    if(response.body() != null){
                        if(response.body().getResultValue() != null){
                            // Only the first item carries the outcome; an empty list, a null body
                            // or a null RETURNFLAG leaves the switch unchanged with no toast.
                            if(response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0){
                                if(response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null){
                                    // A RETURNFLAG of 200 means the change took effect, so the
                                    // image and the tag both move to the new state; for example,
                                    // type 1 gives icon_on and tag yes.
                                    if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){
                                        if(type == 1){
                                            mDidnotCallSwitch.setImageResource(R.drawable.icon_on);
                                            mDidnotCallSwitch.setTag("yes");
                                            SmartToast.showInCenter("开通成功");
                                        } else {
                                            mDidnotCallSwitch.setImageResource(R.drawable.icon_off);
                                            mDidnotCallSwitch.setTag("no");
                                            SmartToast.showInCenter("关闭成功");
                                        }
                                    } else if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                                        SmartToast.showInCenter("登录失效，请重新登录");
                                        CommonUtil.loginOut(DidNotCallSMSActivity.this);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    } else {
                                        // Any flag other than 200 or 403 restores the image of the
                                        // old state and leaves the tag alone, so the next tap asks
                                        // for the same change again.
                                        if(type == 1){
                                            mDidnotCallSwitch.setImageResource(R.drawable.icon_off);
                                            SmartToast.showInCenter("开通失败");
                                        } else {
                                            mDidnotCallSwitch.setImageResource(R.drawable.icon_on);
                                            SmartToast.showInCenter("关闭失败");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // A network or parsing failure only closes the dialog and logs; the switch keeps
                // its old image and tag, and no toast is shown.
                dialog.cancel();
                if(type == 1){
                    LogUtil.e("开通短信提醒业务失败，异常信息----->" + t.getMessage());
                } else {
                    LogUtil.e("关闭短信提醒业务失败，异常信息----->" + t.getMessage());
                }
            }
        });

    }

    private void queryMessageTips(){
        // Sets the query's own base URL, since openOrCancel changes the same static field.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_MSG_TIPS);
        dialog.show();
        RetrofitManager.getInstance().queryMessageTips().enqueue(new retrofit2.Callback<MessageTipsModule>() {
            @Override
            public void onResponse(@NonNull Call<MessageTipsModule> call, @NonNull Response<MessageTipsModule> response) {
                dialog.cancel();
                if(response.isSuccessful()){
                    if(response.body() != null){
                        if(response.body().getResultValue() != null){
                            if(response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0){
                                if(response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null){
                                    // A present RETURNFLAG is only checked for 403; any other flag
                                    // leaves the switch as it is.
                                    if(response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                                        SmartToast.showInCenter("登录失效，请重新登录");
                                        CommonUtil.loginOut(DidNotCallSMSActivity.this);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    }
                                } else {
                                    // The config fields are read only when the first item has no
                                    // RETURNFLAG, and only an item named MissingCallNotify with a
                                    // non-empty value counts.
                                    if(!TextUtils.isEmpty(response.body().getResultValue().getItems().get(0).getCONFIG_NAME())
                                            && response.body().getResultValue().getItems().get(0).getCONFIG_NAME().equals("MissingCallNotify")){
                                        if(!TextUtils.isEmpty(response.body().getResultValue().getItems().get(0).getCONFIG_VALUE())){
                                            // Only the exact string true turns the switch on; any
                                            // other non-empty value, such as false, shows it off
                                            // with tag no.
                                            if(response.body().getResultValue().getItems().get(0).getCONFIG_VALUE().equals("true")){
                                                mDidnotCallSwitch.setImageResource(R.drawable.icon_on);
                                                mDidnotCallSwitch.setTag("yes");
                                            } else {
                                                mDidnotCallSwitch.setImageResource(R.drawable.icon_off);
                                                mDidnotCallSwitch.setTag("no");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MessageTipsModule> call, @NonNull Throwable t) {
                // On failure the switch stays as it was, so its tag decides the next tap as if no
                // query had run.
                dialog.cancel();
                LogUtil.e("查询未接来电短信提醒异常信息------>" + t.getMessage());
            }
        });

    }

    /**
     * Closes the screen with the right-slide exit animation, matching the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
