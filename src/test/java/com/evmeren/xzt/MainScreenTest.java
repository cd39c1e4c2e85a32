/*
 * Robolectric tests that drive the main screen, its "me" tab, session handling, system settings,
 * the about page and the personal-info editor against a local test server, asserting both what the
 * screens show and what the server's store holds afterwards. Each test gets a fresh server handle
 * and granted permissions in setUp, and tearDown settles whatever work a test left queued. Helpers
 * find fragments by type, views by id or by exact text, and check the class of the last screen
 * started. Several tests edit the store or make server paths fail, then watch how the screens
 * react.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.ui.activity.AboutUsActivity;
import com.evmeren.xzt.ui.activity.CallSettingActivity;
import com.evmeren.xzt.ui.activity.EncrypFolderActivity;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.evmeren.xzt.ui.activity.MainActivity;
import com.evmeren.xzt.ui.activity.PerInfoChangeActivity;
import com.evmeren.xzt.ui.activity.SystemSetActivity;
import com.evmeren.xzt.ui.fragment.MessageFragment;
import com.evmeren.xzt.ui.fragment.SettingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.Endpoint;
import standin.StandInServer;

import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its tabs, the "me" tab, session expiry, system settings and their pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Reassigned in every setUp; tests read and edit its store to seed data and to check what the
     * app sent.
     */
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

    /**
     * Casts without checks, so an id that is missing or not a TextView fails the test at once with
     * an exception instead of a quiet mismatch.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or null until
     * that tab has been created; most callers wrap it in waitFor for that reason.
     */
    private static <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Logs zhangwei in, opens the main screen and its "me" tab, and waits for the profile. */
    private View meTab() {
        MainActivity main = start(MainActivity.class, logIn("zhangwei"));
        // mTab5 is the "me" tab, and tapping it is what brings the SettingFragment into the
        // manager.
        tap(main.findViewById(R.id.mTab5));
        View me = tab(main, SettingFragment.class).getView();
        // The name field is filled only when the profile reply arrives, so waiting on it returns a
        // view that already holds the profile.
        waitFor(() -> "张伟".equals(text(me, R.id.tv_name)));
        return me;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; it
     * returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent of the screen started last, checked by its class name. */
    private static Intent assertStarted(String className) {
        // The condition holds at once, so the call matters only for whatever pending work waitFor
        // lets run before the started intent is read.
        waitFor(() -> true);
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the stored row itself: putting values into it changes what the server answers next,
     * as the pull-to-refresh test relies on.
     */
    private Map<String, Object> storedUser(String username) {
        return server.store().find("users", "USERNAME", username);
    }

    @Test
    public void mainScreenShowsItsTabsAndOpensThem() {
        MainActivity main = start(MainActivity.class, logIn("zhangwei"));
        // The tab labels belong to the activity layout, so they are read from the content view
        // rather than from a fragment.
        assertEquals("全部通话", text(main.findViewById(android.R.id.content), R.id.mTab1));
        assertEquals("我的", text(main.findViewById(android.R.id.content), R.id.mTab5));

        tap(main.findViewById(R.id.mTab3));
        // The message fragment is created only by the tab tap, so the test waits for it before
        // reading its title.
        waitFor(() -> tab(main, MessageFragment.class) != null);
        assertEquals("消息", text(tab(main, MessageFragment.class).getView(), R.id.topbar_title));

        tap(main.findViewById(R.id.mTab5));
        waitFor(() -> tab(main, SettingFragment.class) != null);
        View me = tab(main, SettingFragment.class).getView();
        assertEquals("我的", text(me, R.id.topbar_title));
        // After switching to the me tab the message fragment is still in the manager but hidden,
        // so tabs are switched by showing and hiding.
        assertTrue(tab(main, MessageFragment.class).isHidden());
    }

    @Test
    public void fromSplashTheMeTabGetsTheUserOfTheSavedLogin() {
        // No logIn call here: the name and department the me tab must show come from these saved
        // preference values alone.
        BaseApplication.getSpUtil().put("sp_province", "江苏省");
        BaseApplication.getSpUtil().put("sp_username", "lina");
        BaseApplication.getSpUtil().put("sp_pwd", "123456");
        Intent intent = new Intent(app(), MainActivity.class).putExtra("flag", "splash");
        MainActivity main = start(MainActivity.class, intent);
        tap(main.findViewById(R.id.mTab5));
        waitFor(() -> tab(main, SettingFragment.class) != null
                && "李娜".equals(text(tab(main, SettingFragment.class).getView(), R.id.tv_name)));
        assertEquals("技术部", text(tab(main, SettingFragment.class).getView(), R.id.tv_position));
    }

    @Test
    public void meTabShowsTheProfileAndRefreshesOnPull() {
        View me = meTab();
        assertEquals("南京云岚通信科技有限公司", text(me, R.id.tv_dep));
        assertEquals("综合办公室", text(me, R.id.tv_position));
        assertEquals("退出", text(me, R.id.tv_loginOut));

        // After the stored department changes, the pull to refresh must query the profile again
        // for the new value to appear.
        storedUser("zhangwei").put("DEPTNAME", "技术部");
        ((SmartRefreshLayout) me.findViewById(R.id.mRefreshLayout)).autoRefresh();
        waitFor(() -> "技术部".equals(text(me, R.id.tv_position)));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        View me = meTab();
        // The saved cookie has the form JSESSIONID=<id>; dropping the prefix leaves the bare id
        // the store keys sessions by.
        String cookie = BaseApplication.getSpUtil().getString("sp_cookie").substring("JSESSIONID=".length());
        tap(me.findViewById(R.id.tv_loginOut));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The logout confirmation opens as a dialog whose confirm item is found by its text.
        tap(withText(sheet.getWindow().getDecorView(), "确定"));
        waitFor(() -> UserManager.getInstance().getUser() == null);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the back stack behind the login screen, and the store no
        // longer maps the old session id to a user.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(server.store().sessionUser(cookie));

        // the old cookie no longer works: the next call sends the user to log in again
        start(PerInfoChangeActivity.class, new Intent());
        waitForToast("登录失效，请重新登录");
        assertStarted(LoginActivity.class.getName());
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        View me = meTab();
        String cookie = BaseApplication.getSpUtil().getString("sp_cookie").substring("JSESSIONID=".length());
        // Ends the session on the server only, leaving the app's cookie in place, so the next
        // profile refresh is what meets the expiry.
        server.store().endSession(cookie);
        ((SmartRefreshLayout) me.findViewById(R.id.mRefreshLayout)).autoRefresh();
        waitFor(() -> UserManager.getInstance().getUser() == null);
        assertStarted(LoginActivity.class.getName());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        View me = meTab();
        tap(me.findViewById(R.id.layout_meet));
        // Each tap only records an intent; of these screens only the encrypted folder is then
        // built, from its recorded intent, to check its title.
        assertStarted("com.evmeren.xzt.ui.activity.MeetingActivity");
        tap(me.findViewById(R.id.layout_common));
        assertStarted("com.evmeren.xzt.ui.activity.TelephoneSetActivity");
        tap(me.findViewById(R.id.layout_systemset));
        assertStarted(SystemSetActivity.class.getName());
        tap(me.findViewById(R.id.layout_encrypfolder));
        EncrypFolderActivity folder = start(EncrypFolderActivity.class, assertStarted(EncrypFolderActivity.class.getName()));
        assertEquals("加密文件夹", text(folder.findViewById(android.R.id.content), R.id.topbar_title));
    }

    @Test
    public void withoutUserOrLinkTheEntriesRefuseAndLoginIsOffered() {
        // An empty intent and no logIn leave no user, so the me tab shows the not-logged-in label
        // and hides the avatar block.
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.mTab5));
        waitFor(() -> tab(main, SettingFragment.class) != null);
        View me = tab(main, SettingFragment.class).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_nologin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.avatar_Layout).getVisibility());

        // With the secure link disconnected, system settings refuses with a toast; choosing a
        // province on a login screen reconnects it, after which the encrypted folder still refuses
        // for lack of a user and starts nothing.
        BaseApplication.mSocketFactory.disconnectIscpServer();
        tap(me.findViewById(R.id.layout_systemset));
        waitForToast("安全连接已断开");
        pickProvince(start(LoginActivity.class, new Intent()), "江苏省");
        waitFor(() -> BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected);
        tap(me.findViewById(R.id.layout_encrypfolder));
        waitForToast("您还未登录哦");
        assertNull(nextStarted());
        // Without a user the logout label opens LoginActivity at once, with no confirmation
        // dialog.
        tap(me.findViewById(R.id.tv_loginOut));
        assertStarted(LoginActivity.class.getName());
    }

    @Test
    public void systemSettingsSavesAndShowsTheCallingType() {
        // A stored calling_type of 1 shows as the office landline label; choosing the mobile
        // option stores 2 and shows the mobile label.
        BaseApplication.getSpUtil().put("calling_type", 1);
        SystemSetActivity set = start(SystemSetActivity.class, new Intent());
        assertEquals("系统设置", text(set.findViewById(android.R.id.content), R.id.topbar_title));
        assertEquals("办公座机", text(set.findViewById(android.R.id.content), R.id.mCallType));

        tap(set.findViewById(R.id.layout_callset));
        // The settings screen starts the chooser for a result and passes the label it currently
        // shows as set_type.
        Intent open = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals("办公座机", open.getStringExtra("set_type"));
        CallSettingActivity calling = start(CallSettingActivity.class, open);
        tap(calling.findViewById(R.id.mSetMobileCheck));
        // The back press sets the result; idling the main looper lets it finish before the result
        // code and intent are read.
        calling.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(calling).getResultCode());
        // The two activities are built separately, so the chooser's result is handed back by hand
        // with receiveResult.
        shadowOf(set).receiveResult(open, Activity.RESULT_OK, shadowOf(calling).getResultIntent());
        assertEquals("手机", text(set.findViewById(android.R.id.content), R.id.mCallType));
        assertEquals(2, BaseApplication.getSpUtil().getInt("calling_type"));

        // A fresh instance reads the stored type, which shows the choice was saved and not only
        // displayed.
        SystemSetActivity again = start(SystemSetActivity.class, new Intent());
        assertEquals("手机", text(again.findViewById(android.R.id.content), R.id.mCallType));
    }

    @Test
    public void systemSettingsOpensAboutAndPersonalInfo() {
        SystemSetActivity set = start(SystemSetActivity.class, new Intent());
        tap(set.findViewById(R.id.layout_about));
        assertStarted(AboutUsActivity.class.getName());
        tap(set.findViewById(R.id.layout_perinfo));
        assertStarted(PerInfoChangeActivity.class.getName());
    }

    @Test
    public void versionCheckReportsTheServersVersion() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        View page = about.findViewById(android.R.id.content);
        assertEquals("云电话 V1.0", text(page, R.id.mVersionName));

        tap(about.findViewById(R.id.mCheckLayout));
        // The version reply arrives asynchronously, so the test waits until the dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否更新？", text(dialog.getWindow().getDecorView(), R.id.tipContent));
        tap(dialog.findViewById(R.id.btnConfirm));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirm opens an ACTION_VIEW intent on the download path of the newer version.
        assertTrue(download.getDataString().endsWith("/xzt-android/download/xzt-1.1.apk"));
        tap(dialog.findViewById(R.id.btnCancel));

        // the server withdraws 1.1: the installed 1.0 is the newest
        server.store().rows("appVersions").remove(1);
        tap(about.findViewById(R.id.mCheckLayout));
        // The second check reuses the same dialog, so the earlier reference is waited on; the
        // up-to-date message also hides the cancel button.
        waitFor(() -> dialog.isShowing());
        assertEquals("当前已经是最新版本啦！", text(dialog.getWindow().getDecorView(), R.id.tipContent));
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void aVersionReplyWithoutAVersionIsAFailedCheck() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        // an empty reply ("null"), and a reply without its data (the next reset puts the stand-in's own back)
        for (Endpoint reply : Arrays.<Endpoint>asList(r -> null, r -> Collections.singletonMap("code", 1000))) {
            // Each reply replaces the server's handler for getVersion, and the toast record is
            // cleared each round so the first round's toast cannot satisfy the second wait.
            server.registerPlain("/xzt-android/getVersion", reply);
            ShadowToast.reset();
            tap(about.findViewById(R.id.mCheckLayout));
            waitForToast("检测版本失败");
        }
    }

    private PerInfoChangeActivity personalInfo() {
        PerInfoChangeActivity info = start(PerInfoChangeActivity.class, new Intent());
        // The stored inner line shows up only after the user query returns, so the wait marks the
        // editor as loaded; the outer line is then checked as well.
        waitFor(() -> "8001".equals(((EditText) info.findViewById(R.id.edit_inline)).getText().toString()));
        assertEquals("02552301001", ((EditText) info.findViewById(R.id.edit_outline)).getText().toString());
        return info;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void personalInfoIsSavedAndTheMeTabReloads() {
        View me = meTab();
        ((TextView) me.findViewById(R.id.tv_name)).setText("");
        PerInfoChangeActivity info = personalInfo();
        type(info, R.id.edit_inline, "8011");
        type(info, R.id.edit_verifyCode, "1234");
        type(info, R.id.edit_mobile, "13951009999");
        type(info, R.id.edit_shortNumber, "61011");
        tap(info.findViewById(R.id.btn_verifyCode_mobile));
        waitForToast("手机验证码发送成功");
        // The mobile change needs the SMS code the server recorded for the new number, read back
        // from the store, besides the code typed for the inner line.
        type(info, R.id.edit_verifyCode_mobile, server.store().lastPhoneCode("13951009999"));
        tap(info.findViewById(R.id.btn_save));
        waitForToast("保存成功");
        assertTrue(info.isFinishing());

        Map<String, Object> user = storedUser("zhangwei");
        assertEquals("8011", user.get("INNERLINE"));
        assertEquals("13951009999", user.get("MOBILE"));
        assertEquals("61011", user.get("MOBILESHORT"));
        // The editor showed 02552301001, while the store holds 52301001 for the outer line.
        assertEquals("52301001", user.get("OUTLINE"));
        // the me tab queried the profile again after the save
        waitFor(() -> "张伟".equals(text(me, R.id.tv_name)));
    }

    @Test
    public void aNewInnerLineIsSavedWhenTheMobileStays() {
        logIn("zhangwei");
        PerInfoChangeActivity info = personalInfo();
        // Only the inner line and its code change; with the mobile unchanged no SMS code is asked
        // for.
        type(info, R.id.edit_inline, "8011");
        type(info, R.id.edit_verifyCode, "1234");
        tap(info.findViewById(R.id.btn_save));
        waitForToast("保存成功");
        assertEquals("8011", storedUser("zhangwei").get("INNERLINE"));
    }

    @Test
    public void personalInfoFailuresCloseTheSpinner() {
        logIn("zhangwei");
        PerInfoChangeActivity info = personalInfo();
        // Both the code request and the update fail; after each tap and settle the progress
        // spinner must be gone, so the error paths close it too.
        server.fail("tuser/getphonecode");
        server.fail("tuser/updateuser");
        type(info, R.id.edit_mobile, "13951009999");
        tap(info.findViewById(R.id.btn_verifyCode_mobile));
        settle();
        assertFalse(spinning());
        type(info, R.id.edit_verifyCode_mobile, "123456");
        tap(info.findViewById(R.id.btn_save));
        settle();
        assertFalse(spinning());

        // the query fails too: nothing to compare with, so save and the code buttons do nothing
        server.fail("tuser/queryuser");
        // With the user query failing, the editor has nothing to compare with, so taps on save and
        // on both code buttons change nothing and the screen stays open.
        PerInfoChangeActivity empty = start(PerInfoChangeActivity.class, new Intent());
        settle();
        assertFalse(spinning());
        tap(empty.findViewById(R.id.btn_save));
        tap(empty.findViewById(R.id.btn_verifyCode));
        tap(empty.findViewById(R.id.btn_verifyCode_mobile));
        assertFalse(empty.isFinishing());
    }

    @Test
    public void smsCodeIsCheckedBeforeTheMobileChanges() {
        logIn("zhangwei");
        PerInfoChangeActivity info = personalInfo();
        tap(info.findViewById(R.id.btn_verifyCode_mobile));
        // Refused on the device: the mobile is unchanged, so there is nothing to verify.
        waitForToast("未修改手机号无需获取验证码");

        type(info, R.id.edit_mobile, "13951009999");
        tap(info.findViewById(R.id.btn_save));
        // A changed mobile with no code requested and then with a wrong code are both refused, and
        // the stored mobile keeps its first value.
        waitForToast("请先获取短信验证码");

        type(info, R.id.edit_verifyCode_mobile, "000000");
        tap(info.findViewById(R.id.btn_save));
        waitForToast("短信验证码错误");
        assertEquals("13951001001", storedUser("zhangwei").get("MOBILE"));
    }
}
