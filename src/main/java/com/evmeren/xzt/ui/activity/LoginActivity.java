/*
 * Drives the login screen. It restores the saved province, user name and password into the views,
 * lets the user pick a province, and sends Base64-encoded credentials through Retrofit. When
 * Constant.ISSAFE is set, a province pick, or a login press while the proxy socket factory reports
 * not connected, first starts a secure-link task via ExecutorUtil. That task's result comes back
 * as a status string in handleLoginUI, which this activity registers through CallBackData in
 * initData. State is shared through static Constant fields (SINGLE_LINK, SAFELINKIP, SERVER_IP)
 * and through the preference keys sp_province, sp_username, sp_pwd and sp_cookie. A successful
 * login stores the user, opens MainActivity and finishes this screen.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.ui.statusbar.StatusBarUtil;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.CallBackData;
import com.evmeren.xzt.interfaces.SafeLinkInterface;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.safelink.ExecutorUtil;
import com.evmeren.xzt.utils.Base64Utils;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.utils.ServerUtil;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户登录activity
 */
public class LoginActivity extends BaseActivity implements SafeLinkInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * These view fields are filled by the ViewBinder and are null before binding.
     */
    @Bind(R.id.edit_username)
    EditText editUsername;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.sava_account)
    CheckBox savaAccount;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.btn_register)
    TextView btnRegister;
    /**
     * Replaced with the province string-array resource each time the picker opens; the indices the
     * picker returns index into this list.
     */
    private List<String> mCityList = new ArrayList<>();
    /**
     * Rebuilt on every showPickerView call; the custom confirm and cancel buttons call back into
     * whichever instance is current.
     */
    private OptionsPickerView pvOptions;
    /**
     * Written only by onCheckedChanged. login reads it to decide whether to save the credentials
     * again at the moment of the request.
     */
    private boolean isCheck = false; //控制 checkBox 选中 还是未选中
    /**
     * One dialog serves both the secure-link wait and the login wait, and only its hint text
     * changes between them. handleLoginUI and login cancel it, so initData must have created it
     * first.
     */
    private ZLoadingDialog dialog;


    /**
     * No presenter is used; the login request is made directly from this activity.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        savaAccount.setOnCheckedChangeListener(this);
    }

    /**
     * Acts only when ISSAFE is true, and any status string other than the three compared below is
     * ignored. Link completion just closes the dialog and sets SINGLE_LINK to "222". The
     * standalone-completion message continues into login(), and failure closes the dialog with a
     * toast.
     */
    @Override
    public void handleLoginUI(String data) {
        if(Constant.ISSAFE){
            if (data.equals("安全连接完成")) {
                Constant.SINGLE_LINK = "222";
                dialog.cancel();
            } else if (data.equals("单独连接完成")) {
                login();
                Constant.SINGLE_LINK = "111";
            } else if (data.equals("安全连接失败")) {
                dialog.cancel();
                SmartToast.showInCenter("安全连接失败");
            }
        }

    }

    @Override
    protected void initData() {
        // The dialog is created before the activity registers for link callbacks, because those
        // callbacks cancel it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.STAR_LOADING)
                .setLoadingColor(getResources().getColor(R.color.white))
                .setHintText("正在建立安全连接...")
                .setHintTextColor(getResources().getColor(R.color.white))
                .setDialogBackgroundColor(getResources().getColor(R.color.color_25));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.StatusBarLightMode(this);
        initCheckBoxState();
        // Registers this activity so that secure-link results are delivered to handleLoginUI.
        CallBackData.setSafeLinkInterface(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    /**
     * The BaseActivity display hooks are left empty; progress is shown through the dialog field
     * instead.
     */
    @Override
    public void showToast(String info) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void dismissLoading() {

    }

    /**********************************************
     ************ 给控件设置监听，记住密码 ************
     **********************************************/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box saves whatever is typed at that moment, trimmed. Unticking writes empty
        // strings, which initCheckBoxState treats as nothing saved.
        if (isChecked) {
            isCheck = true;
            BaseApplication.getSpUtil().put("sp_username", editUsername.getText().toString().trim());
            BaseApplication.getSpUtil().put("sp_pwd", editPwd.getText().toString().trim());

        } else {
            isCheck = false;
            BaseApplication.getSpUtil().put("sp_username", "");
            BaseApplication.getSpUtil().put("sp_pwd", "");

        }

    }

    /**
     * Handles all three views, which the ViewBinder wires to this method with debouncing.
     */
    @OnClick({R.id.btn_login, R.id.tv_select, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                clickLogin();
                break;
            case R.id.tv_select:
                showPickerView();
                break;
            case R.id.btn_register:
                // The register screen opens on top of this one without finishing it.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }
    }

    /**********************************************
     ************ 初始化登录界面中存储到SP中的数据 ********
     **********************************************/
    private void initCheckBoxState() {
        // Only a stored value of 江苏省 restores the label, and any other non-empty value leaves the
        // layout's default text. An empty value shows the 选择省份 placeholder, which clickLogin
        // compares against to block login.
        if (!TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_province"))) {
            if (BaseApplication.getSpUtil().getString("sp_province").equals("江苏省")) {

                tvSelect.setText("江苏省");
            }


        } else {
            tvSelect.setText("选择省份");
        }
        if (!TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_username"))) {
            editUsername.setText(BaseApplication.getSpUtil().getString("sp_username"));
            // Moves the cursor to the end of the restored user name.
            editUsername.setSelection(BaseApplication.getSpUtil().getString("sp_username").length());

        }
        if (!TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_pwd"))) {
            editPwd.setText(BaseApplication.getSpUtil().getString("sp_pwd"));
        }
        // The box is ticked only when both a user name and a password were saved.
        if (!TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_username"))
                && !TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_pwd"))) {
            savaAccount.setChecked(true);
        } else {
            savaAccount.setChecked(false);
        }
        // The watcher is added after the saved text is restored, so restoring does not clear the
        // password. After that, any edit to the user name, even one character, empties the
        // password field.
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editPwd.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**********************************************
     **************** 点击登录按钮的操作 **************
     *********************************************/
    private void clickLogin() {
        // Login is allowed only when the network is available and the province label no longer
        // shows the placeholder.
        if (CommonUtil.isNetworkAvailable(this)) {

            if (!tvSelect.getText().toString().equals("选择省份")) {
                if(Constant.ISSAFE)
                {
                    // A link is started first only when the factory exists and reports
                    // kNotConnected; a null factory goes straight to login(). handleLoginUI calls
                    // login() when the link reports the standalone-completion message.
                    if (BaseApplication.mSocketFactory != null && BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kNotConnected) {
                        Constant.SINGLE_LINK = "单独建立连接";
                        try {
                            // On these exceptions the stack trace is only printed: the dialog is
                            // not shown here and the user gets no message.
                            ExecutorUtil.safeLinkThreadPool(3);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        login();
                    }
                }else {
                    login();
                }

            } else {
                SmartToast.showInCenter("请先选择省份");
            }

        } else {
            SmartToast.showInCenter("当前网络连接失败");
        }
    }
    private void login() {
        // Switches the shared base URL to the login entry before the request is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.USER_LOGIN);
        final String username = editUsername.getText().toString().trim();
        final String pwd = editPwd.getText().toString().trim();
        // Empty input after trimming gives a toast and sends no request; for example, a password
        // of only spaces counts as empty.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            // Saving again here means text changed after the box was ticked replaces the values
            // stored at tick time.
            if (isCheck) {
                BaseApplication.getSpUtil().put("sp_username", username);
                BaseApplication.getSpUtil().put("sp_pwd", pwd);
            }

            // Both values are Base64-encoded before sending; for example, "abc" becomes "YWJj".
            final String base64UserName = Base64Utils.encode(username);
            final String base64Pwd = Base64Utils.encode(pwd);
            dialog.setHintText("正在登录，请稍候...");
            dialog.show();
            // The third and fourth arguments are fixed strings passed with every login request.
            RetrofitManager.getInstance()
                    .requestsLogin(base64UserName, base64Pwd, "1", "mobile")
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {

                            // The dialog closes on every response. A non-successful status or an
                            // incomplete body then ends without any message.
                            dialog.cancel();
                            if (response.isSuccessful()) {

                                // Each level of the nested body is null-checked, and only the
                                // first item's RETURNFLAG is read.
                                if (response.body() != null &&
                                        response.body().getResultValue() != null &&
                                        response.body().getResultValue().getItems() != null &&
                                        response.body().getResultValue().getItems().size() > 0 &&
                                        response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                    // Flag "200" means success and "101" shows the
                                    // wrong-credentials toast; any other flag shows nothing.
                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                        String headers = response.raw().header("Set-Cookie");
                                        if (!TextUtils.isEmpty(headers)) {
                                            // Only the part before the first semicolon is kept.
                                            // For example, "SESSION=abc; Path=/" stores
                                            // "SESSION=abc" as sp_cookie. If the header is absent,
                                            // the earlier stored cookie stays.
                                            String[] cookie = headers.split(";");
                                            if (!TextUtils.isEmpty(cookie[0])) {
                                                BaseApplication.getSpUtil().put("sp_cookie", cookie[0]);
                                            }
                                        }
                                        UserManager.getInstance().setUser(response.body());
                                        // Records that a login has succeeded at least once.
                                        BaseApplication.getSpUtil().put("is_oncelogined", "Yes");
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        // The "login" value is passed as the flag extra to
                                        // MainActivity.
                                        intent.putExtra("flag", "login");
                                        startActivity(intent);
                                        // Finishing removes this screen from the back stack, so
                                        // going back from MainActivity does not return here.
                                        finish();
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("101")) {
                                        SmartToast.showInCenter("用户名或密码错误");
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                            // Covers request failures such as no connection or an unreadable
                            // response: the dialog closes and a generic failure toast is shown.
                            dialog.cancel();
                            SmartToast.showInCenter("登录失败");
                            LogUtil.e("登录页面登录异常信息----->" + t.getMessage());
                        }
                    });
        } else {
            SmartToast.showInCenter("用户名或密码为空");
        }
    }

    /**********************************************
     **************** 省份地址选择的操作 ***************
     **********************************************/

    private void showPickerView() {
        // The picker opens only when the network is available.
        if (CommonUtil.isNetworkAvailable(this)) {
            // Resets the hint, because login() may have changed it to the logging-in text.
            dialog.setHintText("正在建立安全连接...");
            mCityList = Arrays.asList(getResources().getStringArray(R.array.province));
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only 江苏省 is accepted. Any other choice shows a toast and leaves the label
                    // and the saved province unchanged.
                    if (!mCityList.get(options1).equals("江苏省")) {
                        SmartToast.showInCenter("当前省份暂未开通服务");
                        return;
                    }
                    // Re-picking the province already shown saves it again. With ISSAFE, this
                    // branch restarts the link without recomputing SAFELINKIP, so the value from
                    // the earlier pick is used.
                    if (mCityList.get(options1).equals(tvSelect.getText().toString())) {
                        BaseApplication.getSpUtil().put("sp_province", mCityList.get(options1));
                        if(Constant.ISSAFE){
                            dialog.show();
                            Constant.SINGLE_LINK = "建立安全连接";
                            try {
                                ExecutorUtil.safeLinkThreadPool(3);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else {
                            tvSelect.setText(mCityList.get(options1));
                            if (tvSelect.getText().toString().equals("江苏省")) {
                                // SERVER_IP is derived from the saved preference value, which was
                                // written just above.
                                Constant.SERVER_IP = ServerUtil.getServerUrl(BaseApplication.getSpUtil().getString("sp_province"));
                            }
                        }


                    } else {
                        // The label is updated before it is compared. Because the early return
                        // lets only 江苏省 through, the check below always holds, so sp_province is
                        // saved before SAFELINKIP or SERVER_IP are read from it.
                        tvSelect.setText(mCityList.get(options1));
                        if (tvSelect.getText().toString().equals("江苏省"))
                        {
                            BaseApplication.getSpUtil().put("sp_province", mCityList.get(options1));
                        }
                        if(Constant.ISSAFE){
                            // The secure-link address is derived from the saved province before
                            // the link task starts.
                            Constant.SAFELINKIP = ServerUtil.getSafeLinkUrl(BaseApplication.getSpUtil().getString("sp_province"));
                            Constant.SINGLE_LINK = "建立安全连接";
                            dialog.show();
                            try {
                                ExecutorUtil.safeLinkThreadPool(3);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else {
                            if (tvSelect.getText().toString().equals("江苏省")) {
                                Constant.SERVER_IP = ServerUtil.getServerUrl(BaseApplication.getSpUtil().getString("sp_province"));
                            }
                        }

                    }
                }
            }).setLayoutRes(R.layout.pickerview_custom_layout, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    // Binds the custom layout's own confirm and cancel views in place of the
                    // picker's built-in buttons.
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData passes the current selection to onOptionsSelect above,
                            // then the picker closes. Cancel only closes it, with no selection.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvOptions.dismiss();
                        }
                    });
                }
            })
                    .build();
            // Loads a single column; only the first index of onOptionsSelect is used.
            pvOptions.setPicker(mCityList);
            pvOptions.show();

        } else {
            SmartToast.showInCenter("当前网络连接失败");
        }


    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then CommonUtil.finishApp is run with this
        // activity.
        super.onBackPressed();
        CommonUtil.finishApp(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event is checked. CommonUtil.isHideInput decides whether the focused
        // view's keyboard should be hidden, and the event is always passed on so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
