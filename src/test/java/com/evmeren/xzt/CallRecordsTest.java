/*
 * Drives the call-record screens under Robolectric against the local test server. Each test logs a
 * seed user in through the login screen, starts the main screen from the intent that login
 * produced, and then reads the rendered rows. Helpers idle the main looper until a tab's list
 * holds the expected row count and its first row shows a resolved name, force a layout so that
 * view holders exist, and find views by id or text. setUp resets the server and the app's static
 * user holder, and tearDown waits out requests still running. Some tests add rows to the server
 * store or make one path fail, to check paging, errors and session handling.
 */
package com.evmeren.xzt;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.CallDetailActivity;
import com.evmeren.xzt.ui.activity.LoginActivity;
import com.evmeren.xzt.ui.activity.MainActivity;
import com.evmeren.xzt.ui.activity.SendMessageActivity;
import com.evmeren.xzt.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The call-record jobs: the all and missed tabs, paging, the empty view, calling back, the call detail and its SMS. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {
    /**
     * A fresh instance comes from setUp for each test; tests use it to add call rows, end a
     * session, and fail or recover paths.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
    }

    /** Lets ButterKnife's click debouncer (a static flag, re-armed on the main looper) take clicks in the next test. */
    @After
    public void tearDown() {
        settle();
    }

    /** Logs the user in and opens the main screen the login started, on the all-calls tab. */
    private MainActivity mainOf(String user) {
        return start(MainActivity.class, logIn(user));
    }

    /** The view of tab 0 (all) or 1 (missed), once it shows rows whose names have come back. */
    private View tab(MainActivity main, int index, int rows) {
        // Tab 0 is shown at start, so only other tabs need a click: index 1 clicks mTab2, and any
        // higher index clicks mTab1.
        if (index > 0) {
            main.findViewById(index == 1 ? R.id.mTab2 : R.id.mTab1).performClick();
            // Idling runs the fragment switch posted by the click before the fragment list is
            // read.
            shadowOf(getMainLooper()).idle();
        }
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Relies on the fragment manager listing the tab fragments in tab order, so that the list
        // index matches the tab index.
        View view = fragments.get(index).getView();
        // The wait ends only when the count matches and row 0's name is neither empty nor equal to
        // its number, so a tab whose first row has no resolved name times out after 10 s.
        waitFor(() -> recycler(view).getAdapter().getItemCount() == rows && !text(row(view, 0), R.id.mName).isEmpty()
                && !text(row(view, 0), R.id.mName).equals(text(row(view, 0), R.id.mNumber)));
        return view;
    }

    private static RecyclerView recycler(View view) {
        return (RecyclerView) view.findViewById(R.id.mRecycler);
    }

    private static View row(View view, int position) {
        RecyclerView recycler = recycler(view);
        // A RecyclerView has holders only for laid-out rows, so the list is first laid out at 480
        // by 2000 px; a position outside that height has no holder, and reading itemView would
        // throw a NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Compares icons by the drawable resource they were created from, which Robolectric's
        // shadow records.
        return shadowOf(((ImageView) row.findViewById(R.id.mCallType)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the row of the only visible action sheet that shows this text. */
    private static void tapSheetItem(String text) {
        // Looks only at the latest dialog and fails the test if it is not showing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView item = find(sheet.getWindow().getDecorView(), text);
        assertNotNull("no sheet item " + text, item);
        item.performClick();
    }

    /**
     * Unlike the shared find, this also walks hidden views and matches on the exact full text.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Going through Calendar rolls across month and year boundaries, so the expected MM/dd label
     * is right on the first days of a month too.
     */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("MM/dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void allTabListsTheCallsNewestFirstWithNamesAndDays() {
        View all = tab(mainOf("zhangwei"), 0, 10);
        View today = row(all, 0);
        assertEquals("李娜", text(today, R.id.mName));
        assertEquals("8002", text(today, R.id.mNumber));
        // A call from today shows the time of day; the next rows check the label for yesterday and
        // MM/dd for older calls.
        assertEquals("10:20", text(today, R.id.mTime));
        assertEquals(R.drawable.icon_call_out, icon(today));

        View missedIn = row(all, 1);
        assertEquals("李娜", text(missedIn, R.id.mName));
        assertEquals(R.drawable.icon_call_weijie, icon(missedIn));

        View yesterday = row(all, 2);
        assertEquals("王强", text(yesterday, R.id.mName));
        assertEquals("昨天", text(yesterday, R.id.mTime));
        assertEquals(R.drawable.icon_call_in, icon(yesterday));

        // dialled with a leading 0, still found by name
        assertEquals("王强", text(row(all, 3), R.id.mName));
        assertEquals(R.drawable.icon_call_out_weijie, icon(row(all, 3)));

        View unknown = row(all, 4);
        // With no directory match, the number itself fills the name field; tab() still settles
        // because it only checks row 0.
        assertEquals("13800138000", text(unknown, R.id.mName));
        assertEquals(day(2), text(unknown, R.id.mTime));
    }

    @Test
    public void missedTabListsOnlyTheMissedCalls() {
        View missed = tab(mainOf("zhangwei"), 1, 4);
        assertEquals("李娜", text(row(missed, 0), R.id.mName));
        assertEquals("王强", text(row(missed, 1), R.id.mName));
        assertEquals("8066", text(row(missed, 2), R.id.mNumber));
        assertEquals(day(6), text(row(missed, 3), R.id.mTime));
        assertEquals(R.drawable.icon_call_out_weijie, icon(row(missed, 1)));
        for (int i = 0; i < 4; i++) {
            assertNotEquals(R.drawable.icon_call_in, icon(row(missed, i)));
            assertNotEquals(R.drawable.icon_call_out, icon(row(missed, i)));
        }
    }

    @Test
    public void loadMoreBringsTheNextPageAndStopsAtTheEnd() {
        View all = tab(mainOf("zhangwei"), 0, 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.findViewById(R.id.mRefreshLayout);
        // Pulls up as a user would; the second page holds two rows, so the count goes from 10 to
        // 12.
        refresh.autoLoadmore();
        waitFor(() -> recycler(all).getAdapter().getItemCount() == 12);
        // Waits for the new row's name separately from the count, since the count alone does not
        // show that the name is filled in.
        waitFor(() -> "李娜".equals(text(row(all, 11), R.id.mName)));
        assertEquals("13852002002", text(row(all, 11), R.id.mNumber));

        // A third request finds no more rows, so the count stays at 12 and the no-more-data toast
        // appears.
        refresh.autoLoadmore();
        waitForToast("暂无更多数据");
        assertEquals(12, recycler(all).getAdapter().getItemCount());

        // pulling down starts again from the first page
        refresh.autoRefresh();
        waitFor(() -> recycler(all).getAdapter().getItemCount() == 10);
    }

    @Test
    public void userWithoutCallsSeesTheEmptyView() {
        // tab() is not used here, because it would wait for rows that this user does not have.
        MainActivity main = mainOf("chenjing");
        View empty = main.findViewById(R.id.mErrorLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时还没有数据哦", text(main.findViewById(R.id.mErrorLayout), R.id.mErrorTip));
        assertEquals(View.GONE, main.findViewById(R.id.mRecycler).getVisibility());
    }

    @Test
    public void callingBackDialsTheOuterLineOfAnInnerLineAndRefusesAnUnknownOne() {
        View all = tab(mainOf("zhangwei"), 0, 10);
        // The first row's peer is an inner line, and its outer number is offered in the sheet only
        // after a server reply, so the test waits for it to appear.
        row(all, 0).findViewById(R.id.mCallLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "02552301002") != null);
        tapSheetItem("02552301002");
        // nextStarted removes the intent it returns, so each later check starts from the next
        // started activity.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:02552301002"), call.getData());

        // a mobile dialled with a leading 0 is offered without it, with no server round
        row(all, 3).findViewById(R.id.mCallLayout).performClick();
        tapSheetItem("13951003003");
        assertEquals(Uri.parse("tel:13951003003"), nextStarted().getData());

        // Resets the toast record so that waitForToast cannot match an earlier toast.
        ShadowToast.reset();
        // Row 5's inner line has no known outer number, so the app shows a toast and starts no
        // call.
        row(all, 5).findViewById(R.id.mCallLayout).performClick();
        waitForToast("无法拨打内线号码");
        assertNull(nextStarted());
    }

    /** Opens the call detail from the first record of zhangwei's all tab (a call with 李娜). */
    private CallDetailActivity detailOfFirstRecord() {
        View all = tab(mainOf("zhangwei"), 0, 10);
        // Tapping the record body, not its call button, asks for the detail; Robolectric only
        // records that intent, so the test starts the activity itself.
        row(all, 0).findViewById(R.id.mCallRecordLayout).performClick();
        Intent intent = nextStarted();
        assertEquals(CallDetailActivity.class.getName(), intent.getComponent().getClassName());
        CallDetailActivity detail = start(CallDetailActivity.class, intent);
        waitFor(() -> recycler(detail.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        return detail;
    }

    @Test
    public void aCallWithADirectoryPersonShowsTheNameAndItsDetailListsIt() {
        // A call at 23:59:59 today is newer than every seed call, so it becomes row 0 of the all
        // tab and the detail opens on its peer; the first page still shows 10 rows.
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("CALLNUMBER", "8021");
        call.put("CALLEDNUMBER", "8001");
        call.put("DAYSAGO", "0");
        call.put("TIME", "23:59:59");
        call.put("CALLLENGTH", "40");
        server.store().rows("calls").add(call);
        CallDetailActivity detail = detailOfFirstRecord();
        View screen = detail.getWindow().getDecorView();
        assertEquals("刘洋", text(screen, R.id.mName));
        assertEquals("研发一组", text(screen, R.id.mCompany));
        // Only this one call is with that peer, so the detail list has a single row.
        assertEquals(1, recycler(screen).getAdapter().getItemCount());
        assertEquals("8021", text(row(screen, 0), R.id.mCallNumber));
    }

    @Test
    public void detailListsTheCallsWithThePeerUnderItsHeader() {
        CallDetailActivity detail = detailOfFirstRecord();
        View screen = detail.getWindow().getDecorView();
        // Six calls with the peer fit in one page, so the later load-more finds nothing more.
        assertEquals(6, recycler(screen).getAdapter().getItemCount());
        View first = row(screen, 0);
        assertEquals("8001", text(first, R.id.mCallNumber));
        assertEquals("8002", text(first, R.id.mCalledNumber));
        // The duration appears as minutes and seconds rather than as a raw count of seconds.
        assertEquals("2分5秒", text(first, R.id.mTimeLength));
        assertEquals("未通电话", text(row(screen, 1), R.id.mType));

        assertEquals("李娜", text(screen, R.id.mName));
        assertEquals("技术部", text(screen, R.id.mCompany));
        assertEquals("8002", text(screen, R.id.mNeixian));
        assertEquals("02552301002", text(screen, R.id.mWaixian));
        assertEquals("13852002002", text(screen, R.id.mMobile));
        assertEquals("61002", text(screen, R.id.mMobileShort));

        detail.findViewById(R.id.mWaiCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:02552301002"), call.getData());

        ((SmartRefreshLayout) detail.findViewById(R.id.mRefreshLayout)).autoLoadmore();
        waitForToast("暂无更多数据");
        assertEquals(6, recycler(screen).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void smsFromTheDetailOpensTheMessageScreenWithTheNumber() {
        CallDetailActivity detail = detailOfFirstRecord();
        detail.findViewById(R.id.mMobileMsg).performClick();
        Intent sms = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), sms.getComponent().getClassName());
        // Recipients travel as a serialized list under the key list; that cast is the reason for
        // the unchecked suppression.
        List<SelectedModule> to = (List<SelectedModule>) sms.getSerializableExtra("list");
        assertEquals("13852002002", to.get(0).getMOBILE());
        assertEquals("10002", to.get(0).getCONTACTID());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() {
        View all = tab(mainOf("zhangwei"), 0, 10);
        // The stored cookie is expected to start with JSESSIONID=, and only the part after that
        // prefix is passed to the server to end the session.
        String cookie = BaseApplication.getSpUtil().getString("sp_cookie");
        server.store().endSession(cookie.substring("JSESSIONID=".length()));
        ((SmartRefreshLayout) all.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // Each call of nextStarted removes one intent, so intents for other screens are dropped
        // while the test polls for the login screen.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Lays the list out in a short window and scrolls it, as a finger would while a reply is awaited. */
    private static void scroll(View view) {
        // A 150 px window with a 300 px scroll moves rows out of view, so holders get recycled and
        // rebound while a reply is pending.
        RecyclerView recycler = recycler(view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 150);
        recycler.scrollBy(0, 300);
    }

    /**
     * A later page that the stand-in refuses closes the spinner and keeps the 10 rows shown; asked for again it
     * comes, and pulled down the old rows go at once, before the reply.
     */
    private void refusedPageIsAskedForAgain(View screen, String path, int rows) {
        SmartRefreshLayout refresh = (SmartRefreshLayout) screen.findViewById(R.id.mRefreshLayout);
        assertEquals(10, recycler(screen).getAdapter().getItemCount());
        // From here on, requests to this path are refused until recover is called.
        server.fail(path);
        refresh.autoLoadmore();
        // settle returns once no request is running, so the refused reply has been handled before
        // the checks below.
        settle();
        assertFalse(spinning());
        assertEquals(View.VISIBLE, recycler(screen).getVisibility());
        assertEquals(10, recycler(screen).getAdapter().getItemCount());

        server.recover(path);
        refresh.autoLoadmore();
        // rows is 10 plus the next page: 12 on the all tab, and 11 in the detail once five calls
        // are added to six.
        waitFor(() -> recycler(screen).getAdapter().getItemCount() == rows);

        scroll(screen);
        // Scrolling before and after the pull-down checks the list while its old rows are cleared
        // and the first page is still on its way.
        refresh.autoRefresh();
        scroll(screen);
        waitFor(() -> recycler(screen).getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRefusedPageKeepsTheRowsAndIsAskedForAgain() {
        refusedPageIsAskedForAgain(tab(mainOf("zhangwei"), 0, 10), "tcalllist/querycalllist", 12);
    }

    /** Five more calls of zhangwei to 李娜, so that her detail has a second page. */
    private void moreCallsWithLina() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("CALLNUMBER", "8001");
            call.put("CALLEDNUMBER", "8002");
            // Same caller and callee as the detail's first row, so these count as calls with that
            // same peer; each is one day further back.
            call.put("DAYSAGO", String.valueOf(30 + i));
            call.put("TIME", "12:00:00");
            call.put("CALLLENGTH", "10");
            server.store().rows("calls").add(call);
        }
    }

    @Test
    public void aRefusedDetailPageClosesTheSpinnerAndIsAskedForAgain() {
        moreCallsWithLina();
        // Six existing and five added calls make 11, one past the first page of 10.
        refusedPageIsAskedForAgain(detailOfFirstRecord().getWindow().getDecorView(), "tcalllist/queryPeerCallList", 11);
    }

    @Test
    public void aMissedCallDialsNothingWhileTheUsersInnerLineIsUnknown() {
        Intent main = logIn("zhangwei");
        // The user holder is static, so clearing the inner line after login but before the main
        // screen starts makes the screen see it as missing.
        UserManager.getInstance().getUser().getResultValue().getItems().get(0).setINNERLINE(null);
        View all = tab(start(MainActivity.class, main), 0, 10);
        row(all, 1).findViewById(R.id.mCallLayout).performClick();
        assertNull(nextStarted());

        // a call in from a mobile offers that number; the missed call tapped after it does not
        row(all, 4).findViewById(R.id.mCallLayout).performClick();
        tapSheetItem("13800138000");
        assertEquals(Uri.parse("tel:13800138000"), nextStarted().getData());
        row(all, 1).findViewById(R.id.mCallLayout).performClick();
        // The latest dialog is still the sheet from row 4, which closed when its item was tapped,
        // so a latest dialog that is not showing means row 1 opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void dateRulesOfTheRecordList() throws Exception {
        // both the app's own form and the compact form of the call records are read
        assertEquals(DateUtil.getStringToDate("2024-03-07 09:30:05"), DateUtil.getStringToDate("20240307093005"));
        // Text that cannot be parsed gives 0 instead of throwing.
        assertEquals(0, DateUtil.getStringToDate("not a date"));

        // Midnight today is the boundary: it counts as today, the millisecond before it counts as
        // yesterday, and midnight one day earlier is the first moment of yesterday.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        assertTrue(DateUtil.isToday(today));
        assertFalse(DateUtil.isYesterday(today));
        assertFalse(DateUtil.isToday(today - 1));
        assertTrue(DateUtil.isYesterday(today - 1));
        midnight.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(DateUtil.isYesterday(midnight.getTimeInMillis()));
        assertFalse(DateUtil.isYesterday(midnight.getTimeInMillis() - 1));

        long time = DateUtil.getStringToDate("2024-03-07 09:30:05");
        assertEquals("2024/03/07", DateUtil.getYMDHMSStr(time, 1));
        assertEquals("09:30", DateUtil.getYMDHMSStr(time, 2));

        // the list asks for the last year up to now
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // The first ten characters are the yyyy-MM-dd date one year back; comparing as strings
        // works because this format sorts in time order, so now compares greater.
        String start = DateUtil.getBeforeYear(-1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yearAgo.getTime()), start.substring(0, 10));
        assertTrue(DateUtil.getDateToString().compareTo(start) > 0);
    }
}
