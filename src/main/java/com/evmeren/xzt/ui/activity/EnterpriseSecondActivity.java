/*
 * Shows one level of an enterprise contact directory: the department whose id arrives in the "did"
 * extra. Sub-department rows open another instance of this screen, and person rows open
 * ContactsDetailActivity. Rows come from requestData (ACache first, else the server) or, once a
 * search is entered, from searchList pages of 20; both append to the one list that backs
 * EnterpriseAdapter. In "select" mode, a row's checkbox marks its SelectedModule and adds it to
 * SelectListHelper's shared list, going through a number-choice dialog when the contact has more
 * than one number. Two local broadcasts, one sent after an add to the personal book and one sent
 * when selection is confirmed, close every open level, as each level registers a receiver for
 * both.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telvedex.library.FairySearchView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.RefreshInitView;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.EnterpriseAdapter;
import com.evmeren.xzt.utils.ACache;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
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

/**
 * 企业通讯录的二级列表页面
 */

public class EnterpriseSecondActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    @Bind(R.id.topbar_back)
    ImageView mBack;
    @Bind(R.id.topbar_right)
    TextView mRight;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.searchView)
    FairySearchView mSearchView;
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
     * Built in initData over the same list instance, so any change to list must be followed by a
     * notify call for the rows to update.
     */
    private EnterpriseAdapter mAdapter;
    /**
     * Holds browse rows or search rows, never both, because every switch of source clears it
     * first.
     */
    private List<EnterpriseModule> list = new ArrayList<>();
    /**
     * From the "type" extra and passed on unchanged to deeper levels; "select" shows the confirm
     * button and stops person rows from opening the detail screen.
     */
    private String mType;
    /**
     * Department id from the "did" extra, used both as the request parameter and as the ACache
     * key; when it is null requestData loads nothing.
     */
    private String mDid;
    private EnterpriseBean bean;
    private ACache mCache;
    /**
     * Only compared with null and with "group". When it is non-null, a checkbox tap selects the
     * row at once with no number dialog, and a deselect keeps the row's number. It is forwarded to
     * a child level only when it equals "group".
     */
    private String group;
    private ImageView btnIn;
    private ImageView btnOut;
    private ImageView btnNum;
    /**
     * The number waiting to be applied to the tapped row; updateUIData writes it to the module
     * only when it is not empty.
     */
    private String displayNumber = "000";
    /**
     * pos and module remember the row whose checkbox was last tapped, so that the later dialog
     * confirm acts on that row.
     */
    private int pos;
    private SelectedModule module;
    private CommonDialog mCommonDialog;
    private ZLoadingDialog dialog;
    /**
     * Offset of the next search page; 0 for a new search and then 20, 40 and so on with each
     * load-more.
     */
    private int start = 0;
    /**
     * True from an Enter with text until the search is cancelled; it chooses the data source for
     * refresh and load-more and the field names addClick sends.
     */
    private boolean isSearch = false;
    private SelectReceiver selectReceiver = new SelectReceiver();
    //通讯录一级列表刷新广播
    private RefreshContactsRecever mReceiver = new RefreshContactsRecever();
    /**
     * Rows and texts inside the number dialog; onImageClick shows only the rows whose numbers
     * exist.
     */
    private LinearLayout mInLineLayout;
    private LinearLayout mOutLineLayout;
    private LinearLayout mNumberLayout;
    private TextView mInLineText;
    private TextView mOutLineText;
    private TextView mNumberText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Hooks up the refresh callbacks and builds the single number-choice dialog that every row
     * reuses. The dialog's views are kept in fields, and this activity is the click listener for
     * them and for the toolbar buttons, with onClick sorting them by id.
     */
    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        RefreshInitView.initView(mRefreshLayout);
        mCommonDialog = new CommonDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_showname_layout, Gravity.CENTER);
        btnIn = (ImageView) mCommonDialog.findViewById(R.id.in_line);
        btnOut = (ImageView) mCommonDialog.findViewById(R.id.out_line);
        btnNum = (ImageView) mCommonDialog.findViewById(R.id.number);
        mInLineLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mInLineLayout);
        mOutLineLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mOutLineLayout);
        mNumberLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mNumberLayout);
        mInLineText = (TextView) mCommonDialog.findViewById(R.id.mInLine);
        mOutLineText = (TextView) mCommonDialog.findViewById(R.id.mOutLine);
        mNumberText = (TextView) mCommonDialog.findViewById(R.id.mNumber);
        TextView confirm = (TextView) mCommonDialog.findViewById(R.id.btn_Confirm);
        // Closing the dialog by touching outside it skips updateUIData, so the tapped row stays
        // unselected.
        mCommonDialog.setCanceledOnTouchOutside(true);
        mCommonDialog.setCancelable(true);
        confirm.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRight.setOnClickListener(this);
        btnIn.setOnClickListener(this);
        btnOut.setOnClickListener(this);
        btnNum.setOnClickListener(this);
    }

    /**
     * Reads the intent extras, sets up the list and its adapter, starts the first load and then
     * attaches the adapter's row listeners.
     */
    @Override
    protected void initData() {
        //设置刷新样式为主题颜色
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE).setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...").setHintTextColor(getResources().getColor(R.color.color_06b));
        //隐藏搜索框的取消按钮
        mSearchView.setShowCancelButton(false);
        // Opens the disk cache that requestData reads and fills, keyed by department id.
        mCache = ACache.get(this);
        //注册选择完成后销毁当前页面的广播
        LocalBroadcastManager.getInstance(this).registerReceiver(selectReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
        //注册通讯录刷新广播，收到后关闭当前页面
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
        // title only changes the toolbar when it is non-empty; otherwise the toolbar keeps its
        // default.
        String title = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mDid = getIntent().getStringExtra("did");
        group = getIntent().getStringExtra("group");
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        // Only "select" mode shows the right button, whose tap sends the selection-complete
        // broadcast.
        if (mType.equals("select")) {
            mToolbar.showRight();
            mToolbar.setRightText("确定");
        }
        // The adapter gets mType as well as the shared list.
        mAdapter = new EnterpriseAdapter(this, mType, list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(mAdapter);
        requestData();
        //条目点击事件
        clickItem();
        //搜索联系人列表监听事件
        addSearchList();
        //企业通讯录改变按钮状态
        onImageClick();
        //点击事件
        addClick();
    }

    /**
     * Clears the list and reloads from the current source, and a search starts again at offset 0.
     * finishRefresh runs at once, before the async request answers, and the loading dialog covers
     * the wait. In browse mode a cached department reloads from ACache, so pulling to refresh
     * reaches the server only when there is no cache entry.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mHeader.setAccentColor(getResources().getColor(R.color.color_06b));
        list.clear();
        mAdapter.notifyDataSetChanged();
        if (isSearch) {
            start = 0;
            searchList(start);
        } else {
            requestData();
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * Only search results are paged here; in browse mode load-more just ends the indicator. After
     * the first search page (start 0), the first load-more asks for start 20 and the next for 40.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (isSearch) {
            start += 20;
            searchList(start);
        }
        mRefreshLayout.finishLoadmore();
    }

    //添加本地通讯录
    private void addClick() {
        // The add icon asks for confirmation in an action sheet and then sends the row's contact
        // to the ADD_LOCAL_CONTACTS endpoint.
        mAdapter.setOnAddClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                new ActionSheetDialog(EnterpriseSecondActivity.this).builder()
                        .setTitle("添加到个人通讯录?").setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(getString(R.string.confirm), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //调接口。添加到本地通讯录里去
                                        SelectedModule selectedModule = list.get(position).getDeptsModule();
                                        Map<String, String> map = new HashMap<>();
                                        // Search rows and browse rows keep company, department and
                                        // group id in different getters, so isSearch picks the
                                        // set. Every null value is sent as an empty string.
                                        if (isSearch) {
                                            map.put("corpName", selectedModule.getCORP() == null ? "" : selectedModule.getCORP());
                                            map.put("deptName", selectedModule.getORGNAME() == null ? "" : selectedModule.getORGNAME());
                                            map.put("groupId", selectedModule.getORGID() == null ? "" : selectedModule.getORGID());
                                        } else {
                                            map.put("corpName", selectedModule.getCORPNAME() == null ? "" : selectedModule.getCORPNAME());
                                            map.put("deptName", selectedModule.getCUSTOMNAME() == null ? "" : selectedModule.getCUSTOMNAME());
                                            map.put("groupId", selectedModule.getBASEORGID() == null ? "" : selectedModule.getBASEORGID());
                                        }
                                        map.put("contactType", "2");
                                        map.put("contactId", selectedModule.getCONTACTID() == null ? "" : selectedModule.getCONTACTID());
                                        map.put("name", selectedModule.getNAME() == null ? "" : selectedModule.getNAME());
                                        map.put("innerLine", selectedModule.getINNERLINE() == null ? "" : selectedModule.getINNERLINE());
                                        map.put("outerLine", selectedModule.getOUTERLINE() == null ? "" : selectedModule.getOUTERLINE());
                                        map.put("mobile", selectedModule.getMOBILE() == null ? "" : selectedModule.getMOBILE());
                                        map.put("remark", selectedModule.getREMARK() == null ? "" : selectedModule.getREMARK());
                                        map.put("email", selectedModule.getEMAIL() == null ? "" : selectedModule.getEMAIL());
                                        // Sets the static ApiConstant.baseUrl for this endpoint
                                        // just before the call, as every request in this class
                                        // does.
                                        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ADD_LOCAL_CONTACTS);
                                        RetrofitManager.getInstance().addLocalContacts(map).enqueue(new Callback<AddLocalContactsModule>() {
                                            @Override
                                            public void onResponse(@NonNull Call<AddLocalContactsModule> call, @NonNull Response<AddLocalContactsModule> response) {
                                                // Replies with no body, result, items or flag are
                                                // dropped without a message; the first item's flag
                                                // decides the outcome.
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        AddLocalContactsModule module = response.body();
                                                        if (module.getResultValue() == null) {
                                                            return;
                                                        }
                                                        if (module.getResultValue().getItems() == null || module.getResultValue().getItems().size() <= 0) {
                                                            return;
                                                        }
                                                        if (module.getResultValue().getItems().get(0).getRETURNFLAG() == null) {
                                                            return;
                                                        }
                                                        // On "200", sends ACTION_REFRESH_CONTACT, which
                                                        // makes every open level, this one included, clear
                                                        // its list and finish; finish is also called here
                                                        // directly.
                                                        if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                                            SmartToast.showInCenter("添加成功");
                                                            //发送通讯录刷新广播
                                                            Intent mIntent = new Intent("com.evmeren.yihui.ACTION_REFRESH_CONTACT");
                                                            LocalBroadcastManager.getInstance(EnterpriseSecondActivity.this).sendBroadcast(mIntent);
                                                            finish();
                                                            overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                                                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {//验证登录是否失效
                                                            //登录已失效
                                                            CommonUtil.loginOut(EnterpriseSecondActivity.this);
                                                        } else {
                                                            SmartToast.showInCenter("添加个人通讯录失败");
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<AddLocalContactsModule> call, @NonNull Throwable t) {
                                                // A network failure only shows a toast and logs the
                                                // message; the list is not touched.
                                                SmartToast.showInCenter("添加个人通讯录失败");
                                                LogUtil.e("添加本地联系人失败，异常信息----->" + t.getMessage());
                                            }
                                        });
                                    }
                                }).show();
            }
        });
    }

    //条目点击事件
    private void clickItem() {
        // Acts only on type 2 (deeper department) and type 1 (person, outside select mode); other
        // types do nothing. The slide transition at the end runs on every tap, even when no screen
        // was started.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.get(position) != null) {
                    if (list.get(position).getType() == 2) {
                        Intent intent = new Intent(EnterpriseSecondActivity.this, EnterpriseSecondActivity.class);
                        intent.putExtra("type", mType);
                        // Only the exact value "group" is forwarded, so any other non-null group
                        // value is dropped at the next level.
                        if (group != null && group.equals("group")) {
                            intent.putExtra("group", "group");
                        }
                        // The child level's title and department id come from the row's SONNAME
                        // and SONID.
                        intent.putExtra("title", list.get(position).getDeptsModule().getSONNAME());
                        intent.putExtra("did", list.get(position).getDeptsModule().getSONID());
                        startActivity(intent);
                    } else if (list.get(position).getType() == 1 && !mType.equals("select")) {
                        Intent intent = new Intent(EnterpriseSecondActivity.this, ContactsDetailActivity.class);
                        intent.putExtra("model", list.get(position).getDeptsModule());
                        // isexit "1" opens the detail screen as "often"; any other value opens it
                        // as "notOften".
                        if (list.get(position).getDeptsModule().getIsexit().equals("1")) {
                            intent.putExtra("type", "often");
                        } else {
                            intent.putExtra("type", "notOften");
                        }
                        startActivity(intent);
                    }
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Single handler for the toolbar buttons and the dialog's controls, sorted by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Confirm:
                updateUIData();
                break;
            case R.id.topbar_back:
                //隐藏软键盘
                CommonUtil.hideSoftInputFromWindow(this);
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            // ACTION_REFRESH_SELECT is handled by SelectReceiver in every open level, so
            // confirming closes the whole stack of directory screens.
            case R.id.topbar_right:
                //发送选择完成广播
                Intent intent = new Intent("com.evmeren.yihui.ACTION_REFRESH_SELECT");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            // The three checkboxes act as radio buttons: ticking one clears the other two and
            // copies its row's text into displayNumber. For example, ticking out_line after
            // in_line leaves displayNumber equal to the outer-line text.
            case R.id.in_line:
                btnIn.setImageResource(R.drawable.checkbox_yes);
                btnOut.setImageResource(R.drawable.checkbox_no);
                btnNum.setImageResource(R.drawable.checkbox_no);
                displayNumber = mInLineText.getText().toString();
                break;
            case R.id.out_line:
                btnIn.setImageResource(R.drawable.checkbox_no);
                btnOut.setImageResource(R.drawable.checkbox_yes);
                btnNum.setImageResource(R.drawable.checkbox_no);
                displayNumber = mOutLineText.getText().toString();
                break;
            case R.id.number:
                btnIn.setImageResource(R.drawable.checkbox_no);
                btnOut.setImageResource(R.drawable.checkbox_no);
                btnNum.setImageResource(R.drawable.checkbox_yes);
                displayNumber = mNumberText.getText().toString();
                break;
            default:
                break;
        }
    }

    //点击勾选按钮改变状态
    private void onImageClick() {
        // Toggles the tapped row. Deselecting removes the module from the shared select list and,
        // when group is null, clears its number. Selecting when group is null depends on how many
        // numbers are non-null. With none, a toast is shown and nothing is selected. With exactly
        // one, the row is selected with it at once. With more than one, the dialog opens.
        mAdapter.setOnImageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pos = position;
                module = list.get(position).getDeptsModule();
                if (module.isSelect()) {
                    //不是从群组页面进入时清空选中的号码
                    if (group == null) {
                        displayNumber = "";
                        module.setGoinNumber(displayNumber);
                    }
                    module.setSelect(false);
                    mAdapter.notifyItemChanged(position);
                    SelectListHelper.getInstance().getSelectList().remove(module);
                } else {
                    //如果不是群组通讯录页面跳过来的数据。。。添加联系人的时候，弹窗选择号码
                    if (group == null) {
                        // Only null counts as missing here, so an empty string still counts as a
                        // number.
                        if (module.getINNERLINE() == null && module.getOUTERLINE() == null && module.getMOBILE() == null) {
                            SmartToast.showLongInCenter("该用户暂未添加通话号码");
                        } else if (module.getINNERLINE() != null && module.getOUTERLINE() == null && module.getMOBILE() == null) {
                            // For example, INNERLINE "8001" with OUTERLINE and MOBILE null sets
                            // displayNumber to "8001" and selects the row without showing the
                            // dialog.
                            displayNumber = module.getINNERLINE();
                            updateUIData();
                        } else if (module.getINNERLINE() == null && module.getOUTERLINE() != null && module.getMOBILE() == null) {
                            displayNumber = module.getOUTERLINE();
                            updateUIData();
                        } else if (module.getINNERLINE() == null && module.getOUTERLINE() == null && module.getMOBILE() != null) {
                            displayNumber = module.getMOBILE();
                            updateUIData();
                        } else {
                            // If several numbers exist, all three checkboxes and displayNumber are
                            // reset and only the non-null numbers are shown, so confirming with no
                            // pick sets no number.
                            displayNumber = "";
                            btnIn.setImageResource(R.drawable.checkbox_no);
                            btnOut.setImageResource(R.drawable.checkbox_no);
                            btnNum.setImageResource(R.drawable.checkbox_no);
                            if (module.getINNERLINE() != null) {
                                mInLineLayout.setVisibility(View.VISIBLE);
                                mInLineText.setText(module.getINNERLINE());
                            } else {
                                mInLineLayout.setVisibility(View.GONE);
                            }
                            if (module.getOUTERLINE() != null) {
                                mOutLineLayout.setVisibility(View.VISIBLE);
                                mOutLineText.setText(module.getOUTERLINE());
                            } else {
                                mOutLineLayout.setVisibility(View.GONE);
                            }
                            // The mobile option is hidden when it equals the logged-in user's own
                            // mobile.
                            if (module.getMOBILE() != null && (UserManager.getInstance().getUserBean() == null || !module.getMOBILE().equals(UserManager.getInstance().getUserBean().getMOBILE()))) {
                                mNumberLayout.setVisibility(View.VISIBLE);
                                mNumberText.setText(module.getMOBILE());
                            } else {
                                mNumberLayout.setVisibility(View.GONE);
                            }
                            // The row is selected only when btn_Confirm calls updateUIData; until
                            // then module and pos hold it.
                            mCommonDialog.show();
                        }
                    //群组通讯录页面跳过来的数据。。点击不弹窗
                    } else {
                        //设置标志位，区分个人或者群组数据
                        module.setGroupType(0);
                        module.setSelect(true);
                        // pos was just set to this position, so the row changed is the one tapped.
                        mAdapter.notifyItemChanged(pos);
                        SelectListHelper.getInstance().getSelectList().add(module);
                    }
                }
            }
        });
    }

    //改变选择按钮状态UI
    private void updateUIData() {
        // Applies the pending selection to module and pos. An empty displayNumber leaves the
        // module's earlier number as it was. Callers reach it only for a row that was unselected
        // when tapped, and dismiss is harmless when the dialog is not showing.
        if (!TextUtils.isEmpty(displayNumber)) {
            module.setGoinNumber(displayNumber);
        }
        module.setSelect(true);
        mAdapter.notifyItemChanged(pos);
        SelectListHelper.getInstance().getSelectList().add(module);
        mCommonDialog.dismiss();
    }

    //搜索列表方法
    private void addSearchList() {
        //搜索监听事件
        mSearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            // The cancel button appears once text is typed and is hidden again only by the cancel
            // handler.
            @Override
            public void onEditChanged(String text) {
                if (text.length() > 0) {
                    mSearchView.setShowCancelButton(true);
                }
            }
        });
        //回车搜索
        mSearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String text) {
                // Enter with an empty box is ignored; otherwise it switches to search mode, clears
                // the rows and loads page 0.
                if (text.length() > 0) {
                    CommonUtil.hideSoftInputFromWindow(EnterpriseSecondActivity.this);
                    isSearch = true;
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    start = 0;
                    searchList(start);
                }
            }
        });
        //搜索取消监听
        mSearchView.setOnCancelClickListener(new FairySearchView.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Acts only in search mode: it empties the box, restores the list view and reloads
                // the department, from ACache when an entry exists.
                if (isSearch) {
                    mSearchView.setShowCancelButton(false);
                    mSearchView.setSearchText("");
                    CommonUtil.hideSoftInputFromWindow(EnterpriseSecondActivity.this);
                    isSearch = false;
                    mRecycler.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    requestData();
                }
            }
        });
    }

    //请求搜索列表数据
    private void searchList(int sta) {
        // The condition is the box's trimmed text when the request is made, so load-more searches
        // whatever the box holds at that moment.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.SEARCH_ENTERPRISE);
        Map<String, String> map = new HashMap<>();
        map.put("condition", mSearchView.getSearchText().trim());
        map.put("start", String.valueOf(sta));
        map.put("size", "20");
        dialog.setHintText("正在查询,请稍候...");
        dialog.show();
        RetrofitManager.getInstance().searchEnterpriseContacts(map).enqueue(new Callback<EnterpriseBean>() {
            @Override
            public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                // The loading dialog is dismissed for every reply, a non-2xx one too. A reply that
                // comes after the screen has closed finds its views unbound.
                dialog.cancel();
                if (mRecycler == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        EnterpriseBean bean = response.body();
                        if (bean.getResultValue() == null) {
                            return;
                        }
                        // An empty first page shows the no-results tip. An empty later page just
                        // stops, keeping the rows from earlier pages.
                        if (bean.getResultValue().getItems() == null || bean.getResultValue().getItems().size() <= 0) {
                            if (sta == 0) {
                                mRecycler.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                                mErrorTip.setText("暂无搜索结果");
                                mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
                            }
                            return;
                        }
                        // A null flag on the first item means the reply carries data rows, turned
                        // into list items by DataUtil.getSearchList. "403" logs out, and any other
                        // flag is ignored.
                        if (bean.getResultValue().getItems().get(0).getRETURNFLAG() == null) {
                            mRecycler.setVisibility(View.VISIBLE);
                            mErrorLayout.setVisibility(View.GONE);
                            list.addAll(DataUtil.getSearchList(bean));
                            mAdapter.notifyDataSetChanged();
                        } else if (bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {//验证登录是否失效
                            //登录已失效
                            SmartToast.showInCenter("登录失效，请重新登录");
                            CommonUtil.loginOut(EnterpriseSecondActivity.this);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EnterpriseBean> call, @NonNull Throwable t) {
                dialog.cancel();
                LogUtil.e("查询企业联系人失败，异常信息----->" + t.getMessage());
            }
        });
    }

    //企业通讯录二级列表
    private void requestData() {
        // The department id doubles as the ACache key. A cached bean is shown without contacting
        // the server, so only a fresh cache entry brings in new data. Only replies with data rows
        // are cached.
        if (mDid != null) {
            //判断API缓存是否存在
            if (mCache.getAsObject(mDid) != null) {
                // The cast holds because requestData only ever puts EnterpriseBean values under
                // department ids.
                bean = (EnterpriseBean) mCache.getAsObject(mDid);
                list.addAll(DataUtil.getNewEnterpriseList(bean));
                mAdapter.notifyDataSetChanged();
            } else {
                // Cache miss: fetch this department from the server and show the loading dialog
                // until the reply.
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ENTERPRISE_SECOND);
                dialog.setHintText("正在加载,请稍候...");
                dialog.show();
                RetrofitManager.getInstance().queryEnterpriseSecondList(mDid).enqueue(new Callback<EnterpriseBean>() {
                    @Override
                    public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                        // Cancelled for every reply; a reply after the screen closed shows nothing.
                        dialog.cancel();
                        if (mRecycler == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                bean = response.body();
                                // Replies without result or items return before anything is cached
                                // or shown.
                                if (bean.getResultValue() == null || bean.getResultValue().getItems() == null || bean.getResultValue().getItems().size() <= 0) {
                                    return;
                                }
                                if (bean.getResultValue().getItems().get(0).getRETURNFLAG() == null) {//验证登录是否失效
                                    //数据缓存到本地（只缓存数据，出错的应答下次再问服务器）
                                    mCache.put(mDid, bean);
                                    if (bean.getResultValue().getItems().size() > 0) {
                                        mRecycler.setVisibility(View.VISIBLE);
                                        mErrorLayout.setVisibility(View.GONE);
                                        list.addAll(DataUtil.getNewEnterpriseList(bean));
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mRecycler.setVisibility(View.GONE);
                                        mErrorLayout.setVisibility(View.VISIBLE);
                                        mErrorTip.setText("暂时还没有数据哦");
                                    }
                                } else if (bean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    //登录已失效
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(EnterpriseSecondActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<EnterpriseBean> call, @NonNull Throwable t) {
                        dialog.cancel();
                        LogUtil.e("企业通讯录二级列表异常信息------>" + t.getMessage());
                    }
                });
            }
        }
    }

    //选择完成后销毁当前页面的广播
    private class SelectReceiver extends BroadcastReceiver {
        /**
         * Closes this level when any level confirms the selection.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    //通讯录刷新广播，清空列表并关闭当前页面
    private class RefreshContactsRecever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Empties the rows before closing, so the finished screen holds no stale entries.
            list.clear();
            mAdapter.notifyDataSetChanged();
            finish();
        }
    }

    /**
     * Both receivers were registered in initData and are unregistered here, so closed levels stop
     * reacting to the broadcasts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(selectReceiver);
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * The BaseActivity view callbacks are left empty; loading is shown through the ZLoadingDialog
     * field instead.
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

    @Override
    public void showEmptyView() {

    }

    /**
     * Adds the closing slide animation to back navigation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when CommonUtil.isHideInput approves for the focused
     * view and the event. The event is always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏软键盘
            View view = getCurrentFocus();
            if (CommonUtil.isHideInput(view, ev)) {
                CommonUtil.hideSoftInput(EnterpriseSecondActivity.this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
