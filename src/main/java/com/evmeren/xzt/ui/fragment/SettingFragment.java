/*
 * Shows the logged-in user's avatar, name, company and department on a settings tab and routes its
 * menu rows to other screens. initData builds the loading dialog and either fetches the profile or
 * switches the header to a not-logged-in state, then subscribes to EventBus. A
 * RefreshUserInfoEvent or a pull-to-refresh re-runs queryUserInfo, and onDestroyView unsubscribes.
 * Each menu row opens its screen only when the shared socket factory in BaseApplication reports
 * kConnected and UserManager holds a user. The logout label either confirms and posts a logout
 * request or goes straight to backLogin, which clears the session and restarts the task at the
 * login screen.
 */
package com.evmeren.xzt.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.event.RefreshUserInfoEvent;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.UserInfoModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.activity.EncrypFolderActivity;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.evmeren.xzt.ui.activity.MeetingActivity;
import com.evmeren.xzt.ui.activity.SystemSetActivity;
import com.evmeren.xzt.ui.activity.TelephoneSetActivity;
import com.evmeren.xzt.utils.ACache;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sgcc.epri.iscp.ProxySocketImplFactory;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***********************************************************************************
 * 描述:个人设置界面
 ***********************************************************************************/
public class SettingFragment extends BaseFragment implements OnRefreshListener {

