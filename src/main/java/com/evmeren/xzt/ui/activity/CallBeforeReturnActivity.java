/*
 * Screen that shows and changes four call-forwarding rules for the signed-in user's line:
 * unconditional, busy, no reply and not registered. initData prepares a shared loading dialog and
 * calls queryCallBeforeType, whose reply fills each reported rule's number field, state label and
 * button. onClick reads a rule's button text to choose between openCallBeforeReturn and
 * cancelCallBeforeReturn, both keyed by the type codes 1 to 4. Every request first sets the static
 * ApiConstant.baseUrl to its own endpoint code and shows the dialog. Its reply then updates only
 * the widgets of the chosen type.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CallBeforeReturnModule;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description:呼叫前转业务
 */
public class CallBeforeReturnActivity extends BaseActivity {

    /**
     * The four rows use parallel fields. For each rule an EditText holds the forwarding number, a
     * TextView ending in Open acts as the toggle button, and a TextView ending in State shows 已开通
     * or 未开通.
     */
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_unconditional)
    EditText editUnconditional;
    @Bind(R.id.edit_busy)
    EditText editBusy;
    @Bind(R.id.edit_noreply)
    EditText editNoreply;
    @Bind(R.id.edit_offline)
    EditText editOffline;
    @Bind(R.id.result_layout)
    LinearLayout resultLayout;
    @Bind(R.id.mUnConditionalOpen)
    TextView mUnConditionalOpen;
    @Bind(R.id.mBusyOpen)
    TextView mBusyOpen;
    @Bind(R.id.mReplyOpen)
    TextView mReplyOpen;
    @Bind(R.id.mOfflineOpen)
    TextView mOfflineOpen;

    @Bind(R.id.mUnConditionalState)
    TextView mUnConditionalState;
    @Bind(R.id.mBusyState)
    TextView mBusyState;
    @Bind(R.id.mNoReplyState)
    TextView mNoReplyState;
    @Bind(R.id.mOfflineState)
    TextView mOfflineState;
    /**
     * Rules copied from the query reply. It is only ever appended to, and queryCallBeforeType,
     * called once from initData, is its only writer.
     */
    private List<CallBeforeReturnModule.ResultValueBean.ItemsBean.RULESETBean> mList = new ArrayList<>();
    /**
     * One loading dialog shared by all three requests. Each request sets its hint before showing
     * it, and every callback cancels it.
     */
    private ZLoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_before_return;
    }

    /**
     * No presenter is used; the requests below call RetrofitManager directly from the activity.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Left empty, along with the other view hooks below, because this screen drives its own dialog
     * and SmartToast instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Uses mToolbar, so it relies on the views already being bound. The dialog is built before
     * queryCallBeforeType because that method shows it.
     */
    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));//设置字体颜色
        mToolbar.setTitle("呼叫转移");
        queryCallBeforeType();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * A rule button's text is its state. 立即开通 means the rule is off, so a click opens it; any
     * other text, such as the 取消开通 set after a successful open or query, means a click cancels it.
     * Opening needs a non-empty number. The check uses the untrimmed text, so a field holding only
     * spaces passes here, and openCallBeforeReturn then sends the trimmed empty string.
     */
    @OnClick({R.id.topbar_back, R.id.mUnConditionalOpen, R.id.mBusyOpen, R.id.mReplyOpen, R.id.mOfflineOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            // Type codes shared with openCallBeforeReturn and cancelCallBeforeReturn are 1
            // unconditional, 2 busy, 3 no reply and 4 not registered. For example, a click on
            // mBusyOpen showing 立即开通, with a number typed in editBusy, calls
            // openCallBeforeReturn(2).
            case R.id.mBusyOpen:
                //用户忙时
                if (mBusyOpen.getText().toString().equals("立即开通")) {
                    if (editBusy.getText().toString().length() > 0) {
                        openCallBeforeReturn(2);
                    } else {
                        SmartToast.showInCenter("您尚未输入号码");
                    }
                } else {
                    cancelCallBeforeReturn(2);
                }
                break;
            case R.id.mOfflineOpen:
                //用户不在线
                if (mOfflineOpen.getText().toString().equals("立即开通")) {
                    if (editOffline.getText().toString().length() > 0) {
                        openCallBeforeReturn(4);
                    } else {
                        SmartToast.showInCenter("您尚未输入号码");
                    }
                } else {
                    cancelCallBeforeReturn(4);
                }
                break;
            case R.id.mReplyOpen:
                //用户无应答时
                if (mReplyOpen.getText().toString().equals("立即开通")) {
                    if (editNoreply.getText().toString().length() > 0) {
                        openCallBeforeReturn(3);
                    } else {
                        SmartToast.showInCenter("您尚未输入号码");
                    }
                } else {
                    cancelCallBeforeReturn(3);
                }
                break;
            case R.id.mUnConditionalOpen:
                if (mUnConditionalOpen.getText().toString().equals("立即开通")) {
                    if (editUnconditional.getText().toString().length() > 0) {
                        openCallBeforeReturn(1);
                    } else {
                        SmartToast.showInCenter("您尚未输入号码");
                    }
                } else {
                    cancelCallBeforeReturn(1);
                }
                break;
            // The back control and onBackPressed leave with the same animation pair.
            // overridePendingTransition follows finish() so that it applies to this exit.
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
        }
    }

    /**
     * 取消前转业务
     */
    private void cancelCallBeforeReturn(int type) {
        // Maps the type code to the rule name sent to the server; for example, type 3 gives
        // call-forwarding-no-reply. A code outside 1 to 4 would leave rule null, but onClick only
        // ever passes 1 to 4.
        String rule = null;
        switch (type) {
            case 1:
                rule = "call-forwarding-unconditional";
                //无条件转移
                break;
            case 2:
                rule = "call-forwarding-busy";
                //用户忙时
                break;
            case 3:
                rule = "call-forwarding-no-reply";
                //用户无应答
                break;
            case 4:
                rule = "call-forwarding-on-user-not-registered";
                //用户不在线
                break;
        }
        // The user's line comes from the first item of the stored user reply. It is passed through
        // CommonUtil.getRealInline and sent as telphone.
        String telPhone = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        // baseUrl is a shared static field, so it is set to the cancel endpoint's code right
        // before RetrofitManager.getInstance() is used. The open and query requests overwrite it
        // with their own codes.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_CALL_BEFORE_RETURN);
        dialog.setHintText("正在取消，请稍候...");
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("telphone", telPhone);
        map.put("rule", rule);
        // enqueue returns at once and runs the callback later, so the widgets change only inside
        // it. The map carries the line as telphone and the rule name as rule.
        RetrofitManager.getInstance().cancelCallBeforeReturn(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The dialog is cancelled for every reply; a non-2xx status shows the failure.
                dialog.cancel();
                if (response.isSuccessful()) {
                    // If the body, its result, the item list or RETURNFLAG is missing, the
                    // callback ends without a toast, and the user sees only the dialog close.
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            // On flag 200 only this type's row is reset. Its number is cleared,
                            // its state label turns grey with 未开通, and its button returns to 立即开通,
                            // so the next click opens the rule again.
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                switch (type) {
                                    case 1:
                                        //无条件转移
                                        editUnconditional.setText("");
                                        mUnConditionalState.setText("未开通");
                                        mUnConditionalState.setTextColor(getResources().getColor(R.color.color_99));
                                        mUnConditionalState.setBackgroundResource(R.drawable.shape_btn_99);
                                        mUnConditionalOpen.setText("立即开通");
                                        break;
                                    case 2:
                                        //用户忙时
                                        editBusy.setText("");
                                        mBusyState.setText("未开通");
                                        mBusyState.setTextColor(getResources().getColor(R.color.color_99));
                                        mBusyState.setBackgroundResource(R.drawable.shape_btn_99);
                                        mBusyOpen.setText("立即开通");
                                        break;
                                    case 3:
                                        //用户无应答时
                                        editNoreply.setText("");
                                        mNoReplyState.setText("未开通");
                                        mNoReplyState.setTextColor(getResources().getColor(R.color.color_99));
                                        mNoReplyState.setBackgroundResource(R.drawable.shape_btn_99);
                                        mReplyOpen.setText("立即开通");
                                        break;
                                    case 4:
                                        //用户不在线
                                        editOffline.setText("");
                                        mOfflineState.setText("未开通");
                                        mOfflineState.setTextColor(getResources().getColor(R.color.color_99));
                                        mOfflineState.setBackgroundResource(R.drawable.shape_btn_99);
                                        mOfflineOpen.setText("立即开通");
                                        break;
                                }
                                SmartToast.showInCenter("关闭成功");
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                // Flag 403 is treated as an expired login: CommonUtil.loginOut is
                                // called with this activity and the exit animation is applied. Any
                                // other flag counts as a failed cancel.
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(CallBeforeReturnActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                SmartToast.showInCenter("关闭失败");
                            }
                        }
                    }
                } else {
                    SmartToast.showInCenter("关闭失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // Network and conversion errors end here. The message is logged and the same
                // failure toast as for a non-2xx reply is shown.
                dialog.cancel();
                SmartToast.showInCenter("关闭失败");
                LogUtil.e("取消前转业务失败,异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 开通前转业务
     * @param type
     */
    private void openCallBeforeReturn(final int type) {
        // Uses the same type-to-rule mapping as cancelCallBeforeReturn, and also reads that type's
        // field as target. For type 1 with " 12345 " typed, target is "12345".
        String rule = null;
        String target = null;
        switch (type) {
            case 1:
                rule = "call-forwarding-unconditional";
                //无条件转移
                target = editUnconditional.getText().toString().trim();
                break;
            case 2:
                rule = "call-forwarding-busy";
                //用户忙时
                target = editBusy.getText().toString().trim();
                break;
            case 3:
                rule = "call-forwarding-no-reply";
                //用户无应答
                target = editNoreply.getText().toString().trim();
                break;
            case 4:
                rule = "call-forwarding-on-user-not-registered";
                //用户不在线
                target = editOffline.getText().toString().trim();
                break;
        }
        String telPhone = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        // Points the shared baseUrl at the open endpoint before the request is made, as
        // cancelCallBeforeReturn does for its own endpoint.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_CALL_BEFORE_RETURN);
        dialog.setHintText("正在开通，请稍候...");
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("telphone", telPhone);
        map.put("name", rule);
        map.put("target", target);
        // Unlike the cancel request, the rule goes under name. The target number and isOtherPlace,
        // fixed at "0", are sent with it.
        map.put("isOtherPlace", "0");
        RetrofitManager.getInstance().openCallBeforeReturn(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            // On flag 200 the row switches to the opened look: button 取消开通 and a
                            // blue 已开通 label, with the typed number left in place. Because the
                            // button text no longer equals 立即开通, the next click on it cancels.
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                switch (type) {
                                    case 1:
                                        mUnConditionalOpen.setText("取消开通");
                                        mUnConditionalState.setText("已开通");
                                        mUnConditionalState.setTextColor(getResources().getColor(R.color.color_06c));
                                        mUnConditionalState.setBackgroundResource(R.drawable.shape_btn_06c);
                                        break;
                                    case 2:
                                        mBusyOpen.setText("取消开通");
                                        mBusyState.setText("已开通");
                                        mBusyState.setTextColor(getResources().getColor(R.color.color_06c));
                                        mBusyState.setBackgroundResource(R.drawable.shape_btn_06c);
                                        break;
                                    case 3:
                                        mReplyOpen.setText("取消开通");
                                        mNoReplyState.setText("已开通");
                                        mNoReplyState.setTextColor(getResources().getColor(R.color.color_06c));
                                        mNoReplyState.setBackgroundResource(R.drawable.shape_btn_06c);
                                        break;
                                    case 4:
                                        mOfflineOpen.setText("取消开通");
                                        mOfflineState.setText("已开通");
                                        mOfflineState.setTextColor(getResources().getColor(R.color.color_06c));
                                        mOfflineState.setBackgroundResource(R.drawable.shape_btn_06c);
                                        break;
                                }
                                SmartToast.showInCenter("开通成功");
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                // Flag 403 logs the user out as in cancelCallBeforeReturn. Other
                                // flags and non-2xx replies show 开通失败.
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(CallBeforeReturnActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                SmartToast.showInCenter("开通失败");
                            }
                        }
                    }
                } else {
                    SmartToast.showInCenter("开通失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // A transport failure closes the dialog, shows the same 开通失败 toast and logs the
                // exception message.
                dialog.cancel();
                SmartToast.showInCenter("开通失败");
                LogUtil.e("开通前转业务失败,异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 查询所有前转业务类型
     */
    private void queryCallBeforeType() {
        // Runs once from initData. No open or cancel has changed the hint yet, so the dialog shows
        // the loading text set there. The line is passed directly to the query rather than in a
        // map.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_BEFORE_RETURN);
        dialog.show();
        String telPhone = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        RetrofitManager.getInstance().queryCallBeforeReturn(telPhone).enqueue(new Callback<CallBeforeReturnModule>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<CallBeforeReturnModule> call, @NonNull Response<CallBeforeReturnModule> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                //请求成功
                                if (response.body().getResultValue().getItems().get(0).getRULESET() != null && response.body().getResultValue().getItems().get(0).getRULESET().size() > 0) {
                                    // Rules are appended to mList, and then every entry of mList
                                    // is applied. A rule matching one of the four names gives that
                                    // row its stored number and the opened look. Rows with no
                                    // matching rule keep the layout's initial state.
                                    mList.addAll(response.body().getResultValue().getItems().get(0).getRULESET());
                                    for (int i = 0; i < mList.size(); i++) {
                                        // The String switch compares names exactly. Names outside
                                        // these four match no case and change nothing. If the same
                                        // name appears twice, the later entry's target wins.
                                        switch (mList.get(i).getNAME()) {
                                            case "call-forwarding-unconditional":
                                                //无条件转移
                                                editUnconditional.setText(mList.get(i).getTARGET());
                                                mUnConditionalState.setText("已开通");
                                                mUnConditionalState.setTextColor(getResources().getColor(R.color.color_06c));
                                                mUnConditionalState.setBackgroundResource(R.drawable.shape_btn_06c);
                                                mUnConditionalOpen.setText("取消开通");
                                                break;
                                            case "call-forwarding-busy":
                                                //用户忙时
                                                editBusy.setText(mList.get(i).getTARGET());
                                                mBusyState.setText("已开通");
                                                mBusyState.setTextColor(getResources().getColor(R.color.color_06c));
                                                mBusyState.setBackgroundResource(R.drawable.shape_btn_06c);
                                                mBusyOpen.setText("取消开通");
                                                break;
                                            case "call-forwarding-no-reply":
                                                //用户无应答
                                                editNoreply.setText(mList.get(i).getTARGET());
                                                mNoReplyState.setText("已开通");
                                                mNoReplyState.setTextColor(getResources().getColor(R.color.color_06c));
                                                mNoReplyState.setBackgroundResource(R.drawable.shape_btn_06c);
                                                mReplyOpen.setText("取消开通");
                                                break;
                                            case "call-forwarding-on-user-not-registered":
                                                //用户不在线
                                                editOffline.setText(mList.get(i).getTARGET());
                                                mOfflineState.setText("已开通");
                                                mOfflineState.setTextColor(getResources().getColor(R.color.color_06c));
                                                mOfflineState.setBackgroundResource(R.drawable.shape_btn_06c);
                                                mOfflineOpen.setText("取消开通");
                                                break;
                                        }
                                    }
                                }
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                //登录信息失效
                                SmartToast.showInCenter("登录失效，请重新登录");
                                // Flag 403 logs out as in the other callbacks. Other flags,
                                // non-2xx replies and missing bodies show nothing, leaving every
                                // row as laid out.
                                CommonUtil.loginOut(CallBeforeReturnActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CallBeforeReturnModule> call, @NonNull Throwable t) {
                // A failed query is only logged, with no toast, so the rows stay in their initial
                // state.
                dialog.cancel();
                LogUtil.e("查询所有呼叫前转业务类型失败，异常信息----->" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit uses the same animation as the back control, with overridePendingTransition
        // placed after finish() so that it applies to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. If CommonUtil.isHideInput decides it from the
        // focused view and the event, the keyboard for that view's window is hidden. The event is
        // always passed on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
