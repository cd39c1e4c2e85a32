package com.evmeren.xzt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.evmeren.xzt.ui.activity.MainActivity;
import com.evmeren.xzt.ui.activity.RegisterActivity;
import com.evmeren.xzt.ui.activity.SplashActivity;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start and the session jobs: splash, province and secure link, login, remember, register, quit. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
    }

    @After
    public void tearDown() {
        settle();
    }

    private LoginActivity loginScreen() {
        return start(LoginActivity.class, new Intent());
    }

    private LoginActivity loginWithJiangsu() {
        LoginActivity login = loginScreen();
        int before = server.gatewayConnections();
        pickProvince(login, "江苏省");
        waitFor(() -> BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected);
        waitFor(() -> server.gatewayConnections() == before + 1);
        return login;
    }

    @Test
    public void splashRoutesToLoginWhenNeverLoggedIn() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertTrue(((TextView) splash.findViewById(R.id.mSkip)).getText().toString().matches("跳过 \\ds"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithSavedLoginOpensMainAndLogsInAgain() {
        BaseApplication.getSpUtil().put("sp_province", "江苏省");
        BaseApplication.getSpUtil().put("is_oncelogined", "Yes");
        BaseApplication.getSpUtil().put("sp_username", "lina");
        BaseApplication.getSpUtil().put("sp_pwd", "123456");
        start(SplashActivity.class, new Intent()).findViewById(R.id.mSkip).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("splash", main.getStringExtra("flag"));

        start(MainActivity.class, main);
        waitFor(() -> UserManager.getInstance().getUserBean() != null);
        assertEquals("李娜", UserManager.getInstance().getUserBean().getNAME());
        assertEquals(ProxySocketImplFactory.kConnected, BaseApplication.mSocketFactory.getStatus());
    }

    @Test
    public void splashGoesOnWhenAllPermissionsAreDenied() {
        shadowOf(app()).denyPermissions(PERMISSIONS);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(new ComponentName(app(), LoginActivity.class), nextStarted().getComponent());
    }

    @Test
    public void aFailedSecureLinkClosesTheSpinner() {
        String gateway = Constant.SAFELINKIP_JIANGSU;
        try {
            // a gateway that refuses the connection, and one whose port is no number
            for (String address : new String[]{"203.0.113.20:20081", "203.0.113.20:x"}) {
                Constant.SAFELINKIP_JIANGSU = address;
                ShadowToast.reset();
                pickProvince(loginScreen(), "江苏省");
                waitForToast("安全连接失败");
                assertFalse(spinning());
            }
        } finally {
            Constant.SAFELINKIP_JIANGSU = gateway;
        }
    }

    @Test
    public void otherProvinceIsRefused() {
        LoginActivity login = loginScreen();
        pickProvince(login, "浙江省");
        waitForToast("当前省份暂未开通服务");
        assertEquals("选择省份", ((TextView) login.findViewById(R.id.tv_select)).getText().toString());
    }

    @Test
    public void goodPasswordOpensMainAndKeepsTheSession() {
        LoginActivity login = loginWithJiangsu();
        typeAndLogin(login, "zhangwei", "123456");
        waitFor(login::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("flag"));
        assertEquals("Yes", BaseApplication.getSpUtil().getString("is_oncelogined"));
        String cookie = BaseApplication.getSpUtil().getString("sp_cookie");
        assertTrue(cookie.startsWith("JSESSIONID="));
        assertEquals("018001", UserManager.getInstance().getUserBean().getINNERLINE());
        // the saved cookie is what the server knows the user by
        assertNotNull(server.store().sessionUser(cookie.substring("JSESSIONID=".length())));
    }

    @Test
    public void loginOpensTheSecureLinkFirstWhenItIsDown() {
        BaseApplication.getSpUtil().put("sp_province", "江苏省");
        BaseApplication.mSocketFactory.disconnectIscpServer();
        LoginActivity login = loginScreen();
        typeAndLogin(login, "wangqiang", "123456");
        waitFor(login::isFinishing);
        assertEquals(ProxySocketImplFactory.kConnected, BaseApplication.mSocketFactory.getStatus());
        assertEquals("王强", UserManager.getInstance().getUserBean().getNAME());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = loginWithJiangsu();
        typeAndLogin(login, "zhangwei", "wrong");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());

        typeAndLogin(login, "zhangwei", "");
        waitForToast("用户名或密码为空");
    }

    @Test
    public void rememberedAccountIsFilledInNextTime() {
        LoginActivity login = loginWithJiangsu();
        ((EditText) login.findViewById(R.id.edit_username)).setText("lina");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.sava_account)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        LoginActivity again = loginScreen();
        assertEquals("lina", ((EditText) again.findViewById(R.id.edit_username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.edit_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.sava_account)).isChecked());
        assertEquals("江苏省", ((TextView) again.findViewById(R.id.tv_select)).getText().toString());
    }

    private void fillRegister(RegisterActivity register, String user, String mobile) {
        ((EditText) register.findViewById(R.id.edit_username)).setText(user);
        ((EditText) register.findViewById(R.id.edit_pwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.edit_inline)).setText("8101");
        ((EditText) register.findViewById(R.id.edit_outline)).setText("02552308101");
        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        loginWithJiangsu();
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        fillRegister(register, "zhaolei", "13912345678");
        register.findViewById(R.id.btn_verifyCode_mobile).performClick();
        waitForToast("手机验证码发送成功");
        String code = server.store().lastPhoneCode("13912345678");

        ((EditText) register.findViewById(R.id.edit_verifyCode_mobile)).setText("000000".equals(code) ? "111111" : "000000");
        register.findViewById(R.id.mRegister).performClick();
        waitForToast("验证码错误");

        ((EditText) register.findViewById(R.id.edit_verifyCode_mobile)).setText(code);
        register.findViewById(R.id.mRegister).performClick();
        waitForToast("注册成功");

        register.findViewById(R.id.mRegister).performClick();
        waitForToast("重复注册");

        LoginActivity login = loginScreen();
        typeAndLogin(login, "zhaolei", "abc123");
        waitFor(login::isFinishing);
        assertEquals("018101", UserManager.getInstance().getUserBean().getINNERLINE());
    }

    @Test
    public void registerFailuresCloseTheSpinner() {
        BaseApplication.getSpUtil().put("sp_province", "江苏省");
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        fillRegister(register, "zhaolei", "13912345678");
        server.fail("tuser/getphonecode");
        server.fail("tuser/register");
        tap(register.findViewById(R.id.btn_verifyCode_mobile));
        settle();
        assertFalse(spinning());
        tap(register.findViewById(R.id.mRegister));
        settle();
        assertFalse(spinning());
    }

    @Test
    public void registerNeedsTheRequiredFields() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        register.findViewById(R.id.mRegister).performClick();
        waitForToast("请将信息填写完整");
        register.findViewById(R.id.btn_verifyCode_mobile).performClick();
        waitForToast("请先填写手机号");
    }

    @Test
    public void backOnLoginQuits() {
        LoginActivity login = loginScreen();
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void baseUrlFollowsTheSavedProvince() {
        BaseApplication.getSpUtil().put("sp_province", "");
        assertEquals("/xzt/ics/rest/tuser/login/", ApiConstant.getBaseUrl(2));
        BaseApplication.getSpUtil().put("sp_province", "江苏省");
        assertEquals("http://127.0.0.1:18001/xzt/ics/rest/tuser/login/", ApiConstant.getBaseUrl(2));
    }
}
