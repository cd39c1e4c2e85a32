/*
 * Shows the user's local contacts in a lettered, sectioned list with a side index bar, and
 * switches to a paged server search when a search event arrives. All rows live in one list shared
 * by the adapter, the section decoration and the index bar, so every load appends to it and then
 * refreshes all three. The full contact list comes from requestContacts in a single request.
 * Searches come from searchList twenty at a time, and onLoadmore advances the offset.
 * Pull-to-refresh, the refresh broadcast and search events clear the list first and restart at
 * offset 0, while a 403 reply logs the user out.
 */
package com.evmeren.xzt.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.commonlib.suspension.SuspensionDecoration;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.event.RefreshSearchEvent;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.LocalContactsModule;
import com.evmeren.xzt.module.SearchLocalContactsModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.activity.ContactsDetailActivity;
import com.evmeren.xzt.ui.adapter.IndexContactsAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalContactsFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @Bind(R.id.mHeader)
    ClassicsHeader mHeader;
    @Bind(R.id.mFooter)
    ClassicsFooter mFooter;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;

    /**
     * The adapter receives this instance once at creation and is afterwards only told to redraw,
     * so the list is changed in place with clear and addAll rather than replaced.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    private LinearLayoutManager mManager;
    private IndexContactsAdapter mAdapter;
    private ZLoadingDialog dialog;
    private SuspensionDecoration mDecoration;
    private RefreshContactsRecever mReceiver = new RefreshContactsRecever();

    /**
     * Paging offset sent as "start". Refresh and the broadcast reset it to 0; load-more in search
     * mode adds 20, the size each search request asks for.
     */
    private int start = 0;
    /**
     * Together with content, set by the last search event; decides whether refresh and load-more
     * query the search endpoint with content or reload the full contact list.
     */
    private boolean isSearch = false;
    private String content = "";

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        /**加载框初始化**/
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));   //设置字体颜色
        //注册广播
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));

        mAdapter = new IndexContactsAdapter(getContext(), mList);
        mRecycler.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        //添加分割线
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mList));
        //使用indexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);
        //加载本地联系人（视图重建时列表从头加载）
        mList.clear();
        start = 0;
        requestContacts(start);

        // Must follow the adapter's creation above, since the listener is set on mAdapter.
        onClickItem();
    }

    private void onClickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ContactsDetailActivity.class);
                // The list element travels as a Serializable Intent extra;
                // its type must stay serializable.
                intent.putExtra("model", mList.get(position));
                intent.putExtra("type", "often");//区别常用联系人
                intent.putExtra("going", "contacts");//区别点击联系人点击输入框
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Clears the rows and restarts at offset 0 in whichever mode the last search event left. For
     * example, after a search for a name, pulling down reruns that search instead of loading all
     * contacts.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        mList.clear();
        mAdapter.notifyDataSetChanged();
        start = 0;
        if (isSearch) {
            searchList(start, content);
        } else {
            requestContacts(start);
        }

        // The indicator is closed at once, before the request answers; the loading dialog shown by
        // the request covers the wait.
        mRefreshLayout.finishRefresh();

    }

    /**
     * Only search results are paged: each pull adds 20 to start, so pages ask for offsets 0, 20,
     * 40 and so on. In full-list mode everything came in one request, so the footer is just
     * closed.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (isSearch) {
            start += 20;
            searchList(start, content);
        }
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_layout;
    }

    /**
     * No presenter is used; this fragment makes its requests directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Left empty; loading is shown through dialog inside searchList and requestContacts instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Registered with the view and unregistered in onDestroyView, so a view made again without
     * recreating the fragment is registered again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * content and isSearch are stored before the tag check, so an event for another tag still
     * changes which mode this fragment's next refresh or load-more uses. Only "personal" events
     * reload now: a search restarts at offset 0, and leaving search shows the list again and
     * reloads every contact.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RefreshSearchEvent event) {
        content = event.getContent();
        isSearch = event.isSearch();
        if (event.getTag().equals("personal")) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (event.isSearch()) {
                start = 0;
                searchList(start, content);
            } else {
                mRecycler.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                requestContacts(0);
            }
        }
    }

    /**
     * Shows the dialog and posts one page of up to 20 matches for content from offset start.
     * Results are appended to mList, so callers clear it first when starting over.
     */
    private void searchList(int start, String content) {
        dialog.show();
        // ApiConstant.baseUrl is a static shared by every request; it is pointed at the search
        // service just before the builder reads it.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEARCH_LOCAL_CONTACTS);
        new HttpClient.Builder()
                .baseUrl(ApiConstant.baseUrl)
                .url("/xzt/ics/rest/tlocalcontacts/query")
                .tag("/xzt/ics/rest/tlocalcontacts/query")
                .params("start", String.valueOf(start))
                .params("size", "20")
                .params("condition", content)
                .build()
                .post(new OnResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dialog.cancel();
                        // dialog.cancel runs first so the dialog closes even when the views are
                        // already unbound; a null mRecycler means they are, and the response is
                        // dropped.
                        if (mRecycler == null) {
                            return;
                        }
                        // A session rejection can come as a top-level resultValue of 403, matched
                        // in the raw text before parsing, or as a RETURNFLAG of "403" on the first
                        // item; either one logs out.
                        if (result.contains("\"resultValue\":403")) {
                            CommonUtil.loginOut(getActivity());
                        } else {
                            SearchLocalContactsModule module = DataParseUtil.parseObject(result, SearchLocalContactsModule.class);
                            if (module.getResultValue() != null) {
                                if (module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                                    // A non-null RETURNFLAG on the first item marks the page as a
                                    // status reply rather than contacts, so nothing is added, and
                                    // any flag other than "403" is passed over without a message.
                                    if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                        if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                            CommonUtil.loginOut(getActivity());
                                        }
                                    } else {
                                        mRecycler.setVisibility(View.VISIBLE);
                                        mErrorLayout.setVisibility(View.GONE);
                                        // Appending keeps earlier pages on screen; the index bar
                                        // and decoration are handed the list again so their
                                        // section letters cover the new rows.
                                        mList.addAll(DataUtil.getLocalSearchList(module.getResultValue().getItems()));
                                        indexBar.setNeedRealIndex(true);
                                        indexBar.setmSourceDatas(mList).invalidate();
                                        mDecoration.setmDatas(mList);
                                        mAdapter.notifyDataSetChanged();

                                    }
                                } else if (start == 0) {
                                    // With no items on the first page, the "no search results" tip
                                    // is shown and the index, decoration and adapter are still
                                    // refreshed so they agree with the cleared list; an empty later
                                    // page keeps the rows already shown.
                                    mRecycler.setVisibility(View.GONE);
                                    mErrorLayout.setVisibility(View.VISIBLE);
                                    mErrorTip.setText("暂无搜索结果");
                                    mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
                                    mList.addAll(DataUtil.getLocalSearchList(module.getResultValue().getItems()));
                                    indexBar.setNeedRealIndex(true);
                                    indexBar.setmSourceDatas(mList).invalidate();
                                    mDecoration.setmDatas(mList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }

                    // Only the dialog is closed; the list and the error layout stay as they were.
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dialog.cancel();
                    }

                    // A request that fails to complete hides the list behind the "query failed"
                    // tip; rows already in mList are not cleared here.
                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        dialog.cancel();
                        if (mRecycler == null) {
                            return;
                        }
                        mRecycler.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        mErrorTip.setText("数据查询失败");
                        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
                        LogUtil.e("搜索本地联系人失败，异常信息----->" + e);
                    }
                });
    }

    /**
     * 获取通讯录列表
     */
    private void requestContacts(final int start) {
        // When offline, no request is made and the empty view is shown with a network message
        // instead.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            dialog.show();
            // Same static base URL as the search, switched to the contact-list service before the
            // builder reads it.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_LOCAL_CONTACTS);
            new HttpClient.Builder()
                    .baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/tlocalcontacts/querylocalcontacts")
                    .tag("/xzt/ics/rest/tlocalcontacts/querylocalcontacts")
                    .params("start", String.valueOf(start))
                    .params("size", "-1")//一次性获取全部本地联系人
                    .params("groupId", "")
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            dialog.cancel();
                            if (mRecycler == null) {
                                return;
                            }
                            // Same two-level 403 check as in searchList: raw text first, then the
                            // first item's RETURNFLAG below.
                            if (result.contains("\"resultValue\":403")) {
                                CommonUtil.loginOut(getActivity());
                            } else {
                                LocalContactsModule module = DataParseUtil.parseObject(result, LocalContactsModule.class);
                                if (module.getResultValue() != null && module.getResultValue().getItems() != null) {
                                    if (module.getResultValue().getItems().size() > 0) {
                                        mRecycler.setVisibility(View.VISIBLE);
                                        mErrorLayout.setVisibility(View.GONE);
                                        // Items that arrive with a RETURNFLAG on the first one are
                                        // a status reply, not contacts, and only "403" among them
                                        // has an effect.
                                        if (module.getResultValue().getItems().get(0).getRETURNFLAG() == null) {
                                            if (module.getResultValue().getItems().size() > 0) {
                                                // The converted rows go to the screen, while the raw
                                                // server items are what is stored app-wide below.
                                                mList.addAll(DataUtil.getLocalContacts(module.getResultValue().getItems()));
                                                //设置全局变量，本地联系人列表
                                                BaseApplication.getInstance().setLocalList(module.getResultValue().getItems());
                                            }
                                            indexBar.setNeedRealIndex(true);
                                            indexBar.setmSourceDatas(mList).invalidate();
                                            mDecoration.setmDatas(mList);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                                CommonUtil.loginOut(getActivity());
                                            }
                                        }
                                    } else {
                                        // An empty reply shows the empty tip only on the first
                                        // page; start here is this call's final parameter, not the
                                        // field.
                                        if (start == 0) {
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

                        // Unlike the search, a failed load shows the generic empty tip rather than
                        // a failure message.
                        @Override
                        public void onFailure(String e) {
                            super.onFailure(e);
                            dialog.cancel();
                            showEmptyView();
                            LogUtil.e("请求本地联系人失败，异常信息----->" + e);
                        }
                    });

        } else {
            // showEmptyView writes its generic text, so the network message has to be set after it
            // to stay visible.
            showEmptyView();
            mErrorTip.setText("对不起，请检查您的网络是否连接");
        }

    }

    /**
     * Undoes both registrations made for this view, EventBus from onViewCreated and the local
     * broadcast from initData, so neither calls into the fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        }
    }

    /**
     * Every view is null-checked, so this can run after the views are unbound, for example from a
     * late network failure.
     */
    @Override
    public void showEmptyView() {
        if (mRecycler != null) {
            mRecycler.setVisibility(View.GONE);
        }
        if (mErrorLayout != null && mErrorTip != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorTip.setText("暂时还没有数据哦");
            mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
        }

    }


    /**
     * 刷新联系人广播
     */
    private class RefreshContactsRecever extends BroadcastReceiver {

        /**
         * Always reloads the full list from offset 0, whatever isSearch holds; the flag itself is
         * left unchanged, so a later refresh can go back to searching.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            start = 0;
            requestContacts(start);
        }
    }

}
