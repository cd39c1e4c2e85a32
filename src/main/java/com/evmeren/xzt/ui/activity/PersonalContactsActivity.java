/*
 * Lets the user tick people from the personal contact book and adds them to the shared selection
 * list held by SelectListHelper. initData reads the intent extras and attaches one toggle handler
 * to both row and image taps. It then calls requestContacts, which posts a query for the whole
 * book and refills mList, showing as ticked anyone who is in passList or already in the shared
 * selection. toggle keeps each row's select flag and the shared list in step. The confirm button
 * sends a local ACTION_REFRESH_SELECT broadcast and closes the screen.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.LocalContactsModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.retrofit.DataParseUtil;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.retrofit.OnResultListener;
import com.evmeren.xzt.ui.adapter.PersonalSelectAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 从个人通讯录选人（AddSelectActivity 以 type=select、page、passList 打开）：勾选的人放进
 * SelectListHelper 的已选列表，"确定" 发 ACTION_REFRESH_SELECT 后关闭。
 * passList 里的人已经在调用方的列表里，显示为已勾选，不能再点。
 */
public class PersonalContactsActivity extends BaseActivity {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;

    /**
     * Loading dialog shown while the contact request runs; it is cancelled in both the success and
     * the failure callback.
     */
    private ZLoadingDialog dialog;
    private PersonalSelectAdapter mAdapter;
    /**
     * Same list instance the adapter was built with, so it is refilled in place with clear/add and
     * then followed by notifyDataSetChanged.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    /**
     * People passed in by the caller; initData never leaves it null, so toggle and the success
     * callback call contains on it without a check.
     */
    private List<SelectedModule> mPassList;
    /**
     * Only "select" shows the toolbar's confirm text; null or any other value leaves it hidden,
     * and the equals call on the literal copes with null.
     */
    private String mType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_contacts_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("个人通讯录");
        mType = getIntent().getStringExtra("type");
        if ("select".equals(mType)) {
            mToolbar.showRight();
            mToolbar.setRightText("确定");
        }
        String page = getIntent().getStringExtra("page");
        // Unchecked cast of the serializable extra; a missing extra gives null, which is replaced
        // by an empty list just below.
        mPassList = (List<SelectedModule>) getIntent().getSerializableExtra("passList");
        if (mPassList == null) {
            mPassList = new ArrayList<>();
        }
        // A missing page extra is passed to the adapter as an empty string.
        mAdapter = new PersonalSelectAdapter(this, mList, page == null ? "" : page);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // One listener serves both the row and its image, so a tap on either toggles the tick.
        OnItemClickListener toggle = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggle(position);
            }
        };
        mAdapter.setOnItemClickListener(toggle);
        mAdapter.setOnImageClickListener(toggle);
        // Started last, after the adapter is attached, because the success callback notifies that
        // adapter.
        requestContacts();
    }

    /**
     * 勾选或取消一人，已选列表随之增减；自己的手机号不能选，没有号码的人不能选
     */
    private void toggle(int position) {
        SelectedModule module = mList.get(position);
        // Entries from passList are already in the caller's list, so a tap on them changes nothing
        // and they stay ticked.
        if (mPassList.contains(module)) {
            return;
        }
        if (module.isSelect()) {
            module.setSelect(false);
            // Unticking also removes the entry from the shared list, so it is not among the picks
            // when the confirm broadcast goes out.
            SelectListHelper.getInstance().getSelectList().remove(module);
        } else {
            // The number is the first non-empty of mobile, outer line and inner line; for example,
            // an empty mobile with an outer line set gives the outer line, even when an inner line
            // is also present.
            String number = !TextUtils.isEmpty(module.getMOBILE()) ? module.getMOBILE()
                    : !TextUtils.isEmpty(module.getOUTERLINE()) ? module.getOUTERLINE() : module.getINNERLINE();
            if (TextUtils.isEmpty(number)) {
                SmartToast.showLongInCenter("该用户暂未添加通话号码");
                return;
            }
            // 不能选择自己
            if (number.equals(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getMOBILE())) {
                return;
            }
            // The chosen number is stored on the entry before it goes into the shared list, so the
            // entry already carries its dial number when it is read from there.
            module.setGoinNumber(number);
            module.setSelect(true);
            // The contains check keeps the shared list free of duplicates when it already holds an
            // equal entry.
            if (!SelectListHelper.getInstance().getSelectList().contains(module)) {
                SelectListHelper.getInstance().getSelectList().add(module);
            }
        }
        // Only the tapped row is rebound.
        mAdapter.notifyItemChanged(position);
    }

    @OnClick({R.id.topbar_back, R.id.topbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                // The intent carries no extras; the picks themselves stay in SelectListHelper's
                // list. Going back never sends this broadcast but also leaves earlier ticks in
                // that shared list.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
        }
    }

    /**
     * 个人通讯录全部联系人；已在调用方列表或已选列表里的人显示为已勾选
     */
    private void requestContacts() {
        dialog.show();
        // The base URL for this request is looked up and written into the shared
        // ApiConstant.baseUrl field before the client is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_LOCAL_CONTACTS);
        new HttpClient.Builder()
                .baseUrl(ApiConstant.baseUrl)
                .url("/xzt/ics/rest/tlocalcontacts/querylocalcontacts")
                .tag("/xzt/ics/rest/tlocalcontacts/querylocalcontacts")
                .params("start", "0")
                .params("size", "-1")
                .params("groupId", "")
                .build()
                .post(new OnResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dialog.cancel();
                        // A session-expired reply is caught by a raw text match before parsing, so
                        // CommonUtil.loginOut runs even if the body would not parse into
                        // LocalContactsModule.
                        if (result.contains("\"resultValue\":403")) {
                            CommonUtil.loginOut(PersonalContactsActivity.this);
                            return;
                        }
                        LocalContactsModule module = DataParseUtil.parseObject(result, LocalContactsModule.class);
                        // A reply without resultValue or items leaves the list and views
                        // unchanged; the dialog has already been cancelled.
                        if (module.getResultValue() == null || module.getResultValue().getItems() == null) {
                            return;
                        }
                        List<LocalContactsModule.ResultValueBean.ItemsBean> items = module.getResultValue().getItems();
                        // When the first item carries RETURNFLAG, the reply is treated as a status
                        // rather than as contacts. "403" shows a toast and logs out. Any other
                        // flag returns silently and leaves the list as it was.
                        if (items.size() > 0 && items.get(0).getRETURNFLAG() != null) {
                            if (items.get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(PersonalContactsActivity.this);
                            }
                            return;
                        }
                        mList.clear();
                        // Each converted contact is ticked if it is in passList or already in the
                        // shared selection, so reopening the page shows earlier picks.
                        for (SelectedModule contact : DataUtil.getLocalContacts(items)) {
                            contact.setSelect(mPassList.contains(contact)
                                    || SelectListHelper.getInstance().getSelectList().contains(contact));
                            mList.add(contact);
                        }
                        if (mList.size() > 0) {
                            mErrorLayout.setVisibility(View.GONE);
                            mRecycler.setVisibility(View.VISIBLE);
                        } else {
                            showEmptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        dialog.cancel();
                        // A failed request shows the same empty view and tip as an empty contact
                        // book.
                        showEmptyView();
                        LogUtil.e("请求个人通讯录失败，异常信息----->" + e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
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

    /**
     * Hides the list and shows the error layout with the fixed no-data tip in the color_06b
     * colour.
     */
    @Override
    public void showEmptyView() {
        mRecycler.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorTip.setText("暂时还没有数据哦");
        mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
    }
}
