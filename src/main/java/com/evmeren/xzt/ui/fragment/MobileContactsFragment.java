/*
 * Shows the phone contacts kept by BaseApplication as a letter-indexed list and filters them on
 * search events. initData registers with EventBus, then builds the adapter, the sticky-header
 * decoration and the index bar on one shared list before filling it. onClick wires the adapter's
 * call and add buttons. onRegisterEvent filters or restores the list, and showList is the single
 * place that refills mList and refreshes the empty view, index bar, decoration and adapter.
 */
package com.evmeren.xzt.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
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
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.event.RefreshSearchEvent;
import com.evmeren.xzt.helper.UCHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.MobileContactsSelectActivity;
import com.evmeren.xzt.ui.adapter.MobileContactsAdapter;
import com.evmeren.xzt.utils.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录标签里的手机通讯录页（MobileContactsActivity 浏览模式的 Fragment 形式）：
 * 按字母索引列出 BaseApplication 里的手机联系人，点击拨打，"+" 进入导入个人通讯录；
 * 通讯录标签的搜索框发来 tag 为 "mobile" 的 RefreshSearchEvent 时按号码或姓名过滤。
 */
public class MobileContactsFragment extends BaseFragment {
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @Bind(R.id.mErrorTip)
    TextView mErrorTip;
    @Bind(R.id.mErrorLayout)
    RelativeLayout mErrorLayout;

    /**
     * 适配器、SuspensionDecoration 和 IndexBar 共用的列表，只原地 clear/addAll
     */
    private List<SelectedModule> mList = new ArrayList<>();
    private MobileContactsAdapter mAdapter;
    /**
     * Kept so showList can hand the refreshed list to the header decoration.
     */
    private SuspensionDecoration mDecoration;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mobile_contacts_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The adapter is built on mList itself in "noSelect" mode, so showList only has to change
        // mList in place.
        mAdapter = new MobileContactsAdapter(getContext(), mList, "noSelect");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mList));
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The index bar shows the pressed letter in tvSideBarHint and is given the list's own
        // LayoutManager.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(manager);
        // The first fill uses the app's full list with the no-data tip; a null list from the app
        // gives the empty view.
        showList(BaseApplication.getInstance().getContactList(), "暂时还没有数据哦");
        onClick();
    }

    private void onClick() {
        mAdapter.setOnCallClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList, which after a search holds the filtered contacts, so the
                // number dialled belongs to the row shown.
                UCHelper.getInstance().callForSystem(getActivity(), mList.get(position).getPhonenumber());
            }
        });
        // 行上的 "+"：导入个人通讯录
        mAdapter.setOnAddClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is not used: every row's "+" opens the same import screen, and a
                // logged-out user gets a toast instead.
                if (UserManager.getInstance().getUser() != null) {
                    Intent intentSelect = new Intent(getContext(), MobileContactsSelectActivity.class);
                    intentSelect.putExtra("type", "select");
                    startActivity(intentSelect);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    SmartToast.showInCenter("您还未登录哦");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RefreshSearchEvent event) {
        // Events with any other tag are ignored.
        if (!"mobile".equals(event.getTag())) {
            return;
        }
        List<SelectedModule> contacts = BaseApplication.getInstance().getContactList();
        if (event.isSearch()) {
            // 全是数字按号码找，否则按姓名找
            String content = event.getContent();
            List<SelectedModule> filterList = new ArrayList<>();
            for (int i = 0; contacts != null && i < contacts.size(); i++) {
                SelectedModule bean = contacts.get(i);
                // Content that isDigit accepts is matched against phone numbers and anything else
                // against names, as a plain case-sensitive substring. For example, "138" matches
                // any number containing 138. A null field never matches, and a null app list gives
                // an empty result.
                String field = DataUtil.isDigit(content) ? bean.getPhonenumber() : bean.getNAME();
                if (field != null && field.contains(content)) {
                    filterList.add(bean);
                }
            }
            // An empty result shows the no-results tip, which differs from the no-data tip used
            // for the unfiltered list.
            showList(filterList, "暂无搜索结果");
        } else {
            showList(contacts, "暂时还没有数据哦");
        }
    }

    /**
     * Copies the given contacts into mList in place, so the adapter built on mList sees them; null
     * counts as an empty list.
     */
    private void showList(List<SelectedModule> contacts, String emptyTip) {
        mList.clear();
        if (contacts != null) {
            mList.addAll(contacts);
        }
        if (mList.size() > 0) {
            mErrorLayout.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            mRecycler.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorTip.setText(emptyTip);
            mErrorTip.setTextColor(getResources().getColor(R.color.color_06b));
        }
        // The index bar and decoration get the refreshed list before the adapter is notified, so
        // letters and headers match the rows about to be drawn.
        indexBar.setNeedRealIndex(true);
        indexBar.setmSourceDatas(mList).invalidate();
        mDecoration.setmDatas(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps later search events from touching views that no longer exist.
        EventBus.getDefault().unregister(this);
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

    @Override
    public void showEmptyView() {

    }
}
