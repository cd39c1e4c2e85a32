/*
 * Drives the phone-setting screens under Robolectric against a StandInServer, checking both what
 * each screen shows and which rows the server's store holds afterwards. Each test logs in, starts
 * a screen, taps views and waits for the resulting toast. It then reads the phone_rules,
 * phone_barring and user_settings tables, either directly or through the rules and
 * missingCallNotify helpers. The refusal tests mark server paths as failing before a tap or a
 * screen start, then check that no spinner is left and the visible state is unchanged. setUp
 * creates the server that every store lookup reads through, so it must run before each test.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evmeren.xzt.ui.activity.CallBeforeReturnActivity;
import com.evmeren.xzt.ui.activity.CallSetupActivity;
import com.evmeren.xzt.ui.activity.DidNotCallSMSActivity;
import com.evmeren.xzt.ui.activity.DonotDisturbActivity;
import com.evmeren.xzt.ui.activity.OneNumberPassActivity;
import com.evmeren.xzt.ui.activity.TelephoneSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The office line's phone settings on the exchange, from the "basic functions" screen of the me tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSettingsTest {
    /**
     * Replaced in setUp for each test; every store lookup in the helpers and tests goes through
     * it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
    }

    @After
    public void tearDown() {
        // Runs settle after every test, as refused does around its tap, so work a test started is
        // not left pending for the next one.
        settle();
    }

    /**
     * Reads the current text of a view by id; a non-text view throws ClassCastException and a
     * missing id throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** NAME → TARGET of the rules the stand-in holds for a line */
    private Map<String, Object> rules(String line) {
        // Scans every phone_rules row and keeps those whose TELPHONE equals the line, mapping NAME
        // to TARGET. A line with no rows yields an empty map, which the tests take to mean every
        // rule is off. If two rows share a NAME, the later one read wins. Example: one row with
        // TELPHONE 8001, NAME call-forwarding-busy and TARGET 13951003003 gives
        // {call-forwarding-busy=13951003003}.
        Map<String, Object> rules = new HashMap<>();
        for (Map<String, Object> row : server.store().rows("phone_rules")) {
            if (line.equals(row.get("TELPHONE"))) {
                rules.put(row.get("NAME").toString(), row.get("TARGET"));
            }
        }
        return rules;
    }

    private String missingCallNotify(String userId) {
        // Returns CONFIG_VALUE of the first user_settings row whose USERID matches, as a string,
        // or null when the user has none. No key column is checked, so a user with several rows
        // yields whichever is listed first.
        for (Map<String, Object> row : server.store().rows("user_settings")) {
            if (userId.equals(row.get("USERID"))) {
                return row.get("CONFIG_VALUE").toString();
            }
        }
        return null;
    }

    @Test
    public void eachEntryOpensItsSetting() {
        logIn("zhangwei");
        TelephoneSetActivity set = start(TelephoneSetActivity.class, new Intent());
        // The two arrays are paired by index: tapping rows[i] must start screens[i], so they must
        // keep the same length and order.
        int[] rows = {R.id.call_before_turn, R.id.donot_disturb, R.id.one_number_pass, R.id.call_setup, R.id.call_weijietip};
        Class<?>[] screens = {CallBeforeReturnActivity.class, DonotDisturbActivity.class, OneNumberPassActivity.class,
                CallSetupActivity.class, DidNotCallSMSActivity.class};
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            // Idles the main looper so the click's startActivity is recorded before nextStarted
            // reads it.
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void callWaitingFollowsTheServerAndExcludesBusyCallBack() {
        logIn("lina");
        CallSetupActivity setup = start(CallSetupActivity.class, new Intent());
        View waiting = setup.findViewById(R.id.mCallWaitSwitch);
        View hold = setup.findViewById(R.id.mCallKeepSwitch);
        View busy = setup.findViewById(R.id.mCallBusySwitch);
        // The tag holding yes or no is the state every assertion reads; for this account waiting
        // and hold start on and busy callback starts off.
        waitFor(() -> "yes".equals(waiting.getTag()) && "yes".equals(hold.getTag()));
        assertEquals("no", busy.getTag());

        // While call waiting is on, the busy callback switch is refused before anything is sent:
        // only the toast appears and no communication-busy rule is written.
        busy.performClick();
        waitForToast("呼叫等待和遇忙回叫不能同时开通");
        assertFalse(rules("8002").containsKey("communication-busy"));

        // Turning waiting off removes its rule; turning it back on re-adds it, and the switch
        // image must then be icon_on, checked through the drawable's resource id.
        waiting.performClick();
        waitForToast("关闭成功");
        assertEquals("no", waiting.getTag());
        assertFalse(rules("8002").containsKey("communication-waiting"));

        waiting.performClick();
        waitForToast("开通成功");
        assertTrue(rules("8002").containsKey("communication-waiting"));
        assertEquals(R.drawable.icon_on, shadowOf(((ImageView) waiting).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void busyForwardingIsSetListedAndCancelledButNotWithoutANumber() {
        logIn("zhangwei");
        CallBeforeReturnActivity forward = start(CallBeforeReturnActivity.class, new Intent());
        // With the unconditional number field empty, tapping its open button only shows the
        // no-number toast; the exact map check below proves nothing was written for it.
        forward.findViewById(R.id.mUnConditionalOpen).performClick();
        waitForToast("您尚未输入号码");

        ((EditText) forward.findViewById(R.id.edit_busy)).setText("13951003003");
        forward.findViewById(R.id.mBusyOpen).performClick();
        waitForToast("开通成功");
        // HashMap.toString is exact here only because the line holds a single rule; with more
        // entries the order would not be fixed.
        assertEquals("{call-forwarding-busy=13951003003}", rules("8001").toString());

        // A second instance of the screen must rebuild its rows from the server's list, not from
        // the first instance's fields.
        CallBeforeReturnActivity again = start(CallBeforeReturnActivity.class, new Intent());
        waitFor(() -> "已开通".equals(text(again, R.id.mBusyState)));
        assertEquals("13951003003", text(again, R.id.edit_busy));
        assertEquals("取消开通", text(again, R.id.mBusyOpen));
        assertEquals("未开通", text(again, R.id.mUnConditionalState));

        // The same button now cancels: the field is cleared, the label goes back and the line has
        // no rules left.
        again.findViewById(R.id.mBusyOpen).performClick();
        waitForToast("关闭成功");
        assertEquals("", text(again, R.id.edit_busy));
        assertEquals("立即开通", text(again, R.id.mBusyOpen));
        assertTrue(rules("8001").isEmpty());
    }

    @Test
    public void eachForwardingRuleFillsItsOwnRow() {
        logIn("lina");
        CallBeforeReturnActivity forward = start(CallBeforeReturnActivity.class, new Intent());
        // Waits on the offline row's state, then checks that each rule's target landed in its own
        // field.
        waitFor(() -> "已开通".equals(text(forward, R.id.mOfflineState)));
        assertEquals("13951003003", text(forward, R.id.edit_unconditional));
        assertEquals("8003", text(forward, R.id.edit_busy));
        assertEquals("02552301002", text(forward, R.id.edit_noreply));
        assertEquals("61002", text(forward, R.id.edit_offline));
        for (int state : new int[]{R.id.mUnConditionalState, R.id.mBusyState, R.id.mNoReplyState}) {
            assertEquals("已开通", text(forward, state));
        }
    }

    /** Opens the time picker of a field, turns its wheels to the time and confirms. */
    private static void pickTime(Activity screen, int field, Calendar when) {
        // Collects every view of the dialog, fills the NumberPickers in tree order, then clicks
        // every TextView whose text is 确定, not only the first.
        screen.findViewById(field).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        // Calendar.MONTH is zero-based, so one is added: a March date gives index 2 and the month
        // wheel is set to 3.
        int[] values = {when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH),
                when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), when.get(Calendar.SECOND)};
        // Expects the dialog's pickers in tree order year, month, day, hour, minute, second; a
        // seventh NumberPicker would index past the array and throw.
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[wheel++]);
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        // Idling lets the dialog's confirm reach the screen before the caller reads the field.
        shadowOf(getMainLooper()).idle();
    }

    private static void collect(View view, List<View> into) {
        // Depth-first, parent before children, so the list keeps the view tree's order.
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** today + days at hour:00:00 */
    private static Calendar at(int days, int hour) {
        // Uses the device clock, so the dates move with the day the test runs; Calendar.add
        // carries overflow, e.g. adding one day to the last day of a month gives the first of the
        // next. Milliseconds are kept as they are, and format drops them.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private static String format(Calendar c) {
        // The same pattern as the screen fields and the store columns, so plain string equality
        // works for both.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void doNotDisturbFromTenAtNightToSevenIsSetShownAndCancelled() {
        logIn("zhangwei");
        DonotDisturbActivity dnd = start(DonotDisturbActivity.class, new Intent());
        // The start is tomorrow at 22:00 and the end the day after at 07:00, so both lie in the
        // future and the end follows the start.
        pickTime(dnd, R.id.mStartTime, at(1, 22));
        pickTime(dnd, R.id.mEndTime, at(2, 7));
        assertEquals(format(at(1, 22)), text(dnd, R.id.mStartTime));
        dnd.findViewById(R.id.mOpen).performClick();
        waitForToast("开通成功");
        // The barring row is looked up by line; once cancelled, find returns null.
        Map<String, Object> row = server.store().find("phone_barring", "TELPHONE", "8001");
        assertEquals(format(at(1, 22)), row.get("FROM"));
        assertEquals(format(at(2, 7)), row.get("UNTIL"));

        DonotDisturbActivity again = start(DonotDisturbActivity.class, new Intent());
        waitFor(() -> "已开通".equals(text(again, R.id.mState)));
        assertEquals(format(at(2, 7)), text(again, R.id.mEndTime));
        // Once the setting is on, the screen shows the cancel button and hides the open one.
        assertEquals(View.VISIBLE, again.findViewById(R.id.mCancel).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.mOpen).getVisibility());

        again.findViewById(R.id.mCancel).performClick();
        waitForToast("关闭成功");
        assertEquals("未开通", text(again, R.id.mState));
        assertEquals("", text(again, R.id.mStartTime));
        assertNull(server.store().find("phone_barring", "TELPHONE", "8001"));
    }

    @Test
    public void doNotDisturbRefusesAPastStartAndAnEndBeforeTheStart() {
        logIn("zhangwei");
        DonotDisturbActivity dnd = start(DonotDisturbActivity.class, new Intent());
        // A start of yesterday at 22:00 is refused as soon as it is picked, and the field stays
        // empty.
        pickTime(dnd, R.id.mStartTime, at(-1, 22));
        waitForToast("开始时间应大于当前时间");
        assertEquals("", text(dnd, R.id.mStartTime));

        pickTime(dnd, R.id.mStartTime, at(1, 22));
        // An end one hour before the start is refused, leaving the end empty, so the open button
        // then asks for a new end and nothing reaches the store.
        pickTime(dnd, R.id.mEndTime, at(1, 21));
        waitForToast("结束时间应大于开始时间");
        assertEquals("", text(dnd, R.id.mEndTime));
        dnd.findViewById(R.id.mOpen).performClick();
        waitForToast("请重新选择结束时间");
        assertNull(server.store().find("phone_barring", "TELPHONE", "8001"));
    }

    @Test
    public void oneNumberPickupIsShownCancelledAndSet() {
        logIn("lina");
        OneNumberPassActivity pass = start(OneNumberPassActivity.class, new Intent());
        // This account starts with the mobile pickup on and the fixed-line pickup off.
        waitFor(() -> "已开通".equals(text(pass, R.id.mMobileState)));
        assertEquals("13852002002", text(pass, R.id.edit_mobile));
        assertEquals("未开通", text(pass, R.id.mTelephoneState));

        pass.findViewById(R.id.mMobileOpen).performClick();
        waitForToast("关闭成功");
        assertFalse(rules("8002").containsKey("one-number-mobile"));
        ((EditText) pass.findViewById(R.id.edit_mobile)).setText("12345");
        // 12345 fails the mobile number check, so only the wrong-number toast appears and no rule
        // comes back.
        pass.findViewById(R.id.mMobileOpen).performClick();
        waitForToast("请输入正确的手机号码");

        ((EditText) pass.findViewById(R.id.edit_telephone)).setText("02552301002");
        pass.findViewById(R.id.mTelephoneOpen).performClick();
        waitForToast("开通成功");
        assertEquals("已开通", text(pass, R.id.mTelephoneState));
        assertEquals("02552301002", rules("8002").get("one-number-telephone"));
        // Opening the fixed-line rule does not bring back the cancelled mobile rule.
        assertFalse(rules("8002").containsKey("one-number-mobile"));
    }

    @Test
    public void missedCallSmsIsShownAndSwitched() {
        logIn("lina");
        DidNotCallSMSActivity sms = start(DidNotCallSMSActivity.class, new Intent());
        View swtch = sms.findViewById(R.id.mDidnotCallSwitch);
        waitFor(() -> "yes".equals(swtch.getTag()));

        swtch.performClick();
        waitForToast("关闭成功");
        // Switching off writes the string false to the user's setting row rather than removing it.
        assertEquals("false", missingCallNotify("10002"));
        assertEquals("no", swtch.getTag());

        swtch.performClick();
        waitForToast("开通成功");
        assertEquals("true", missingCallNotify("10002"));
    }

    @Test
    public void oneKeyCancelTurnsEverySettingOff() {
        logIn("lina");
        TelephoneSetActivity set = start(TelephoneSetActivity.class, new Intent());
        // The cancel button opens a confirmation dialog, and only its confirm button runs the
        // cancel.
        set.findViewById(R.id.btn_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitForToast("一键取消成功");

        assertTrue(rules("8002").isEmpty());
        assertNull(server.store().find("phone_barring", "TELPHONE", "8002"));
        assertEquals("false", missingCallNotify("10002"));
        // another user's line is left alone
        assertTrue(rules("8003").containsKey("communication-busy"));
    }

    /** Taps a view whose request the stand-in refuses (HTTP 500): the spinner goes and the toast (or none) says so. */
    private void refused(View view, String path, String toast) {
        // Settles first so no earlier request is still running when the path is marked failing.
        // The toast record is reset so that a null expectation means no toast at all after this
        // tap.
        settle();
        server.fail(path);
        ShadowToast.reset();
        view.performClick();
        settle();
        // The path is the assertion message, so a failure names which request left the spinner or
        // gave the wrong toast.
        assertFalse(path, spinning());
        assertEquals(path, toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedQueriesLeaveNoSpinner() {
        logIn("lina");
        // The five list paths and the security settings read are all failed before any screen
        // starts, and they stay failed for the whole loop.
        for (String path : new String[]{"lstwaiting", "lsthold", "lstbusy", "lstdiversion", "lstbarring"}) {
            server.fail("tphonesetting/" + path);
        }
        server.fail("tuser/getUserSecuritySettings");
        for (Class<? extends Activity> screen : Arrays.asList(CallSetupActivity.class, CallBeforeReturnActivity.class,
                DonotDisturbActivity.class, DidNotCallSMSActivity.class)) {
            start(screen, new Intent());
            settle();
            assertFalse(screen.getSimpleName(), spinning());
        }
    }

    @Test
    public void refusedCancelsLeaveEachSettingOn() {
        logIn("lina");
        CallSetupActivity setup = start(CallSetupActivity.class, new Intent());
        View waiting = setup.findViewById(R.id.mCallWaitSwitch);
        waitFor(() -> "yes".equals(waiting.getTag()));
        // After a refused close the waiting switch is still on, so the busy callback switch is
        // still refused by the client check.
        refused(waiting, "tphonesetting/rmvwaitoperation", "关闭失败");
        assertEquals("yes", waiting.getTag());
        setup.findViewById(R.id.mCallBusySwitch).performClick();
        waitForToast("呼叫等待和遇忙回叫不能同时开通");

        CallBeforeReturnActivity forward = start(CallBeforeReturnActivity.class, new Intent());
        waitFor(() -> "已开通".equals(text(forward, R.id.mBusyState)));
        refused(forward.findViewById(R.id.mBusyOpen), "tphonesetting/rmvdivoperation", "关闭失败");
        assertEquals("已开通", text(forward, R.id.mBusyState));

        DonotDisturbActivity dnd = start(DonotDisturbActivity.class, new Intent());
        waitFor(() -> "已开通".equals(text(dnd, R.id.mState)));
        refused(dnd.findViewById(R.id.mCancel), "tphonesetting/rmvbarring", "关闭失败");
        assertEquals("已开通", text(dnd, R.id.mState));

        DidNotCallSMSActivity sms = start(DidNotCallSMSActivity.class, new Intent());
        View swtch = sms.findViewById(R.id.mDidnotCallSwitch);
        waitFor(() -> "yes".equals(swtch.getTag()));
        // The missed-call switch shows no toast when its update is refused, so null is expected.
        refused(swtch, "tuser/updateUserSecuritySettings", null);
        assertEquals("yes", swtch.getTag());
    }

    @Test
    public void refusedOpensLeaveEachSettingOff() {
        logIn("zhangwei");
        CallSetupActivity setup = start(CallSetupActivity.class, new Intent());
        View waiting = setup.findViewById(R.id.mCallWaitSwitch);
        // Waiting starts off for this account; a refused open leaves its tag at no.
        refused(waiting, "tphonesetting/modwaitoperation", "开通失败");
        assertEquals("no", waiting.getTag());

        CallBeforeReturnActivity forward = start(CallBeforeReturnActivity.class, new Intent());
        ((EditText) forward.findViewById(R.id.edit_busy)).setText("13951003003");
        refused(forward.findViewById(R.id.mBusyOpen), "tphonesetting/moddivoperation", "开通失败");
        assertEquals("立即开通", text(forward, R.id.mBusyOpen));

        DonotDisturbActivity dnd = start(DonotDisturbActivity.class, new Intent());
        pickTime(dnd, R.id.mStartTime, at(1, 22));
        pickTime(dnd, R.id.mEndTime, at(2, 7));
        refused(dnd.findViewById(R.id.mOpen), "tphonesetting/modbarring", "开通失败");
        // The open button stays visible, so the screen did not move into its cancel state.
        assertEquals(View.VISIBLE, dnd.findViewById(R.id.mOpen).getVisibility());
    }
}
