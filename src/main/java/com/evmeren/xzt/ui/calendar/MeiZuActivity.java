/*
 * Calendar screen built on CalendarView with custom month, week and week-bar views. initView sets
 * up the header and builds today's date strings, then creates the adapter over dayList, starts one
 * fetch of all schedules up to selectDayEnd and registers a local broadcast receiver; initData
 * attaches the adapter to the RecyclerView. Each fetch reply replaces allList, filters it into
 * dayList for one date string and marks the start day of every fetched schedule on the calendar.
 * Selecting a date rebuilds the padded date strings and refilters without a request. A refresh
 * broadcast refetches and refilters on the selected day, and onDestroy unregisters the receiver.
 */
package com.evmeren.xzt.ui.calendar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.ScheduleListModule;
import com.evmeren.xzt.ui.activity.NewScheduleActivity;
import com.evmeren.xzt.ui.activity.ScheduleDetailActivity;
import com.evmeren.xzt.ui.activity.ScheduleListActivity;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.ItemDecoration;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calendar screen that loads the user's schedules once, marks every day that has one, and lists
 * the schedules of the selected day. allList holds everything fetched; dayList is the adapter's
 * view of one day and is refilled in place, so it must never be reassigned.
 */
public class MeiZuActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, View.OnClickListener{

    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    RecyclerView mRecyclerView;
    RelativeLayout mRelativeTool;
    /**
     * Year the header tap passes to showYearSelectLayout; it starts at the current year and
     * follows each selected date.
     */
    private int mYear;
    CalendarLayout mCalendarLayout;
    private ArticleAdapter mAdapter;
    /**
     * Zero-padded two-digit day and month of the last selected date, used only to build chsonDay
     * and selectDayBegin.
     */
    private String selectDay;
    private String selectMonth;
    private List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> allList = new ArrayList<>();
    private List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> dayList = new ArrayList<>();
    private String userId;
    private ZLoadingDialog dialog;
    /**
     * selectDayBegin is the yyyy-MM-dd date that refreshes filter on; selectDayEnd is the fixed
     * end bound sent with both fetches and handed to the list screen.
     */
    private String selectDayBegin, selectDayEnd;
    /**
     * todayBegin is today as yyyy-MM-dd, the date the first reply filters on; chsonDay is the
     * selected date handed to the new-schedule screen, starting as today.
     */
    private String todayBegin, chsonDay;
    /**
     * Created with the activity so that initView registers and onDestroy unregisters the same
     * instance.
     */
    private RefreshScheduleLisRecever mReceiver = new RefreshScheduleLisRecever();
    FloatingActionButton mAddNewSchdule;
    ImageView mScheduleList, mBack;


