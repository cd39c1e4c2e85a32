/*
 * Shows the enterprise contacts screen: a list of top-level entries loaded from the server, a
 * keyword search that pages through results twenty at a time, and pull-to-refresh. initData sets
 * up the loading dialog, two local broadcast receivers, the adapter over mList and the search
 * listeners, then issues the first request. Every load path clears mList first and each reply
 * appends to it, while isSearch and start decide whether refresh and load-more go to the plain
 * list or to the search. Tapping a row opens a second-level screen in the same mode, and either
 * broadcast closes this one.
 */
package com.evmeren.xzt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telvedex.library.FairySearchView;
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
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.ui.adapter.EnterpriseAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener{

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.searchView)
    FairySearchView mSearchView;
    @Bind(R.id.btnCancel)
    TextView btnCancel;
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
    /**
     * Mode taken from the launching intent; the value select shows the right-hand button with its
     * label, and the mode is handed to the adapter and to each child screen opened from a row.
     */
    private String mType = "";
    private EnterpriseAdapter mAdapter;
    /**
     * Rows shown by the adapter; every clear or addAll here is followed by notifyDataSetChanged so
     * the list view matches it.
     */
    private List<EnterpriseModule> mList = new ArrayList<>();
    /**
     * Offset of the current search page: 0 for the first page, raised by 20 on each load-more, so
     * the third page asks for start 40 with size 20.
     */
    private int start = 0;
    /**
     * True while search results are shown; it routes refresh and load-more to the search request
     * instead of the plain list.
     */
    private boolean isSearch = false;
    private ZLoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_layout;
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
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));//设置字体颜色
        // Both receivers are registered here and unregistered in onDestroy; the select action only
        // closes the screen, while the contact refresh action empties the list first.
        LocalBroadcastManager.getInstance(this).registerReceiver(selectReceiver,new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
        // The launching intent must carry the type extra, since mType is compared with equals
        // directly on the next lines.
        mType = getIntent().getStringExtra("type");
        mToolbar.setTitle("企业通讯录");
        if(mType.equals("select")){
            mToolbar.showRight();
            mToolbar.setRightText("确定");
        }
        mAdapter = new EnterpriseAdapter(this,mType,mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(mAdapter);
        // The first load of the plain list is queued before the item and search listeners are
        // attached; its reply is delivered later on the main thread, after both are in place.
        requestData();
        clickItem();
        addSearchList();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        // The list is cleared before the request is sent, because the response appends to mList
        // rather than replacing it. The list stays empty until the reply arrives; a search starts
        // again from its first page.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if(isSearch){
            //  搜索
            start = 0;
            searchList(start);
        }else{
            requestData();
        }
        // finishRefresh runs right after the request is queued, so the header collapses while the
        // reply is still pending and the loading dialog shows the progress instead.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only search results are paged; for the plain list the gesture just ends the load-more
        // animation without sending a request.
        if(isSearch){
            // 搜索
            start +=20;
            searchList(start);
        }
        mRefreshLayout.finishLoadmore();
    }

    private void clickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EnterpriseActivity.this,EnterpriseSecondActivity.class);
                intent.putExtra("type",mType);
                // position indexes mList directly, so it relies on the adapter showing mList in
                // the same order; the department's name becomes the child screen's title and its
                // id the did extra.
                intent.putExtra("title",mList.get(position).getDeptsModule().getSONNAME());
                intent.putExtra("did",mList.get(position).getDeptsModule().getSONID());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            }
        });
    }

    @OnClick({R.id.topbar_back,R.id.topbar_right})
    public void onClick(View view){
        // Back and the right button both close the screen with the same exit animation; in select
        // mode the right button carries the confirm label, so confirming also just finishes here.
        switch (view.getId()){
            case R.id.topbar_back:
            case R.id.topbar_right:
                finish();
                overridePendingTransition(R.anim.in_from_right,R.anim.finish_to_right);
                break;
            default: break;

        }
    }

    private void requestData() {
        // The request base is chosen by writing the shared static ApiConstant.baseUrl just before
        // the call; searchList writes a different code, so each request sets it again rather than
        // relying on what the last one left.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ENTERPRISE_FIRST);
        dialog.show();
        RetrofitManager.getInstance().queryEnterpriseFirstList().enqueue(new Callback<EnterpriseBean>() {
            @Override
            public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                // The dialog is cancelled for every reply, a non-2xx one too.
                dialog.cancel();
                if(response.isSuccessful()){
                    if(response.body() != null){
                        EnterpriseBean bean = response.body();
                        // A reply without resultValue or items adds nothing, leaving the list as
                        // it was, which is empty after a refresh; otherwise DataUtil converts the
                        // bean into rows that are appended to mList.
                        if(bean.getResultValue() != null && bean.getResultValue().getItems() != null){
                            mList.addAll(DataUtil.getNewEnterpriseList(bean));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<EnterpriseBean> call, @NonNull Throwable t) {
               dialog.cancel();
               LogUtil.e("请求企业联系人外层数据异常------>"+t.getMessage());
            }
        });
    }

    private void addSearchList() {
        mSearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String s) {
                // The cancel button appears as soon as there is text; it is not hidden here when
                // the text is cleared, only in the cancel handler below.
                if(s.length() > 0){
                    mSearchView.setShowCancelButton(true);
                }
            }
        });

        mSearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String s) {
                // Enter with empty text does nothing; otherwise the keyboard is hidden and a new
                // search starts at offset 0 on an emptied list.
                if(s.length() > 0){
                    // 执行查询
                    CommonUtil.hideSoftInputFromWindow(EnterpriseActivity.this);
                    isSearch = true;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    start = 0;
                    searchList(start);
                }
            }
        });
        mSearchView.setOnCancelClickListener(new FairySearchView.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Cancel acts only while a search is shown: it clears the text, restores the list
                // view in case the no-results tip was up, and reloads the plain list.
                if(isSearch){
                    mSearchView.setShowCancelButton(false);
                    mSearchView.setSearchText("");
                    CommonUtil.hideSoftInputFromWindow(EnterpriseActivity.this);
                    isSearch = false;
                    mRecycler.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    // 恢复默认数据
                    requestData();
                }
            }
        });
    }

    private void searchList(int start) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEARCH_ENTERPRISE);
        Map<String,String> map = new HashMap<>();
        // Parameters for one page: the trimmed search text, the offset and a fixed page size of
        // 20, which matches the step used in onLoadmore.
        map.put("condition",mSearchView.getSearchText().trim());
        map.put("start",String.valueOf(start));
        map.put("size","20");
        dialog.setHintText("正在查询,请稍候...");
        dialog.show();
        RetrofitManager.getInstance().searchEnterpriseContacts(map)
                .enqueue(new Callback<EnterpriseBean>() {
                    @Override
                    public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                        dialog.cancel();
                        // A reply that comes after the screen has closed finds its views unbound.
                        if(mRecycler == null){
                            return;
                        }
                        if(response.isSuccessful()){
                            if(response.body() != null){
                                EnterpriseBean bean = response.body();
                                if(bean.getResultValue() != null){
                                    if(bean.getResultValue().getItems() != null && bean.getResultValue().getItems().size() > 0){
                                        // Only the first item's RETURNFLAG is checked: null means
                                        // the items are real rows and are appended, 403 logs the
                                        // user out, and any other non-null flag shows nothing and
                                        // leaves the list unchanged.
                                        if(bean.getResultValue().getItems().get(0).getRETURNFLAG() != null){
                                            if(bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                                                SmartToast.showInCenter("登录失效，请重新登录");
                                                CommonUtil.loginOut(EnterpriseActivity.this);
                                                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                                            }
                                        }else{
                                            // The list view is made visible again because an
                                            // earlier empty first page may have hidden it behind
                                            // the tip.
                                            mRecycler.setVisibility(View.VISIBLE);
                                            mErrorLayout.setVisibility(View.GONE);
                                            mList.addAll(DataUtil.getSearchList(bean));
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }else if(start == 0){
                                        // Only an empty first page means no results; an empty later
                                        // page keeps the rows already shown.
                                        mRecycler.setVisibility(View.GONE);
                                        mErrorLayout.setVisibility(View.VISIBLE);
                                        mErrorTip.setText("暂无搜索结果");
                                        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<EnterpriseBean> call, @NonNull Throwable t) {
                        // On failure only the dialog is closed and the error is logged; the list
                        // stays as it was before the request.
                        dialog.cancel();
                        LogUtil.e("查询企业联系人失败，异常信息----->"+t.getMessage());
                    }
                });
    }

    private RefreshContactsRecever mReceiver = new RefreshContactsRecever();
    /**
     * Empties the list and then closes the screen when the contact refresh action arrives.
     */
    private class RefreshContactsRecever extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            finish();
        }
    }

    private SelectReceiver selectReceiver = new SelectReceiver();
    /**
     * Closes the screen when the select action arrives, leaving the list untouched.
     */
    private class SelectReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Both receivers were registered in initData and are removed here, so the local broadcast
     * manager stops delivering to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(selectReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(selectReceiver);
        }
        if(mReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and the override set the right-slide exit
        // animation, the same one the back button uses in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right,R.anim.finish_to_right);
    }
}
