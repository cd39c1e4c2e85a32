/*
 * Shows a splash screen with a five-second skip countdown, asks for the app's runtime permissions,
 * and copies a bundled address database into private storage before opening the login or main
 * screen. Two mechanisms run side by side: a Timer task that updates the skip label once a second,
 * and a Handler runnable, posted by jumpActivity, that calls switchActivity after 5000 ms. Both
 * start at once when the permissions are already held, and otherwise from the EasyPermissions
 * result callbacks. Tapping skip, or destroying the activity, cancels both.
 */
package com.evmeren.xzt.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.mSkip)
    TextView mSkip;
    /**
     * Seconds left on the skip label; the timer task lowers it by one each second, starting from
     * 5.
     */
    private int recLen = 5;
    Timer timer = new Timer();
    private int REQUESTCODE = 1;
    /**
     * Permissions requested together under REQUESTCODE; hasPermissions is true only when every one
     * of them is granted.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.SEND_SMS};
    private Runnable runnable;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        mSkip.setText("跳过 " + recLen + "s");
        handler = new Handler();
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The timer starts here only when the permissions are already held. Otherwise
            // onPermissionsGranted starts it (onPermissionsDenied when none was granted), and a
            // TimerTask can be scheduled only once.
            timer.schedule(task, 1000, 1000);
        }
        copyAddressDB();
        requestPermission();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Runs on the Timer's background thread, so the label update is posted to the UI thread.
     * Starting from 5, the ticks at 1 s through 5 s show 4s down to 0s, and the sixth tick makes
     * recLen -1 and cancels the timer, leaving 0s on the label.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    LogUtil.e("------------>倒计时" + recLen + "s");
                    recLen--;
                    // The label is touched only while the field is set, and a negative count is
                    // never shown.
                    if (mSkip != null) {
                        if (recLen >= 0) {
                            mSkip.setText("跳过 " + recLen + "s");
                        }
                    }
                    if (recLen < 0) {
                        timer.cancel();
                    }
                }
            });
        }
    };

    @OnClick(R.id.mSkip)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSkip: {
                if (timer != null) {
                    timer.cancel();
                }
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                switchActivity();
            }
            break;
        }
    }

    /**
     * The back key does nothing here, so this screen can only be left through switchActivity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Stores calling_type as 1 in the shared preferences, then starts the same countdown and
        // 5-second jump that initData and requestPermission start when the permissions are already
        // held.
        if (requestCode == REQUESTCODE) {
            timer.schedule(task, 1000, 1000);
            BaseApplication.getSpUtil().put("calling_type", 1);
            jumpActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUESTCODE) {
            // Only the storage permission's rationale flag picks the message: when Android would
            // show no rationale, the user is pointed to app settings; otherwise the first denied
            // permission is logged.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SmartToast.showInCenter("请前往APP应用设置中打开此权限");
            } else {
                LogUtil.e("EasyPermission CallBack onPermissionsDenied() : " + (perms.get(0) + "request denied"));
                SmartToast.showInCenter("您拒绝了该权限，请等待下次询问");
            }
            // None granted: onPermissionsGranted did not come, so the countdown and the jump start here.
            if (runnable == null) {
                timer.schedule(task, 1000, 1000);
                jumpActivity();
            }
        }
    }

    /**
     * Each call replaces runnable with a new one posted for 5000 ms; onClick and onDestroy remove
     * only the latest one.
     */
    private void jumpActivity() {
        runnable = new Runnable() {
            @Override
            public void run() {
                switchActivity();
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /**
     * No network, no is_oncelogined value, or both the saved username and password empty lead to
     * LoginActivity; otherwise MainActivity opens with flag "splash". Every path finishes the
     * splash screen.
     */
    private void switchActivity() {
        if (CommonUtil.isNetworkAvailable(SplashActivity.this)) {
            if (TextUtils.isEmpty(BaseApplication.getSpUtil().getString("is_oncelogined"))) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            } else {
                if (TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_username")) && TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_pwd"))) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("flag", "splash");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                }

            }
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();
        }
    }


    /**
     * 请求相关权限
     */
    public void requestPermission() {
        // With all permissions held, the jump is scheduled at once; otherwise the system dialog is
        // shown and the callbacks above schedule the jump.
        if (EasyPermissions.hasPermissions(SplashActivity.this, perms)) {//已获得相关权限
            jumpActivity();
        } else {
            EasyPermissions.requestPermissions(SplashActivity.this, "需要相关权限", REQUESTCODE, perms);
        }
    }

    /**
     * 复制数据库
     */
    private void copyAddressDB() {
        // The copy is skipped only when address.db already exists in the app's files directory
        // with a non-zero length, so an empty file is copied again.
        final File file = new File(getFilesDir(), "address.db");
        if (file.exists() && file.length() > 0) {
            LogUtil.e("数据库已经存在，不需要再拷贝");
        } else {
            // The asset is streamed into the file 1024 bytes at a time on a new thread, so the
            // splash screen is not blocked; an IOException is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream open = getAssets().open("address.db");
                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = open.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        open.close();
                        LogUtil.e("数据库拷贝完成");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void showToast(String message) {

    }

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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the pending jump so that neither acts on the screen after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
