/*
 * Shows the settings screen. initData sets the title and shows the current dialing mode read from
 * shared preferences. onClick opens the personal info, call setting and about screens with a slide
 * animation. The call setting screen is started for a result and given the label currently shown,
 * and onActivityResult writes the label it returns back into mCallType. The text therefore follows
 * the choice without rereading preferences.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.constants.SPConstant;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * 系统设置：修改个人信息、通话设置（显示当前的拨打方式）、关于云电话
 */
public class SystemSetActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mCallType)
    TextView mCallType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set_layout;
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
        mToolbar.setTitle("系统设置");
        // A stored 1 shows office landline and 2 shows mobile; any other value leaves the label as
        // the layout defines it.
        int callingType = BaseApplication.getSpUtil().getInt(SPConstant.SP_CALLING_TYPE);
        if (callingType == 1) {
            mCallType.setText("办公座机");
        } else if (callingType == 2) {
            mCallType.setText("手机");
        }
    }

    @OnClick({R.id.topbar_back, R.id.layout_perinfo, R.id.layout_callset, R.id.layout_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.layout_perinfo:
                startActivity(new Intent(this, PerInfoChangeActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.layout_callset:
                Intent intent = new Intent(this, CallSettingActivity.class);
                // The label text, not the numeric type, is passed as set_type, so the call setting
                // screen receives whatever the label shows, including the layout default when
                // neither 1 nor 2 was stored.
                intent.putExtra("set_type", mCallType.getText().toString());
                startActivityForResult(intent, Constant.REQUEST_CALL_SETTING);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.layout_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data updates the label; a cancel or a missing intent keeps the old
        // text, and setString is shown as returned.
        if (requestCode == Constant.REQUEST_CALL_SETTING && resultCode == RESULT_OK && data != null) {
            mCallType.setText(data.getStringExtra("setString"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already finished the activity; only the exit animation is set here.
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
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
