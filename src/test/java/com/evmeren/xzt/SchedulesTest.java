/*
 * Drives the schedule screens under Robolectric against a StandInServer. Every screen is built
 * through open, which records its ActivityController in the static opened list so tearDown can
 * destroy it. The calendar is read and tapped through reflection on the library's BaseView fields:
 * mItems gives the days shown, whose hasScheme flag is the mark, and mItemWidth and mItemHeight
 * turn a day's grid index into touch coordinates. Lists are read by binding each row with the
 * RecyclerView's own adapter. Most taps go through click, which idles the main looper first.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.ui.activity.NewScheduleActivity;
import com.evmeren.xzt.ui.activity.SchduleRepeatActivity;
import com.evmeren.xzt.ui.activity.ScheduleDetailActivity;
import com.evmeren.xzt.ui.activity.ScheduleListActivity;
import com.evmeren.xzt.ui.adapter.RepeatSelectAdapter;
import com.evmeren.xzt.ui.calendar.MeiZuActivity;
import com.evmeren.xzt.ui.calendar.MeiZuMonthView;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schedules: the month calendar, the list, a schedule's detail with delete, the repeat and reminder choices,
 * new and edited schedules. zhangwei's seeded schedules lie in March 2025: 周例会 every Monday from 3/3, 8 times;
 * 项目评审 on 3/12 only; 晨会 every day 3/17–3/21.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {
    /**
     * Static so the static open helper can record controllers; setUp clears it and tearDown drains
     * it, so it holds only the current test's screens.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() {
        opened.clear();
        server = server();
        grantPermissions();
        // Every test starts signed in as the same account, and the dates used below rely on that
        // account's seeded schedules.
        logIn("zhangwei");
    }

    /**
     * Destroys the screens this test opened (their refresh receivers live in the app-wide broadcast manager)
     * and lets the binders' debounce (one flag for the whole app) clear before the next test's first tap.
     */
    @After
    public void tearDown() {
        // Walks backwards so the newest screen is destroyed first; pause, stop and destroy follow
        // the lifecycle order the controller expects.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void calendarMarksTheSeededDaysAndOpensADaysSchedule() {
        MeiZuActivity cal = calendarOnMarch2025();
        for (int day = 1; day <= 31; day++) {
            // Marked days follow from the seed: the weekly series gives the Mondays 3, 10, 17, 24
            // and 31 (its last three weeks fall in April), the one-off gives 12, and the daily
            // series gives 17 to 21; every other March day must be unmarked.
            boolean seeded = Arrays.asList(3, 10, 12, 17, 18, 19, 20, 21, 24, 31).contains(day);
            assertEquals("3/" + day, seeded, marked(cal, day));
        }
        tapDay(cal, 17);
        // On 3/17 both the daily and the weekly series fall, listed daily first, so the first
        // row's time is the daily one.
        assertEquals(Arrays.asList("晨会", "周例会"), rowTexts(list(cal), R.id.tv_schedule_title));
        assertEquals("08:45-09:00", rowTexts(list(cal), R.id.tv_schedule_time).get(0));

        // Row 1 is the weekly series; its detail shows this occurrence's date, not the series
        // start of 3/3.
        ScheduleDetailActivity detail = openRow(list(cal), 1, ScheduleDetailActivity.class);
        assertEquals("周例会", text(detail, R.id.remind_title));
        assertEquals("2025-03-17 09:30至2025-03-17 10:30", text(detail, R.id.schedule_time));
        assertEquals("周一", text(detail, R.id.repeatType));
        assertEquals("8 次", text(detail, R.id.end_condition));
        assertEquals("短信", text(detail, R.id.notifyType));
        assertEquals("提前30分钟", text(detail, R.id.remind_time_set));
        assertEquals("公开", text(detail, R.id.isPublic));
        assertEquals("5楼会议室", text(detail, R.id.location));
    }

    @Test
    public void newWeeklyScheduleShowsOnEachWeeksDay() {
        MeiZuActivity cal = calendarOnMarch2025();
        // 3/6 is a Thursday, so a weekly 周四 repeat starting there should land on 6, 13, 20 and 27.
        tapDay(cal, 6);
        // The add button passes create as the type and the tapped day as selectDay, and the form
        // opens on that day at 09:00.
        click(cal.findViewById(R.id.fab));
        Intent create = nextStarted();
        assertEquals("create", create.getStringExtra("type"));
        assertEquals("2025-03-06", create.getStringExtra("selectDay"));
        NewScheduleActivity form = open(NewScheduleActivity.class, create);
        assertEquals("2025-03-06 09:00:00", text(form, R.id.tv_start_time));
        ((EditText) form.findViewById(R.id.edit_title)).setText("周四例会");
        choose(form, R.id.layout_repeat, "周四");
        assertEquals("10", text(form, R.id.edit_end_count));
        save(form);

        // A mark on 3/13 shows the calendar reloaded after the save; 3/7, a Friday, must stay
        // unmarked.
        waitFor(() -> marked(cal, 13));
        for (int day : new int[]{6, 13, 20, 27}) {
            tapDay(cal, day);
            assertTrue("3/" + day, rowTexts(list(cal), R.id.tv_schedule_title).contains("周四例会"));
        }
        assertFalse(marked(cal, 7));
        Map<String, Object> row = server.store().find("schedules", "TITLE", "周四例会");
        assertEquals("4", row.get("REPEAT_TYPE"));
        assertEquals("10", row.get("END_CONDITION"));
    }

    @Test
    public void repeatAndReminderChoicesAreKept() {
        // The form is started directly with create and a selectDay, without going through the
        // calendar.
        NewScheduleActivity form = open(NewScheduleActivity.class, new Intent().putExtra("type", "create").putExtra("selectDay", "2025-04-01"));
        ((EditText) form.findViewById(R.id.edit_title)).setText("巡检");
        choose(form, R.id.layout_repeat, "每天");
        choose(form, R.id.layout_remind_way, "语音");
        choose(form, R.id.layout_remind_time, "提前5分钟");
        assertEquals("每天", text(form, R.id.tv_repeat));
        assertEquals("语音", text(form, R.id.tv_remind_way));
        assertEquals("提前5分钟", text(form, R.id.tv_remind_time));

        // the picker opens on the value chosen before
        click(form.findViewById(R.id.layout_remind_time));
        ShadowActivity.IntentForResult again = shadowOf(form).getNextStartedActivityForResult();
        // The picker is started with the current choice, 5 for 提前5分钟, in its value extra, and its
        // adapter shows that choice as checked position 1.
        assertEquals("5", again.intent.getStringExtra("value"));
        SchduleRepeatActivity picker = open(SchduleRepeatActivity.class, again.intent);
        RecyclerView rows = picker.findViewById(R.id.mRecycler_repeat);
        assertEquals(1, ((RepeatSelectAdapter) rows.getAdapter()).getCheckedPosition());

        // The picker opened for this check never returns a result, so the earlier choices stand;
        // the store gets REPEAT_TYPE -1 for 每天, NOTIFY_TYPE 2 for 语音 and NOTIFY_TIME 5.
        save(form);
        Map<String, Object> row = server.store().find("schedules", "TITLE", "巡检");
        assertEquals("-1", row.get("REPEAT_TYPE"));
        assertEquals("2", row.get("NOTIFY_TYPE"));
        assertEquals("5", row.get("NOTIFY_TIME"));
    }

    @Test
    public void editedTitleShowsOnEveryWeek() {
        MeiZuActivity cal = calendarOnMarch2025();
        // 3/24 is the fourth week of the weekly series and that day's only schedule, so row 0 is
        // the series.
        tapDay(cal, 24);
        ScheduleDetailActivity detail = openRow(list(cal), 0, ScheduleDetailActivity.class);
        // The detail's top-bar right button starts the form with type edit and the current title
        // filled in.
        click(detail.findViewById(R.id.topbar_right));
        Intent edit = nextStarted();
        assertEquals("edit", edit.getStringExtra("type"));
        NewScheduleActivity form = open(NewScheduleActivity.class, edit);
        assertEquals("周例会", text(form, R.id.edit_title));
        ((EditText) form.findViewById(R.id.edit_title)).setText("部门周会");
        save(form);

        // 3/3 shows the new title as well, so the edit renamed the whole series, not just one
        // week.
        tapDay(cal, 3);
        waitFor(() -> rowTexts(list(cal), R.id.tv_schedule_title).equals(Collections.singletonList("部门周会")));
        // edited from the 4th week, the series still starts on 3/3
        assertEquals("2025-03-03 09:30:00", server.store().find("schedules", "ID", "1").get("START_TIME"));
    }

    @Test
    public void deletingOneOccurrenceClearsOnlyThatDay() {
        MeiZuActivity cal = calendarOnMarch2025();
        // Deleting the 3/10 occurrence closes the detail and unmarks only 3/10; 3/3 and 3/24 of
        // the same series keep their marks, and that day's list is left empty.
        tapDay(cal, 10);
        ScheduleDetailActivity detail = openRow(list(cal), 0, ScheduleDetailActivity.class);
        click(detail.findViewById(R.id.delete_schedule));
        clickInDialog("删除当日活动");
        waitFor(() -> !marked(cal, 10));
        assertTrue(detail.isFinishing());
        assertTrue(marked(cal, 3));
        assertTrue(marked(cal, 24));
        assertTrue(rowTexts(list(cal), R.id.tv_schedule_title).isEmpty());
    }

    @Test
    public void deletingAllOccurrencesClearsTheSeries() {
        MeiZuActivity cal = calendarOnMarch2025();
        tapDay(cal, 3);
        ScheduleDetailActivity detail = openRow(list(cal), 0, ScheduleDetailActivity.class);
        click(detail.findViewById(R.id.delete_schedule));
        // Deleting all from 3/3 unmarks every March week of the series and removes the store row
        // with ID 1, while 3/17 stays marked by the daily series.
        clickInDialog("删除所有活动");
        waitFor(() -> !marked(cal, 3));
        for (int day : new int[]{10, 24, 31}) {
            assertFalse("3/" + day, marked(cal, day));
        }
        assertTrue(marked(cal, 17));
        assertNull(server.store().find("schedules", "ID", "1"));

        // a one-off schedule offers only the plain delete
        tapDay(cal, 12);
        ScheduleDetailActivity once = openRow(list(cal), 0, ScheduleDetailActivity.class);
        click(once.findViewById(R.id.delete_schedule));
        // The one-off's dialog has no single-day option; findText returns null when no view
        // carries that text.
        assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除当日活动"));
        clickInDialog("删除");
        waitFor(() -> !marked(cal, 12));
    }

    @Test
    public void scheduleListOpensOneAddsForTodayAndGoesBack() {
        // Here the calendar stays on the month it opens on; it is not moved to March.
        MeiZuActivity cal = open(MeiZuActivity.class, new Intent());
        // The more button starts the list and finishes the calendar.
        click(cal.findViewById(R.id.iv_more));
        Intent open = nextStarted();
        assertTrue(cal.isFinishing());
        ScheduleListActivity schedules = open(ScheduleListActivity.class, open);
        RecyclerView rows = schedules.findViewById(R.id.mSchedule_list);
        // 14 rows: the 8 weekly occurrences, the one-off and the 5 daily ones.
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        assertEquals("周例会", rowTexts(rows, R.id.schedule_list_title).get(0));
        // Rows are in date order, so row 0 is the weekly meeting on Monday 3/3 and row 2 is the
        // one-off on 3/12.
        assertEquals("03", rowTexts(rows, R.id.day).get(0));
        assertEquals("周一", rowTexts(rows, R.id.week_day).get(0));

        ScheduleDetailActivity detail = openRow(rows, 2, ScheduleDetailActivity.class);
        assertEquals("项目评审", text(detail, R.id.remind_title));

        click(schedules.findViewById(R.id.topbar_right));
        Intent create = nextStarted();
        assertEquals(NewScheduleActivity.class.getName(), create.getComponent().getClassName());
        // The list's add button passes the today extra it received from the calendar on as the
        // form's selectDay.
        assertEquals(open.getStringExtra("today"), create.getStringExtra("selectDay"));
        // Back from the list starts the calendar again rather than only finishing.
        click(schedules.findViewById(R.id.topbar_back));
        assertEquals(MeiZuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void repeatsExpandIntoTheirDaysUpToTheEndOfTheRange() {
        // With the range ending on 3/19, the list keeps only occurrences up to that day, in date
        // order: weekly 3, 10 and 17, the one-off on 12, and daily 17, 18 and 19.
        ScheduleListActivity schedules = open(ScheduleListActivity.class, new Intent().putExtra("endDay", "2025-03-19 23:59:59"));
        RecyclerView rows = schedules.findViewById(R.id.mSchedule_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("03", "10", "12", "17", "17", "18", "19"), rowTexts(rows, R.id.day));
        assertEquals(Arrays.asList("周一", "周一", "周三", "周一", "周一", "周二", "周三"), rowTexts(rows, R.id.week_day));
        // each occurrence keeps the schedule's own length
        assertEquals("08:45-2025年03月18日09:00", rowTexts(rows, R.id.period).get(5));
    }

    @Test
    public void endTimeStaysAfterStartTime() {
        NewScheduleActivity form = open(NewScheduleActivity.class, new Intent().putExtra("type", "create"));
        click(form.findViewById(R.id.tv_start_time));
        // Picking a start of 14:30 moves the end to one hour later, 15:30 on the same day.
        pickTime(2025, 5, 20, 14, 30);
        assertEquals("2025-05-20 14:30:00", text(form, R.id.tv_start_time));
        assertEquals("2025-05-20 15:30:00", text(form, R.id.tv_end_time));

        click(form.findViewById(R.id.tv_end_time));
        // An end of 14:00 lies before the start, so it is refused with a toast and the end keeps
        // 15:30.
        pickTime(2025, 5, 20, 14, 0);
        assertEquals("结束时间应大于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2025-05-20 15:30:00", text(form, R.id.tv_end_time));
    }

    @Test
    public void twoRefreshesAtOnceListADayOnceAndARefusedQueryClosesTheSpinner() {
        MeiZuActivity cal = calendarOnMarch2025();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app());
        // Two refresh broadcasts are sent back to back; 3/17 must still list exactly its two rows,
        // not duplicates.
        broadcasts.sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST"));
        broadcasts.sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST"));
        settle();
        tapDay(cal, 17);
        assertEquals(Arrays.asList("晨会", "周例会"), rowTexts(list(cal), R.id.tv_schedule_title));

        // With the list query failing, a freshly opened calendar must finish loading without a
        // spinner left showing.
        server.fail("tschedule/querylist");
        open(MeiZuActivity.class, new Intent());
        settle();
        assertFalse(spinning());
    }

    // ---- steps ----

    /** Starts a screen as the program would, to be destroyed after the test. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen from create through to visible, so it is ready for taps; the
        // controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the calendar, goes to March 2025 through the year picker and waits for the marks. */
    private MeiZuActivity calendarOnMarch2025() {
        MeiZuActivity cal = open(MeiZuActivity.class, new Intent());
        View calendarView = cal.findViewById(R.id.calendarView);
        // Tapping the month-day title opens the year view; the year label is the second child of
        // the row that holds the ‹ arrow.
        click(cal.findViewById(R.id.tv_month_day));
        TextView prev = findText(calendarView, "‹");
        TextView year = (TextView) ((ViewGroup) prev.getParent()).getChildAt(1);
        // Steps back one year per tap until the label reads 2025.
        while (!"2025".equals(year.getText().toString())) {
            prev.performClick();
        }
        // The 3月 cell picks March; waiting for 3/17's mark shows that the month's schedules have
        // loaded.
        findText(calendarView, "3月").performClick();
        waitFor(() -> marked(cal, 17));
        return cal;
    }

    private static MeiZuMonthView monthView(MeiZuActivity cal) {
        // Returns the first MeiZuMonthView among the calendar view's direct children and fails the
        // test if there is none.
        ViewGroup calendarView = cal.findViewById(R.id.calendarView);
        for (int i = 0; i < calendarView.getChildCount(); i++) {
            if (calendarView.getChildAt(i) instanceof MeiZuMonthView) {
                return (MeiZuMonthView) calendarView.getChildAt(i);
            }
        }
        throw new AssertionError("no month view");
    }

    @SuppressWarnings("unchecked")
    private static List<Calendar> days(MeiZuActivity cal) {
        return (List<Calendar>) field(monthView(cal), "mItems");
    }

    /** A drawing field of the calendar's day grid (the days shown, the cell size). */
    private static Object field(MeiZuMonthView month, String name) {
        // Looks the field up on BaseView and reads it with setAccessible, so its access level does
        // not matter; any reflection failure becomes a test failure.
        try {
            Field field = BaseView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(month);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The grid also shows days of neighbouring months, so year and month are checked as well as
     * the day number; getMonth is compared with 3 for March.
     */
    private static int indexOf(MeiZuActivity cal, int day) {
        List<Calendar> days = days(cal);
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getYear() == 2025 && days.get(i).getMonth() == 3 && days.get(i).getDay() == day) {
                return i;
            }
        }
        throw new AssertionError("3/" + day + " not shown");
    }

    private static boolean marked(MeiZuActivity cal, int day) {
        // A day counts as marked when its entry in the grid reports a scheme.
        return days(cal).get(indexOf(cal, day)).hasScheme();
    }

    /** Taps a day of March 2025 in the month view. */
    private static void tapDay(MeiZuActivity cal, int day) {
        MeiZuMonthView month = monthView(cal);
        int index = indexOf(cal, day);
        // The grid is seven columns wide, so index % 7 is the column and index / 7 (integer
        // division) the row, and the touch lands in the cell's centre. Example: index 10 gives
        // column 3 and row 1, so x is 3.5 cell widths and y 1.5 cell heights.
        float x = (index % 7 + 0.5f) * (int) field(month, "mItemWidth");
        float y = (index / 7 + 0.5f) * (int) field(month, "mItemHeight");
        // A down and an up at the same point and time make the tap; idling then lets the selection
        // and the day's list update run.
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static RecyclerView list(MeiZuActivity cal) {
        return cal.findViewById(R.id.recyclerView);
    }

    /** The text of one view in every row of a list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static List<String> rowTexts(RecyclerView rv, int id) {
        // Binds a fresh holder for each position instead of reading laid-out children, so rows
        // outside the visible area are read too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // The holder is created and bound outside the RecyclerView's layout; clicking the returned
        // view runs whatever listener binding put on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps a row and opens the screen it started. */
    private static <T extends Activity> T openRow(RecyclerView rv, int position, Class<T> type) {
        // The row tap must start an activity; its class is checked before the screen is built from
        // that same intent.
        row(rv, position).performClick();
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens the repeat/reminder picker from a row of the form, picks a label and goes back with it. */
    private static void choose(NewScheduleActivity form, int rowId, String label) {
        // The form starts the picker for a result. The picker is built from that intent, the row
        // with the label is tapped and back is pressed, then the picker's result code and intent
        // are handed to the form.
        click(form.findViewById(rowId));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        SchduleRepeatActivity picker = open(SchduleRepeatActivity.class, started.intent);
        RecyclerView rows = picker.findViewById(R.id.mRecycler_repeat);
        // An unknown label gives index -1, and binding that position fails.
        row(rows, rowTexts(rows, R.id.tv_repeat_name).indexOf(label)).performClick();
        click(picker.findViewById(R.id.topbar_back));
        ShadowActivity result = shadowOf(picker);
        shadowOf(form).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    private static void save(NewScheduleActivity form) {
        click(form.findViewById(R.id.topbar_right));
        // The save counts as done once the form finishes.
        waitFor(form::isFinishing);
    }

    /** Sets the wheels of the open time picker (year, month, day, hour, minute) and confirms. */
    private static void pickTime(int... values) {
        // Wheels are filled in tree order, one per value given: fewer values leave the later
        // wheels unchanged, and more values than wheels throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Stops at a NumberPicker without searching inside it, so its own child views are not
     * collected.
     */
    private static void collectWheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Taps a view; the binders' clicks are debounced until the main looper runs, so it runs first. */
    private static void click(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Taps the view in the latest dialog whose text is the label; throws NullPointerException when
     * no such view exists.
     */
    private static void clickInDialog(String label) {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    private static TextView findText(View view, String text) {
        // EditText is skipped so typed field content is never taken for a label; the search is
        // depth-first and returns the first match.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
