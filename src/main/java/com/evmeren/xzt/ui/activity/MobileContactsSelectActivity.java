/*
 * Lets the user pick entries from the contact list cached in BaseApplication and upload them as
 * personal contacts. initData wires the RecyclerView, sticky-header decoration and index bar to
 * the shared mList, then fills it from the cache and hooks row taps. Row taps and the select-all
 * box keep each item's select flag and mSelectList in step, and mNumTv shows the count. The
 * confirm button serialises mSelectList to a JSON array and posts it through RetrofitManager. On a
 * "200" flag the screen broadcasts a contacts refresh and closes; on "403" it logs the user out.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.commonlib.suspension.SuspensionDecoration;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.adapter.MobileContactsAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 导入个人通讯录（使用本地联系人列表）
 */

public class MobileContactsSelectActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mAllSelect)
    ImageView mAllSelect;
    @Bind(R.id.mNumTv)
    TextView mNumTv;
    @Bind(R.id.mAllSelectLayout)
    LinearLayout mAllSelectLayout;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private MobileContactsAdapter mAdapter;
    /**
     * Read from the "type" extra in initData and only passed to the adapter; it is null when the
     * extra is absent.
     */
    private String mType = "";
    /**
     * The adapter, the suspension decoration and the index bar all hold this same list by
     * reference, so it is filled in place and never replaced.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    /**
     * Holds the ticked items, which are the same objects as in mList, so List.remove(Object) in
     * the row handler finds them by equals.
     */
    private List<SelectedModule> mSelectList = new ArrayList<>();
    private SuspensionDecoration mDecoration;

    @Override
    protected void initData() {
        mToolbar.setTitle("导入个人通讯录");
        mToolbar.showRight();
        mToolbar.setRightText("确定");

        mType = getIntent().getStringExtra("type");
        mAdapter = new MobileContactsAdapter(this, mList, mType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        // The decoration is also kept in mDecoration so requestContacts can hand it the list after
        // filling.
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(this, mList));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager
        // This must follow the adapter, decoration and index bar setup, because requestContacts
        // notifies all three.
        requestContacts();

        onImageClick();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.topbar_back, R.id.topbar_right, R.id.mAllSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                // The empty selection is stopped here, and inputPersonalContacts relies on that
                // because it trims the last character of the string it builds.
                if (mSelectList.size() == 0) {
                    SmartToast.showInCenter("您尚未选择导入的人员");
                } else {
                    inputPersonalContacts();
                }
                break;
            case R.id.mAllSelect:
                // mSelectList is emptied first in both branches, so selecting all never leaves
                // duplicates from earlier row taps.
                mSelectList.clear();
                // The view's tag records the box state between taps: "noselect" means this tap
                // selects every row, and any other tag clears them all.
                if (mAllSelect.getTag().equals("noselect")) {
                    mAllSelect.setTag("select");
                    mAllSelect.setImageResource(R.drawable.checkbox_yes);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                    }
                    mSelectList.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAllSelect.setTag("noselect");
                    mAllSelect.setImageResource(R.drawable.checkbox_no);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                    mSelectList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mNumTv.setText("数量：" + mSelectList.size());
                break;
        }
    }

    /**
     * 调接口导入个人通讯录
     */
    private void inputPersonalContacts() {
        // Each selected item becomes {"userName":...,"phoneNumber":...} followed by a comma. For
        // example, picks Tom/123 and Ann/456 give
        // {"userName":"Tom","phoneNumber":"123"},{"userName":"Ann","phoneNumber":"456"}, before
        // trimming.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            SelectedModule selectedModule = mSelectList.get(i);
            builder.append("{")
                    .append("\"")
                    .append("userName")
                    .append("\"")
                    .append(":")
                    .append("\"")
                    .append(escapeJson(selectedModule.getNAME()))
                    .append("\"")
                    .append(",")
                    .append("\"")
                    .append("phoneNumber")
                    .append("\"")
                    .append(":")
                    .append("\"")
                    .append(escapeJson(selectedModule.getPhonenumber()))
                    .append("\"")
                    .append("},");
        }
        // Drops the final comma. With no items the length would be 0 and substring(0, -1) would
        // throw, which the empty check in onClick prevents.
        String str = builder.toString().substring(0, builder.toString().length() - 1);
        String params = "[" + str + "]";
        // Switches the shared static ApiConstant.baseUrl to this endpoint's address before the
        // request is created.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.INPUT_PERSON_CONTACTS);
        RetrofitManager.getInstance().inputPersonalContacts(params).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The nested checks stop at the first missing piece. A failed HTTP status, an
                // empty item list or any flag other than "200" or "403" leaves the screen open
                // with no message.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null) {
                        if (response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                    // Tells receivers registered in this process to reload
                                    // contacts, then closes this screen with the slide-out
                                    // animation.
                                    LocalBroadcastManager.getInstance(MobileContactsSelectActivity.this).
                                            sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
                                    finish();
                                    overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                                } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(MobileContactsSelectActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // Network or conversion failures are only logged, and the screen stays open.
                LogUtil.e("导入个人通讯录失败，异常信息---->" + t.getMessage());
            }
        });
    }

    /**
     * 转义JSON字符串中的反斜杠和双引号，null原样返回
     */
    private static String escapeJson(String value) {
        // null passes through, and StringBuilder.append then writes the letters null between the
        // quotes, so a missing field is sent as the string "null".
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Sets the adapter's image-tap listener, which toggles one row and refreshes only that row.
     */
    private void onImageClick() {
        mAdapter.setOnImageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).isSelect()) {//代表是选中，点击之后就是不选中的
                    mList.get(position).setSelect(false);
                    mSelectList.remove(mList.get(position));
                } else {//点击之后就是选中的（本人号码除外）
                    // The tap is ignored when the row's number equals the logged-in user's MOBILE,
                    // read from the first item of the cached user.
                    if (!mList.get(position).getPhonenumber().equals
                            (UserManager.getInstance().getUser().getResultValue().getItems().get(0).getMOBILE())) {
                        mList.get(position).setSelect(true);
                        mSelectList.add(mList.get(position));
                    }
                }
                mNumTv.setText("数量：" + mSelectList.size());
                // Only the tapped row is rebound, whereas select-all refreshes the whole list.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void requestContacts() {
        // Contacts are copied only when the application cache holds at least one entry; otherwise
        // mList stays empty and nothing is refreshed.
        if (BaseApplication.getInstance().getContactList() != null
                && BaseApplication.getInstance().getContactList().size() > 0) {
            mList.addAll(BaseApplication.getInstance().getContactList());
            // mList holds the cached objects themselves, so this clears any select flag left on
            // them by an earlier use.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            indexBar.setNeedRealIndex(true);
            // The index bar and decoration get the filled list so that their letters and headers
            // match its rows.
            indexBar.setmSourceDatas(mList).invalidate();
            mDecoration.setmDatas(mList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_contacts_select_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter, so the network call is made directly from this activity.
        return null;
    }

    /**
     * The loading, toast and empty-view callbacks from the base class do nothing here.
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

}