    /**
     * The bound view fields are filled by the view binder's bind and nulled by its unbind. They
     * can only be touched between those calls.
     */
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.layout_meet)
    LinearLayout layoutMeet;
    @Bind(R.id.layout_common)
    LinearLayout layoutCommon;
    @Bind(R.id.layout_systemset)
    LinearLayout layoutSystemset;
    @Bind(R.id.layout_encrypfolder)
    LinearLayout layoutEncrypfolder;
    @Bind(R.id.personal_avatar)
    ImageView personalAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_dep)
    TextView tvDep;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_loginOut)
    TextView tvLoginOut;
    @Bind(R.id.avatar_Layout)
    LinearLayout avatarLayout;
    /**
     * Only its visibility is toggled, so a plain View type is enough.
     */
    @Bind(R.id.tv_nologin)
    View tvNoLogin;
    @Bind(R.id.mHeader)
    ClassicsHeader mHeader;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData. queryUserInfo shows it, and both response callbacks cancel it.
     */
    private ZLoadingDialog dialog;

    @Override
    protected void initListener() {

        // Makes this fragment's onRefresh the pull-to-refresh handler.
        mRefreshLayout.setOnRefreshListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        // The dialog has to exist before queryUserInfo runs a few lines below, because that method
        // calls dialog.show().
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.hideBack();
        mToolbar.setTitle(R.string.tab5);

        // Without a user, no request is sent. The avatar block is hidden, the no-login view is
        // shown, and the label is set to 立即登录. That label no longer equals 退出, so a tap on it
        // makes loginOut go straight to the login screen without a confirmation.
        if (UserManager.getInstance().getUser() != null) {
            queryUserInfo();
        } else {
            avatarLayout.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
            tvLoginOut.setText("立即登录");
        }
        // Registration comes after the first query. It is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * 个人信息修改保存后重新查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        // Runs on the main thread because queryUserInfo touches views and the dialog.
        queryUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops further refresh events from reaching views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header accent colour is set again on every pull.
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        // A refresh needs both a working network and the secure connection. Otherwise it only
        // shows a centred toast naming the missing one.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected)
                queryUserInfo();
            else SmartToast.showInCenter("尚未建立安全连接");
        } else SmartToast.showInCenter("网络连接不可用，请检查网络设置");
        // The refresh is finished right after the request is dispatched, so the header retracts
        // without waiting for the response. Progress is shown by the loading dialog instead.
        mRefreshLayout.finishRefresh();

    }

    /**
     * With no network, all three text labels are set to 暂无 and no request is sent. Unlike
     * onRefresh, this path does not check the socket status.
     */
    private void queryUserInfo() {
        if (CommonUtil.isNetworkAvailable(getContext())) {
            dialog.show();
            // ApiConstant.baseUrl is a shared static that other requests also overwrite. It is set
            // here and read immediately by the builder for this call.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_USERINFO);
            new HttpClient.Builder()
                    .baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/tuser/queryuser")
                    .tag("/xzt/ics/rest/tuser/queryuser")
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            dialog.cancel();
                            // An expired session is caught by a plain substring test before any
                            // parsing. For example, a body containing "resultValue":403 logs the
                            // user out and skips everything below.
                            if (result.contains("\"resultValue\":403")) {
                                CommonUtil.loginOut(getActivity());
                            } else {
                                UserInfoModule responseModel = DataParseUtil.parseObject(result, UserInfoModule.class);
                                // Only the first item is used. A null result or an empty item list
                                // leaves the avatar and labels as they were.
                                if (responseModel.getResultValue() != null) {
                                    if (responseModel.getResultValue().getItems() != null && responseModel.getResultValue().getItems().size() > 0) {
                                        //请求成功或者其他异常情况，后台返回楼字段的处理
                                        if (responseModel.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                            // A non-null RETURNFLAG marks an error reply. "403"
                                            // logs out, any other value is ignored, and the
                                            // profile is shown only when the flag is null.
                                            if (responseModel.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                                //用户过期的处理
                                                CommonUtil.loginOut(getActivity());
                                            }
                                        } else {
                                            //用户头像
                                            UserInfoModule.ResultValueBean.ItemsBean bean = responseModel.getResultValue().getItems().get(0);
                                            // PICTURE is cast to String and passed through
                                            // transformJsonUrl. When it is null, the default
                                            // drawable is loaded instead. Both paths crop the
                                            // image to a circle and show the default drawable
                                            // while loading.
                                            if (bean.getPICTURE() != null) {
                                                Picasso.with(getContext())
                                                        .load(CommonUtil.transformJsonUrl((String) bean.getPICTURE()))
                                                        .transform(new CircleTransform(4, R.color.colorAccent))
                                                        .placeholder(R.drawable.list_user_moren)
                                                        .into(personalAvatar);
                                            } else {
                                                Picasso.with(getContext())
                                                        .load(R.drawable.list_user_moren)
                                                        .transform(new CircleTransform(4, R.color.colorAccent))
                                                        .placeholder(R.drawable.list_user_moren)
                                                        .into(personalAvatar);
                                            }
                                            // An empty name shows as blank, while an empty company
                                            // or department shows 暂无. tvDep receives CORPNAME and
                                            // tvPosition receives DEPTNAME.
                                            tvName.setText(TextUtils.isEmpty(bean.getNAME()) ? "" : bean.getNAME());
                                            tvDep.setText(TextUtils.isEmpty(bean.getCORPNAME()) ? "暂无" : bean.getCORPNAME());
                                            tvPosition.setText(TextUtils.isEmpty(bean.getDEPTNAME()) ? "暂无" : bean.getDEPTNAME());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String ex) {
                            // A failure only closes the dialog and logs the error. The labels keep
                            // their previous values.
                            super.onFailure(ex);
                            dialog.cancel();
                            LogUtil.e("查询个人信息失败，异常信息----->" + ex);
                        }
                    });
        } else {
            tvName.setText("暂无");
            tvDep.setText("暂无");
            tvPosition.setText("暂无");
        }
    }

    /**
     * These view callbacks are left empty. Loading for this screen is shown through the local
     * dialog.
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
    public void showToast(String msg) {

    }

    @Override
    protected BasePresenter initPresenter() {
        // The fragment has no presenter. Its requests are made directly with HttpClient.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_layout;
    }

    @OnClick({R.id.layout_encrypfolder, R.id.layout_common, R.id.layout_systemset, R.id.layout_meet, R.id.tv_loginOut})
    public void onClick(View view) {
        // All four menu rows use the same gate. The socket status is checked first, so a dropped
        // connection shows 安全连接已断开 even for a user who is not logged in. A connected session
        // without a user shows 您还未登录哦. Otherwise the row's screen opens with a slide-in
        // transition.
        switch (view.getId()) {
            case R.id.layout_meet:
                if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
                    if (UserManager.getInstance().getUser() != null) {
                        startActivity(new Intent(getContext(), MeetingActivity.class));
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("您还未登录哦");
                    }
                } else {
                    SmartToast.showInCenter("安全连接已断开");
                }
                break;
            case R.id.layout_common:
                if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
                    if (UserManager.getInstance().getUser() != null) {
                        startActivity(new Intent(getContext(), TelephoneSetActivity.class));
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("您还未登录哦");
                    }
                } else {
                    SmartToast.showInCenter("安全连接已断开");
                }
                break;
            case R.id.layout_systemset:
                if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
                    if (UserManager.getInstance().getUser() != null) {
                        startActivity(new Intent(getContext(), SystemSetActivity.class));
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("您还未登录哦");
                    }
                } else {
                    SmartToast.showInCenter("安全连接已断开");
                }
                break;
            case R.id.layout_encrypfolder:
                if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
                    if (UserManager.getInstance().getUser() != null) {
                        startActivity(new Intent(getContext(), EncrypFolderActivity.class));
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("您还未登录哦");
                    }
                } else {
                    SmartToast.showInCenter("安全连接已断开");
                }
                break;
            // The label doubles as a login button, and loginOut decides which role applies from
            // its current text.
            case R.id.tv_loginOut:
                //退出登录
                loginOut();
                break;
        }
    }

    private void loginOut() {
        // Only the exact text 退出 leads to the confirmation sheet. Any other text, such as 立即登录,
        // calls backLogin directly.
        if (tvLoginOut.getText().toString().equals("退出")) {
            final ActionSheetDialog dialog = new ActionSheetDialog(getContext()).builder()
                    .setTitle("确认退出?")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            dialog.addSheetItem(getString(R.string.confirm), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // When the secure connection is up, the server is told about the logout first.
                    // When it is down, a toast is shown and the user is still logged out locally
                    // through backLogin.
                    if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
                        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.USER_LOGINOUT);
                        new HttpClient.Builder()
                                .baseUrl(ApiConstant.baseUrl)
                                .url("/xzt/ics/rest/tuser/logout")
                                .tag("/xzt/ics/rest/tuser/logout")
                                .build()
                                .post(new OnResultListener<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        // Uses the same raw 403 substring check as queryUserInfo.
                                        if (result.contains("\"resultValue\":403")) {
                                            CommonUtil.loginOut(getActivity());
                                        } else {
                                            CommonResponseModel responseModel = DataParseUtil.parseObject(result, CommonResponseModel.class);
                                            if (responseModel.getResultValue() != null && responseModel.getResultValue().getItems() != null && responseModel.getResultValue().getItems().size() > 0) {
                                                // A flag of "200" or "403" clears the ACache store
                                                // and returns to login. Any other flag, a null flag
                                                // or an empty item list leaves the user logged in
                                                // with no message.
                                                if (responseModel.getResultValue().getItems().get(0).getRETURNFLAG() != null && (responseModel.getResultValue().getItems().get(0).getRETURNFLAG().equals("200") || responseModel.getResultValue().getItems().get(0).getRETURNFLAG().equals("403"))) {
                                                    //跳转到重新登录
                                                    ACache.get(getContext()).clear();
                                                    backLogin();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String ex) {
                                        super.onFailure(ex);
                                        // A failed request is only logged. The session and the
                                        // screen stay unchanged.
                                        LogUtil.e("退出登录异常信息------>" + ex);

                                    }
                                });
                    } else {
                        SmartToast.showInCenter("安全连接已断开");
                        backLogin();
                    }
                }
            }).show();
        } else {
            backLogin();
        }
    }

    private void backLogin() {
        // Drops the in-memory user and resets Constant.SINGLE_LINK to an empty string before
        // leaving.
        UserManager.getInstance().setUser(null);
        Constant.SINGLE_LINK = "";
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Back from the
        // login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
