/*
 * Robolectric tests for conference calls, driven through the meeting history list, the
 * instant-meeting start screen, the live meeting room and the finished-meeting detail against a
 * local test server whose store holds meetings and their attendees. Each test starts logged in,
 * with the shared selection list emptied and the one-second tap guard passed. People are built as
 * SelectedModule objects the way the picker hands them on, then put into SelectListHelper's list
 * or into a result intent. Rooms are built through ActivityControllers kept in a list so that
 * tearDown can destroy them. Assertions read both the screens and the meeting and attendee rows
 * the server stored.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.InstantMeetActivity;
import com.evmeren.xzt.ui.activity.InstantStartActivity;
import com.evmeren.xzt.ui.activity.MeetingActivity;
import com.evmeren.xzt.ui.activity.MeetingDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Conference calls: the meeting history, an instant meeting from the picked people, the meeting room
 * (invite, remove, mute, listen, close) and a finished meeting's detail with restart.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    /**
     * Compared as a class name, because the picker is only ever seen here as a started intent.
     */
    private static final String PICKER = "com.evmeren.xzt.ui.activity.AddSelectActivity";
    private StandInServer server;
    /** the meeting rooms poll on a timer until destroyed */
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
        // SelectListHelper's list is shared and instantStart appends to it, so emptying it here
        // keeps one test's picks out of the next.
        SelectListHelper.getInstance().getSelectList().clear();
        logIn("zhangwei");
        // a tap of the last test may still be within the second that CommonUtil.onMoreClick ignores
        afterASecond();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-enable itself (a static flag reset by a posted runnable)
        shadowOf(getMainLooper()).idle();
        for (ActivityController<?> room : rooms) {
            // Takes each room built in this test down through pause, stop and destroy, in that
            // order.
            room.pause().stop().destroy();
        }
    }

    // ---- people as the picker hands them on (EnterpriseSecondActivity / the manual dialog of AddSelectActivity)

    private static SelectedModule directoryPerson(String id, String name, String inner, String outer, String mobile,
                                                  String chosen) {
        // goinNumber holds whichever of the person's numbers is to be dialled, and select is set
        // as the picker's check mark would set it.
        SelectedModule m = new SelectedModule();
        m.setCONTACTID(id);
        m.setNAME(name);
        m.setINNERLINE(inner);
        m.setOUTERLINE(outer);
        m.setMOBILE(mobile);
        m.setGoinNumber(chosen);
        m.setSelect(true);
        return m;
    }

    private static SelectedModule typedIn(String name, String number) {
        // A person typed in by hand has groupType 3 and uses the typed number as dial number,
        // mobile and contact id alike.
        SelectedModule m = new SelectedModule();
        m.setGroupType(3);
        m.setNAME(name);
        m.setGoinNumber(number);
        m.setMOBILE(number);
        m.setCONTACTID(number);
        return m;
    }

    private static SelectedModule lina() {
        // The three fixtures dial different kinds of number: a mobile under another id, the short
        // inner line, and the area-coded landline; the number-type assertions depend on this.
        return directoryPerson("10002", "李娜", "8002", "02552301002", "13852002002", "13852002002");
    }

    private static SelectedModule wangqiang() {
        return directoryPerson("10003", "王强", "8003", "02552301003", "13951003003", "8003");
    }

    private static SelectedModule chenjing() {
        return directoryPerson("10004", "陈静", "8004", "02552301004", "13805004004", "02552301004");
    }

    /** The picker's "确定" on page "instantMeet": the shared selection as extra "start". */
    private InstantStartActivity instantStart(SelectedModule... picked) {
        // Adds to the shared list itself, not a copy, so the extra carries every person added
        // since setUp.
        List<SelectedModule> selection = SelectListHelper.getInstance().getSelectList();
        for (SelectedModule m : picked) {
            selection.add(m);
        }
        Intent intent = new Intent(app(), InstantStartActivity.class);
        intent.putExtra("start", (Serializable) selection);
        return start(InstantStartActivity.class, intent);
    }

    private Intent startMeeting(SelectedModule... picked) {
        InstantStartActivity start = instantStart(picked);
        // Starting closes this screen once the meeting is created, and the intent it started
        // carries the new confId.
        start.findViewById(R.id.mStartMeet).performClick();
        waitFor(start::isFinishing);
        return nextStarted();
    }

    private InstantMeetActivity room(Intent intent) {
        // setup takes the room through create, start and resume; the controller is kept so
        // tearDown can destroy it.
        ActivityController<InstantMeetActivity> c = Robolectric.buildActivity(InstantMeetActivity.class, intent).setup();
        rooms.add(c);
        return c.get();
    }

    /** A room whose attendees have been loaded and polled once. */
    private InstantMeetActivity runningRoom() {
        // Two directory people and one typed-in mobile; waiting for the typed-in person's state
        // and for polled makes sure every cell has its contact id before any action is tapped.
        InstantMeetActivity room = room(startMeeting(lina(), wangqiang(), typedIn("赵敏", "13700007777")));
        waitFor(() -> "会议中".equals(stateOf(room, "赵敏")) && polled(room));
        return room;
    }

    /** The attendee list carries no ids; the room's actions send the ATTID that the status poll brings. */
    /** Adds people to the room through its picker. */
    private static void invite(InstantMeetActivity room, SelectedModule... people) {
        // Stands in for the picker: the add button starts it for a result, and the people come
        // back under the datas extra with result code 104.
        room.findViewById(R.id.addPerson).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(room).getNextStartedActivityForResult();
        Intent data = new Intent().putExtra("datas", new ArrayList<>(Arrays.asList(people)));
        shadowOf(room).receiveResult(forResult.intent, 104, data);
    }

    /**
     * A null CONTACTID marks an item the status poll has not reached yet, so this is true only
     * once every grid item has been polled.
     */
    private static boolean polled(InstantMeetActivity room) {
        GridView grid = room.findViewById(R.id.mGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((SelectedModule) grid.getAdapter().getItem(i)).getCONTACTID() == null) {
                return false;
            }
        }
        return true;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout() {
        // Advancing the main looper by 100 ms lets posted layout passes run, so grid and list
        // children exist before they are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View cell(InstantMeetActivity room, String name) {
        GridView grid = room.findViewById(R.id.mGridView);
        layout();
        // Only laid-out children are searched, so a person without a laid-out cell is reported as
        // null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.mName)).getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    private static String stateOf(InstantMeetActivity room, String name) {
        View cell = cell(room, name);
        // Null when the person has no cell, otherwise the call-state label, which may be empty.
        return cell == null ? null : ((TextView) cell.findViewById(R.id.mCallingState)).getText().toString();
    }

    /** Taps a person in the room, then an item of the action sheet that opens. */
    private static void tapPerson(InstantMeetActivity room, String name, String action) {
        cell(room, name).performClick();
        tapSheet(action);
    }

    /** Opens the person's sheet and tells whether it offers the action (then closes it again). */
    private static boolean sheetOffers(InstantMeetActivity room, String name, String action) {
        // The sheet is dismissed before returning, so the next tap opens a new sheet that
        // getLatestDialog will return.
        cell(room, name).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        boolean offered = find(sheet.getWindow().getDecorView(), action) != null;
        sheet.dismiss();
        return offered;
    }

    /** The screens let a second tap through only a second after the first (CommonUtil.onMoreClick). */
    private static void afterASecond() {
        // Waits on the wall clock, not looper time; 1100 ms clears the one-second window with 100
        // ms to spare.
        long until = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static void tapSheet(String action) {
        // Takes the most recent dialog, so it has to come right after the tap that opened the
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View item = find(sheet.getWindow().getDecorView(), action);
        assertNotNull("no sheet item " + action, item);
        item.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- what the server stand-in holds

    private Map<String, Object> meeting(String confId) {
        // Returns the stored meeting row by ID; its ATTENDEES value is a list of attendee maps.
        return server.store().find("meetings", "ID", confId);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> attendee(String confId, String number) {
        // Matches on ATTNUMBER, the number dialled, and returns null when nobody in the meeting
        // has it.
        for (Map<String, Object> a : (List<Map<String, Object>>) meeting(confId).get("ATTENDEES")) {
            if (number.equals(a.get("ATTNUMBER"))) {
                return a;
            }
        }
        return null;
    }

    private static RecyclerView history(MeetingActivity meetings) {
        return meetings.findViewById(R.id.mMeetingListRecycle);
    }

    private static View historyItem(MeetingActivity meetings, int position) {
        // findViewHolderForAdapterPosition finds only bound rows, so a layout pass runs first; a
        // position that is not laid out gives a null holder.
        layout();
        return history(meetings).findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView historyRow(MeetingActivity meetings, int position, int id) {
        return historyItem(meetings, position).findViewById(id);
    }

    // ---- jobs

    @Test
    public void historyPagesOpensFinishedMeetingsAndStartsThePicker() {
        MeetingActivity meetings = start(MeetingActivity.class, new Intent());
        // The first page holds ten rows; load-more adds an eleventh, and refresh goes back to a
        // first page of ten, replacing the rows rather than appending.
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);
        assertEquals("设备采购会", historyRow(meetings, 0, R.id.item_meet_name).getText().toString());
        assertEquals("已完成", historyRow(meetings, 0, R.id.item_meet_state).getText().toString());
        assertEquals("2024年03月11号   09:00", historyRow(meetings, 0, R.id.item_meet_datetime).getText().toString());

        ((SmartRefreshLayout) meetings.findViewById(R.id.mRefreshLayout)).autoLoadmore();
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 11);
        ((SmartRefreshLayout) meetings.findViewById(R.id.mRefreshLayout)).autoRefresh();
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);

        historyItem(meetings, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(MeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A finished row opens the detail screen with the meeting id under mid.
        assertEquals("900011", detail.getStringExtra("mid"));

        meetings.findViewById(R.id.mInstantLayout).performClick();
        Intent picker = nextStarted();
        assertEquals(PICKER, picker.getComponent().getClassName());
        // The instant entry opens the picker with type 1 and page instantMeet.
        assertEquals("1", picker.getStringExtra("type"));
        assertEquals("instantMeet", picker.getStringExtra("page"));
    }

    @Test
    public void instantMeetingStartsWithThePickedPeopleAndTheHost() {
        InstantStartActivity start = instantStart(lina(), wangqiang(), typedIn("赵敏", "13700007777"));
        // Three people are picked before the start; the room later counts four, because the host
        // is added.
        assertEquals("总人数 (3)", text(start, R.id.number));
        start.findViewById(R.id.mStartMeet).performClick();
        waitFor(start::isFinishing);

        Intent intent = nextStarted();
        assertEquals(InstantMeetActivity.class.getName(), intent.getComponent().getClassName());
        String confId = intent.getStringExtra("confId");
        Map<String, Object> m = meeting(confId);
        assertEquals("即时会议", m.get("CONF_NAME"));
        assertEquals("召开中", m.get("CONF_STATUS"));
        // CALLNUMBER is the logged-in host's mobile.
        assertEquals("13951001001", m.get("CALLNUMBER"));
        // the members string: host by its own mobile, a mobile under another id, a short inner line, a typed-in mobile
        assertNumberTypes(confId, "13951001001", "3", "1", "3", "0");
        assertNumberTypes(confId, "13852002002", "0", "00", "00", "0");
        assertNumberTypes(confId, "8003", "0", "0", "00", "0");
        assertNumberTypes(confId, "13700007777", "0", "1", "3", "0");
        // A picked directory person's ATTID is their contact id.
        assertEquals("10002", attendee(confId, "13852002002").get("ATTID"));

        InstantMeetActivity room;
        // the stand-in answers while holding its store: the label before the attendee list arrives
        synchronized (server.store()) {
            room = room(intent);
            // three picked people and the host
            assertEquals("总人数 (4)", text(room, R.id.mNumbers));
        }
        waitFor(() -> "会议中".equals(stateOf(room, "王强")));
        assertEquals("总人数 (4)", text(room, R.id.mNumbers));
        // The cell shows the number being dialled, here the inner line chosen for this person.
        assertEquals("8003", ((TextView) cell(room, "王强").findViewById(R.id.mNumber)).getText().toString());
    }

    /**
     * The number is passed as the assertion message, so a failure names the attendee.
     */
    private void assertNumberTypes(String confId, String number, String attType, String type, String type1,
                                   String otherPlace) {
        Map<String, Object> a = attendee(confId, number);
        assertEquals(number, attType, a.get("ATTTYPE"));
        assertEquals(number, type, a.get("ATTNUMBERTYPE"));
        assertEquals(number, type1, a.get("ATTNUMBERTYPE1"));
        assertEquals(number, otherPlace, a.get("ISOTHERPLACE"));
    }

    @Test
    public void roomInvitesAFourthPerson() {
        InstantMeetActivity room = runningRoom();
        String confId = room.getIntent().getStringExtra("confId");
        room.findViewById(R.id.addPerson).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(PICKER, forResult.intent.getComponent().getClassName());
        // Inside a running room the picker opens with page instantingMeet rather than instantMeet.
        assertEquals("instantingMeet", forResult.intent.getStringExtra("page"));

        // the picker returns everyone chosen, including people already in the room
        List<SelectedModule> chosen = new ArrayList<>();
        chosen.add(lina());
        chosen.add(chenjing());
        Intent data = new Intent().putExtra("datas", (Serializable) chosen);
        shadowOf(room).receiveResult(forResult.intent, 104, data);

        // Five is the three picked people, the host and the one newcomer; the person already
        // present is not added a second time.
        waitFor(() -> "总人数 (5)".equals(text(room, R.id.mNumbers)));
        // an area-coded landline: another place, type 0, and 11 digits give attNumberType1 00
        assertNumberTypes(confId, "02552301004", "0", "0", "00", "1");
        assertEquals(5, ((List<?>) meeting(confId).get("ATTENDEES")).size());
        waitFor(() -> "会议中".equals(stateOf(room, "陈静")));
    }

    @Test
    public void roomRemovesOneAttendee() {
        InstantMeetActivity room = runningRoom();
        String confId = room.getIntent().getStringExtra("confId");
        // Kicking someone out sets ATTSTATUS 2 on the server, while the cell shows the left state
        // only after a later poll.
        tapPerson(room, "王强", "踢出会议");
        waitFor(() -> "2".equals(attendee(confId, "8003").get("ATTSTATUS")));
        waitFor(() -> "离开会议".equals(stateOf(room, "王强")));
        assertEquals("会议中", stateOf(room, "李娜"));

        // someone who left can be called in again on the number they came in with
        tapPerson(room, "王强", "8003");
        waitFor(() -> "会议中".equals(stateOf(room, "王强")));
    }

    @Test
    public void roomMutesOneThenEveryoneAndBlocksListening() {
        InstantMeetActivity room = runningRoom();
        String confId = room.getIntent().getStringExtra("confId");
        tapPerson(room, "李娜", "禁言");
        // Muting one attendee changes only that attendee's ISMUTE.
        waitFor(() -> "1".equals(attendee(confId, "13852002002").get("ISMUTE")));
        assertEquals("0", attendee(confId, "8003").get("ISMUTE"));

        tapPerson(room, "王强", "禁听");
        // 禁听 sets CANLISTEN to 0 for that attendee.
        waitFor(() -> "0".equals(attendee(confId, "8003").get("CANLISTEN")));

        // Mute-all sets ISMUTE to 1 for every attendee the room acts on.
        room.findViewById(R.id.mBtnAllBanned).performClick();
        waitFor(() -> "1".equals(attendee(confId, "8003").get("ISMUTE"))
                && "1".equals(attendee(confId, "13700007777").get("ISMUTE")));
        // the host is not an attendee the room acts on
        assertEquals("0", attendee(confId, "13951001001").get("ISMUTE"));

        // once the poll has brought the new states, the sheet offers the opposite actions
        waitFor(() -> sheetOffers(room, "王强", "取消禁言") && sheetOffers(room, "王强", "取消禁听"));
        // Unmuting reverses ISMUTE for that attendee only.
        tapPerson(room, "王强", "取消禁言");
        waitFor(() -> "0".equals(attendee(confId, "8003").get("ISMUTE")));
    }

    @Test
    public void closingEndsTheMeetingAndTheHistoryShowsIt() {
        // The history screen is opened first so it is alive to reload when the room is left.
        MeetingActivity meetings = start(MeetingActivity.class, new Intent());
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);
        InstantMeetActivity room = runningRoom();
        String confId = room.getIntent().getStringExtra("confId");

        // the history reloads on the broadcast; a running meeting opens the room
        room.findViewById(R.id.topbar_back).performClick();
        waitFor(() -> history(meetings).getAdapter().getItemCount() > 0
                && "正在进行".equals(historyRow(meetings, 0, R.id.item_meet_state).getText().toString()));
        assertEquals("即时会议", historyRow(meetings, 0, R.id.item_meet_name).getText().toString());
        // The row tap would otherwise fall within the one-second guard that started with the back
        // tap.
        afterASecond();
        historyItem(meetings, 0).performClick();
        Intent reopen = nextStarted();
        assertEquals(InstantMeetActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(confId, reopen.getStringExtra("confId"));

        // The reopened room is built from the row's intent, so it shows the same meeting.
        InstantMeetActivity again = room(reopen);
        waitFor(() -> "会议中".equals(stateOf(again, "李娜")));
        again.findViewById(R.id.mBtnClose).performClick();
        // Close asks for confirmation in a sheet; confirming ends the meeting on the server,
        // stamps END_TIME and finishes the room.
        tapSheet("确定");
        waitFor(again::isFinishing);
        assertEquals("已结束", meeting(confId).get("CONF_STATUS"));
        assertFalse(((String) meeting(confId).get("END_TIME")).isEmpty());
        waitFor(() -> history(meetings).getAdapter().getItemCount() > 0
                && "已完成".equals(historyRow(meetings, 0, R.id.item_meet_state).getText().toString()));
        // The page still has ten rows; the ended meeting now shows as finished.
        assertEquals(10, history(meetings).getAdapter().getItemCount());
    }

    @Test
    public void finishedMeetingShowsItsDetailAndRestartsWithTheSameAttendees() {
        // 900010 is a finished meeting in the store with four attendees.
        Intent intent = new Intent(app(), MeetingDetailActivity.class).putExtra("mid", "900010");
        MeetingDetailActivity detail = start(MeetingDetailActivity.class, intent);
        waitFor(() -> "培训安排会".equals(text(detail, R.id.mTitle)));
        assertEquals("2024-03-10 09:00:00", text(detail, R.id.mStartTime));
        assertEquals("2024-03-10 10:00:00", text(detail, R.id.mEndTime));
        GridView people = detail.findViewById(R.id.mGridView);
        assertEquals(4, people.getAdapter().getCount());
        assertEquals("陈静", ((SelectedModule) people.getAdapter().getItem(3)).getNAME());

        // Restart creates a meeting under a new id with the same name and attendees, opens its
        // room and finishes the detail.
        detail.findViewById(R.id.btn_restart).performClick();
        waitFor(detail::isFinishing);
        Intent room = nextStarted();
        assertEquals(InstantMeetActivity.class.getName(), room.getComponent().getClassName());
        String confId = room.getStringExtra("confId");
        assertNotEquals("900010", confId);
        Map<String, Object> m = meeting(confId);
        assertEquals("培训安排会", m.get("CONF_NAME"));
        assertEquals("召开中", m.get("CONF_STATUS"));
        assertEquals("13951001001", m.get("CALLNUMBER"));
        assertEquals(4, ((List<?>) m.get("ATTENDEES")).size());
        assertEquals("3", attendee(confId, "13951001001").get("ATTTYPE"));
        assertEquals("0", attendee(confId, "02552301004").get("ATTNUMBERTYPE"));
        // On restart the landline gets ATTNUMBERTYPE 0 and the mobile 1.
        assertEquals("1", attendee(confId, "13852002002").get("ATTNUMBERTYPE"));

        InstantMeetActivity restarted = room(room);
        assertEquals("总人数 (4)", text(restarted, R.id.mNumbers));
        waitFor(() -> "会议中".equals(stateOf(restarted, "陈静")));
    }

    @Test
    public void moreThanTheCodeAllowsIsRefusedUntilSomeoneIsRemoved() {
        SelectedModule[] picked = new SelectedModule[15];
        for (int i = 0; i < picked.length; i++) {
            // Fifteen typed-in guests, numbered 13700001000 to 13700001014; this many is refused,
            // while fourteen are accepted below.
            picked[i] = typedIn("来宾" + i, "1370000" + (1000 + i));
        }
        InstantStartActivity start = instantStart(picked);
        // Comparing meeting counts before and after shows that the refused start created nothing
        // on the server.
        int before = server.store().rows("meetings").size();
        start.findViewById(R.id.mStartMeet).performClick();
        waitForToast("会议人员不能超过16人");
        assertEquals(before, server.store().rows("meetings").size());

        // the last tile turns on delete marks; a mark removes that person
        GridView grid = start.findViewById(R.id.mGridView);
        layout();
        // With n people in the grid the add tile sits at index n and the delete tile at n + 1,
        // here 15 and 16.
        grid.getChildAt(16).findViewById(R.id.mAddDel).performClick();
        layout();
        // The mark on child 0 removes the first guest, 13700001000, whose absence is checked at
        // the end.
        grid.getChildAt(0).findViewById(R.id.btnDel).performClick();
        assertEquals("总人数 (14)", text(start, R.id.number));

        start.findViewById(R.id.mStartMeet).performClick();
        waitFor(start::isFinishing);
        Map<String, Object> m = meeting(nextStarted().getStringExtra("confId"));
        // AMOUNT counts the fourteen remaining guests and the host.
        assertEquals("15", m.get("AMOUNT"));
        assertEquals(15, ((List<?>) m.get("ATTENDEES")).size());
        assertNull(attendee((String) m.get("ID"), "13700001000"));
    }

    @Test
    public void historyRowsShowWhoStartedTheMeetingAndATimeWithoutAClock() {
        // A start time with only a date is shown as it is, while a full timestamp is reformatted,
        // as the second row shows.
        meeting("900011").put("START_TIME", "2024-03-11");
        MeetingActivity meetings = start(MeetingActivity.class, new Intent());
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);
        assertEquals("设备采购会", historyRow(meetings, 0, R.id.item_meet_name).getText().toString());
        // The person column shows the caller's number.
        assertEquals("13951001001", historyRow(meetings, 0, R.id.item_meet_person).getText().toString());
        assertEquals("2024-03-11", historyRow(meetings, 0, R.id.item_meet_datetime).getText().toString());
        assertEquals("2024年03月10号   09:00", historyRow(meetings, 1, R.id.item_meet_datetime).getText().toString());
    }

    @Test
    public void historyOfflineLoadMoreRefreshAndReloadKeepTheRowsInStep() {
        MeetingActivity meetings = start(MeetingActivity.class, new Intent());
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = meetings.findViewById(R.id.mRefreshLayout);
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();

        // a load-more while offline sends nothing, so the next one still asks for the second page
        shadowOf(network).setActiveNetworkInfo(null);
        refresh.autoLoadmore();
        shadowOf(network).setActiveNetworkInfo(online);
        refresh.autoLoadmore();
        settle();
        assertEquals(11, history(meetings).getAdapter().getItemCount());

        // a refresh or a reload broadcast while offline empties the list, and its rows go with it
        layout();
        // Rows are checked as laid-out children, not only adapter counts, so views left over from
        // emptied data would be caught.
        assertNotEquals(0, history(meetings).getChildCount());
        shadowOf(network).setActiveNetworkInfo(null);
        refresh.autoRefresh();
        layout();
        assertEquals(0, history(meetings).getChildCount());
        shadowOf(network).setActiveNetworkInfo(online);
        refresh.autoRefresh();
        waitFor(() -> history(meetings).getAdapter().getItemCount() == 10);
        layout();
        assertNotEquals(0, history(meetings).getChildCount());
        shadowOf(network).setActiveNetworkInfo(null);
        // A local broadcast with this action reloads the history list.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_MEETINGLIST"));
        layout();
        assertEquals(0, history(meetings).getChildCount());
        shadowOf(network).setActiveNetworkInfo(online);
    }

    @Test
    public void aServerErrorClosesTheRestartDetailAndHistorySpinners() {
        MeetingDetailActivity detail = start(MeetingDetailActivity.class,
                new Intent(app(), MeetingDetailActivity.class).putExtra("mid", "900010"));
        waitFor(() -> "培训安排会".equals(text(detail, R.id.mTitle)));
        // A failed restart must close the progress spinner and keep the detail open.
        server.fail("tmeetingrecord/newcreatemeeting");
        detail.findViewById(R.id.btn_restart).performClick();
        settle();
        assertFalse(spinning());
        assertFalse(detail.isFinishing());

        // The detail query and then the history list query fail in turn, and each screen must
        // still close its spinner.
        server.fail("commurecord/queryMeetingDetail");
        start(MeetingDetailActivity.class, new Intent(app(), MeetingDetailActivity.class).putExtra("mid", "900011"));
        settle();
        assertFalse(spinning());

        server.fail("commurecord/queryMeetingHistoryList");
        start(MeetingActivity.class, new Intent());
        settle();
        assertFalse(spinning());
    }

    @Test
    public void aFailedStartClosesItsSpinnerAndLeavesThePeopleEditable() {
        server.fail("tmeetingrecord/newcreatemeeting");
        InstantStartActivity start = instantStart(lina());
        start.findViewById(R.id.mStartMeet).performClick();
        settle();
        assertFalse(spinning());
        assertFalse(start.isFinishing());

        // the host is not left in the grid, and the add and delete tiles are back
        GridView grid = start.findViewById(R.id.mGridView);
        // The three items are the one person, the add tile and the delete tile.
        assertEquals(3, grid.getAdapter().getCount());
        layout();
        grid.getChildAt(2).findViewById(R.id.mAddDel).performClick();
        layout();
        grid.getChildAt(0).findViewById(R.id.btnDel).performClick();
        assertEquals("总人数 (0)", text(start, R.id.number));

        // with nobody left, the people picked next are taken
        layout();
        // With nobody left, index 0 is the add tile, which starts the picker for a result; result
        // code 102 hands back the people chosen.
        grid.getChildAt(0).findViewById(R.id.mAddDel).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(PICKER, toPicker.intent.getComponent().getClassName());
        List<SelectedModule> chosen = new ArrayList<>();
        chosen.add(wangqiang());
        chosen.add(chenjing());
        shadowOf(start).receiveResult(toPicker.intent, 102, new Intent().putExtra("datas", (Serializable) chosen));
        assertEquals("总人数 (2)", text(start, R.id.number));
        // The people come back in the order the picker returned them.
        assertEquals("王强", ((SelectedModule) grid.getAdapter().getItem(0)).getNAME());
        assertEquals("陈静", ((SelectedModule) grid.getAdapter().getItem(1)).getNAME());
    }

    @Test
    public void aRoomWhoseAttendeeListFailedClosesItsSpinnerAndStillInvites() {
        Intent intent = startMeeting(lina());
        String confId = intent.getStringExtra("confId");
        // The room's attendee list query fails, yet inviting still reaches the server.
        server.fail("tmeetingrecord/newqueryattlist");
        InstantMeetActivity room = room(intent);
        settle();
        assertFalse(spinning());

        invite(room, chenjing());
        waitFor(() -> attendee(confId, "02552301004") != null);
    }

    @Test
    public void anInviteeShowsNoCallStateUntilThePollBringsOne() {
        // no status poll answers, so the states shown are those of the attendee list
        server.fail("tmeetingrecord/newquerymeetingandatt");
        InstantMeetActivity room = room(startMeeting(lina(), wangqiang()));
        waitFor(() -> "会议中".equals(stateOf(room, "李娜")));

        invite(room, chenjing());
        waitFor(() -> "总人数 (4)".equals(text(room, R.id.mNumbers)));
        // The newcomer's cell exists with an empty state label, while a person already present
        // keeps the state from the attendee list.
        assertEquals("", stateOf(room, "陈静"));
        assertEquals("会议中", stateOf(room, "王强"));
    }
}
