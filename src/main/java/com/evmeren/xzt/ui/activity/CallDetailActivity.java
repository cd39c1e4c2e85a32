/*
 * Shows one contact's details in a header and a paged list of call records with that contact,
 * fetched from the server ten at a time. The contact arrives as the Serializable intent extra
 * "module" and drives both the header and the peerUserId sent with every page request. The start
 * offset is shared state: refresh resets it to 0, load-more advances it by size, and a failed or
 * refused later page steps it back. initData must create the loading dialog and read the contact
 * before the first request, since the request shows the dialog and reads the contact. Header
 * buttons dial the matching number or open the message sender.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evmeren.xzt.helper.UCHelper;
import com.evmeren.xzt.module.CallRecordDetailModule;
import com.evmeren.xzt.module.CallRecordModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.CallDetailAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 与某个联系人的所有通话记录
 */
public class CallDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Every view field below is assigned by the companion ViewBinder on bind and set back to null
     * on unbind.
     */
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mAvatar)
    ImageView mAvatar;
    @Bind(R.id.mName)
    TextView mName;
    @Bind(R.id.mCompany)
    TextView mCompany;
    @Bind(R.id.mWaixian)
    TextView mWaixian;
    @Bind(R.id.mWaiCall)
    ImageView mWaiCall;
    @Bind(R.id.mNeixian)
    TextView mNeixian;
    @Bind(R.id.mMobileShort)
    TextView mMobileShort;
    @Bind(R.id.mMobileShortCall)
    ImageView mMobileShortCall;
    @Bind(R.id.mMobileShortMsg)
    ImageView mMobileShortMsg;
    @Bind(R.id.mHeader)
    ClassicsHeader mHeader;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.mFooter)
    ClassicsFooter mFooter;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.mMobile)
    TextView mMobile;
    @Bind(R.id.mMobileCall)
    ImageView mMobileCall;
    @Bind(R.id.mMobileMsg)
    ImageView mMobileMsg;

    /**
     * start is the row offset of the most recent page request and size the page length; after two
     * successful load-mores, start is 20 and the request asks for rows 20 to 29.
     */
    private int start = 0;
    private int size = 10;

    private CallDetailAdapter mAdapter;
    /**
     * Rows from every page are appended here in arrival order; the list is handed to the adapter
     * once, cleared on refresh and grown by each non-empty page.
     */
    private List<CallRecordDetailModule.ResultValueBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Stays null when the "module" extra is missing; setData and the request check for that, but
     * the click handlers and sendMsg read it directly.
     */
    private CallRecordModule.ResultValueBean.ItemsBean intentModule;
    /**
     * Shown at the start of each request and cancelled in both callbacks.
     */
    private ZLoadingDialog dialog;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; this screen calls RetrofitManager itself in requestCallDetailData.
        return null;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Listeners are registered before the shared refresh-view setup, so this screen receives
        // both pull-to-refresh and load-more.
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        // The dialog has to exist before requestCallDetailData runs below, because that method
        // calls dialog.show() first.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));


        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));

        mToolbar.setTitle("通话详情");
        // Read before setData and the first request; both use it to fill the header and to set
        // peerUserId.
        intentModule = (CallRecordModule.ResultValueBean.ItemsBean) getIntent().getSerializableExtra("module");
        setData();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter gets mList, which is still empty here; rows appear once the first page is
        // appended and notifyDataSetChanged is called.
        mAdapter = new CallDetailAdapter(this, mList);
        mRecycler.setAdapter(mAdapter);

        // The first page always uses offset 0.
        requestCallDetailData(start);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_detail_layout;
    }

    /**
     * Left empty; this screen shows messages through SmartToast and progress through its own
     * dialog.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Fills the header from the intent contact; if no contact was passed, the layout's default
     * content stays.
     */
    private void setData() {
        if (intentModule != null) {

            // A null or empty name becomes "" so setText never receives null.
            mName.setText(TextUtils.isEmpty(intentModule.getName()) ? "" : intentModule.getName());

            mNeixian.setText(TextUtils.isEmpty(intentModule.getINNERLINE()) ? "" : intentModule.getINNERLINE());

            // With no organisation, the company line is hidden and mName's layout params are
            // replaced by wrap-content with zero margins, dropping any margin the layout gave it.
            if (TextUtils.isEmpty(intentModule.getORGNAME())) {
                mCompany.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                mName.setLayoutParams(params);
            } else {
                mCompany.setVisibility(View.VISIBLE);
                mCompany.setText(intentModule.getORGNAME());
            }

            // INVISIBLE rather than GONE keeps the row's space, so rows without a number keep the
            // same alignment as rows with one.
            if (TextUtils.isEmpty(intentModule.getOUTERLINE())) {
                mWaixian.setText("");
                mWaiCall.setVisibility(View.INVISIBLE);
            } else {
                mWaixian.setText(intentModule.getOUTERLINE());
                mWaiCall.setVisibility(View.VISIBLE);
            }

            // Call and message buttons are shown only when a mobile number exists, so their click
            // cases always have a number to use.
            if (TextUtils.isEmpty(intentModule.getMOBILE())) {
                mMobile.setText("");
                mMobileCall.setVisibility(View.INVISIBLE);
                mMobileMsg.setVisibility(View.INVISIBLE);
            } else {
                mMobile.setText(intentModule.getMOBILE());
                mMobileCall.setVisibility(View.VISIBLE);
                mMobileMsg.setVisibility(View.VISIBLE);
            }


            // The short number gets the same treatment: empty text and hidden buttons when it is
            // missing.
            if (TextUtils.isEmpty(intentModule.getMOBILESHORT())) {
                mMobileShort.setText("");
                mMobileShortCall.setVisibility(View.INVISIBLE);
                mMobileShortMsg.setVisibility(View.INVISIBLE);
            } else {
                mMobileShort.setText(intentModule.getMOBILESHORT());
                mMobileShortCall.setVisibility(View.VISIBLE);
                mMobileShortMsg.setVisibility(View.VISIBLE);
            }


        }
    }


    /**
     * One handler for every bound click; each call button passes its own number to UCHelper, and
     * both message buttons go to sendMsg.
     */
    @OnClick({R.id.topbar_back, R.id.mWaiCall, R.id.mMobileShortCall, R.id.mMobileShortMsg, R.id.mMobileCall, R.id.mMobileMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                // Finishing then overriding the transition gives the same slide-out to the right
                // as the system back path below.
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.mWaiCall:
                UCHelper.getInstance().callForSystem(this, intentModule.getOUTERLINE());
                break;
            case R.id.mMobileShortCall:
                UCHelper.getInstance().callForSystem(this, intentModule.getMOBILESHORT());
                break;
            case R.id.mMobileShortMsg:
                sendMsg();
                break;
            case R.id.mMobileCall:
                UCHelper.getInstance().callForSystem(this, intentModule.getMOBILE());
                break;
            case R.id.mMobileMsg:
                sendMsg();
                break;
        }
    }

    /**
     * Opens the message sender with a one-item recipient list built from the contact's mobile
     * number and ID; sendType "5" is passed as a plain string.
     */
    private void sendMsg() {
        Intent intent = new Intent(this, SendMessageActivity.class);
        List<SelectedModule> list = new ArrayList<>();
        SelectedModule module = new SelectedModule();
        module.setMOBILE(intentModule.getMOBILE());
        module.setCONTACTID(intentModule.getID());
        list.add(module);
        // The ArrayList is Serializable, so the cast lets the whole list travel as one extra.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("sendType", "5");
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts over: the error view is hidden, rows are cleared and redrawn empty, and
        // the offset returns to 0 before page one is requested.
        mErrorLayout.setVisibility(View.GONE);
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        mList.clear();
        mAdapter.notifyDataSetChanged();
        start = 0;
        requestCallDetailData(start);
        // finishRefresh runs right after enqueueing, so the pull indicator closes before the reply
        // arrives; the loading dialog covers the wait instead.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more is skipped while the list is empty, so an empty or failed first page never
        // advances start; with 10 rows loaded, start goes 0 to 10 and rows 10 to 19 are asked for.
        if (mList.size() > 0) {
            start += size;
            requestCallDetailData(start);
        }
        mRefreshLayout.finishLoadmore();
    }

    /**
     * 获取与某个联系人的通话记录信息
     */
    private void requestCallDetailData(final int starts) {
        // Assigns the app-wide static baseUrl for the call-record-detail service; it is shared
        // state, so any other code that sets it changes it for later calls too.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_RECORD_DETAIL);
        dialog.show();
        // All values travel as strings; for starts 20 the map holds start "20" and size "10", plus
        // peerUserId when a contact exists.
        Map<String, String> map = new HashMap<>();
        if (intentModule != null)
            map.put("peerUserId", intentModule.getID());
        map.put("start", String.valueOf(starts));
        map.put("size", String.valueOf(size));
        RetrofitManager
                .getInstance()
                .queryCallRecordDetail(map)
                .enqueue(new retrofit2.Callback<CallRecordDetailModule>() {
                    @Override
                    public void onResponse(@NonNull Call<CallRecordDetailModule> call, @NonNull Response<CallRecordDetailModule> response) {
                        // The dialog is cancelled for every reply, a non-2xx status included.
                        dialog.cancel();
                        if (response.isSuccessful()) {
                            // A missing body, resultValue or item list ends the reply silently: no
                            // rows, no empty view, and the offset is not stepped back.
                            if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null) {
                                if (response.body().getResultValue().getItems().size() > 0) {
                                    // When the first item carries a RETURNFLAG, the page is
                                    // treated as a status reply rather than rows: "403" logs the
                                    // user out, and any other flag is ignored without adding
                                    // anything.
                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403"))
                                            CommonUtil.loginOut(CallDetailActivity.this);
                                    } else {
                                        // A normal page hides the error view and appends its rows
                                        // after those already loaded.
                                        mErrorLayout.setVisibility(View.GONE);
                                        mRecycler.setVisibility(View.VISIBLE);
                                        mList.addAll(response.body().getResultValue().getItems());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page only shows a toast, and start keeps its advanced value,
                                    // so after an empty page at start 20 the next load-more asks
                                    // for 30.
                                    if (starts == 0) {
                                        showEmptyView();
                                    } else {
                                        SmartToast.showInCenter("暂无更多数据");
                                    }
                                }
                            }
                        } else if (starts > 0) {
                            // A refused later page steps the offset back, as a failure does.
                            start -= size;
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<CallRecordDetailModule> call, @NonNull Throwable e) {
                        // A transport failure on the first page shows the empty view; on a later
                        // page the rows stay and the offset steps back, so the next load-more asks
                        // for that page again.
                        dialog.cancel();
                        if (starts == 0) {
                            showEmptyView();
                        } else {
                            start -= size;
                        }
                        // Only the exception message is logged; the user sees the empty view on
                        // page one and nothing on later pages.
                        LogUtil.e("获取与某个联系人的所有通话记录异常信息----->" + e.getMessage());
                    }
                });
    }

    /**
     * Back is routed through the same exit animation as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * Hides the list and shows the error layout with a "no data found" tip in the accent colour;
     * refresh hides it again.
     */
    @Override
    public void showEmptyView() {

        mRecycler.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTip.setText("暂未查询到数据");
        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
    }
}
