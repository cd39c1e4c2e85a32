/*
 * Keeps one lazily created fragment per bottom tab in mFragments, indexed like the tab views in
 * mTabs. showTab hides every existing fragment and adds or shows the chosen one in a single
 * transaction, then recolors the labels and records the index in mCurrent. On start, the phone's
 * contacts are read into a list stored on the application. In the splash relogin path no tab is
 * shown until the login callback in handleLoginUI calls reloadTabs, which discards loaded
 * fragments and rebuilds the current tab.
 */
package com.evmeren.xzt.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.CallBackData;
import com.evmeren.xzt.interfaces.SafeLinkInterface;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.safelink.ExecutorUtil;
import com.evmeren.xzt.ui.fragment.CallRecordListFragment;
import com.evmeren.xzt.ui.fragment.ContactsFragment;
import com.evmeren.xzt.ui.fragment.MessageFragment;
import com.evmeren.xzt.ui.fragment.SettingFragment;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Slot i holds the fragment for tab i (0 to 4); it is null until the tab is first shown, and
     * null again after reloadTabs.
     */
    private final Fragment[] mFragments = new Fragment[5];
    /**
     * Built in initData in the same order as createTab's indices, so a view's position in this
     * array is its tab index.
     */
    private TextView[] mTabs;
    /**
     * Starts at 0, so a reload before any tap rebuilds the first tab.
     */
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
        // Read on the main thread before any tab loads; the list replaces whatever the application
        // held.
        BaseApplication.getInstance().setContactList(readPhoneContacts());
        // The relogin path runs only when launched from splash with no cached user; in all other
        // cases tab 0 appears at once.
        if ("splash".equals(getIntent().getStringExtra("flag")) && UserManager.getInstance().getUser() == null) {
            // 标签在重新登录后才加载（reloadTabs），否则通话记录先以无会话请求而被退回登录页
            Constant.SINGLE_LINK = "单独建立连接";
            // Registered before the link work starts, so the result has a receiver in
            // handleLoginUI.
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
        // Only this exact result string adds a toast; login follows in every case.
        if ("安全连接失败".equals(result)) {
            SmartToast.showInCenter("安全连接失败");
        }
        CommonUtil.autoLogin(this, new Runnable() {
            @Override
            public void run() {
                // Calls reloadTabs rather than showTab, so any fragment created before the session
                // existed is replaced by a fresh one.
                reloadTabs();
            }
        });
    }

    /**
     * 读取手机通讯录（READ_CONTACTS 由启动页申请，未授权时为空列表）：每个号码一条，号码去掉空格和横线，
     * 手机号 groupType 3、其他号码 2，CONTACTID、MOBILE、接入号码都是这个号码（同手工添加的临时人员）。
     */
    private List<SelectedModule> readPhoneContacts() {
        List<SelectedModule> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return list;
        }
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Spaces and dashes are stripped, e.g. "12 34-56" becomes "123456"; a null number
                // becomes empty and the row is skipped.
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", "");
                if (number.length() == 0) {
                    continue;
                }
                SelectedModule module = new SelectedModule();
                // A null or blank display name falls back to the number.
                module.setNAME(name == null || name.trim().length() == 0 ? number : name);
                module.setPhonenumber(number);
                module.setMOBILE(number);
                module.setCONTACTID(number);
                module.setGoinNumber(number);
                // Group type is 3 when CommonUtil.isMobile accepts the stripped number, otherwise
                // 2.
                module.setGroupType(CommonUtil.isMobile(number) ? 3 : 2);
                list.add(module);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @OnClick({R.id.mTab1, R.id.mTab2, R.id.mTab3, R.id.mTab4, R.id.mTab5})
    public void onClick(View view) {
        // Matched by identity, so a view outside mTabs matches nothing and changes no tab.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        // Tabs 0 and 1 both use CallRecordListFragment and differ only by the "all" or "noanswer"
        // argument.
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
        // Hiding rather than removing keeps each visited fragment and its state across tab
        // switches.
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
        // Allowing state loss lets this commit run after the state is saved, as when a login
        // callback lands in the background, without an IllegalStateException.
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
        // Each fragment is removed and nulled, then committed before showTab, so showTab finds the
        // slot empty and creates a new fragment; other tabs are recreated on their next visit.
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
