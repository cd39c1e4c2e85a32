/*
 * Shows a paged list of the current user's call records and lets the user call back the number on
 * a tapped row. initData reads the user's inner line and builds the loading dialog, adapter and
 * recycler, then requests offset 0. Pull-to-refresh clears mList and requests offset 0 again, and
 * load-more moves the offset forward by one page. Each page that arrives is appended to mList,
 * which the adapter also holds, and then the whole list goes to a contact-name lookup that fills
 * in names and IDs before a redraw. A tap picks a number by call type and dials it, first
 * converting a short inner-line number through the server.
 */
package com.evmeren.xzt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UCHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.CallRecordModule;
import com.evmeren.xzt.module.CallRecordModule.ResultValueBean.ItemsBean;
import com.evmeren.xzt.module.InnerToOuterLineModule;
import com.evmeren.xzt.module.SearchContactsNameModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.activity.CallDetailActivity;
import com.evmeren.xzt.ui.adapter.CallRecordAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CallRecordListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * These five views are assigned by the view binder and set back to null when it unbinds, which
     * is why later callbacks null-check mErrorLayout and mRecycler.
     */
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mHeader)
    ClassicsHeader header;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from the call_record_type argument; requestCallRecord compares it with "all" and
     * "noanswer" to choose the query type.
     */
    private String mType;
    private CallRecordAdapter mAdapter;
    /**
     * The adapter is built with this same list, so it is changed in place: cleared on refresh and
     * appended once per page, followed by notifyDataSetChanged.
     */
    private List<ItemsBean> mList = new ArrayList<>();
    /**
     * Offset of the most recent page requested: 0 for the first, then 10, 20 and so on. A later
     * page that fails is stepped back here.
     */
    private int start = 0;
    /**
     * Page size; it is sent as the size parameter and is also the step for start.
     */
    private int size = 10;
    private ZLoadingDialog dialog;
    /**
     * This is a field and not a local, because the action-sheet listener reads it later when
     * tapped. Each tap sets it afresh; it stays null when a type matches no case, or a missed call
     * arrives while ownerNum is null, and then nothing is dialed.
     */
    private String number = null;//拨打的号码

    /**
     * Set from OUTER_LINE when the conversion reply's flag is "200". It is a field because the
     * action-sheet listener reads it when tapped.
     */
    private String callNumber = null;//内线号码转换的拨打号码
    /**
     * Inner line of the first item of the logged-in user. It stays null when any part of that
     * chain is null.
     */
    private String innerLine;
    /**
     * innerLine minus its first two characters; for example "xy5021" becomes "5021". A missed call
     * is compared with it to tell whether the user was the called party.
     */
    private String ownerNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_record_list_layout;
    }

    /**
     * The type is stored as an argument, not a field, and initData reads it back under the same
     * key.
     */
    public static CallRecordListFragment newInstance(String type) {
        CallRecordListFragment fragment = new CallRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("call_record_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No presenter; the fragment makes its network calls itself through HttpClient.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
    }

    @Override
    protected void initData() {
        //获取当前用户的内线号码
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getResultValue() != null
                && UserManager.getInstance().getUser().getResultValue().getItems() != null && UserManager.getInstance().getUser().getResultValue().getItems().get(0) != null
                && UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE() != null) {
            innerLine = UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE();
        }
        if (innerLine != null) {
            // This runs only when innerLine was found, so ownerNum stays null otherwise, and then
            // missed calls get neither a dial number nor a name lookup.
            ownerNum = innerLine.substring(2, innerLine.length());
        }
        // The dialog has to exist before requestCallRecord runs, because that method calls
        // dialog.show() with no null check.
        dialog = new ZLoadingDialog(getContext());
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        header.setAccentColor(getResources().getColor(R.color.color_06b));
        if (getArguments() != null) {
            // Without arguments mType stays null.
            mType = getArguments().getString("call_record_type");
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter reads mList directly, so rows added later show up after notifyDataSetChanged
        // with no need to pass the list again.
        mAdapter = new CallRecordAdapter(getContext(), mList);
        mRecycler.setAdapter(mAdapter);
        // First page, offset 0. The field start is already 0 here.
        requestCallRecord(start);
        addItemClick();
    }

    /**
     * item点击
     */
    private void addItemClick() {
        //拨打电话
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                innerToOutline(position);
            }
        });
        //跳转通话详情并传递数据
        mAdapter.setOnImageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), CallDetailActivity.class);
                // Passes the record object itself under "module", taken from mList at the tapped
                // position.
                intent.putExtra("module", mList.get(position));
                startActivity(intent);
                // Called right after startActivity so the new screen uses the slide-in animation
                // pair.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Restarts from offset 0 after wiping the shown rows. finishRefresh is called at once, so the
     * refresh indicator closes before the reply comes and the loading dialog covers the wait.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mErrorLayout.setVisibility(View.GONE);
        header.setAccentColor(getResources().getColor(R.color.color_06b));
        // Clearing and notifying before the request removes the old rows even if the new request
        // fails.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        start = 0;
        requestCallRecord(start);
        mRefreshLayout.finishRefresh();
    }

    /**
     * Does nothing when the list is empty. Otherwise it moves start forward one page, from 10 to
     * 20 for example, and requests it. If that page fails, requestCallRecord moves start back.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mList.size() > 0) {
            start += size;
            requestCallRecord(start);
        }
        // The load-more indicator is closed at once, whether or not a request was sent.
        mRefreshLayout.finishLoadmore();
    }

    /**
     * 确定要拨打的号码，内线号码先转为外线号码
     * 未接时: 被叫号码与当前用户号码相等则拨打主叫号码，否则拨打被叫号码。
     * 呼出时: 拨打被叫号码
     * 呼入时: 拨打主叫号码
     *
     * @param position 位置
     */
    private void innerToOutline(int position) {
        ItemsBean itemsBean = mList.get(position);
        number = null;
        //根据通话类型确定要拨打的号码
        switch (itemsBean.getTYPE()) {
            case "呼出":
                // Leading zeros are dropped only when the result passes CommonUtil.isMobile. For
                // example "00123" becomes "123", fails the check, and "00123" is used as stored.
                number = itemsBean.getCALLEDNUMBER().replaceAll("^(0+)", "");
                if (!CommonUtil.isMobile(number)) {
                    number = itemsBean.getCALLEDNUMBER();
                }
                break;
            case "呼入":
                number = itemsBean.getCALLNUMBER().replaceAll("^(0+)", "");
                if (!CommonUtil.isMobile(number)) {
                    number = itemsBean.getCALLNUMBER();
                }
                break;
            case "未接":
                if (ownerNum != null) {
                    // If the called number is the user's own line, the user missed an incoming
                    // call and the caller is dialed; otherwise the called number is dialed.
                    if (itemsBean.getCALLEDNUMBER().equals(ownerNum)) {
                        number = itemsBean.getCALLNUMBER().replaceAll("^(0+)", "");
                        if (!CommonUtil.isMobile(number)) {
                            number = itemsBean.getCALLNUMBER();
                        }
                    } else {
                        number = itemsBean.getCALLEDNUMBER().replaceAll("^(0+)", "");
                        if (!CommonUtil.isMobile(number)) {
                            number = itemsBean.getCALLEDNUMBER();
                        }
                    }
                }
                break;
        }
        // Nothing is dialed for a call type outside the three cases, or for a missed call while
        // ownerNum is null.
        if (number == null) {
            return;
        }
        //若是号码少于等于7(认为是内线号码)
        if (number.length() > 7) {
            new ActionSheetDialog(getContext())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(number, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Reads the field number when the item is tapped, not when the
                                    // sheet was built.
                                    UCHelper.getInstance().callForSystem(getContext(), number);
                                }
                            })
                    .show();
        } else {
            // ApiConstant.baseUrl is one static value shared by all requests, so each request sets
            // it right before building its client.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.INNERLINE_TO_OUTERLINE);
            new HttpClient.Builder()
                    .baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/tcalllist/innerLineToOuterLine")
                    .tag("/xzt/ics/rest/tcalllist/innerLineToOuterLine")
                    .params("innerLine", number)
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // A 403 session reply is found by searching the raw text before any
                            // parsing, and the user is logged out.
                            if (data.contains("\"resultValue\":403")) {
                                CommonUtil.loginOut(getActivity());
                            } else {
                                InnerToOuterLineModule innerToOuterLineModule = DataParseUtil.parseObject(data, InnerToOuterLineModule.class);
                                if (innerToOuterLineModule.getResultValue() != null && innerToOuterLineModule.getResultValue().getItems() != null && innerToOuterLineModule.getResultValue().getItems().size() > 0) {
                                    // Only the first item's RETURNFLAG is read. A null flag or an
                                    // empty list does nothing and shows no message.
                                    if (innerToOuterLineModule.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                        switch (innerToOuterLineModule.getResultValue().getItems().get(0).getRETURNFLAG()) {
                                            // "200" offers the converted outer line in an action
                                            // sheet, "403" logs out, and any other flag shows a
                                            // toast.
                                            case "200":
                                                callNumber = innerToOuterLineModule.getResultValue().getItems().get(0).getOUTER_LINE();
                                                new ActionSheetDialog(getContext())
                                                        .builder()
                                                        .setCancelable(true)
                                                        .setCanceledOnTouchOutside(true)
                                                        .addSheetItem(callNumber, ActionSheetDialog.SheetItemColor.Blue,
                                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                                    @Override
                                                                    public void onClick(int which) {
                                                                        UCHelper.getInstance().callForSystem(getContext(), callNumber);
                                                                    }
                                                                })
                                                        .show();
                                                break;
                                            case "403":
                                                CommonUtil.loginOut(getActivity());
                                                break;
                                            default:
                                                SmartToast.showInCenter("无法拨打内线号码");
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            super.onFailure(exception);
                            // A failed conversion is only logged; the user sees nothing.
                            LogUtil.e("内线号码转外线号码失败,异常信息----->" + exception);
                        }
                    });
        }
    }

    /**
     * 查询联系人姓名
     */
    private void searchContactName(List<ItemsBean> list) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEARCH_CONTACTS_NAME);
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.baseUrl(ApiConstant.baseUrl)
                .url("/xzt/ics/rest/tlocalcontacts/parseContactsNames")
                .tag("/xzt/ics/rest/tlocalcontacts/parseContactsNames");
        for (int i = 0; i < list.size(); i++) {
            ItemsBean itemsBean = list.get(i);
            switch (itemsBean.getTYPE()) {
                case "呼出":
                    builder.params(itemsBean.getCALLEDNUMBER(), itemsBean.getCALLEDNUMBER().replaceAll("^(0+)", ""));
                    break;
                case "呼入":
                    builder.params(itemsBean.getCALLNUMBER(), itemsBean.getCALLNUMBER().replaceAll("^(0+)", ""));
                    break;
                // A missed call adds no parameter while ownerNum is null, so that record gets no
                // name from the reply.
                case "未接":
                    if (ownerNum != null) {
                        if (itemsBean.getCALLEDNUMBER().equals(ownerNum)) {
                            builder.params(itemsBean.getCALLNUMBER(), itemsBean.getCALLNUMBER().replaceAll("^(0+)", ""));
                        } else {
                            builder.params(itemsBean.getCALLEDNUMBER(), itemsBean.getCALLEDNUMBER().replaceAll("^(0+)", ""));
                        }
                    }
                    break;
            }
        }
        builder.build()
                .post(new OnResultListener<String>() {

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // A 403 session reply is found by searching the raw text before parsing,
                        // and the user is logged out.
                        if (data.contains("\"resultValue\":403")) {
                            CommonUtil.loginOut(getActivity());
                        } else {
                            SearchContactsNameModule searchContactsNameModule = DataParseUtil.parseObject(data, SearchContactsNameModule.class);
                            if (searchContactsNameModule.getResultValue() != null && searchContactsNameModule.getResultValue().getItems() != null && searchContactsNameModule.getResultValue().getItems().size() > 0) {
                                // A non-null flag in the first item marks the reply as a status,
                                // not contacts. Only "403" acts on it; other flags leave the names
                                // as they were.
                                if (searchContactsNameModule.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                    if (searchContactsNameModule.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        CommonUtil.loginOut(getActivity());
                                    }
                                } else {
                                    List<SearchContactsNameModule.ResultValueBean.ItemsBean> itemsBeanArrayList = new ArrayList<>();
                                    itemsBeanArrayList.addAll(searchContactsNameModule.getResultValue().getItems());
                                    // For each record, the contact whose NUMBER equals the
                                    // record's raw number supplies its name and ID. If none
                                    // matches, the record's own number is its name and its ID
                                    // stays as it was.
                                    for (int i = 0; i < list.size(); i++) {
                                        for (int j = 0; j < itemsBeanArrayList.size(); j++) {
                                            SearchContactsNameModule.ResultValueBean.ItemsBean tlocalcontacts = itemsBeanArrayList.get(j);
                                            // Each branch compares the record's number as stored,
                                            // the same string used as the parameter key, with the
                                            // contact's NUMBER. It falls back to the raw number
                                            // only when j reaches the last contact with no match,
                                            // so with contacts [A, B] and no match the name is set
                                            // at j = 1. The size check above guarantees at least
                                            // one contact.
                                            if (list.get(i).getTYPE().equals("呼出")) {
                                                if (list.get(i).getCALLEDNUMBER().equals(tlocalcontacts.getNUMBER())) {
                                                    list.get(i).setName(tlocalcontacts.getNAME());
                                                    list.get(i).setID(tlocalcontacts.getID());
                                                    break;
                                                } else if (j == itemsBeanArrayList.size() - 1) {
                                                    list.get(i).setName(list.get(i).getCALLEDNUMBER());
                                                }
                                            } else if (list.get(i).getTYPE().equals("呼入")) {
                                                if (list.get(i).getCALLNUMBER().equals(tlocalcontacts.getNUMBER())) {
                                                    list.get(i).setName(tlocalcontacts.getNAME());
                                                    list.get(i).setID(tlocalcontacts.getID());
                                                    break;
                                                } else if (j == itemsBeanArrayList.size() - 1) {
                                                    list.get(i).setName(list.get(i).getCALLNUMBER());
                                                }
                                            } else if (list.get(i).getTYPE().equals("未接") && ownerNum != null) {
                                                if (list.get(i).getCALLEDNUMBER().equals(ownerNum)) {
                                                    if (list.get(i).getCALLNUMBER().equals(tlocalcontacts.getNUMBER())) {
                                                        list.get(i).setName(tlocalcontacts.getNAME());
                                                        list.get(i).setID(tlocalcontacts.getID());
                                                        break;
                                                    } else if (j == itemsBeanArrayList.size() - 1) {
                                                        list.get(i).setName(list.get(i).getCALLNUMBER());
                                                    }
                                                } else {
                                                    if (list.get(i).getCALLEDNUMBER().equals(tlocalcontacts.getNUMBER())) {
                                                        list.get(i).setName(tlocalcontacts.getNAME());
                                                        list.get(i).setID(tlocalcontacts.getID());
                                                        break;
                                                    } else if (j == itemsBeanArrayList.size() - 1) {
                                                        list.get(i).setName(list.get(i).getCALLEDNUMBER());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //Loading消失
                                    if (dialog != null) {
                                        dialog.cancel();
                                    }
                                    // A single redraw after every record's name is set.
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String exception) {
                        super.onFailure(exception);
                        // A failed lookup closes the dialog and leaves the rows shown without
                        // names.
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        LogUtil.e("查询联系人姓名失败，异常信息------>" + exception);
                    }
                });
    }

    /**
     * 请求通话记录
     */
    private void requestCallRecord(int start) {
        //判断网络连接
        if (CommonUtil.isNetworkAvailable(getContext())) {
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CALL_RECORD);
            // Shown for each request; both onSuccess and onFailure cancel it.
            dialog.show();
            HttpClient.Builder builder = new HttpClient.Builder();
            builder.baseUrl(ApiConstant.baseUrl)
                    .url("/xzt/ics/rest/tcalllist/querycalllist")
                    .tag("/xzt/ics/rest/tcalllist/querycalllist");
            // "all" sends type 0 and "noanswer" sends type -1. Any other value sends no type
            // parameter.
            if (mType.equals("all")) {
                builder.params("type", "0");
            } else if (mType.equals("noanswer")) {
                builder.params("type", "-1");
            }
            // start and size page the query; the third page, for example, sends start 20 and size
            // 10.
            builder
                    .params("startDate", DateUtil.getBeforeYear(-1))
                    .params("endDate", DateUtil.getDateToString())
                    .params("start", String.valueOf(start))
                    .params("size", String.valueOf(size))
                    .build()
                    .post(new OnResultListener<String>() {
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // Every success reply closes the dialog first, whatever the body
                            // holds.
                            dialog.cancel();
                            if (data.contains("\"resultValue\":403")) {
                                CommonUtil.loginOut(getActivity());
                            } else if (data.contains("\"resultValue\":\"\"")) {
                                if (start == 0) {
                                    showEmptyView();
                                    // Set after showEmptyView, which writes its own default text,
                                    // so this message is the one shown.
                                    mErrorTip.setText("数据加载异常");
                                }
                            } else {
                                CallRecordModule callRecordModule = DataParseUtil.parseObject(data, CallRecordModule.class);
                                if (callRecordModule.getResultValue() != null && callRecordModule.getResultValue().getItems() != null) {
                                    if (callRecordModule.getResultValue().getItems().size() > 0) {
                                        // A non-null RETURNFLAG in the first item is treated as an
                                        // invalid session, and the user is logged out.
                                        if (callRecordModule.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                            CommonUtil.loginOut(getActivity());
                                        } else {
                                            if (mErrorLayout != null) {
                                                mErrorLayout.setVisibility(View.GONE);
                                            }
                                            if (mRecycler != null) {
                                                mRecycler.setVisibility(View.VISIBLE);
                                            }
                                            // The page is appended and shown with its raw numbers
                                            // first, then the name lookup runs over the whole
                                            // list.
                                            mList.addAll(callRecordModule.getResultValue().getItems());
                                            mAdapter.notifyDataSetChanged();
                                            searchContactName(mList);
                                        }
                                    } else {
                                        //Loading消失
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        // An empty page means no records on the first page and no
                                        // more data on a later page.
                                        if (start == 0) {
                                            showEmptyView();
                                        } else {
                                            SmartToast.showLongInCenter("暂无更多数据");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String ex) {
                            super.onError(code, ex);
                            // An error status ends the request the same way as a failure.
                            onFailure(ex);
                        }

                        @Override
                        public void onFailure(String exception) {
                            super.onFailure(exception);
                            //Loading消失
                            dialog.cancel();
                            // A failed first page shows the empty view; a failed later page keeps
                            // the rows shown and steps the offset back, so the next load-more asks
                            // for that page again.
                            if (start == 0) {
                                showEmptyView();
                            } else {
                                CallRecordListFragment.this.start -= size;
                            }
                            LogUtil.e("查询话单失败，异常信息----->" + exception);
                        }
                    });
        } else {
            showEmptyView();
            // Written after showEmptyView so the network message replaces the default empty text.
            mErrorTip.setText("对不起，请检查您的网络是否连接");
        }
    }

    /**
     * Closes the dialog when the view goes away so it does not stay on screen for a request still
     * in flight.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Loading消失
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Hides the list and shows the error layout with a default text and colour. Callers that need
     * another message set it after this call. The null checks cover calls made after the views are
     * unbound.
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

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
