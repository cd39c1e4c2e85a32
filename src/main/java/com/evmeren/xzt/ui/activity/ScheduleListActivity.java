/*
 * Shows the current user's schedule entries in a pull-to-refresh list and opens detail or creation
 * screens from it. requestData appends the first result group from the server to mList and
 * notifies the adapter. Pull-to-refresh and a local broadcast first clear mList and then request
 * again. The launching intent supplies today and endDay: endDay bounds the query, and today is
 * passed on only when creating a new entry. A loading dialog covers each request and is cancelled
 * on both success and failure.
 */
package com.evmeren.xzt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.ScheduleListModule;
import com.evmeren.xzt.ui.adapter.ScheduleListAdapter;
import com.evmeren.xzt.ui.calendar.MeiZuActivity;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.ItemDecoration;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 日程列表
 */
public class ScheduleListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mHeader)
    ClassicsHeader mHeader;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.mSchedule_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.mFooter)
    ClassicsFooter mFooter;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list given to ScheduleListAdapter; requestData appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> mList = new ArrayList<>();
    private ScheduleListAdapter mAdapter;

    /**
     * Both come from the launching intent in initView and are null when the extras are absent;
     * endDay is sent as the query's third argument, and today only as the selectDay extra.
     */
    private String today;
    private String endDay;
    /**
     * Stays null if UserManager has no user bean, and requestData then sends null as the user id.
     */
    private String userId;
    private ZLoadingDialog dialog;
    /**
     * Created along with the activity, so it is never null; it is registered in initData and
     * unregistered in onDestroy.
     */
    private RefreshScheduleLisRecever mReceiver = new RefreshScheduleLisRecever();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_list;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        // Registered through LocalBroadcastManager on the application context, so only in-process
        // broadcasts carrying this exact action string reach RefreshScheduleLisRecever.
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(mReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SCHEDULELIST"));
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen calls RetrofitManager directly in requestData.
        return null;
    }

    @Override
    protected void initView() {
        mHeader.setAccentColor(this.getResources().getColor(R.color.color_06b));
        // The dialog must exist before requestData, which shows it, so it is built ahead of the
        // request below.
        dialog = new ZLoadingDialog(ScheduleListActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(this.getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(this.getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("日程");
        mToolbar.showRight();
        mToolbar.setRightText("添加");

        mAdapter = new ScheduleListAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ItemDecoration(20));
        mRecyclerView.setAdapter(mAdapter);
        today = getIntent().getStringExtra("today");
        endDay = getIntent().getStringExtra("endDay");
        if (UserManager.getInstance().getUserBean() != null) {
            userId = UserManager.getInstance().getUserBean().getUSERID();
        }
        requestData();
        clickItem();
    }

    private void clickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped row from mList by adapter position, so mList must match what
                // the adapter displays.
                String startTime = mList.get(position).getSTART_TIME();
                String endTime = mList.get(position).getEND_TIME();
                Intent intent = new Intent(ScheduleListActivity.this, ScheduleDetailActivity.class);
                intent.putExtra("title", mList.get(position).getTITLE());
                // Builds the range from the first 16 characters of start and end joined by 至. For
                // a 19-character time value the last 3 characters are dropped, and a value shorter
                // than 16 characters makes substring throw.
                intent.putExtra("time", startTime.substring(0, 16) + "至" + endTime.substring(0, 16));
                intent.putExtra("remindTime", mList.get(position).getNOTIFY_TIME());
                intent.putExtra("id", mList.get(position).getID());
                intent.putExtra("userId", mList.get(position).getUSER_ID());
                intent.putExtra("repeatType", mList.get(position).getREPEAT_TYPE());
                intent.putExtra("isPublish", mList.get(position).getIS_PUBLISH());
                intent.putExtra("notifyType", mList.get(position).getNOTIFY_TYPE());
                intent.putExtra("place", mList.get(position).getPLACE());
                intent.putExtra("remark", mList.get(position).getREMARK());
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("endCondition", mList.get(position).getEND_CONDITION());
                intent.putExtra("endType", mList.get(position).getEND_TYPE());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @OnClick({R.id.topbar_back, R.id.topbar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                // Back opens MeiZuActivity explicitly and finishes this screen.
                startActivity(new Intent(this, MeiZuActivity.class));
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.topbar_right:
                Intent intent = new Intent(this, NewScheduleActivity.class);
                intent.putExtra("type", "create");
                intent.putExtra("selectDay", today);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    private void requestData() {
        LogUtil.d("request schedule list, user id[" + userId + "]");
        dialog.show();
        // The second argument is always an empty string. Results arrive later on the callback, so
        // mList is still unchanged when this method returns.
        RetrofitManager.getInstance().queryScheduleList(userId, "", endDay).enqueue(new retrofit2.Callback<ScheduleListModule>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleListModule> call, @NonNull Response<ScheduleListModule> response) {
                // The dialog is cancelled before any checks, so it closes even for an unsuccessful
                // HTTP status or an empty body, both of which leave mList unchanged.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ScheduleListModule scheduleListModule = response.body();
                        if (scheduleListModule.getResultValue().getItems() != null
                                && !scheduleListModule.getResultValue().getItems().isEmpty()) {
                            // Only the LIST of the first element in items is used, and any later
                            // elements are ignored. When items is null or empty, nothing is added
                            // and the adapter is not notified.
                            mList.addAll(scheduleListModule.getResultValue().getItems().get(0).getLIST());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleListModule> call, @NonNull Throwable t) {
                // On a transport failure this calls CommonUtil.autoLogin with the application
                // context, then closes the dialog and logs the message.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                dialog.cancel();
                LogUtil.e("请求日程数据异常------>" + t.getMessage());
            }
        });
    }

    private class RefreshScheduleLisRecever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears before requesting because requestData only appends; without the clear, each
            // broadcast would duplicate the rows.
            mList.clear();
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more ends at once without fetching anything, since there is no paging.
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mHeader.setAccentColor(this.getResources().getColor(R.color.color_06b));
        mList.clear();
        // finishRefresh runs right after the request is queued, so the pull indicator closes
        // without waiting for the response while the loading dialog covers the wait.
        requestData();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {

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
}
