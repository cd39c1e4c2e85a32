/*
 * Shows the phone contacts held by the application as an indexed list with section headers; the
 * "type" intent extra picks either a selection mode or a browse-and-call mode. initData registers
 * a local receiver that closes the screen, sets up the toolbar for the chosen mode, and builds the
 * adapter, header decoration and index bar over the shared mList. It then fills that list with
 * requestContacts and wires search and row listeners. A submitted search scans the application
 * contact list on a worker thread into filterList, and mHandler copies the result into mList on
 * the main thread. Cancelling the search reloads the full list.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telvedex.library.FairySearchView;
import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.commonlib.suspension.SuspensionDecoration;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.helper.UCHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.adapter.MobileContactsAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

public class MobileContactsActivity extends BaseActivity {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.searchView)
    FairySearchView mSearchView;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    private MobileContactsAdapter mAdapter;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private SuspensionDecoration mDecoration;
    private String mType="";
    /**
     * The adapter, decoration and index bar all hold this list, so it is only changed in place
     * with clear and addAll, never reassigned, and each view is refreshed after a change.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    /**
     * Set when a non-empty query is submitted; the cancel handler does nothing unless it is true.
     */
    private boolean isSearch=false;
    /**
     * Written by the search worker thread and read by mHandler on the main thread, each holding
     * its lock; the message is sent once the scan is done.
     */
    private List<SelectedModule> filterList=new ArrayList<>();
    /**
     * Registered in initData and unregistered in onDestroy, so it only receives broadcasts while
     * this screen exists.
     */
    private RefreshContactsRecever mReceiver = new RefreshContactsRecever();
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;

    /**
     * Any local broadcast of the refresh-contact action closes this screen.
     */
    private class RefreshContactsRecever extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            MobileContactsActivity.this.finish();
        }
    }

    @Override
    protected void initData() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
        mToolbar.setTitle("手机通讯录");
        mType=getIntent().getStringExtra("type");
        // In "select" mode the toolbar's right side is a text confirm button; in any other mode it
        // is hidden and an add-person image is shown instead.
        if (mType.equals("select")){
            mToolbar.showRight();
            mToolbar.setRightText("确定");
        }else {
            mToolbar.hideRight();
            mToolbar.showRightImage();
            mToolbar.setAddPerson(getResources().getDrawable(R.drawable.add));
        }
        mSearchView.setShowCancelButton(false);
        mAdapter=new MobileContactsAdapter(this,mList,mType);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Keeps a reference to the decoration so that later list changes can pass it the new data
        // through setmDatas.
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(this, mList));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager((LinearLayoutManager) mRecycler.getLayoutManager());
        // requestContacts refreshes the adapter, decoration and index bar, so it has to run after
        // all three exist.
        requestContacts();

        searchContacts();

        // Call buttons are wired only outside selection mode.
        if (!mType.equals("select")){
            onCLick();
        }

        onImageClick();
    }

    private void onImageClick() {
        mAdapter.setOnImageClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mList, which holds the filtered rows during a search. For
                // example, tapping a selected row at position 3 clears its flag, removes it from
                // the global select list and redraws only row 3.
                if (mList.get(position).isSelect()){
                    mList.get(position).setSelect(false);
                    SelectListHelper.getInstance().getSelectList().remove(mList.get(position));
                }else {
                    // 不能选择自己（没有登录时没有自己）
                    if (UserManager.getInstance().getUserBean() == null || !mList.get(position).getPhonenumber().equals(UserManager.getInstance().getUserBean().getMOBILE())){
                        mList.get(position).setSelect(true);
                        SelectListHelper.getInstance().getSelectList().add(mList.get(position));
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private void onCLick() {
        mAdapter.setOnCallClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands this row's phone number to UCHelper to place the call.
                UCHelper.getInstance().callForSystem(MobileContactsActivity.this,mList.get(position).getPhonenumber());
            }
        });
    }


    @OnClick({R.id.topbar_back, R.id.topbar_right,R.id.addPerson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                // Confirm acts only in selection mode: it broadcasts that the selection changed,
                // then closes the screen.
                if (mType.equals("select")){
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
                    finish();
                }
                break;
            case R.id.addPerson:
                // Adding a person needs a signed-in user; it opens the selection activity in
                // "select" mode, and otherwise shows a centered toast.
                if (UserManager.getInstance().getUser()!=null){
                    Intent intentSelect=new Intent(this, MobileContactsSelectActivity.class);
                    intentSelect.putExtra("type","select");
                    startActivity(intentSelect);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }else {
                    SmartToast.showInCenter("您还未登录哦");
                }
                break;
        }
    }

    private void searchContacts() {
        mSearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String content) {
                // Typing only reveals the cancel button; hiding it again happens in the cancel
                // handler.
                if (content.length() > 0) {
                    mSearchView.setShowCancelButton(true);
                }
            }
        });
        mSearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(final String content) {
                // Empty submissions are ignored, so isSearch and filterList keep their earlier
                // state.
                if (content.length() > 0) {
                    isSearch = true;
                    // Filtering runs off the main thread; the UI reads filterList once the scan
                    // is done, and a second search waits for the first one's scan.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // search clears and refills filterList under this lock, and
                            // handleMessage copies it under the same lock, so the copy never sees
                            // a half-built result.
                            synchronized (filterList) {
                                search(content);
                            }
                            // what = 1 is the only code handleMessage acts on.
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    }).start();
                }
            }
        });
        mSearchView.setOnCancelClickListener(new FairySearchView.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Restoring reloads every application contact into mList, shows the list, hides
                // the empty layout, and refreshes the index bar, decoration and adapter.
                if (isSearch) {
                    mSearchView.setShowCancelButton(false);
                    mSearchView.setSearchText("");
                    CommonUtil.hideSoftInputFromWindow(MobileContactsActivity.this);
                    isSearch = false;
                    mRecycler.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(BaseApplication.getInstance().getContactList());
                    indexBar.setNeedRealIndex(true);
                    indexBar.setmSourceDatas(mList).invalidate();
                    mDecoration.setmDatas(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Implicit reference to the activity; a message sent while the scan runs still comes after
     * the screen closes.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches reset the index bar, decoration and adapter to the new mList, so no
            // view keeps rows from the previous list; an empty result hides the list and shows the
            // error layout with its tip text.
            if (msg.what == 1) {
                CommonUtil.hideSoftInputFromWindow(MobileContactsActivity.this);
                mList.clear();
                synchronized (filterList) {
                    mList.addAll(filterList);
                }
                if (mList.size() > 0) {
                    mErrorLayout.setVisibility(View.GONE);
                    mRecycler.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    indexBar.setNeedRealIndex(true);
                    indexBar.setmSourceDatas(mList).invalidate();
                    mDecoration.setmDatas(mList);
                } else {
                    mRecycler.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
                    mErrorTip.setText("暂无搜索结果");
                    indexBar.setNeedRealIndex(true);
                    indexBar.setmSourceDatas(mList).invalidate();
                    mDecoration.setmDatas(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Clears filterList first, so each search replaces the previous result, and null entries are
     * skipped. When DataUtil.isDigit accepts the query it is matched as a substring of the phone
     * number, and otherwise as a case-sensitive substring of the name. For example, "138" matches
     * "13812345678", and "An" matches "Anna" but not "anna". The contains check keeps out entries
     * equal to ones already added.
     */
    private void search(String content) {
        filterList.clear();
        for (SelectedModule bean : BaseApplication.getInstance().getContactList()) {
            if (bean!=null){
                if (DataUtil.isDigit(content)) {
                    if (bean.getPhonenumber().contains(content) && !filterList.contains(bean)) {
                        filterList.add(bean);
                    }
                } else {
                    if (bean.getNAME().contains(content) && !filterList.contains(bean)) {
                        filterList.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Runs only when the application list is non-empty. addAll copies references, so the select
     * flags set here live on the same objects the application list holds. When the global select
     * list is empty, every flag is cleared so that no earlier state carries over.
     */
    private void requestContacts (){
        if (BaseApplication.getInstance().getContactList()!=null&&BaseApplication.getInstance().getContactList().size()>0){
            mList.addAll(BaseApplication.getInstance().getContactList());

            if (SelectListHelper.getInstance().getSelectList().size()==0){
                for (int j=0; j<mList.size();j++){
                    mList.get(j).setSelect(false);
                }
            }

            // For each globally selected entry, the first mList entry with an equal phone number
            // is marked, and break stops the scan there. For example, if the number appears at
            // positions 2 and 5, only position 2 is flagged.
            for (int i=0; i<SelectListHelper.getInstance().getSelectList().size();i++){
                for (int t=0; t<mList.size();t++){
                    if (mList.get(t)!=null&&SelectListHelper.getInstance().getSelectList().size()>0&&SelectListHelper.getInstance().getSelectList().get(i).getPhonenumber() != null&&SelectListHelper.getInstance().getSelectList().get(i).getPhonenumber().equals(mList.get(t).getPhonenumber())){
                        mList.get(t).setSelect(true);
                        break;
                    }
                }
            }

            // The list changed in place, so the index bar, decoration and adapter are refreshed to
            // match.
            indexBar.setNeedRealIndex(true);
            indexBar.setmSourceDatas(mList).invalidate();
            mDecoration.setmDatas(mList);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * After the default back handling, applies the same exit animation as the toolbar back button.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override protected void initListener() {

    }

    /**
     * On each ACTION_DOWN the keyboard is hidden when CommonUtil.isHideInput reports that the
     * touch calls for it; the event is still dispatched normally.
     */
    @Override public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The base class's toast, empty-view and loading hooks are left empty here, so calls to them
     * have no effect on this screen.
     */
    @Override
    public void showToast(final String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_contacts_layout;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
