package com.evmeren.xzt;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Shared steps of the tests: the server stand-in on this machine, the app's addresses pointed at it,
 * waiting for replies, and a logged-in user.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts (once) and resets the stand-in, points the app's addresses at this machine, and forgets the
     * last test's user and picks (the app keeps them in static holders).
     */
    public static StandInServer server() {
        System.setProperty("xzt.host", "127.0.0.1");
        StandInServer server = StandInServer.start();
        // The reset drops rows added, sessions ended and paths failed by an earlier test.
        server.reset();
        UserManager.getInstance().setUser(null);
        SelectListHelper.getInstance().clear();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the app asks for. */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.SEND_SMS};

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before each check, so replies already posted to the main thread are
            // applied first.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before this deadline assert, so a condition that turns true
            // on the last pass still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The pause gives the network threads time to post their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than an exception the caller must
                // declare.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the requests still under way finish and their replies run on this test's screens (call it
     * in @After), so that no late reply reaches the next test. Twice, with a pause: a secure-link
     * result, which comes from its own thread, may still start a login.
     */
    public static void settle() {
        for (int i = 0; i < 2; i++) {
            waitFor(() -> HttpClient.client().dispatcher().runningCallsCount() == 0);
            // Reaching zero running calls does not mean their callbacks ran. Idling runs what they
            // posted to the main looper.
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Picks a province of R.array.province in the login screen's picker and confirms it. */
    public static void pickProvince(LoginActivity login, String province) {
        login.findViewById(R.id.tv_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // findWheel returns null when the dialog has no NumberPicker, and this line then throws.
        NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        String[] names = login.getResources().getStringArray(R.array.province);
        // A name missing from R.array.province gives index -1. The index is used as the wheel's
        // value, so the wheel's values must start at 0.
        wheel.setValue(Arrays.asList(names).indexOf(province));
        picker.findViewById(R.id.btn_confirm).performClick();
        // Idling runs the work the confirm click posted before the caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void typeAndLogin(LoginActivity login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Logs a seed user in as a person would (province, secure link, login screen) and returns the main
     * screen's intent that the login started.
     */
    public static Intent logIn(String user) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        pickProvince(login, "江苏省");
        // Logging in needs the secure link, so this waits until it reports connected before
        // typing.
        waitFor(() -> BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected);
        typeAndLogin(login, user, "123456");
        // Finishing the login screen marks a successful login. Only then does nextStarted hold the
        // main screen's intent.
        waitFor(login::isFinishing);
        return nextStarted();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
    /** Types into the shown search box and presses the keyboard's search key. */
    public static void search(Activity screen, String text) {
        // The id comes from the library's R because the search box is inflated from the library's
        // layout.
        EditText edit = (EditText) find(screen.getWindow().getDecorView(), v -> v.getId() == com.telvedex.library.R.id.edit_search);
        edit.setText(text);
        // This goes through FairySearchView's editor listener with a null KeyEvent. The IME action
        // alone triggers the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void waitForText(Activity screen, String text) {
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** The texts shown under the view (hidden views and their children left out). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        find(view, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
            // Returning false keeps find from stopping, so it visits every shown view.
            return false;
        });
        return texts;
    }

    /** The first shown view under the view that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        // Only VISIBLE counts. An INVISIBLE or GONE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // This measures EXACTLY at the current size, so changed content is laid out again without
        // resizing the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Whether a loading dialog (a dialog with a spinner) still shows. */
    public static boolean spinning() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), v -> v instanceof ProgressBar) != null) {
                return true;
            }
        }
        return false;
    }

    /** The item with this text in a shown dialog (the action sheet), or null. */
    public static View sheetItem(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View item = dialog.isShowing() ? find(dialog.getWindow().getDecorView(),
                    v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) : null;
            if (item != null) {
                return item;
            }
        }
        return null;
    }

}
