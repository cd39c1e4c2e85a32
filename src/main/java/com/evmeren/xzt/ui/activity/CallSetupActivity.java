/*
 * Shows and changes three call features for the signed-in user's line: call waiting, call hold and
 * busy callback. Each feature is drawn as an image switch whose tag, "yes" or "no", holds the
 * state that the tap handlers read. initData builds one shared loading dialog, sets up the tap
 * handlers, then sends three queries that can only turn a switch on. A tap flips the tag at once
 * and sends an open or cancel request. The reply then confirms the change by setting the icon,
 * puts tag and icon back, or logs the user out on a 403 flag.
 */
package com.evmeren.xzt.ui.activity;

import android.support.annotation.NonNull;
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
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CallWaitModule;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallSetupActivity extends BaseActivity {


    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mCallWaitSwitch)
    ImageView mCallWaitSwitch;
    @Bind(R.id.mCallKeepSwitch)
    ImageView mCallKeepSwitch;
    @Bind(R.id.mCallBusySwitch)
    ImageView mCallBusySwitch;
    /**
     * Every request here uses this one dialog. Open and cancel calls rewrite its hint text before
     * showing it, and every reply or failure cancels it.
     */
    private ZLoadingDialog dialog;



    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; each request is built and handled in this activity through
        // RetrofitManager.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_setup;
    }

    @Override
    protected void initData() {
        // The dialog must exist before initSelect and the queries run, because the tap handlers
        // and every query callback call show or cancel on it.
        dialog = new ZLoadingDialog(this);
        // The hint set here is also the text the three queries show, since they call show without
        // changing the hint.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));//设置字体颜色;
        mToolbar.setTitle("呼叫设置");
        // The tap handlers are set before the queries are sent, so a tap can land while a query is
        // still pending. A late query reply can then set that switch to on again.
        initSelect();
        // The three queries run at the same time and each calls show on the same dialog. The first
        // reply to arrive cancels the dialog while the others may still be pending.
        queryCallWait();
        queryCallKeep();
        queryCallBusy();
    }

    @Override
    protected void initListener() {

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
    public void showEmptyView() {

    }

    @OnClick(R.id.topbar_back)
    public void onClick(View view) {
        // Only the back button is bound to this method, so when the binder calls it the id always
        // matches.
        if (view.getId() == R.id.topbar_back) {
            finish();
            // The slide-right transition is set right after finish so that it applies to this
            // exit.
            overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);

        }
    }

    /**
     * 初始化选择
     */
    private void initSelect() {
        // Each handler decides the direction from the tag, not the image. The tag must therefore
        // be set before the first tap, since getTag().equals is called without a null check, and
        // the queries only ever set "yes".
        mCallWaitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag changes before the request is sent. A second tap while that request is
                // pending already sees the new value and sends the opposite request.
                if (mCallWaitSwitch.getTag().equals("yes")) {
                    //取消配置
                    mCallWaitSwitch.setTag("no");
                    cancelCallWait();
                } else {
                    // Waiting and busy callback are exclusive. Opening waiting is refused while
                    // the busy tag is "yes", and that includes a busy open still waiting for its
                    // reply, because its tag was set before the request. Example: the busy tag is
                    // "yes" and the waiting tag is "no"; a tap on waiting shows only the toast and
                    // sends nothing.
                    if (mCallBusySwitch.getTag().equals("yes")) {
                        SmartToast.showInCenter("呼叫等待和遇忙回叫不能同时开通");
                    } else {
                        //开通配置
                        mCallWaitSwitch.setTag("yes");
                        openCallWait();
                    }

                }
            }
        });
        mCallKeepSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call hold has no exclusion rule and toggles on its own tag alone.
                if (mCallKeepSwitch.getTag().equals("yes")) {
                    //取消配置
                    mCallKeepSwitch.setTag("no");
                    cancelCallKeep();
                } else {
                    //开通配置
                    mCallKeepSwitch.setTag("yes");
                    openCallKeep();
                }
            }
        });
        mCallBusySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBusySwitch.getTag().equals("yes")) {
                    //取消配置
                    mCallBusySwitch.setTag("no");
                    cancelCallBusy();
                } else {
                    // Mirrors the check in the waiting handler, so neither of the two can be
                    // opened while the other's tag reads "yes".
                    if (mCallWaitSwitch.getTag().equals("yes")) {
                        SmartToast.showInCenter("呼叫等待和遇忙回叫不能同时开通");
                    } else {
                        //开通配置
                        mCallBusySwitch.setTag("yes");
                        openCallBusy();
                    }

                }
            }
        });
    }

    /**
     * 取消遇忙回叫
     */
    private void cancelCallBusy() {
        // The endpoint is picked by writing the static ApiConstant.baseUrl, which every request on
        // this screen overwrites. It is written just before this request is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_CALL_BUSY);
        // The line sent comes from the first item of the stored user. A user with at least one
        // item must therefore be present, or get(0) throws before any request is made.
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在关闭，请稍候...");
        dialog.show();
        // Retrofit's enqueue runs the request off the main thread and calls back on the Android
        // main thread, so the callbacks can change views and show toasts directly.
        RetrofitManager.getInstance().cancelBusyCall(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The dialog is closed for every reply; a non-2xx status, like a network failure,
                // shows an error and puts the tag back to its state before the tap.
                dialog.cancel();
                if (response.isSuccessful()) {
                    // The whole null chain must pass before the flag is read. If any link is null
                    // or the item list is empty, nothing more happens: the tag keeps the "no" set
                    // by the tap while the icon still shows on.
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        // Flag "200" confirms the change. Only now does the icon switch to off,
                        // and the tag is set again to the value the tap already gave it.
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("关闭成功");
                            mCallBusySwitch.setImageResource(R.drawable.icon_off);
                            mCallBusySwitch.setTag("no");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            // Flag "403" ends the session through loginOut with this activity. The
                            // tag is left as the tap set it.
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            // Any other flag counts as a refusal, so both icon and tag go back to
                            // on, the state before the tap.
                            SmartToast.showInCenter("关闭失败");
                            mCallBusySwitch.setImageResource(R.drawable.icon_on);
                            mCallBusySwitch.setTag("yes");
                        }
                    }
                } else {
                    // The image is not touched because the tap changed only the tag, and the icon
                    // still shows on.
                    SmartToast.showInCenter("关闭失败");
                    mCallBusySwitch.setTag("yes");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                // A network failure shows an error and puts the tag back to match the icon.
                dialog.cancel();
                SmartToast.showInCenter("关闭失败");
                mCallBusySwitch.setTag("yes");
                LogUtil.e("取消遇忙回叫失败,异常信息----->"+e.getMessage());
            }
        });

    }

    /**
     * 开通遇忙回叫
     */
    private void openCallBusy() {
        // Same steps as cancelCallBusy: set the endpoint, read the line, set the dialog hint and
        // show it, then enqueue.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_CALL_BUSY);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在开通，请稍候...");
        dialog.show();
        RetrofitManager.getInstance().openBusyCall(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The reply is handled like cancelCallBusy with on and off swapped. "200" shows
                // the on icon, "403" logs out, and any other flag puts icon and tag back to off.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("开通成功");
                            mCallBusySwitch.setImageResource(R.drawable.icon_on);
                            mCallBusySwitch.setTag("yes");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            SmartToast.showInCenter("开通失败");
                            mCallBusySwitch.setImageResource(R.drawable.icon_off);
                            mCallBusySwitch.setTag("no");
                        }
                    }
                } else {
                    SmartToast.showInCenter("开通失败");
                    // Only the tag is reset, since the icon never left off during this request.
                    mCallBusySwitch.setTag("no");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                dialog.cancel();
                SmartToast.showInCenter("开通失败");
                // A network failure also returns the tag to "no", matching the icon, which still
                // shows off.
                mCallBusySwitch.setTag("no");
                LogUtil.e("开通遇忙回叫失败,异常信息----->"+e.getMessage());
            }
        });
    }

    /**
     * 取消呼叫保持
     */
    private void cancelCallKeep() {
        // The endpoint code changes to call hold, and the rest of the request matches the busy
        // callback pair.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_CALL_KEEP);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在关闭，请稍候...");
        dialog.show();
        RetrofitManager.getInstance().cancelCallKeep(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The flag handling is the same as in cancelCallBusy, applied to the hold switch:
                // "200" turns it off, "403" logs out, and any other flag restores on.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("关闭成功");
                            mCallKeepSwitch.setImageResource(R.drawable.icon_off);
                            mCallKeepSwitch.setTag("no");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            // The icon and tag are restored before the toast; the order makes no
                            // difference to the result.
                            mCallKeepSwitch.setImageResource(R.drawable.icon_on);
                            mCallKeepSwitch.setTag("yes");
                            SmartToast.showInCenter("关闭失败");
                        }
                    }
                } else {
                    SmartToast.showInCenter("关闭失败");
                    // After a non-2xx status the hold tag returns to "yes"; the icon was never
                    // changed by the tap.
                    mCallKeepSwitch.setTag("yes");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                dialog.cancel();
                SmartToast.showInCenter("关闭失败");
                mCallKeepSwitch.setTag("yes");
                LogUtil.e("取消呼叫保持失败,异常信息----->"+e.getMessage());
            }
        });
    }

    /**
     * 开通呼叫保持
     */
    private void openCallKeep() {
        // Opening call hold follows openCallBusy step by step, with the hold endpoint code and the
        // hold switch.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_CALL_KEEP);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在开通，请稍候...");
        dialog.show();
        RetrofitManager.getInstance().openCallKeep(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // "200" shows the on icon with tag "yes", "403" logs out, and any other flag
                // restores off.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("开通成功");
                            mCallKeepSwitch.setImageResource(R.drawable.icon_on);
                            mCallKeepSwitch.setTag("yes");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            mCallKeepSwitch.setImageResource(R.drawable.icon_off);
                            mCallKeepSwitch.setTag("no");
                            SmartToast.showInCenter("开通失败");
                        }
                    }
                } else {
                    SmartToast.showInCenter("开通失败");
                    // After a non-2xx status only the tag goes back to "no", since the icon still
                    // shows off.
                    mCallKeepSwitch.setTag("no");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                dialog.cancel();
                SmartToast.showInCenter("开通失败");
                mCallKeepSwitch.setTag("no");
                LogUtil.e("开通呼叫保持失败,异常信息----->"+e.getMessage());
            }
        });
    }

    /**
     * 取消呼叫等待
     */
    private void cancelCallWait() {
        // Cancelling call waiting needs no exclusion check here; the tap handler only blocks
        // opening.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CANCEL_CALL_WAIT);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在关闭，请稍候...");
        dialog.show();
        RetrofitManager.getInstance().cancelCallWait(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // Flags are handled as in the other cancel requests: "200" turns the waiting
                // switch off, "403" logs out, and any other flag restores on.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("关闭成功");
                            mCallWaitSwitch.setImageResource(R.drawable.icon_off);
                            mCallWaitSwitch.setTag("no");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            mCallWaitSwitch.setImageResource(R.drawable.icon_on);
                            mCallWaitSwitch.setTag("yes");
                            SmartToast.showInCenter("关闭失败");
                        }
                    }
                } else {
                    SmartToast.showInCenter("关闭失败");
                    // The tag returns to "yes" after a non-2xx status. Until that happens, a tap
                    // on the busy switch is refused.
                    mCallWaitSwitch.setTag("yes");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                dialog.cancel();
                SmartToast.showInCenter("关闭失败");
                mCallWaitSwitch.setTag("yes");
                LogUtil.e("取消呼叫等待失败,异常信息----->"+e.getMessage());
            }
        });
    }

    /**
     * 开通呼叫等待
     */
    private void openCallWait() {
        // A successful open here leaves the waiting tag at "yes", which from then on blocks
        // opening busy callback.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.OPEN_CALL_WAIT);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        dialog.setHintText("正在开通，请稍候...");
        dialog.show();
        RetrofitManager.getInstance().openCallWait(innline).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // "200" confirms on, "403" logs out, and any other flag sets icon and tag back to
                // off. Only then does the busy switch become free to open.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            SmartToast.showInCenter("开通成功");
                            mCallWaitSwitch.setImageResource(R.drawable.icon_on);
                            mCallWaitSwitch.setTag("yes");
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            mCallWaitSwitch.setImageResource(R.drawable.icon_off);
                            mCallWaitSwitch.setTag("no");
                            SmartToast.showInCenter("开通失败");

                        }
                    }
                } else {
                    SmartToast.showInCenter("开通失败");
                    // Resetting the tag to "no" here also lets busy callback be opened again.
                    mCallWaitSwitch.setTag("no");
                }
            }
            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable e) {
                dialog.cancel();
                SmartToast.showInCenter("开通失败");
                mCallWaitSwitch.setTag("no");
                LogUtil.e("开通呼叫等待失败,异常信息----->"+e.getMessage());
            }
        });
    }

    /**
     * 查询是否开通遇忙回叫
     */
    private void queryCallBusy() {
        // Unlike the open and cancel requests, the dialog is shown before the endpoint is set and
        // its hint is left unchanged. It shows whatever hint it last had, which at start is the
        // text set in initData.
        dialog.show();
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_BUSY);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        // The reply type CallWaitModule carries a RULESET list next to the flag, and that list is
        // what decides the switch state.
        RetrofitManager.getInstance().queryBusyCall(innline).enqueue(new Callback<CallWaitModule>() {
            @Override
            public void onResponse(@NonNull Call<CallWaitModule> call, @NonNull Response<CallWaitModule> response) {
                // Whichever of the three queries answers first closes the shared dialog.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            // A "200" reply with no rules leaves the switch as the layout set it;
                            // the query never turns a switch off.
                            if (response.body().getResultValue().getItems().get(0).getRULESET() != null && response.body().getResultValue().getItems().get(0).getRULESET().size() > 0) {
                                // Only the first rule is checked, and the switch turns on when its
                                // NAME is "communication-busy". Example: RULESET
                                // [{NAME:"communication-busy"}] gives the on icon and tag "yes";
                                // RULESET [] leaves the switch unchanged.
                                if (response.body().getResultValue().getItems().get(0).getRULESET().get(0).getNAME().equals("communication-busy")) {
                                    mCallBusySwitch.setImageResource(R.drawable.icon_on);
                                    mCallBusySwitch.setTag("yes");
                                }
                            }
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            // A 403 logs the user out as the change requests do. Any other flag,
                            // and any non-2xx status, is ignored without a toast.
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<CallWaitModule> call, @NonNull Throwable e) {
                // A query failure only logs the error. The switch keeps its layout state and no
                // toast is shown.
                dialog.cancel();
                LogUtil.e("查询遇忙回叫失败，异常信息---->"+e.getMessage());
            }
        });
    }


    /**
     * 查询是否开通呼叫保持
     */
    private void queryCallKeep() {
        // The same query pattern as queryCallBusy, with the hold endpoint and the hold switch.
        dialog.show();
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_KEEP);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        RetrofitManager.getInstance().queryCallKeep(innline).enqueue(new Callback<CallWaitModule>() {
            @Override
            public void onResponse(@NonNull Call<CallWaitModule> call, @NonNull Response<CallWaitModule> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            if (response.body().getResultValue().getItems().get(0).getRULESET() != null && response.body().getResultValue().getItems().get(0).getRULESET().size() > 0) {
                                // Hold counts as on only when the first rule's NAME is
                                // "communication-hold"; any other first name leaves the switch
                                // unchanged.
                                if (response.body().getResultValue().getItems().get(0).getRULESET().get(0).getNAME().equals("communication-hold")) {
                                    mCallKeepSwitch.setImageResource(R.drawable.icon_on);
                                    mCallKeepSwitch.setTag("yes");
                                }
                            }
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<CallWaitModule> call, @NonNull Throwable e) {
                dialog.cancel();
                LogUtil.e("查询呼叫保持失败，异常信息---->"+e.getMessage());
            }
        });
    }

    /**
     * 查询是否开通呼叫等待
     */
    private void queryCallWait() {
        // The same query pattern, for the waiting switch. A "yes" set here also blocks opening
        // busy callback.
        dialog.show();
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_WAIT);
        String innline = CommonUtil.getRealInline(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE());
        RetrofitManager.getInstance().queryCallWait(innline).enqueue(new Callback<CallWaitModule>() {
            @Override
            public void onResponse(@NonNull Call<CallWaitModule> call, @NonNull Response<CallWaitModule> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                            if (response.body().getResultValue().getItems().get(0).getRULESET() != null && response.body().getResultValue().getItems().get(0).getRULESET().size() > 0) {
                                // Waiting counts as on only when the first rule's NAME is
                                // "communication-waiting".
                                if (response.body().getResultValue().getItems().get(0).getRULESET().get(0).getNAME().equals("communication-waiting")) {
                                    mCallWaitSwitch.setImageResource(R.drawable.icon_on);
                                    mCallWaitSwitch.setTag("yes");
                                }
                            }
                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(CallSetupActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<CallWaitModule> call, @NonNull Throwable e) {
                dialog.cancel();
                // A failure leaves the waiting switch in its layout state, so the exclusion check
                // reads the tag from the layout.
                LogUtil.e("查询呼叫等待失败，异常信息---->"+e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The slide-right transition follows the finish so that this exit uses the same animation
        // as the toolbar back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply may still be pending when the activity goes away, so a dialog still showing is
        // dismissed here. The null check covers destruction before initData ran.
        if (dialog!= null){
            dialog.dismiss();
        }
    }
}
