/*
 * Shows the user's groups in a pull-to-refresh list, and the type extra it was started with sets
 * the mode: "add" hides the toolbar's right button and sends item taps to group selection, "noadd"
 * shows an add button and sends taps to group details. requestGroupData fetches asynchronously and
 * appends to mList, the list given to the adapter, so the first load, pull-to-refresh and the
 * group-change broadcast each clear mList before requesting. A second local broadcast closes the
 * screen in "add" mode. Both receivers are registered in initData and unregistered in onDestroy.
 */
package com.evmeren.xzt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.GroupListModule;
import com.evmeren.xzt.ui.adapter.GroupingAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupingActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.mToolbar)//自定义toolbar
    CustomToolBar mToolbar;
    @Bind(R.id.mErrorTip)//提示
            TextView mErrorTip;
    @Bind(R.id.mErrorLayout)//提示布局
    RelativeLayout mErrorLayout;
    @Bind(R.id.mRecycle)//列表布局
            RecyclerView mRecycler;
    @Bind(R.id.mHeader)//刷新头部
            ClassicsHeader header;
    @Bind(R.id.mRefreshLayout)//刷新布局
    SmartRefreshLayout mRefreshLayout;
    private ZLoadingDialog dialog;
    private GroupingAdapter mAdapter;
    /**
     * Backing list handed to the adapter; only requestGroupData appends to it, so callers clear it
     * before reloading to avoid duplicate rows.
     */
    private List<GroupListModule.ResultValueBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Set from the type extra in initData; "add" and "noadd" choose the toolbar button and the tap
     * target, and any other value leaves taps opening nothing.
     */
    private String mType = "";
    private GroupDetailReceiver detailReceiver = new GroupDetailReceiver();
    private SelectReceiver selectReceiver = new SelectReceiver();

    @Override
    public int getLayoutId() {
        return R.layout.activity_grouping_layout;
    }

    @Override
    protected void initListener() {
        // 设置刷新监听
        mRefreshLayout.setOnRefreshListener(this);
        // 初始化刷新头部
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        // 设置刷新头部颜色
        header.setAccentColor(getResources().getColor(R.color.color_06b));
        // The dialog must exist before requestGroupData runs at the end of this method, since that
        // method shows it.
        dialog = new ZLoadingDialog(GroupingActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        LocalBroadcastManager
                .getInstance(GroupingActivity.this)
                .registerReceiver(detailReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_GROUP"));
        LocalBroadcastManager
                .getInstance(GroupingActivity.this)
                .registerReceiver(selectReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
        // 根据传入参数判断
        mToolbar.setTitle("我的分组");
        // getStringExtra gives null when the extra is absent, and the equals calls here, in the
        // tap handler and in SelectReceiver need a value, so launchers must pass type.
        mType = getIntent().getStringExtra("type");
        if (mType.equals("add")) {
            mToolbar.hideRight();
        } else if (mType.equals("noadd")) {
            mToolbar.showRight();
            mToolbar.setRightText("添加");
        }
        // Adapter setup comes before both calls below: requestGroupData notifies mAdapter and
        // clickItem attaches its listener to it.
        mRecycler.setLayoutManager(new LinearLayoutManager(GroupingActivity.this));
        mAdapter = new GroupingAdapter(GroupingActivity.this, mList);
        mRecycler.setAdapter(mAdapter);
        requestGroupData();
        clickItem();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 隐藏提示布局
        mErrorLayout.setVisibility(View.GONE);
        // 设置刷新头部颜色
        header.setAccentColor(getResources().getColor(R.color.color_06b));
        // Old rows disappear at once; new ones appear only when the response arrives.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        requestGroupData();
        // The refresh indicator is closed right away rather than on response; the loading dialog
        // shown by requestGroupData covers the wait.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {
        // 隐藏列表
        mRecycler.setVisibility(View.GONE);
        // 显示提示
        mErrorLayout.setVisibility(View.VISIBLE);
        // Used both for an empty item list and for a failed request, so the same message appears
        // in either case.
        mErrorTip.setText("暂时还没有数据哦");
        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
    }

    @Override
    public void showToast(String msg) {

    }


    /**
     * item点击事件
     */
    private void clickItem(){
        // 组列表点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In "add" mode only the group id is passed; in "noadd" mode the detail screen
                // also gets the group name and an add extra of "noadd".
                if (mType.equals("add")) {
                    Intent intent = new Intent(GroupingActivity.this,GroupSelectActivity.class);
                    intent.putExtra("gid",mList.get(position).getID());
                    startActivity(intent);
                } else if (mType.equals("noadd")) {
                    Intent intent = new Intent(GroupingActivity.this,GroupDetailActivity.class);
                    intent.putExtra("name",mList.get(position).getNAME());
                    intent.putExtra("gid",mList.get(position).getID());
                    intent.putExtra("add","noadd");
                    startActivity(intent);
                }
                // The slide transition runs after either branch, even when mType matched neither
                // and no activity was started.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @OnClick({R.id.topbar_back, R.id.topbar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                // Finishes with the reverse slide, the same closing as the system back key in
                // onBackPressed.
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                Intent intent = new Intent(GroupingActivity.this, AddSelectActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("page", "group");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
    /**
     * 查询组列表方法
     */
    private void requestGroupData() {
        dialog.show();
        // baseUrl is static state shared with other requests, and it is assigned to the group-list
        // value before the call is created.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_GROUP_LIST);
        Call<GroupListModule> call = RetrofitManager.getInstance().queryGroupList();
        call.enqueue(new Callback<GroupListModule>() {
            @Override
            public void onResponse(@NonNull Call<GroupListModule> call, @NonNull Response<GroupListModule> response) {
                // The dialog is cancelled on every response, including the unsuccessful, null-body
                // and null-result cases below that change nothing else on screen.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getResultValue() != null) {
                            if (response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                                // A non-null RETURNFLAG on the first item marks a status row, not
                                // group data: "403" logs the user out, and any other flag is
                                // ignored, leaving the list empty. With a null flag every item,
                                // say three groups, is appended and the list is shown.
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        SmartToast.showInCenter("登录失效，请重新登录");
                                        CommonUtil.loginOut(GroupingActivity.this);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    }
                                } else {
                                    mErrorLayout.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                    mList.addAll(response.body().getResultValue().getItems());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Reached when items is null or has size 0; a missing body or
                                // resultValue leaves the screen unchanged instead.
                                showEmptyView();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GroupListModule> call, @NonNull Throwable t) {
                // On a network or parsing failure the empty view doubles as the error view, and
                // the message is only logged.
                dialog.cancel();
                showEmptyView();
                LogUtil.e("查询组列表数据异常----->" + t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set at declaration and never reassigned, so these checks always pass;
        // this pairs with the registration in initData.
        if (detailReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(detailReceiver);
        }
        if (selectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(selectReceiver);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Closes with the same reverse slide as the toolbar back button.
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * 分组变更后重新查询组列表
     */
    private class GroupDetailReceiver extends BroadcastReceiver {
        /**
         * Runs on each ACTION_REFRESH_GROUP local broadcast and repeats the clear-then-request
         * reload without the pull-to-refresh indicator.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads also when the list is still empty, so a user's first group appears.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // 查询组列表数据
            requestGroupData();
        }
    }

    /**
     * 在添加分组界面点击分组退出当前activity
     */
    private class SelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "add" mode, where taps open group selection, closes on this broadcast; in
            // "noadd" mode it is ignored.
            if (mType.equals("add")) {
                finish();
            }
        }
    }
}
