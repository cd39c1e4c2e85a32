/*
 * Keeps the form's choices as four code strings (repeat, remind time, remind way, end type). These
 * are seeded from entry 0 of SchduleRepeatActivity's tables, overwritten from the intent when
 * editing and from picker results, and shown through label. save reads the views and codes into
 * one field map and sends it with createSchedule or updateSchedule. On RETURNFLAG "200" it
 * broadcasts and closes; otherwise it reports failure, and it starts an auto-login on "403" or a
 * network error.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.evmeren.xzt.widget.CustomToolBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建或修改日程。type=create 时带 selectDay（yyyy-MM-dd，可为空即今天），日程默认在那天 9 点到 10 点；
 * type=edit 时带 ScheduleDetailActivity 给的各字段。重复、提醒时间、提醒方式在 SchduleRepeatActivity 里选；
 * 重复的日程还要有结束条件：到某个时间（END_TYPE_TIME）或重复若干次（END_TYPE_NUMBER）。
 * 保存成功后发 ACTION_REFRESH_SCHEDULELIST 广播，日历和日程列表随之刷新。
 */
public class NewScheduleActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult which picker answered, so they must stay distinct.
     */
    private static final int REQUEST_REPEAT = 1;
    private static final int REQUEST_REMIND_TIME = 2;
    private static final int REQUEST_REMIND_WAY = 3;
    /** 选重复后默认的重复次数 */
    private static final String DEFAULT_COUNT = "10";

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_title)
    EditText mTitle;
    @Bind(R.id.edit_place)
    EditText mPlace;
    @Bind(R.id.tv_start_time)
    TextView mStartTime;
    @Bind(R.id.tv_end_time)
    TextView mEndTime;
    @Bind(R.id.tv_repeat)
    TextView mRepeat;
    @Bind(R.id.layout_end_condition)
    LinearLayout mLayoutEndCondition;
    @Bind(R.id.tv_end_type)
    TextView mEndType;
    @Bind(R.id.edit_end_count)
    EditText mEndCount;
    @Bind(R.id.tv_end_date)
    TextView mEndDate;
    @Bind(R.id.tv_remind_way)
    TextView mRemindWay;
    @Bind(R.id.tv_remind_time)
    TextView mRemindTime;
    @Bind(R.id.cb_public)
    CheckBox mPublic;
    @Bind(R.id.edit_remark)
    EditText mRemark;

    /**
     * "edit" selects the update path; any other value, null included, creates a new schedule.
     */
    private String type;
    private String id;
    /** 修改时被编辑的那一次的开始时间 */
    private String occurStartTime;
    /**
     * repeat_date[0].id is the no-repeat code: it hides the end-condition row and makes save send
     * an empty endCondition.
     */
    private String repeatValue = SchduleRepeatActivity.repeat_date[0].id;
    private String remindTimeValue = SchduleRepeatActivity.remind_time[0].id;
    private String remindWayValue = SchduleRepeatActivity.remind_way[0].id;
    /**
     * repeat_type[0].id means no end condition has been chosen yet. If a repeat is picked while it
     * still holds, the end type becomes END_TYPE_NUMBER and an empty count box gets DEFAULT_COUNT.
     */
    private String endTypeValue = SchduleRepeatActivity.repeat_type[0].id;
    private ZLoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_schedule;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Built once and reused by every save; both save callbacks cancel it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在保存，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.showRight();
        mToolbar.setRightText("保存");

        type = getIntent().getStringExtra("type");
        if ("edit".equals(type)) {
            mToolbar.setTitle("编辑日程");
            id = getIntent().getStringExtra("id");
            mTitle.setText(getIntent().getStringExtra("title"));
            mPlace.setText(getIntent().getStringExtra("place"));
            mRemark.setText(getIntent().getStringExtra("remark"));
            occurStartTime = getIntent().getStringExtra("startTime");
            mStartTime.setText(occurStartTime);
            mEndTime.setText(getIntent().getStringExtra("endTime"));
            mPublic.setChecked("1".equals(getIntent().getStringExtra("isPublish")));
            // Missing or empty extras keep the table defaults, e.g. no repeatTypeS leaves
            // repeat_date[0].id.
            repeatValue = valueOr(getIntent().getStringExtra("repeatTypeS"), repeatValue);
            remindTimeValue = valueOr(getIntent().getStringExtra("remindTimeS"), remindTimeValue);
            remindWayValue = valueOr(getIntent().getStringExtra("notifyTypeS"), remindWayValue);
            endTypeValue = valueOr(getIntent().getStringExtra("endType"), endTypeValue);
            // endCondition goes into the count box or the date text depending on end type; any
            // other end type leaves both empty.
            if (SchduleRepeatActivity.END_TYPE_NUMBER.equals(endTypeValue)) {
                mEndCount.setText(getIntent().getStringExtra("endCondition"));
            } else if (SchduleRepeatActivity.END_TYPE_TIME.equals(endTypeValue)) {
                mEndDate.setText(getIntent().getStringExtra("endCondition"));
            }
        } else {
            mToolbar.setTitle("新建日程");
            String day = getIntent().getStringExtra("selectDay");
            if (TextUtils.isEmpty(day)) {
                // An empty selectDay means today: the first ten characters of the current-time
                // string are taken as the day.
                day = DateUtil.getDateToString().substring(0, 10);
            }
            // Whole hours with seconds, the same yyyy-MM-dd HH:mm:ss form that the picker produces
            // and save sends.
            mStartTime.setText(day + " 09:00:00");
            mEndTime.setText(day + " 10:00:00");
        }
        // A code missing from the table shows the first entry's text, while the raw code is still
        // what save sends.
        mRepeat.setText(label(SchduleRepeatActivity.repeat_date, repeatValue));
        mRemindTime.setText(label(SchduleRepeatActivity.remind_time, remindTimeValue));
        mRemindWay.setText(label(SchduleRepeatActivity.remind_way, remindWayValue));
        // Run last, after the codes are final, so the row matches the loaded values.
        showEndCondition();
    }

    @OnClick({R.id.topbar_back, R.id.topbar_right, R.id.tv_start_time, R.id.tv_end_time, R.id.layout_repeat,
            R.id.tv_end_type, R.id.tv_end_date, R.id.layout_remind_way, R.id.layout_remind_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                // Called right after finish so the exit uses the slide-out animation.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                save();
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
            case R.id.tv_end_date:
                // One picker serves all three views; onTimeSelect branches on the id to choose
                // which field to fill.
                showTimePicker(view.getId());
                break;
            case R.id.layout_repeat:
                select("repeat_date", repeatValue, REQUEST_REPEAT);
                break;
            case R.id.layout_remind_time:
                select("remind_time", remindTimeValue, REQUEST_REMIND_TIME);
                break;
            case R.id.layout_remind_way:
                select("remind_way", remindWayValue, REQUEST_REMIND_WAY);
                break;
            case R.id.tv_end_type:
                // 结束条件：按时间或按次数（repeat_type 的后两项）
                new ActionSheetDialog(this).builder().setTitle("结束条件").setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(SchduleRepeatActivity.repeat_type[1].value, ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        setEndType(SchduleRepeatActivity.END_TYPE_TIME);
                                    }
                                })
                        .addSheetItem(SchduleRepeatActivity.repeat_type[2].value, ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        setEndType(SchduleRepeatActivity.END_TYPE_NUMBER);
                                    }
                                }).show();
                break;
            default:
                break;
        }
    }

    private void select(String selectType, String value, int requestCode) {
        Intent intent = new Intent(this, SchduleRepeatActivity.class);
        intent.putExtra("type", selectType);
        // The current code goes along as "value" so the picker knows the present choice.
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves all codes and labels as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_REPEAT:
                // The picker returns the code under "repeat_value" and the label under
                // "repeat_date"; the other two cases use the same code-and-label pairing.
                repeatValue = data.getStringExtra("repeat_value");
                mRepeat.setText(data.getStringExtra("repeat_date"));
                // Choosing no repeat resets the end type and hides the row. Choosing a repeat
                // while the end type is still repeat_type[0].id switches to a count. Moving
                // between two repeat kinds keeps the chosen end type.
                if (SchduleRepeatActivity.repeat_date[0].id.equals(repeatValue)) {
                    setEndType(SchduleRepeatActivity.repeat_type[0].id);
                } else if (SchduleRepeatActivity.repeat_type[0].id.equals(endTypeValue)) {
                    // 刚改成重复：默认重复 DEFAULT_COUNT 次
                    setEndType(SchduleRepeatActivity.END_TYPE_NUMBER);
                }
                break;
            case REQUEST_REMIND_TIME:
                remindTimeValue = data.getStringExtra("remind_time_value");
                mRemindTime.setText(data.getStringExtra("remind_time"));
                break;
            case REQUEST_REMIND_WAY:
                remindWayValue = data.getStringExtra("remind_way_value");
                mRemindWay.setText(data.getStringExtra("remind_way"));
                break;
            default:
                break;
        }
    }

    private void setEndType(String endType) {
        endTypeValue = endType;
        // Defaults are filled only into empty fields, so a value entered earlier survives
        // switching between count and date. For a time end, the first four characters of the start
        // time give the year Y, and the end date becomes Y-12-31 23:59:59.
        if (SchduleRepeatActivity.END_TYPE_NUMBER.equals(endType) && TextUtils.isEmpty(mEndCount.getText())) {
            mEndCount.setText(DEFAULT_COUNT);
        } else if (SchduleRepeatActivity.END_TYPE_TIME.equals(endType) && TextUtils.isEmpty(mEndDate.getText())) {
            // 默认到开始那年的年底
            mEndDate.setText(mStartTime.getText().toString().substring(0, 4) + "-12-31 23:59:59");
        }
        showEndCondition();
    }

    /**
     * 一次性的日程没有结束条件；重复的日程按结束方式显示次数输入框或结束时间
     */
    private void showEndCondition() {
        // No repeat hides the row and returns before touching mEndType or the two inputs.
        if (SchduleRepeatActivity.repeat_date[0].id.equals(repeatValue)) {
            mLayoutEndCondition.setVisibility(View.GONE);
            return;
        }
        mLayoutEndCondition.setVisibility(View.VISIBLE);
        // Any end type other than END_TYPE_NUMBER, repeat_type[0].id included, shows the date.
        boolean byNumber = SchduleRepeatActivity.END_TYPE_NUMBER.equals(endTypeValue);
        mEndType.setText(byNumber ? SchduleRepeatActivity.repeat_type[2].value : SchduleRepeatActivity.repeat_type[1].value);
        mEndCount.setVisibility(byNumber ? View.VISIBLE : View.GONE);
        mEndDate.setVisibility(byNumber ? View.GONE : View.VISIBLE);
    }

    /**
     * 选时间（到分钟）。改开始时间时结束时间跟着平移，保持时长；结束时间须晚于开始时间。
     */
    private void showTimePicker(final int viewId) {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker offers year to minute with seconds off, so ":00" is appended to keep
                // the yyyy-MM-dd HH:mm:ss form.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date) + ":00";
                // Both values are read before any change, so the shift below uses the old
                // duration.
                long start = DateUtil.getStringToDate(mStartTime.getText().toString());
                long end = DateUtil.getStringToDate(mEndTime.getText().toString());
                if (viewId == R.id.tv_start_time) {
                    mStartTime.setText(time);
                    // The end keeps the old duration: from 09:00 to 10:00, a new start of 14:30
                    // gives an end of 15:30.
                    mEndTime.setText(DateUtil.getDateToString(DateUtil.getStringToDate(time) + end - start));
                } else if (viewId == R.id.tv_end_time) {
                    // An end equal to the start is rejected too, and the old end stays.
                    if (DateUtil.getStringToDate(time) <= start) {
                        SmartToast.showInCenter("结束时间应大于开始时间");
                    } else {
                        mEndTime.setText(time);
                    }
                } else {
                    // The end date is taken as picked; it is not compared with the start.
                    mEndDate.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16)
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.color_ec))
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    private void save() {
        String title = mTitle.getText().toString().trim();
        // Empty for a non-repeating schedule, whatever the boxes still show.
        String endCondition = "";
        if (!SchduleRepeatActivity.repeat_date[0].id.equals(repeatValue)) {
            // The count is trimmed; the end date is sent as shown.
            endCondition = SchduleRepeatActivity.END_TYPE_NUMBER.equals(endTypeValue)
                    ? mEndCount.getText().toString().trim() : mEndDate.getText().toString();
        }
        // Kept final so the success callback can put the start, as it was when saved, into the
        // broadcast.
        final String startTime = mStartTime.getText().toString();
        // The keys are passed as they are to createSchedule or updateSchedule; the HashMap keeps
        // no order.
        Map<String, String> fields = new HashMap<>();
        fields.put("title", title);
        fields.put("place", mPlace.getText().toString().trim());
        fields.put("startTime", startTime);
        fields.put("endTime", mEndTime.getText().toString());
        fields.put("repeatType", repeatValue);
        fields.put("endType", endTypeValue);
        fields.put("endCondition", endCondition);
        fields.put("notifyType", remindWayValue);
        fields.put("notifyTime", remindTimeValue);
        fields.put("isPublish", mPublic.isChecked() ? "1" : "0");
        fields.put("remark", mRemark.getText().toString().trim());
        Call<CommonResponseModel> call;
        if ("edit".equals(type)) {
            fields.put("id", id);
            // occurStartTime is the start as it was when opened; the edited start goes in
            // startTime.
            fields.put("occurStartTime", occurStartTime);
            call = RetrofitManager.getInstance().updateSchedule(fields);
        } else {
            call = RetrofitManager.getInstance().createSchedule(fields);
        }
        // Shown just before enqueue; each callback cancels it first.
        dialog.show();
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                dialog.cancel();
                CommonResponseModel.ItemsBean itemsBean = CommonUtil.getResponseItem(response, CommonResponseModel.ItemsBean.class);
                // A null item gives a null flag, which falls to the failure branch like any code
                // other than "200".
                String flag = itemsBean == null ? null : itemsBean.getRETURNFLAG();
                if ("200".equals(flag)) {
                    SmartToast.showInCenter("保存成功");
                    // Sent through LocalBroadcastManager, so only receivers in this process get
                    // it; "refresh" carries the saved start time.
                    Intent intent = new Intent("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST");
                    intent.putExtra("refresh", startTime);
                    LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
                    finish();
                    overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                } else {
                    if ("403".equals(flag)) {
                        // "403" starts an auto-login, but this callback does not resend the save,
                        // so the user sees the failure toast and must save again.
                        CommonUtil.autoLogin(BaseApplication.getAppContext());
                    }
                    SmartToast.showInCenter("保存失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                dialog.cancel();
                // A network failure also triggers auto-login before the failure toast.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                SmartToast.showInCenter("保存失败");
                LogUtil.e("保存日程异常信息------>" + t.getMessage());
            }
        });
    }

    private static String valueOr(String value, String defaultValue) {
        // Null and empty strings both count as absent.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * 表中 id 对应的文字，没有时为第一项的文字
     */
    private static String label(SchduleRepeatActivity.ItemBean[] table, String id) {
        for (SchduleRepeatActivity.ItemBean bean : table) {
            // Compared as bean.id.equals(id), so a null id matches nothing and yields the first
            // entry's text.
            if (bean.id.equals(id)) {
                return bean.value;
            }
        }
        return table[0].value;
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
}
