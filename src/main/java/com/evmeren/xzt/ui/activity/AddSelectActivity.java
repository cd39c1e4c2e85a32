/*
 * Lets the user build a list of people and then hands that list back to the screen that opened it.
 * A RecyclerView shows fixed header rows, chosen by the type extra, and each row opens an import
 * screen, an enterprise contact lookup or a dialog for typing a name and number. The chosen people
 * are kept in the shared SelectListHelper list, not in this activity. setGridView redraws them as
 * a single-row grid and updates the confirm count; it runs after dialog input, after a removal
 * from the grid and whenever the local refresh broadcast arrives. The confirm button sends the
 * list on according to the page extra, and onDestroy empties the shared list.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.commonlib.suspension.SuspensionDecoration;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.ScreenUtil;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnClickedListener;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.adapter.AddSelectAdapter;
import com.evmeren.xzt.ui.adapter.SelectedAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSelectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.topbar_back)
    ImageView mBack;
    @Bind(R.id.topbar_right)
    TextView mRight;
    @Bind(R.id.mGridView)
    GridView mGridView;
    @Bind(R.id.mSelectLayout)
    HorizontalScrollView mSelectLayout;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Dialog for typing a temporary person. It is created once in initListener and shown from the
     * last header row. It closes through its cancel button, or after the input passes the checks
     * in disposeDialogData.
     */
    private CommonDialog mCommonDialog;
    private EditText inputName;
    private EditText inputNumber;
    private SelectedAdapter mSelectAdapter;
    private AddSelectAdapter mAdapter;
    /**
     * Rows of the RecyclerView. The same list object is given to the adapter and to
     * SuspensionDecoration, so rows added here reach both. It holds only the header rows that
     * addHeader puts in.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    private String type = "";
    /**
     * Names the screen that opened this one; the confirm branch of onClick matches it to decide
     * where the selection goes.
     */
    private String page = "";
    /**
     * Selection passed in by the caller. It is only forwarded to PersonalContactsActivity and is
     * null when the extra is absent.
     */
    private List<SelectedModule> mPassList;
    private SelectReceiver selectReceiver = new SelectReceiver();//本地广播接收者接收广播
    /**
     * Refilled from each enterprise response; its size decides which enterprise screen opens.
     */
    private List<EnterpriseModule> enterList = new ArrayList<>();//企业联系人外层数据集合
    /**
     * 置顶项的索引标签（箭头）
     */
    private static final String INDEX_STRING_TOP = "↑";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_layout;
    }

    @Override
    protected void initListener() {
        mCommonDialog = new CommonDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_addperson_layout, Gravity.CENTER);
        // Outside touches and back are disabled, so the dialog closes only through its own
        // buttons. Those buttons and the two toolbar views all route to onClick.
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancelable(false);
        TextView cancelButton = (TextView) mCommonDialog.findViewById(R.id.btnCancel);
        TextView confirmButton = (TextView) mCommonDialog.findViewById(R.id.btnConfirm);
        inputName = (EditText) mCommonDialog.findViewById(R.id.input_name);
        inputNumber = (EditText) mCommonDialog.findViewById(R.id.input_number);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRight.setOnClickListener(this);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Each refresh broadcast only calls setGridView; onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(selectReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
        mToolbar.setTitle("添加人员");
        mToolbar.showRight();
        mToolbar.getRightText().setTextColor(getResources().getColor(R.color.color_f99));
        mToolbar.setRightText("确定");
        // Type "1" produces five header rows and "2" produces three; any other value adds no rows
        // at all.
        type = getIntent().getStringExtra("type");//类型(1、2)
        page = getIntent().getStringExtra("page");//页面标示
        mPassList = (List<SelectedModule>) getIntent().getSerializableExtra("passList");//人员列表
        mAdapter = new AddSelectAdapter(this, mList, page);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SuspensionDecoration(this, mList));
        // The index bar is tied to the same layout manager as the list and uses tvSideBarHint as
        // its pressed-state text view.
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(true).setmLayoutManager(manager);
        // The header rows follow the type, so their order matches the position checks in onCLick.
        addHeader(type);
        mAdapter.notifyDataSetChanged();
        onCLick();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                mCommonDialog.dismiss();
                break;
            case R.id.btnConfirm:
                // Confirm does not dismiss the dialog itself; disposeDialogData closes it only
                // when every check passes.
                disposeDialogData();
                break;
            case R.id.topbar_back:
                finish();
                // Leaves without setting a result, so no selection is returned to the caller.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                //判断是否已选择人员
                if (SelectListHelper.getInstance().getSelectList().size() == 0) {
                    SmartToast.showInCenter("您尚未添加任何人员");
                    return;
                }
                //根据来源页面返回已选人员
                switch (page) {
                    // Result codes are 104 here, 103 for orderMeeting, 102 for instantStart and
                    // 100 for both groupDetail and sendMessage. The first three use the key datas
                    // and the last two use data. The group and instantMeet pages instead start a
                    // new screen with the list and close this one. A page that matches no case
                    // leaves this activity open.
                    case "instantingMeet"://正在召开的临时会议列表
                        Intent dataintent3 = new Intent();
                        dataintent3.putExtra("datas", (Serializable) SelectListHelper.getInstance().getSelectList());
                        setResult(104, dataintent3);
                        finish();
                        break;
                    case "orderMeeting"://发起会议
                        Intent dataintent2 = new Intent();
                        dataintent2.putExtra("datas", (Serializable) SelectListHelper.getInstance().getSelectList());
                        setResult(103, dataintent2);
                        finish();
                        break;
                    case "instantStart"://立即开始
                        Intent dataintent1 = new Intent();
                        dataintent1.putExtra("datas", (Serializable) SelectListHelper.getInstance().getSelectList());
                        setResult(102, dataintent1);
                        finish();
                        break;
                    case "group"://创建分组界面
                        Intent intent = new Intent(this, GroupDetailActivity.class);
                        intent.putExtra("selectList", (Serializable) SelectListHelper.getInstance().getSelectList());
                        intent.putExtra("add", "add");
                        startActivity(intent);
                        finish();
                        break;
                    case "instantMeet"://临时会议
                        Intent intent1 = new Intent(this, InstantStartActivity.class);
                        intent1.putExtra("start", (Serializable) SelectListHelper.getInstance().getSelectList());
                        startActivity(intent1);
                        finish();
                        break;
                    case "groupDetail"://分组详情
                        Intent dataintent = new Intent();
                        dataintent.putExtra("data", (Serializable) SelectListHelper.getInstance().getSelectList());
                        setResult(100, dataintent);
                        finish();
                        break;
                    case "sendMessage"://发送短信
                        Intent dataintent4 = new Intent();
                        dataintent4.putExtra("data", (Serializable) SelectListHelper.getInstance().getSelectList());
                        setResult(100, dataintent4);
                        finish();
                        break;
                }
                // This transition plays for every page, including one that matched no case.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    private void onCLick() {
        // Positions map to the rows added by addHeader. For type "1": 0 is groups, 1 the
        // enterprise lookup, 2 phone contacts, 3 personal contacts and 4 the input dialog. Type
        // "2" has no groups or personal rows, so 0 is the enterprise lookup, 1 phone contacts and
        // 2 the dialog.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type.equals("1")) {
                    if (position == 0) {
                        Intent groupIntent = new Intent(AddSelectActivity.this, GroupingActivity.class);
                        groupIntent.putExtra("type", "add");
                        startActivity(groupIntent);
                    } else if (position == 1) {
                        requestEnterData();
                    } else if (position == 2) {
                        Intent intentStart = new Intent(AddSelectActivity.this, MobileContactsActivity.class);
                        intentStart.putExtra("type", "select");
                        startActivity(intentStart);
                    } else if (position == 3) {
                        Intent intent3 = new Intent(AddSelectActivity.this, PersonalContactsActivity.class);
                        intent3.putExtra("type", "select");
                        intent3.putExtra("page", "addSelect");
                        // Only the personal contacts screen receives the caller's earlier
                        // selection.
                        intent3.putExtra("passList", (Serializable) mPassList);
                        startActivity(intent3);
                    } else if (position == 4) {
                        mCommonDialog.show();
                    }
                } else if (type.equals("2")) {
                    if (position == 0) {
                        requestEnterData();
                    } else if (position == 1) {
                        Intent intentStart = new Intent(AddSelectActivity.this, MobileContactsActivity.class);
                        intentStart.putExtra("type", "select");
                        startActivity(intentStart);
                    } else if (position == 2) {
                        mCommonDialog.show();
                    }
                }
                // Runs after every click, including when only the dialog was shown or the
                // enterprise request is still pending.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void setGridView() {
        // Lays the shared selection out as one horizontal row. There is one column per person and
        // the grid is as wide as all the columns together, so the surrounding HorizontalScrollView
        // does the scrolling.
        int size = SelectListHelper.getInstance().getSelectList().size();
        if (SelectListHelper.getInstance().getSelectList().size() > 0) {
            mSelectLayout.setVisibility(View.VISIBLE);
        } else {
            mSelectLayout.setVisibility(View.GONE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Column width is a fifth of ScreenUtil's screen width minus 10. For a width of 1080 that
        // gives 206, and three people make the grid (206 + 5) * 3 = 633 wide.
        int width = ScreenUtil.getScreenWidth(this) / 5 - 10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (width + 5) * size;
        mGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mGridView.setColumnWidth(width);//设置列表项宽
        mGridView.setHorizontalSpacing(0); //设置列表项水平间距
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setNumColumns(size); //设置列数量=列表集合数
        // The adapter wraps the shared list itself, so it is created once and later calls only
        // notify it of changes.
        if (mSelectAdapter == null) {
            mSelectAdapter = new SelectedAdapter(this, SelectListHelper.getInstance().getSelectList(), "");
            mGridView.setAdapter(mSelectAdapter);
        } else {
            mSelectAdapter.notifyDataSetChanged();
        }
        //判断列表是否存在元素
        if (SelectListHelper.getInstance().getSelectList().size() > 0) {
            // With people chosen, the confirm text shows the count, e.g. 确定(3), in another colour;
            // an empty list restores the plain text and colour.
            mToolbar.getRightText().setTextColor(getResources().getColor(R.color.color_fff6));
            mToolbar.setRightText("确定" + "(" + SelectListHelper.getInstance().getSelectList().size() + ")");
        } else {
            mToolbar.getRightText().setTextColor(getResources().getColor(R.color.color_f99));
            mToolbar.setRightText("确定");
        }
        //列表元素删除
        mSelectAdapter.setOnClickedListener(new OnClickedListener() {
            @Override
            public void onClick(View view, int position) {
                // The listener is set again on each call, and position indexes the shared list.
                // For an entry with a phone number, the first contact in the application's list
                // with that number is unselected, and only then is the entry removed. If no
                // contact matches, the entry stays and the grid is just redrawn. Entries without a
                // phone number are removed straight away.
                SelectedModule module = SelectListHelper.getInstance().getSelectList().get(position);
                if (module.getPhonenumber() != null) {
                    for (SelectedModule contact : BaseApplication.getInstance().getContactList()) {
                        if (module.getPhonenumber().equals(contact.getPhonenumber())) {
                            contact.setSelect(false);
                            contact.setDelete(false);
                            SelectListHelper.getInstance().getSelectList().remove(position);
                            break;
                        }
                    }
                    setGridView();
                } else {
                    SelectListHelper.getInstance().getSelectList().remove(position);
                    setGridView();
                }
            }
        });
    }

    //处理弹窗数据
    private void disposeDialogData() {
        // Validates the typed name and number, builds a SelectedModule from them and adds it to
        // the shared selection. It then refreshes the grid and closes the dialog. Each failed
        // check shows a toast and returns with the dialog still open.
        SelectedModule module = new SelectedModule();
        String name = inputName.getText().toString().trim();
        String number = inputNumber.getText().toString().trim();
        if (name.length() == 0) {
            SmartToast.showInCenter("姓名不能为空");
            return;
        }
        // The trimmed number must be 4 to 13 characters long, inclusive: 123 is rejected and 12345
        // passes.
        if (number.length() < 4 || number.length() > 13) {
            SmartToast.showInCenter("您输入的号码不正确");
            return;
        }
        // Group type 3 marks numbers that CommonUtil.isMobile accepts; all other numbers get 2.
        if (CommonUtil.isMobile(number)) {
            module.setGroupType(3);
        } else {
            module.setGroupType(2);
        }
        if (name.length() > 0) {
            module.setNAME(name);
        } else {
            module.setNAME(number);
        }
        List<UserModel.ResultValueBean.ItemsBean> lists = UserManager.getInstance().getUser().getResultValue().getItems();
        // The number is compared with the MOBILE of the first item in the logged-in user's data. A
        // match clears only the number field and keeps the dialog open.
        if (number.equals(lists.get(0).getMOBILE())) {
            SmartToast.showInCenter("主持人手机号已默认添加，请重新输入");
            inputNumber.setText("");
            return;
        }
        // The number serves as join number, mobile and contact id. The duplicate check below reads
        // it back through getGoinNumber.
        module.setGoinNumber(number);
        module.setMOBILE(number);
        module.setCONTACTID(number);
        // This checks for a duplicate by number and appends only once the last entry has been
        // passed. Entries without a chosen number are skipped for the comparison, but they can still
        // trigger the append when they are last. When a duplicate is found, only a toast is shown,
        // yet the dialog still closes below.
        if (SelectListHelper.getInstance().getSelectList().size() > 0) {
            for (int i = 0; i < SelectListHelper.getInstance().getSelectList().size(); i++) {
                if (SelectListHelper.getInstance().getSelectList().get(i).getGoinNumber() != null) {
                    if (SelectListHelper.getInstance().getSelectList().get(i).getGoinNumber().equals(number)) {
                        SmartToast.showInCenter("联系人已在列表中");
                        break;
                    } else if (i == SelectListHelper.getInstance().getSelectList().size() - 1) {
                        SelectListHelper.getInstance().getSelectList().add(module);
                        break;
                    }
                } else {
                    if (i == SelectListHelper.getInstance().getSelectList().size() - 1) {
                        SelectListHelper.getInstance().getSelectList().add(module);
                        break;
                    }
                }
            }
        } else {
            SelectListHelper.getInstance().getSelectList().add(module);
        }
        // The grid and confirm count refresh before the input fields are cleared and the dialog is
        // dismissed.
        setGridView();
        inputName.setText("");
        inputNumber.setText("");
        mCommonDialog.dismiss();
        CommonUtil.hideSoftInputFromWindow(this);
    }

    /**
     * 请求企业通讯录的外层数据
     */
    private void requestEnterData() {
        // The shared base URL is switched to the enterprise endpoint before the call is created.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ENTERPRISE_FIRST);
        RetrofitManager.getInstance().queryEnterpriseFirstList().enqueue(new Callback<EnterpriseBean>() {
            @Override
            public void onResponse(@NonNull Call<EnterpriseBean> call, @NonNull Response<EnterpriseBean> response) {
                // A non-success response, an empty body or an empty item list ends silently;
                // network failures are only logged.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        EnterpriseBean enterpriseBean = response.body();
                        if (enterpriseBean.getResultValue().getItems() != null && enterpriseBean.getResultValue().getItems().size() > 0) {
                            // A non-null RETURNFLAG on the first item means no list data is read.
                            // A value of "403" logs the user out, and any other flag is ignored.
                            if (enterpriseBean.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    CommonUtil.loginOut(AddSelectActivity.this);
                                }
                            } else {
                                enterList.clear();
                                enterList.addAll(DataUtil.getNewEnterpriseList(enterpriseBean));
                                // More than one top-level entry opens the list screen. Otherwise
                                // the first entry's department name and id go straight to
                                // EnterpriseSecondActivity, and the group extra is added for type
                                // "2".
                                if (enterList.size() > 1) {
                                    Intent intent = new Intent(AddSelectActivity.this, EnterpriseActivity.class);
                                    intent.putExtra("type", "select");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(AddSelectActivity.this, EnterpriseSecondActivity.class);
                                    intent.putExtra("type", "select");
                                    if (type.equals("2")) {
                                        intent.putExtra("group", "group");
                                    }
                                    intent.putExtra("title", enterList.get(0).getDeptsModule().getSONNAME());
                                    intent.putExtra("did", enterList.get(0).getDeptsModule().getSONID());
                                    startActivity(intent);
                                }
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EnterpriseBean> call, @NonNull Throwable t) {
                LogUtil.e("请求企业联系人外层数据异常------>" + t.getMessage());
            }
        });
    }

    private void addHeader(String index) {
        // Rows are added in the order onItemClick expects, so any reordering or new row must be
        // matched by its position checks.
        if (index.equals("1")) {
            //添加默认索引值，放在集合的首位
            mList.add((SelectedModule) new SelectedModule("从分组里导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("从企业通讯录导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("从手机通讯录导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("从个人通讯录导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("添加临时会议人员").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        } else if (index.equals("2")) {
            mList.add((SelectedModule) new SelectedModule("从企业通讯录导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("从手机通讯录导入").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
            mList.add((SelectedModule) new SelectedModule("添加临时分组人员").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        }

    }

    @Override
    protected void onDestroy() {
        // The shared selection outlives this activity, so clearing it here makes the next opening
        // start empty.
        super.onDestroy();
        //页面销毁后清空集合数据
        SelectListHelper.getInstance().getSelectList().clear();
        //注销本地广播接收者
        if (selectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(selectReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same exit transition as the toolbar back button.
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 本地广播接收者接收广播
     */
    private class SelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each refresh broadcast redraws the grid and the confirm count from the shared list;
            // the intent's extras are not read.
            setGridView();
        }
    }
}
