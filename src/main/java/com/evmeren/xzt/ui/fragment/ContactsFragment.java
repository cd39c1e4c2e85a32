/*
 * Shows a contacts screen with three tabs, enterprise, mobile and personal, that share one content
 * area and one search box. initData paints the enterprise tab as selected, looks up any child
 * fragments the child manager already holds, shows the first tab and wires the search box. A tab
 * tap updates the tab colors, icons, search hint and mTag together. setSelect then hides every
 * child it knows and adds or shows the chosen one. Searches are not run here: entering or
 * cancelling posts a RefreshSearchEvent on the default EventBus carrying mTag and the search text.
 */
package com.evmeren.xzt.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telvedex.library.FairySearchView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenterImpl;
import com.evmeren.xzt.event.RefreshSearchEvent;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import org.greenrobot.eventbus.EventBus;

public class ContactsFragment extends BaseFragment {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;//标题栏
    @Bind(R.id.searchView)
    public FairySearchView mSearchView;//搜索框
    @Bind(R.id.mEnterpriseLayout)
    LinearLayout mEnterpriseLayout;//公司通讯录
    @Bind(R.id.mMobileLayout)
    LinearLayout mMobileLayout;//移动通讯录
    @Bind(R.id.mPersonalLayout)
    LinearLayout mPersonalLayout;//个人通讯录
    @Bind(R.id.mContent)
    LinearLayout mContent;//内容
    @Bind(R.id.mEnterpriseImg)
    ImageView mEnterpriseImg;
    @Bind(R.id.mEnterpriseText)
    TextView mEnterpriseText;
    @Bind(R.id.mMobileImg)
    ImageView mMobileImg;
    @Bind(R.id.mMobileText)
    TextView mMobileText;
    @Bind(R.id.mPersonalImg)
    ImageView mPersonalImg;
    @Bind(R.id.mPersonalText)
    TextView mPersonalText;
    /**
     * Each child fragment is created at most once, on its tab's first selection, or found again by
     * tag in initData. After that it is only hidden and shown, so it is kept across tab switches.
     */
    private Fragment mEnterpriseFgt;
    private Fragment mMobileFgt;
    private Fragment mPersonalFgt;
    /**
     * Becomes true when a non-empty search is entered and false on cancel; the cancel listener
     * acts only while it is true.
     */
    private boolean isSearch = false;
    /**
     * Holds the same strings that serve as child fragment tags, and it is sent in every
     * RefreshSearchEvent. A new tab must use one string in findFragmentByTag, transaction.add and
     * here. It starts as enterprise to match setSelect(0) in initData.
     */
    private String mTag = "enterprise";

