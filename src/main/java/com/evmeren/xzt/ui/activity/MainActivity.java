package com.evmeren.xzt.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.CallBackData;
import com.evmeren.xzt.interfaces.SafeLinkInterface;
import com.evmeren.xzt.safelink.ExecutorUtil;
import com.evmeren.xzt.ui.fragment.CallRecordListFragment;
import com.evmeren.xzt.ui.fragment.ContactsFragment;
import com.evmeren.xzt.ui.fragment.MessageFragment;
import com.evmeren.xzt.ui.fragment.SettingFragment;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;

/**
 * 主页面：底部五个标签（全部通话、未接来电、消息、通讯录、我的），切换时添加并显示对应的Fragment，隐藏其他的。
 * 从启动页进来（flag=splash）时只保存了账号密码：先建立安全连接，再用它们重新登录，登录后才加载标签。
 */
public class MainActivity extends BaseActivity implements SafeLinkInterface {
    @Bind(R.id.mTab1)
    TextView mTab1;
    @Bind(R.id.mTab2)
    TextView mTab2;
    @Bind(R.id.mTab3)
    TextView mTab3;
    @Bind(R.id.mTab4)
    TextView mTab4;
    @Bind(R.id.mTab5)
    TextView mTab5;

    private final Fragment[] mFragments = new Fragment[5];
    private TextView[] mTabs;
    private int mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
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
        mTabs = new TextView[]{mTab1, mTab2, mTab3, mTab4, mTab5};
        if ("splash".equals(getIntent().getStringExtra("flag")) && UserManager.getInstance().getUser() == null) {
            // 标签在重新登录后才加载（reloadTabs），否则通话记录先以无会话请求而被退回登录页
            Constant.SINGLE_LINK = "单独建立连接";
            CallBackData.setSafeLinkInterface(this);
            try {
                ExecutorUtil.safeLinkThreadPool(3);
            } catch (Exception e) {
                LogUtil.e("建立安全连接异常----->" + e.getMessage());
            }
        } else {
            showTab(0);
        }
    }

    /**
     * 安全连接的结果：连上或失败后都用保存的账号密码重新登录
     */
    @Override
    public void handleLoginUI(String result) {
        if ("安全连接失败".equals(result)) {
            SmartToast.showInCenter("安全连接失败");
        }
        CommonUtil.autoLogin(this, new Runnable() {
            @Override
            public void run() {
                reloadTabs();
            }
        });
    }

    @OnClick({R.id.mTab1, R.id.mTab2, R.id.mTab3, R.id.mTab4, R.id.mTab5})
    public void onClick(View view) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return CallRecordListFragment.newInstance("all");
            case 1:
                return CallRecordListFragment.newInstance("noanswer");
            case 2:
                return new MessageFragment();
            case 3:
                return new ContactsFragment();
            case 4:
                return new SettingFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            if (mFragments[index] != null) {
                transaction.add(R.id.main_content, mFragments[index]);
            }
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_06b : R.color.color_99));
        }
        mCurrent = index;
    }

    /**
     * 登录后丢掉已经加载的标签，重新加载当前标签
     */
    private void reloadTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                transaction.remove(mFragments[i]);
                mFragments[i] = null;
            }
        }
        transaction.commitAllowingStateLoss();
        showTab(mCurrent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showEmptyView() {

    }
}
