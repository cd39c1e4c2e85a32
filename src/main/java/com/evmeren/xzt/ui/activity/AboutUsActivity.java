/*
 * Shows the about screen with the version name and a fixed install date, and checks for updates on
 * request. Tapping the check row fetches version JSON with OkHttp and parses it with Gson into
 * mVersionBean. When the code is 1000 and the MD5 of the two download URLs matches the returned
 * token, a dialog is shown on the UI thread. The dialog's tag, "yes" or "no", tells the confirm
 * button whether to just close or to open the Android download URL in a browser.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.module.VersionModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.utils.Md5Util;
import com.evmeren.xzt.widget.CustomToolBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topbar_back)
    ImageView mBack;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mVersionName)
    TextView mVersionName;
    @Bind(R.id.mCheckVersion)
    TextView mCheckVersion;
    @Bind(R.id.mInstallTime)
    TextView mInstallTime;
    @Bind(R.id.mCheckLayout)
    LinearLayout mCheckLayout;

    /**
     * Set by the network callback and read later by the confirm click, so it holds the last parsed
     * response.
     */
    private VersionModule mVersionBean;
    private TextView tvTip, tvCancel;
    /**
     * Built once in initListener with cancelling disabled, so only its buttons close it.
     */
    private CommonDialog mCommonDialog;
    private View shuline;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // The dialog's views are looked up here; clicks and the version result rely on these
        // fields being set.
        mCommonDialog = new CommonDialog(this, R.layout.dialog_checkversion_layout);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancelable(false);
        tvTip = (TextView) mCommonDialog.findViewById(R.id.tipContent);
        TextView btnConfirm = (TextView) mCommonDialog.findViewById(R.id.btnConfirm);
        tvCancel = (TextView) mCommonDialog.findViewById(R.id.btnCancel);
        shuline = mCommonDialog.findViewById(R.id.shu_line);
        mBack.setOnClickListener(this);
        mCheckLayout.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        mToolbar.setTitle("关于云电话");
        // The version name is read twice; when it is null, the label keeps its layout text.
        if (CommonUtil.getVersionName(this) != null) {
            mVersionName.setText("云电话 V" + CommonUtil.getVersionName(this));
        }
        //安装时间显示为固定的时间戳
        String dateToString = DateUtil.getDateToString(1547196932719L);
        mInstallTime.setText(dateToString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_layout;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                // overridePendingTransition right after finish sets the slide-out exit animation.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.mCheckLayout:
                checkVersion();
                break;
            case R.id.btnCancel:
                mCommonDialog.dismiss();
                break;
            case R.id.btnConfirm:
                // The tag was set when the dialog was shown: "yes" means already current, and "no"
                // opens the browser at the download URL while the dialog stays open.
                String tag = (String) mCommonDialog.getTag();
                if (tag.equals("yes")) {
                    mCommonDialog.dismiss();
                } else if (tag.equals("no")) {
                    Uri uri = Uri.parse(mVersionBean.getData().getAndriodUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    private void checkVersion() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(com.evmeren.xzt.utils.ServerUtil.local("http://203.0.113.10:8080/xzt-android/getVersion"))
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, so UI changes below go
        // through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                SmartToast.showInCenter("检测版本失败");
                LogUtil.e("检测版本异常信息---->" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful() && response != null) {
                    // body().string() reads the whole body in one go; a non-2xx response shows
                    // nothing at all.
                    String string = response.body().string();
                    Gson gson = new Gson();
                    try {
                        mVersionBean = gson.fromJson(string, VersionModule.class);
                    } catch (JsonSyntaxException e) {
                        mVersionBean = null;
                    }
                    // && binds tighter than ||: this fails when nothing was parsed, or when the
                    // code is 1000 but data is null; code 1000 with data moves to the next branch,
                    // and any other code shows nothing.
                    if (mVersionBean == null || mVersionBean.getCode() == 1000 && mVersionBean.getData() == null) {
                        // 应答为空，或不是版本信息
                        SmartToast.showInCenter("检测版本失败");
                    } else if (mVersionBean.getCode() == 1000) {
                        // The MD5 of getAndriodUrl() followed directly by getIosUrl(), with no
                        // separator, must equal the server token; e.g. URLs "a" and "b" are hashed
                        // as "ab".
                        final String encryptedStr = Md5Util.MD5(mVersionBean.getData().getAndriodUrl()
                                + mVersionBean.getData().getIosUrl());
                        //回到主线程更新ui
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String serviceToken = mVersionBean.getData().getToken();
                                if (encryptedStr.equals(serviceToken)) {
                                    String serviceVersion = mVersionBean.getData().getVersion();
                                    LogUtil.e("服务器版本号---------" + serviceVersion);
                                    String currentVersion = CommonUtil.getVersionName(AboutUsActivity.this);
                                    // Only an exact string match counts as current; any other
                                    // server version, older or newer, offers the update.
                                    if (serviceVersion.equals(currentVersion)) {
                                        tvTip.setText("当前已经是最新版本啦！");
                                        // Hides cancel and its divider so the single remaining
                                        // button closes the dialog.
                                        tvCancel.setVisibility(View.GONE);
                                        shuline.setVisibility(View.GONE);
                                        mCommonDialog.setTag("yes");
                                    } else {
                                        tvCancel.setVisibility(View.VISIBLE);
                                        shuline.setVisibility(View.VISIBLE);
                                        tvTip.setText("检测到新版本，是否更新？");
                                        mCommonDialog.setTag("no");
                                    }
                                    mCommonDialog.show();
                                } else {
                                    SmartToast.showInCenter("检测版本失败");
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Uses the same slide-out animation as the toolbar back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