    @Override
    protected BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts_layout;
    }

    @Override
    protected void initData() {
        mToolbar.hideBack();//不显示返回
        mToolbar.setTitle(R.string.tab4);
        mSearchView.setShowCancelButton(false);//初始不显示取消
        // Same coloring as the enterprise case of onClick; the initially painted tab must agree
        // with mTag's initial value.
        mEnterpriseText.setTextColor(getResources().getColor(R.color.color_06b));
        mMobileText.setTextColor(getResources().getColor(R.color.color_99));
        mPersonalText.setTextColor(getResources().getColor(R.color.color_99));
        mEnterpriseImg.setImageResource(R.drawable.enterprise_check);
        mMobileImg.setImageResource(R.drawable.mobile_nocheck);
        mPersonalImg.setImageResource(R.drawable.personal_nocheck);
        // Children that the child manager restored (the fields are lost with a recreated
        // parent) are found again by their tags, so none is added a second time.
        mEnterpriseFgt = getChildFragmentManager().findFragmentByTag("enterprise");
        mMobileFgt = getChildFragmentManager().findFragmentByTag("mobile");
        mPersonalFgt = getChildFragmentManager().findFragmentByTag("personal");
        // Runs after the tag lookups, so restored children are hidden and only the enterprise one
        // is shown. With empty fields it simply adds a new enterprise fragment.
        setSelect(0);
        addSearchList();
        // This hint belongs to the enterprise tab; onClick replaces it for each tab.
        mSearchView.setSearchHint("请输入登录名/姓名/首字母缩写/号码");
    }

    @Override
    protected void initListener() {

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

    /**
     * Each case sets mTag, the hint, three colors and three icons before switching content, which
     * keeps them in step. A view with any other id does nothing.
     */
    @OnClick({R.id.mEnterpriseLayout, R.id.mMobileLayout, R.id.mPersonalLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEnterpriseLayout:
                //公司通讯录
                mTag = "enterprise";
                mSearchView.setSearchHint("请输入登录名/姓名/首字母缩写/号码");
                mEnterpriseText.setTextColor(getResources().getColor(R.color.color_06b));
                mMobileText.setTextColor(getResources().getColor(R.color.color_99));
                mPersonalText.setTextColor(getResources().getColor(R.color.color_99));
                mEnterpriseImg.setImageResource(R.drawable.enterprise_check);
                mMobileImg.setImageResource(R.drawable.mobile_nocheck);
                mPersonalImg.setImageResource(R.drawable.personal_nocheck);
                setSelect(0);
                break;
            case R.id.mMobileLayout:
                //移动通讯录
                mTag = "mobile";
                mSearchView.setSearchHint("请输入姓名/号码");
                mEnterpriseText.setTextColor(getResources().getColor(R.color.color_99));
                mMobileText.setTextColor(getResources().getColor(R.color.color_06b));
                mPersonalText.setTextColor(getResources().getColor(R.color.color_99));
                mEnterpriseImg.setImageResource(R.drawable.enterprise_nocheck);
                mMobileImg.setImageResource(R.drawable.mobile_check);
                mPersonalImg.setImageResource(R.drawable.personal_nocheck);
                setSelect(1);
                break;
            case R.id.mPersonalLayout:
                //个人通讯录
                mTag = "personal";
                mSearchView.setSearchHint("请输入姓名/首字母缩写/号码");
                mEnterpriseText.setTextColor(getResources().getColor(R.color.color_99));
                mMobileText.setTextColor(getResources().getColor(R.color.color_99));
                mPersonalText.setTextColor(getResources().getColor(R.color.color_06b));
                mEnterpriseImg.setImageResource(R.drawable.enterprise_nocheck);
                mMobileImg.setImageResource(R.drawable.mobile_nocheck);
                mPersonalImg.setImageResource(R.drawable.personal_check);
                setSelect(2);
                break;
        }
    }


    /**
     * Builds one transaction per selection. Example, starting with no children: select 0 hides
     * nothing and adds enterprise. Tap mobile (1): enterprise is hidden and mobile is added. Tap
     * enterprise (0): both are hidden, then enterprise is shown. An index other than 0 to 2 only
     * hides everything.
     */
    private void setSelect(int i) {
        //获取管理器
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //隐藏
        hideFragment(transaction);

        switch (i) {
            case 0:
                //判断是否有展示的fragment
                /**
                 * 如果空 直接创建 添加进事物，
                 * 如果不为空 直接显示
                 */
                if (mEnterpriseFgt == null) {
                    mEnterpriseFgt = new EnterpriseContactsFragment();
                    transaction.add(R.id.mContent, mEnterpriseFgt, "enterprise");
                } else {
                    transaction.show(mEnterpriseFgt);
                }
                break;
            case 1:
                if (mMobileFgt == null) {
                    mMobileFgt = new MobileContactsFragment();
                    transaction.add(R.id.mContent, mMobileFgt, "mobile");
                } else {
                    transaction.show(mMobileFgt);
                }
                break;
            case 2:
                if (mPersonalFgt == null) {
                    mPersonalFgt = new PersonalContactsFragment();
                    transaction.add(R.id.mContent, mPersonalFgt, "personal");
                } else {
                    transaction.show(mPersonalFgt);
                }
                break;

        }
        // commitAllowingStateLoss does not throw once the parent's state is saved, but a change
        // committed then may be lost on restore. The tag lookups in initData find whatever was
        // actually committed.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every child created so far, including the one about to be shown. The show added later
     * in the same transaction is applied after this hide, so that child ends up visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mEnterpriseFgt != null) {
            transaction.hide(mEnterpriseFgt);
        }
        if (mMobileFgt != null) {
            transaction.hide(mMobileFgt);
        }
        if (mPersonalFgt != null) {
            transaction.hide(mPersonalFgt);
        }
    }

    /**
     * Registers three listeners on the search box once, from initData. Each listener reads mTag
     * when it fires, so an event goes to whichever tab is selected at that moment.
     */
    private void addSearchList() {
        mSearchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String s) {
                // The cancel button appears once text is typed; only the cancel listener hides it
                // again.
                if (s.length() > 0) {
                    mSearchView.setShowCancelButton(true);
                }
            }
        });
        mSearchView.setOnEnterClickListener(new FairySearchView.OnEnterClickListener() {
            @Override
            public void onEnterClick(String s) {
                // An empty entry is ignored. The text sent is re-read from the view and trimmed,
                // so "  ab " goes out as "ab".
                if (s.length() > 0) {
                    String filterText = mSearchView.getSearchText().trim();
                    //隐藏软键盘
                    CommonUtil.hideSoftInputFromWindow(getActivity());
                    isSearch = true;
                    EventBus.getDefault().post(new RefreshSearchEvent(mTag, isSearch, filterText));
                }
            }
        });
        mSearchView.setOnCancelClickListener(new FairySearchView.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Cancel does nothing unless a search was entered. Otherwise it clears the box,
                // hides the keyboard and posts isSearch false with empty text for the current tab.
                if (isSearch) {
                    //点击取消搜索框的内容清空
                    mSearchView.setShowCancelButton(false);
                    mSearchView.setSearchText("");
                    //隐藏软键盘
                    CommonUtil.hideSoftInputFromWindow(getActivity());
                    isSearch = false;
                    EventBus.getDefault().post(new RefreshSearchEvent(mTag, isSearch, ""));
                }
            }
        });

    }
}
