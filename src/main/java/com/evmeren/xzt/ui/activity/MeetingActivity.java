/*
 * Shows a paged list of meetings fetched over HTTP and lets the user open one or start an instant
 * meeting. initData sets up the loading dialog, registers a local broadcast receiver, attaches the
 * adapter to mList and loads the first page. requestMeetingList is the only call that fetches
 * meetings, and pull-to-refresh, load-more and the broadcast all drive it. mList is shared with
 * the adapter, so each change to it is followed by notifyDataSetChanged. Requests go out only
 * while the network is available and the proxy socket reports connected.
 */
package com.evmeren.xzt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.MeetingListModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.adapter.MeetingListAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import java.util.ArrayList;
import java.util.List;

public class MeetingActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mInstantLayout)
    LinearLayout mInstantLayout;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.mMeetingListRecycle)
    RecyclerView mMeetingListRecycle;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.mHeader)
    ClassicsHeader header;

    /**
     * Adapter over mList. It is created in initData, so clickItem, refresh, load-more and the
     * receiver rely on initData having run first.
     */
    private MeetingListAdapter mAdapter;

    /**
     * The rows shown by mAdapter. The adapter is given this same list, so it is changed in place
     * and never reassigned.
     */
    private List<MeetingListModule.ResultValueBean.ItemsBean> mList = new ArrayList<>();

    /**
     * Shown when a request goes out and cancelled in each of the three result callbacks.
     */
    private ZLoadingDialog dialog;
    /**
     * Offset of the last page that returned rows; refresh and the broadcast reset it to 0.
     */
    private int start = 0;
    /**
     * Page size sent with every request and the step that load-more adds to start.
     */
    private int size = 10;

    /**
     * Created with the activity so that it already exists when initData registers it.
     */
    private RefreshListRecever mReceiver = new RefreshListRecever();

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_layout;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        header.setAccentColor(getResources().getColor(R.color.color_06b));

        // A local broadcast with this action reloads the list from offset 0 through
        // RefreshListRecever. The receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_MEETINGLIST"));
        mToolbar.setTitle("会议");
        mMeetingListRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeetingListAdapter(this, mList);
        mMeetingListRecycle.setAdapter(mAdapter);

        // Loads the page at offset 0 once the adapter is attached to the recycler.
        requestMeetingList(start);
        clickItem();
    }

    private void clickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly, which relies on the adapter showing mList in
                // the same order.
                MeetingListModule.ResultValueBean.ItemsBean bean = mList.get(position);
                // Only when onMoreClick returns false for this view is another screen opened.
                if (!CommonUtil.onMoreClick(view)) {
                    // 如果“召开中”，列表进入会议仪表盘
                    if (bean.getCONFSTATUS().equals("召开中")) {
                        Intent intent = new Intent(MeetingActivity.this, InstantMeetActivity.class);
                        // The two target screens read the same bean id under different extra keys,
                        // confId and mid.
                        intent.putExtra("confId", bean.getID());
                        startActivity(intent);
                    } else {
                        // 列表进入会议详情
                        Intent intent = new Intent(MeetingActivity.this, MeetingDetailActivity.class);
                        intent.putExtra("mid", bean.getID());
                        startActivity(intent);
                    }
                    // The slide-in animation applies to whichever screen was started above.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    @OnClick({R.id.mInstantLayout, R.id.topbar_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.mInstantLayout:
                // Starting an instant meeting needs the proxy socket connected and a logged-in
                // user. Each missing condition shows its own centred toast instead.
                if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected){
                    if (UserManager.getInstance().getUser() != null) {
                        Intent intent = new Intent(this, AddSelectActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("page", "instantMeet");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("您还未登录哦");
                    }
                } else {
                    SmartToast.showInCenter("安全连接已断开");
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        header.setAccentColor(getResources().getColor(R.color.color_06b));
        mList.clear();
        mAdapter.notifyDataSetChanged();
        start = 0;
        requestMeetingList(start);
        // The refresh header is closed at once, not when the response arrives; the loading dialog
        // covers the wait when a request goes out.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With an empty list no request is made.
        if (mList.size() > 0){
            // Asks for the page after the last one loaded, e.g. 0 → 10 → 20 with size 10. The
            // offset moves on only when that page brings rows, so a skipped, failed or empty
            // request is asked again by the next load-more.
            requestMeetingList(start + size);
        }
        // As with refresh, the footer is closed without waiting for the response.
        mRefreshLayout.finishLoadmore();
    }

    /**
     * starts is the offset to ask for, while start changes only inside the success callback.
     */
    private void requestMeetingList(final int starts) {
        // When either check fails, nothing happens: no dialog, no request and no change to the
        // list.
        if (CommonUtil.isNetworkAvailable(this) && BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected) {
            dialog.show();
            // Writes the shared ApiConstant.baseUrl field for this query before the client is
            // built, so any later reader of that field sees this value too.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_MEETING_LIST);
            new HttpClient.Builder()
                    .baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/commurecord/queryMeetingHistoryList")
                    .params("start", String.valueOf(starts))
                    .params("size", String.valueOf(size))
                    .tag("/xzt/ics/rest/commurecord/queryMeetingHistoryList")
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            dialog.cancel();
                            // A 403 in the raw body is checked before parsing and logs the user
                            // out through CommonUtil.loginOut instead of showing data.
                            if (response.contains("\"resultValue\":403")){
                                CommonUtil.loginOut(MeetingActivity.this);
                            }else {
                                MeetingListModule mModule = DataParseUtil.parseObject(response, MeetingListModule.class);
                                // A response without resultValue or items changes nothing on
                                // screen.
                                if (mModule.getResultValue() != null && mModule.getResultValue().getItems() != null){
                                    if (mModule.getResultValue().getItems().size() > 0) {
                                        // A non-null RETURNFLAG on the first item marks the reply
                                        // as an error code rather than data, and it also logs the
                                        // user out.
                                        if(mModule.getResultValue().getItems().get(0).getRETURNFLAG() != null) { //解析错误码信息
                                            CommonUtil.loginOut(MeetingActivity.this);
                                        }else {
                                            mErrorLayout.setVisibility(View.GONE);
                                            mMeetingListRecycle.setVisibility(View.VISIBLE);

                                            // Appends rather than replaces, so the list grows page
                                            // by page, and start keeps the offset of the last page
                                            // loaded. Refresh and the broadcast receiver clear
                                            // mList first so that a reload starts from empty.
                                            mList.addAll(mModule.getResultValue().getItems());
                                            mAdapter.notifyDataSetChanged();
                                            start = starts;
                                        }
                                    } else {
                                        // An empty later page leaves the rows already loaded on
                                        // screen; only an empty first page switches to the empty
                                        // view.
                                        if (starts == 0) {
                                            showEmptyView();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            dialog.cancel();
                        }

                        @Override
                        public void onFailure(String error) {
                            super.onFailure(error);
                            dialog.cancel();
                            // A failure on any page, not only the first, hides the list and shows
                            // the empty view, even while mList still holds rows.
                            showEmptyView();
                            LogUtil.e("会议列表失败消息-----" + error);
                        }
                    });
        }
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
        mMeetingListRecycle.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTip.setText("暂时还没有数据哦");
        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops reload broadcasts from reaching this activity after it is destroyed.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }

    }

    @Override
    public void onBackPressed() {
        // Ends with the same finish call and exit animation as the back button handled in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
    /**
     * Reloads from the first page on each broadcast. It clears mList the way onRefresh does but
     * does not touch the refresh header.
     */
    private class RefreshListRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            start = 0;
            requestMeetingList(start);
        }
    }
}
