/*
 * Shows the enterprise contacts directory in a pull-to-refresh list where the user can open
 * departments, open contact details and add a contact to the personal address book. initData
 * builds the adapter and loading dialog, then requestEnterData loads the top level; if that level
 * has a single row, querySecondData replaces it with that row's children, read from ACache when
 * present. Search is driven by RefreshSearchEvent from EventBus: an event tagged "enterprise"
 * starts a paged search through searchList or reloads the top level. Pull-to-refresh repeats the
 * current mode and load more only pages a search. Every loader writes into the shared mList that
 * the adapter displays, and the callbacks that touch views first check mRecycler for null.
 */
package com.evmeren.xzt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.event.RefreshSearchEvent;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.activity.ContactsDetailActivity;
import com.evmeren.xzt.ui.activity.EnterpriseSecondActivity;
import com.evmeren.xzt.ui.adapter.EnterpriseAdapter;
import com.evmeren.xzt.utils.ACache;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseContactsFragment extends BaseFragment implements
        OnRefreshListener, OnLoadmoreListener {
    /**
     * These fields are set by EnterpriseContactsFragment$$ViewBinder and set back to null by its
     * unbind.
     */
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
     * Passed to the adapter and to EnterpriseSecondActivity; initData sets it to "noSelect", and
     * clickItem opens contact details only when it is not "select".
     */
    private String mType;
    /**
     * The one list on screen: every loader clears or appends to it, so an adapter position indexes
     * whatever was loaded last.
     */
    private List<EnterpriseModule> mList = new ArrayList<>();
    private List<EnterpriseModule> mSecondList = new ArrayList<>();
    private List<EnterpriseModule> mSearchList = new ArrayList<>();
    private EnterpriseAdapter mAdapter;
    private ZLoadingDialog dialog;
    /**
     * Offset of the next search page; it is reset to 0 for a new search and raised by 20 on each
     * load more, matching the page size of 20 that searchList sends.
     */
    private int start = 0;
    /**
     * isSearch and content hold the state of the last RefreshSearchEvent, so refresh and load more
     * know whether to repeat the search and with which text.
     */
    private boolean isSearch = false;
    private String content = "";
    /**
     * Keyed by department id in querySecondData.
     */
    private ACache mCache;//缓存数据
    /**
     * Holds the last second-level reply, whether it came from the cache or the network.
     */
    private EnterpriseBean bean;//mCache second bean

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enterprise_layout;
    }

    /**
     * These view callbacks are left empty; loading here is shown with the ZLoadingDialog built in
     * initData.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showToast(String msg) {
    }
    /**
     * The EventBus registration is tied to the view, like the unregistering in onDestroyView, so a
     * view made again is registered again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册event事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        // Both gestures are handled by this fragment itself in onRefresh and onLoadmore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        // Order matters: the cache, dialog and adapter must exist before requestEnterData,
        // clickItem and addPersonal, which all use them.
        mCache = ACache.get(getContext());
        mType = "noSelect";
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        // mList is handed to the adapter here; the rest of the fragment changes the display only
        // by editing mList and calling notifyDataSetChanged.
        mAdapter = new EnterpriseAdapter(getContext(), mType, mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(mAdapter);
        requestEnterData();
        clickItem();
        addPersonal();
    }

    //点击添加个人通讯录
    private void addPersonal() {
        // Runs when the adapter's add control is tapped: an action sheet asks for confirmation,
        // then the contact at that position is posted to the add-local-contacts service.
        mAdapter.setOnAddClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                new ActionSheetDialog(getContext()).builder().setTitle("添加到个人通讯录?")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(getString(R.string.confirm), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The row is looked up in mList when confirm is tapped,
                                        // using the position captured when the sheet opened.
                                        SelectedModule module=mList.get(position).getDeptsModule();
                                        Map<String,String> params=new HashMap<String,String>();
                                        // Each field is sent as a string, and a null field on the
                                        // module becomes an empty string so no value is null;
                                        // contactType is always "2" here.
                                        params.put("contactType", "2");
                                        params.put("contactId", module.getCONTACTID()==null?"":module.getCONTACTID());
                                        params.put("corpName", module.getCORP()==null?"":module.getCORP());
                                        params.put("deptName", module.getORGNAME()==null?"":module.getORGNAME());
                                        params.put("name", module.getNAME()==null?"":module.getNAME());
                                        params.put("innerLine", module.getINNERLINE()==null?"":module.getINNERLINE());
                                        params.put("outerLine", module.getOUTERLINE()==null?"":module.getOUTERLINE());
                                        params.put("mobile", module.getMOBILE()==null?"":module.getMOBILE());
                                        params.put("groupId", module.getORGID()==null?"":module.getORGID());
                                        params.put("remark", module.getREMARK()==null?"":module.getREMARK());
                                        params.put("email",module.getEMAIL()==null?"":module.getEMAIL());
                                        // ApiConstant.baseUrl is a shared static field that each
                                        // request in this fragment overwrites just before making
                                        // its call.
                                        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ADD_LOCAL_CONTACTS);
                                        RetrofitManager.getInstance().addLocalContacts(params).enqueue(new Callback<AddLocalContactsModule>() {
                                            @Override
                                            public void onResponse(@NonNull Call<AddLocalContactsModule> call, @NonNull Response<AddLocalContactsModule> response) {
                                                if (response.isSuccessful()&&response.body()!=null){
                                                    AddLocalContactsModule data=response.body();
                                                    // Only the first item's RETURNFLAG is read: "200"
                                                    // shows success and broadcasts a contact-list
                                                    // refresh, "403" logs out, and any other flag shows
                                                    // the failure toast. A missing body, empty items or
                                                    // a null flag show nothing.
                                                    if (data.getResultValue()!=null&&data.getResultValue().getItems()!=null&&data.getResultValue().getItems().size()>0) {
                                                        if (data.getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                                                            if (data.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){
                                                                SmartToast.showInCenter("添加成功");
                                                                //发广播刷新联系人列表
                                                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
                                                            }else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")){
                                                                CommonUtil.loginOut(getActivity());
                                                            }else {
                                                                SmartToast.showInCenter("添加个人通讯录失败");
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onFailure(@NonNull Call<AddLocalContactsModule> call, @NonNull Throwable t) {
                                                SmartToast.showInCenter("添加个人通讯录失败");
                                                LogUtil.e("添加本地联系人失败，异常信息----->"+t.getMessage());
                                            }
                                        });
                                    }
                                }).show();
            }
        });
    }


    /**
     * 列表项点击：部门进入下级列表，联系人进入详情
     */
    private void clickItem() {
        // A type 2 row opens EnterpriseSecondActivity with the mode, the child name and the child
        // id; a type 1 row opens ContactsDetailActivity unless the mode is "select". Other types
        // start nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mList.get(position) != null) {
                    if (mList.get(position).getType() == 2) {
                        Intent mIn = new Intent(getContext(), EnterpriseSecondActivity.class);
                        mIn.putExtra("type", mType);
                        mIn.putExtra("title", mList.get(position).getDeptsModule().getSONNAME());
                        mIn.putExtra("did", mList.get(position).getDeptsModule().getSONID());
                        startActivity(mIn);
                    } else if (mList.get(position).getType() == 1) {//没有+选择时点击跳转到详情
                        if (!mType.equals("select")) {
                            Intent mRet = new Intent(getContext(), ContactsDetailActivity.class);
                            mRet.putExtra("model", mList.get(position).getDeptsModule());
                            // getIsexit equal to "1" sends type "often" and any other value sends
                            // "notOften"; equals is called on it, so it must not be null here.
                            if (mList.get(position).getDeptsModule().getIsexit().equals("1")) {
                                mRet.putExtra("type", "often");
                            } else {
                                mRet.putExtra("type", "notOften");
                            }
                            startActivity(mRet);
                        }
                    }
                }
                // The slide transition is applied after every click, including when no activity
                // was started.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        // The list is emptied before the reload so old rows don't mix with new ones; a search
        // restarts from offset 0.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if (isSearch) {
            start = 0;
            searchList(start, content);
        } else {
            requestEnterData();
        }
        // finishRefresh runs as soon as the request is queued, not when it answers; the loading
        // dialog covers the wait.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only a search pages: with start at 0, the first load more asks for 20 rows from offset
        // 20, the next from 40, and the replies are appended to mList. Outside a search the
        // gesture just finishes.
        if (isSearch) {
            start += 20;
            searchList(start, content);
        }
        mRefreshLayout.finishLoadmore();
    }

    //通过Event事件返回的数据更新列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RefreshSearchEvent msg) {
        // content and isSearch are taken from every event, even one whose tag is not "enterprise",
        // but only an "enterprise" event reloads this list.
        content = msg.getContent();
        isSearch = msg.isSearch();
        if (msg.getTag().equals("enterprise")) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            if (msg.isSearch()) {
                start=0;
                searchList(start, content);
            } else {
                // Leaving a search brings the list back from the error view before the top level
                // is reloaded.
                mRecycler.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                requestEnterData();
            }
        }
    }

    /**
     * 1、此处搜索需要开启loading
     * 2、接口7
     */
    private void searchList(int start,String content) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEARCH_ENTERPRISE);
        Map<String, String> params = new HashMap<>();
        // Asks for one page of 20 matches for content starting at offset start.
        params.put("condition", content);
        params.put("start", String.valueOf(start));
        params.put("size", "20");
        dialog.setHintText("正在查询,请稍候...");
        dialog.show();
        RetrofitManager.getInstance().searchEnterpriseContacts(params).enqueue(new Callback<EnterpriseBean>() {
            @Override
            public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                // The dialog is cancelled for every reply, a non-2xx one too. A reply that comes
                // after the view is gone shows nothing.
                dialog.cancel();
                if (mRecycler == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body()!=null){
                        EnterpriseBean bean=response.body();
                        if (bean.getResultValue()!=null){
                            // If the first item has a non-null RETURNFLAG, the reply is a status
                            // reply and only 403 acts on it, by logging out. A null flag means the
                            // items are results, and they are appended to mList; appending rather
                            // than replacing lets load-more pages build up.
                            if (bean.getResultValue().getItems() != null
                                    && bean.getResultValue().getItems().size() > 0) {
                                if (bean.getResultValue().getItems().get(0).getRETURNFLAG()!=null) {
                                    if (bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        CommonUtil.loginOut(getContext());
                                    }
                                }else{
                                    mRecycler.setVisibility(View.VISIBLE);
                                    mErrorLayout.setVisibility(View.GONE);
                                    mList.addAll(DataUtil.getSearchList(bean));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else if (start == 0) {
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
                dialog.cancel();
                LogUtil.e("查询企业联系人失败，异常信息----->"+t.getMessage());
            }
        });
    }

    /**
     * 1、请求企业联系人的第一层数据(要先请求外层数据，填充后才开始请求外层的第一个二级列表)
     * 2、接口5
     */
    private void requestEnterData() {
        // Without a network connection no request is made and the empty view shows a connection
        // message instead.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            dialog.show();
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ENTERPRISE_FIRST);
            new HttpClient.Builder()
                    .baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/ttemplet/querypersonaltemplet")
                    .tag("/xzt/ics/rest/ttemplet/querypersonaltemplet")
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The dialog is cancelled before the null check so it closes even when
                            // the view is already gone.
                            dialog.cancel();
                            if (mRecycler == null) {
                                return;
                            }
                            // A reply whose raw text contains "resultValue":403 is treated as a
                            // logged-out session before any parsing.
                            if (result.contains("\"resultValue\":403")) {
                                CommonUtil.loginOut(getActivity());
                            } else {
                                EnterpriseBean bean = DataParseUtil.parseObject(result, EnterpriseBean.class);
                                if (bean != null && bean.getResultValue() != null && bean.getResultValue().getItems() != null && bean.getResultValue().getItems().size() > 0) {
                                    if (bean.getResultValue().getItems().get(0).getRETURNFLAG() != null && bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        CommonUtil.loginOut(getActivity());
                                    } else {
                                        // The parsed rows replace mList only when the first item's
                                        // flag is not 403.
                                        mList.clear();
                                        mList.addAll(DataUtil.getNewEnterpriseList(bean));
                                        // More than one top-level row is shown as it is. A single
                                        // row with a child id is not shown; querySecondData loads
                                        // that child's rows in its place. For example, a lone top
                                        // row whose SONID is "A" leads straight to the list under
                                        // "A".
                                        if (mList.size() > 1){
                                            mAdapter.notifyDataSetChanged();
                                        } else if (mList!=null&&mList.size()>0&&mList.get(0).getDeptsModule()!=null&&mList.get(0).getDeptsModule().getSONID()!=null){
                                            querySecondData(mList.get(0).getDeptsModule().getSONID());
                                        }
                                    }
                                }
                            }
                        }

                        // onError only closes the dialog and leaves the list as it was.
                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            dialog.cancel();
                        }

                        @Override
                        public void onFailure(String e) {
                            super.onFailure(e);
                            dialog.cancel();
                            if (mRecycler == null) {
                                return;
                            }
                            // showEmptyView sets its own text, which the next line replaces with
                            // the load-failure message.
                            showEmptyView();
                            mErrorTip.setText("对不起，数据加载失败");
                            LogUtil.e("请求企业联系人外层数据异常------>" + e);
                        }
                    });
        } else {
            showEmptyView();
            mErrorTip.setText("对不起，请检查您的网络是否连接");
        }
    }

    /**
     * 1、请求外层第一条的数据
     * 2、接口6
     */
    private void querySecondData(final String mDid) {
        // mList is cleared first so the single top-level row that led here does not stay above its
        // children.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if (null!=mDid){
            // When a reply is cached under this id, it fills the list with no dialog and no
            // request.
            if (mCache.getAsObject(mDid)!=null){
                bean= (EnterpriseBean) mCache.getAsObject(mDid);
                mList.addAll(DataUtil.getNewEnterpriseList(bean));
                mAdapter.notifyDataSetChanged();
            }else {
                dialog.show();
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ENTERPRISE_SECOND);
                new HttpClient.Builder()
                        .baseUrl(ApiConstant.baseUrl)
                        .params("id", mDid)
                        .url("/xzt/ics/rest/ttemplet/querypersonaltemplet")
                        .tag("/xzt/ics/rest/ttemplet/querypersonaltemplet")
                        .build()
                        .post(new OnResultListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                dialog.cancel();
                                if (mRecycler == null) {
                                    return;
                                }
                                if (result.contains("\"resultValue\":403")) {
                                    CommonUtil.loginOut(getActivity());
                                } else {
                                    bean = DataParseUtil.parseObject(result, EnterpriseBean.class);
                                    if (bean != null && bean.getResultValue() != null) {
                                        if (bean.getResultValue().getItems() != null && bean.getResultValue().getItems().size() > 0) {
                                            // As in search, a non-null first flag marks a status
                                            // reply and only 403 acts on it; a null flag means the
                                            // items are real rows.
                                            if (bean.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                                if (bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                                    CommonUtil.loginOut(getContext());
                                                }
                                            } else if (bean.getResultValue().getItems() != null && bean.getResultValue().getItems().size() > 0) {
                                                // Only a reply with rows is cached; an error reply
                                                // is asked for again next time.
                                                mCache.put(mDid,bean);
                                                mRecycler.setVisibility(View.VISIBLE);
                                                mErrorLayout.setVisibility(View.GONE);
                                                mList.addAll(DataUtil.getNewEnterpriseList(bean));
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mRecycler.setVisibility(View.GONE);
                                                mErrorLayout.setVisibility(View.VISIBLE);
                                                mErrorTip.setText("暂时还没有数据哦");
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
                            public void onFailure(String e) {
                                super.onFailure(e);
                                dialog.cancel();
                                if (mRecycler == null) {
                                    return;
                                }
                                showEmptyView();
                                mErrorTip.setText("对不起，数据加载失败");
                                LogUtil.e("企业通讯录二级列表异常信息------>" + e);
                            }
                        });
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister pairs with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmptyView() {
        // Each view is checked for null because this method is also reached from request callbacks
        // and from the offline path, where the views may already be unbound.
        if (mRecycler != null)
            mRecycler.setVisibility(View.GONE);
        if (mErrorLayout != null && mErrorTip != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorTip.setText("暂时还没有数据哦");
            mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
        }
    }
}