    /**
     * Starts this screen from any Context without extras, since the screen computes its own dates.
     */
    public static void show(Context ctx) {
        Intent intent = new Intent(ctx, MeiZuActivity.class);
        ctx.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setStatusBarDarkMode();
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        mAddNewSchdule = (FloatingActionButton)findViewById(R.id.fab);
        mScheduleList = (ImageView)findViewById(R.id.iv_more);
        mBack = (ImageView)findViewById(R.id.finish);

        // The adapter is built on dayList here, before requestAllData below, so a reply that calls
        // filterByDay finds it; initData only attaches it to the RecyclerView.
        mAdapter = new ArticleAdapter(MeiZuActivity.this, dayList);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a collapsed calendar only expands it; a tap while expanded opens the
                // year picker at mYear and leaves just the year in the header until
                // onCalendarSelect shows the lunar and year views again.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        // mCalendarLayout is read only inside the click listener above, which runs later, so
        // assigning it after the listener is set is enough.
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setWeekView(MeizuWeekView.class);
        mCalendarView.setMonthView(MeiZuMonthView.class);
        mCalendarView.setWeekBar(MeiZuWeekBar.class);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();

        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        // Both fetches send "" as the start and this string as the end, so they reach into the
        // following calendar year; the list screen receives the same value as endDay.
        selectDayEnd = (mCalendarView.getCurYear() + 1) + "-12-30 23:59:59";

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));

        String year = String.valueOf(mCalendarView.getCurYear());
        String month = String.valueOf(mCalendarView.getCurMonth());
        String day = String.valueOf(mCalendarView.getCurDay());
        // Month and day are padded to two digits so todayBegin matches the first ten characters of
        // START_TIME in filterByDay; month 3 and day 7 give yyyy-03-07, while yyyy-3-7 would never
        // match.
        if (mCalendarView.getCurDay() < 10) {
            day = "0" + day;
        }
        if (mCalendarView.getCurMonth() < 10) {
            month = "0" + month;
        }
        todayBegin = year + "-" + month + "-" + day;
        selectDayBegin = todayBegin;
        chsonDay = todayBegin;

        // userId is set only when a user is present; requestAllData runs either way.
        if (UserManager.getInstance().getUser() != null) {
            userId = UserManager.getInstance().getUserBean().getUSERID();
        }
        // The fetch starts only after dialog and todayBegin exist, because its reply cancels the
        // dialog and filters on todayBegin.
        requestAllData();

        // Registered through LocalBroadcastManager, so only in-app broadcasts with this action
        // trigger a refetch.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(mReceiver,
                new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST"));
    }

    @Override
    protected void initData() {

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MeiZuActivity.this));
        mRecyclerView.addItemDecoration(new ItemDecoration(20));
        mRecyclerView.setAdapter(mAdapter);
        // clickItem needs mAdapter, which initView created.
        clickItem();
    }

    @Override
    @OnClick({R.id.fab, R.id.iv_more, R.id.finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                Intent intent = new Intent(MeiZuActivity.this, NewScheduleActivity.class);
                intent.putExtra("type", "create");
                // The new-schedule screen opens on the date last selected, or on today if none was
                // selected.
                intent.putExtra("selectDay", chsonDay);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.iv_more:
                Intent mIntent = new Intent(MeiZuActivity.this, ScheduleListActivity.class);
                // The list screen gets the same range the fetches use, from today to selectDayEnd.
                mIntent.putExtra("endDay", selectDayEnd);
                mIntent.putExtra("today", todayBegin);
                startActivity(mIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // 打开列表后同样关闭当前页面
            case R.id.finish:
                //退出当前页面
                finish();
                //切换动画效果
                overridePendingTransition(R.anim.in_from_right,R.anim.finish_to_right);
            break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen for a tapped row. position indexes dayList, the list the adapter
     * shows, not allList.
     */
    private void clickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String start = dayList.get(position).getSTART_TIME();
                String end = dayList.get(position).getEND_TIME();

                Intent intent = new Intent(MeiZuActivity.this, ScheduleDetailActivity.class);
                intent.putExtra("id", dayList.get(position).getID());
                intent.putExtra("userId", dayList.get(position).getUSER_ID());
                intent.putExtra("title", dayList.get(position).getTITLE());
                // START_TIME and END_TIME must each be at least 16 characters. A start of
                // yyyy-03-07 09:00:00 is cut to yyyy-03-07 09:00, which drops the seconds, and the
                // two values are joined with 至.
                intent.putExtra("time", start.substring(0, 16) + "至" + end.substring(0, 16));
                intent.putExtra("remindTime", dayList.get(position).getNOTIFY_TIME());
                intent.putExtra("repeatType",dayList.get(position).getREPEAT_TYPE());
                intent.putExtra("isPublish", dayList.get(position).getIS_PUBLISH());
                intent.putExtra("notifyType", dayList.get(position).getNOTIFY_TYPE());
                intent.putExtra("place", dayList.get(position).getPLACE());
                intent.putExtra("remark", dayList.get(position).getREMARK());
                intent.putExtra("startTime", start);
                intent.putExtra("endTime", end);
                intent.putExtra("endCondition",dayList.get(position).getEND_CONDITION());
                intent.putExtra("endType", dayList.get(position).getEND_TYPE());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * 生成带标记的日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marker for one day in which color and text become the day's main scheme; three
        // more schemes are appended, one default and two sharing ARGB 0xFF008800. Both fetches
        // call it with 0xFFE69138 and 事.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * Nothing happens when a date outside the calendar's range is chosen.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Restores the header views that the year-picker tap hid.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        // Keeping mYear on the selected year makes the next header tap open the picker at that
        // year.
        mYear = calendar.getYear();
        // Month 11 and day 5 give selectMonth 11 and selectDay 05, so chsonDay and selectDayBegin
        // read yyyy-11-05, the form START_TIME begins with.
        if (calendar.getMonth() < 10) {
            selectMonth = "0" + calendar.getMonth();
        } else {
            selectMonth = String.valueOf(calendar.getMonth());
        }
        if (calendar.getDay() < 10) {
            selectDay = "0" + calendar.getDay();
        } else {
            selectDay = String.valueOf(calendar.getDay());
        }
        chsonDay = calendar.getYear() + "-" + selectMonth + "-" + selectDay;
        selectDayBegin = calendar.getYear() + "-" + selectMonth + "-" + selectDay;
        // Refilters the already fetched allList; no request is made.
        filterByDay(selectDayBegin);
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the header shows only the year.
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * Shows the dialog and then enqueues the request. The callback runs after this method returns,
     * so code after enqueue cannot rely on allList being filled.
     */
    private void requestAllData() {
        dialog.show();
        RetrofitManager.getInstance().queryScheduleList(userId, "", selectDayEnd).enqueue(new retrofit2.Callback<ScheduleListModule>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleListModule> call, @NonNull Response<ScheduleListModule> response) {
                // The dialog is closed for every reply, a failed status included.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ScheduleListModule scheduleModule = response.body();
                        if (scheduleModule.getResultValue() != null) {
                            // Only the first item's LIST is used. allList is replaced by it, so a
                            // second reply does not repeat entries.
                            allList.clear();
                            // getItems() must hold at least one item, or get(0) throws.
                            allList.addAll(scheduleModule.getResultValue().getItems().get(0).getLIST());
                            // The first reply always lists today's schedules in dayList.
                            filterByDay(todayBegin);
                            //标记有事件的
                            Map<String, Calendar> map = new HashMap<>();
                            // The loop runs over allList but reads the response list at index i;
                            // the two sizes match because allList was cleared before the addAll.
                            for (int i = 0; i < allList.size(); i++) {
                                // START_TIME is read as yyyy-MM-dd at the front, with characters
                                // 0-4, 5-7 and 8-10 giving year, month and day; yyyy-03-07
                                // 09:00:00 yields month 3 and day 7. A shorter or non-numeric
                                // value throws.
                                int year = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0)
                                        .getLIST().get(i).getSTART_TIME().substring(0, 4));
                                int month = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0)
                                        .getLIST().get(i).getSTART_TIME().substring(5,7));
                                int day = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0)
                                        .getLIST().get(i).getSTART_TIME().substring(8,10));
                                Calendar calendar = getSchemeCalendar(year, month, day, 
                                        0xFFE69138, "事");
                                // A HashMap keeps one entry per key, so Calendars with equal
                                // toString values leave a single marker.
                                map.put(calendar.toString(), calendar);
                            }
                            mCalendarView.setSchemeDate(map);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleListModule> call, @NonNull Throwable t) {
                // On a transport failure, autoLogin is called, the dialog closes and the message
                // is logged. allList and dayList keep their previous contents.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                dialog.cancel();
                LogUtil.e("请求日程数据异常------>" + t.getMessage());
            }
        });
    }

    /**
     * The same request as requestAllData, except that it refilters on the selected day instead of
     * today. Its reply replaces allList, so refreshes that overlap do not repeat entries.
     */
    private void requestRefeshData() {
        dialog.show();
        RetrofitManager.getInstance().queryScheduleList(userId, "", selectDayEnd).enqueue(new retrofit2.Callback<ScheduleListModule>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleListModule> call, @NonNull Response<ScheduleListModule> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ScheduleListModule scheduleModule = response.body();
                        if (scheduleModule.getResultValue() != null) {
                            allList.clear();
                            allList.addAll(scheduleModule.getResultValue().getItems().get(0).getLIST());
                            // Filtering on selectDayBegin keeps the list on the day the user was
                            // viewing.
                            filterByDay(selectDayBegin);
                            //标记有事件的
                            Map<String, Calendar> map = new HashMap<>();
                            // Marking works as in requestAllData, with one marker for each start
                            // day in the new list.
                            for (int i = 0; i < allList.size(); i++) {
                                int year = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0).
                                        getLIST().get(i).getSTART_TIME().substring(0, 4));
                                int month = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0)
                                        .getLIST().get(i).getSTART_TIME().substring(5,7));
                                int day = Integer.parseInt(scheduleModule.getResultValue().getItems().get(0)
                                        .getLIST().get(i).getSTART_TIME().substring(8,10));
                                Calendar calendar = getSchemeCalendar(year, month, day, 0xFFE69138, "事");
                                map.put(calendar.toString(), calendar);
                            }
                            mCalendarView.setSchemeDate(map);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleListModule> call, @NonNull Throwable t) {
                // Failure handling matches requestAllData.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                dialog.cancel();
                LogUtil.e("请求日程数据异常------>" + t.getMessage());
            }
        });
    }

    /**
     * Rebuilds dayList in place, in allList order, from the entries whose START_TIME begins with
     * dateStr. With yyyy-03-07, a start of yyyy-03-07 09:00:00 is kept and yyyy-03-08 08:00:00 is
     * not. An empty allList leaves dayList empty, and every START_TIME must have at least ten
     * characters.
     */
    private void filterByDay(String dateStr) {
        dayList.clear();
        for (int i = 0; i < allList.size(); i++) {
            if (dateStr.equals(allList.get(i).getSTART_TIME().substring(0, 10))) {
                dayList.add(allList.get(i));
            }
        }
        // The adapter holds this same list object, so it has to be told that the contents changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    /**
     * No presenter is used, because this screen calls RetrofitManager directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Loading on this screen is shown by dialog in the two fetches, not through these callbacks.
     */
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
    public void showToast(String msg) {
    }

    /**
     * 实现类，接收刷新广播
     */
    private class RefreshScheduleLisRecever extends BroadcastReceiver {
        /**
         * Clears and refetches. filterByDay right after the asynchronous fetch runs on the emptied
         * allList, so the list stays empty until the response filters it again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            allList.clear();
            requestRefeshData();
            filterByDay(selectDayBegin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initView so refresh broadcasts no longer reach a destroyed
        // activity.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(mReceiver);
        }
    }
}
