/*
 * Shows one schedule entry whose data arrives entirely as Intent string extras. initData turns the
 * raw ids for repeat type, notification way and reminder time into display texts through lookup
 * tables on SchduleRepeatActivity, fills the bound views, and hides rows whose data is empty or
 * not applicable. The fields it fills are read again by onClick. The edit button hands them to
 * NewScheduleActivity and closes this screen; the delete icon opens an action sheet leading to
 * deleteOneSchedule or deleteSchedule. On a "200" return flag, those calls send a local refresh
 * broadcast and finish.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.evmeren.xzt.widget.CustomToolBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleDetailActivity extends BaseActivity {
    @Bind(R.id.remind_title)
    TextView mRemindTitle;
    @Bind(R.id.schedule_time)
    TextView mScheduleTime;
    @Bind(R.id.mAccountName)
    TextView mAccountName;
    @Bind(R.id.remind_time_set)
    TextView mRemindTime;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.delete_schedule)
    ImageView mDeleteSchedule;
    @Bind(R.id.repeatType)
    TextView mRepeatType;
    @Bind(R.id.isPublic)
    TextView mIsPublic;
    @Bind(R.id.notifyType)
    TextView mNotifyType;
    @Bind(R.id.location)
    TextView mLocation;
    @Bind(R.id.comments)
    TextView mComments;
    @Bind(R.id.comments_whole)
    LinearLayout mCommentsWhole;
    @Bind(R.id.layout_remind_time)
    LinearLayout mLayoutRemindTime;
    @Bind(R.id.end_condition)
    TextView mEndCondition;
    @Bind(R.id.layout_end_condition)
    LinearLayout mLayoutEndCondition;
    @Bind(R.id.delete)
    LinearLayout delete;
    /**
     * repeatTypeS, notifyTypeS and remindTimeS hold raw ids from the Intent, while repeatType,
     * notifyType and remindTime hold the matching display texts. For publicity it is the other way
     * round: isPublic is the raw flag and isPublicS the display text.
     */
    private String repeatType;
    private String time;
    private String remindTime;
    private String title;
    private String id;
    private String userId;
    private String endCondition;
    private String repeatTypeS;
    private String isPublic;
    private String notifyType;
    private String notifyTypeS;
    private String location;
    private String comments;
    private String startTime;
    private String endTime;
    private String remindTimeS;
    private String isPublicS;
    private String endType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_details;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; the delete requests go straight through RetrofitManager.
        return null;
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("查看日程");
        mToolbar.showRight();
        mToolbar.setRightText("编辑");
        // Every value is read as a string extra, and an absent extra leaves its field null. Some
        // keys differ from the field names: "isPublish" fills isPublic, "place" fills location and
        // "remark" fills comments.
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        remindTimeS = getIntent().getStringExtra("remindTime");
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        repeatTypeS = getIntent().getStringExtra("repeatType");
        isPublic = getIntent().getStringExtra("isPublish");
        notifyTypeS = getIntent().getStringExtra("notifyType");
        location = getIntent().getStringExtra("place");
        comments = getIntent().getStringExtra("remark");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        endCondition = getIntent().getStringExtra("endCondition");
        endType=getIntent().getStringExtra("endType");
        LogUtil.d("end condition time is [" + endCondition + "]");
        // This is a linear search with no break, so if several entries share an id the last one
        // wins. With no match, repeatType stays null, which later hides the end-condition row and
        // leads delete to the single-choice sheet.
        if (repeatTypeS != null) {
            for (int i = 0; i < SchduleRepeatActivity.repeat_date.length; i++) {
                if (repeatTypeS.equals(SchduleRepeatActivity.repeat_date[i].id)) {
                    repeatType = SchduleRepeatActivity.repeat_date[i].value;
                }
            }
        }
        if (notifyTypeS != null) {
            for (int i = 0; i < SchduleRepeatActivity.remind_way.length; i++) {
                if (notifyTypeS.equals(SchduleRepeatActivity.remind_way[i].id)) {
                    notifyType = SchduleRepeatActivity.remind_way[i].value;
                }
            }
        }

        // The same lookup pattern applies to reminder time: a null or unknown id leaves remindTime
        // null, and the view then shows empty text.
        if (remindTimeS != null) {
            for (int i = 0; i < SchduleRepeatActivity.remind_time.length; i++) {
                if (remindTimeS.equals(SchduleRepeatActivity.remind_time[i].id)) {
                    remindTime = SchduleRepeatActivity.remind_time[i].value;
                }
            }
        }
        // Only the exact string "1" counts as public; any other non-null value shows "不公开". A null
        // flag leaves isPublicS null.
        if (isPublic != null) {
            if (isPublic.equals("1")) {
                isPublicS = "公开";
            } else {
                isPublicS = "不公开";
            }
        }

        mRemindTitle.setText(title);
        mScheduleTime.setText(time);
        // The reminder-time row is hidden only when the notification text is exactly "不提醒". An
        // empty or unmatched notification type still shows the reminder time.
        if (!TextUtils.isEmpty(notifyType)) {
            if (notifyType.equals("不提醒")) {
                mLayoutRemindTime.setVisibility(View.GONE);
            } else {
                mRemindTime.setText(remindTime);
            }
        } else {
            mRemindTime.setText(remindTime);
        }

        mRepeatType.setText(repeatType);
        // A missing or one-time repeat hides the end-condition row. Otherwise both endType and
        // endCondition are dereferenced, so they must be present.
        if (repeatType == null || repeatType.equals("一次性")) {
            mLayoutEndCondition.setVisibility(View.GONE);
        } else {
            // endType "2": the end condition is a number of occurrences, otherwise a date-time
            if (endType.equals(SchduleRepeatActivity.END_TYPE_NUMBER)) {
                mEndCondition.setText(endCondition + " 次");
            } else {
                // This keeps the first 16 characters of the end date-time, so the extra must be at
                // least 16 characters long.
                mEndCondition.setText(endCondition.substring(0, 16));
            }

        }
        mIsPublic.setText(isPublicS);
        mNotifyType.setText(notifyType);
        // An empty location hides only its text view, but empty comments hide the whole comments
        // container, label included.
        if (TextUtils.isEmpty(location)) {
            mLocation.setVisibility(View.GONE);
        } else {
            mLocation.setText(location);
        }

        if (TextUtils.isEmpty(comments)) {
            mCommentsWhole.setVisibility(View.GONE);
        } else {
            mComments.setText(comments);
        }

        // The account name is a fixed text, independent of the extras.
        mAccountName.setText("云电话日历");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Butter Knife binding runs after the superclass setup; the fields used by initData and
        // onClick are null until it has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All three clickable views share this method and are told apart by id.
     */
    @OnClick({R.id.topbar_back, R.id.topbar_right, R.id.delete_schedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                // The editor receives both forms of each value: display texts under "remindTime",
                // "repeatType" and "notifyType", and raw ids under the keys ending in S. Note that
                // "remindTime" arrived here as an id but leaves as a display text.
                Intent intent = new Intent(ScheduleDetailActivity.this, NewScheduleActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("remindTime", remindTime);
                intent.putExtra("userId", userId);
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("isPublish", isPublic);
                intent.putExtra("notifyType", notifyType);
                intent.putExtra("place", location);
                intent.putExtra("remark", comments);
                intent.putExtra("remindTimeS", remindTimeS);
                intent.putExtra("repeatTypeS", repeatTypeS);
                intent.putExtra("notifyTypeS", notifyTypeS);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("endCondition",endCondition);
                intent.putExtra("endType",endType);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Finishing after starting the editor removes this screen from the back stack, so
                // leaving the editor does not return to this unedited view.
                finish();
                break;
            case R.id.delete_schedule:

                // A recurring schedule offers two choices: deleting just this occurrence,
                // identified by id plus its start and end time, or deleting the whole series by
                // id. A one-time or unmatched repeat type offers only the series delete.
                if (repeatType != null && !repeatType.equals("一次性")) {
                    new ActionSheetDialog(ScheduleDetailActivity.this).builder().setTitle("确认删除？").setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("删除当日活动", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteOneSchedule(id, startTime, endTime);
                                }
                            }).addSheetItem("删除所有活动", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteSchedule(id);
                                }
                            }).show();

                } else {
                    new ActionSheetDialog(ScheduleDetailActivity.this).builder().setTitle("确认删除？").setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    deleteSchedule(id);
                                }
                            }).show();
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
        }
    }

    /**
     * The request is queued asynchronously, and the callbacks run later on the main thread. The
     * screen stays open until a successful reply arrives.
     */
    private void deleteOneSchedule(String id, final String startTime, String endTime) {
        RetrofitManager.getInstance().deleteOneSchedule(id, startTime, endTime).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                CommonResponseModel.ItemsBean itemsBean = CommonUtil.getResponseItem(response, CommonResponseModel.ItemsBean.class);
                // A missing item or flag ends the callback silently. Any flag other than "200"
                // also leaves the screen unchanged and shows no message.
                if (itemsBean == null || itemsBean.getRETURNFLAG() == null) {
                    return;
                }
                if (itemsBean.getRETURNFLAG().equals("200")) {
                    // The refresh is sent through LocalBroadcastManager, so only receivers in this
                    // app process get it. The deleted occurrence's start time is carried under
                    // "refresh".
                    Intent intent = new Intent("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST");
                    intent.putExtra("refresh", startTime);
                    LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
                    ScheduleDetailActivity.this.finish();
                    ScheduleDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // Any transport failure triggers an automatic re-login attempt before the error is
                // logged; the delete itself is not retried here.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                LogUtil.e("删除日程异常信息------>" + t.getMessage());
            }
        });
    }

    /**
     * Same flow as deleteOneSchedule, except that it removes by id alone and closes without a
     * custom transition.
     */
    private void deleteSchedule(String id) {
        RetrofitManager.getInstance().deleteSchedule(id).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                CommonResponseModel.ItemsBean itemsBean = CommonUtil.getResponseItem(response, CommonResponseModel.ItemsBean.class);
                if (itemsBean == null || itemsBean.getRETURNFLAG() == null) {
                    return;
                }
                if (itemsBean.getRETURNFLAG().equals("200")) {
                    Intent intent = new Intent("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST");
                    // This uses the startTime field set in initData, which matches the value
                    // deleteOneSchedule passes as its parameter.
                    intent.putExtra("refresh", startTime);
                    LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
                    ScheduleDetailActivity.this.finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                LogUtil.e("删除日程异常信息------>" + t.getMessage());
            }
        });
    }
}
