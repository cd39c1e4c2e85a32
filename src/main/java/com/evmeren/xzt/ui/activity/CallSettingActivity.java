/*
 * Lets the user choose between two call options, labelled 办公座机 and 手机, stored under the
 * shared-preference key calling_type as 1 and 2. initData ticks the image that matches the label
 * passed in the set_type extra. Each tap on a check image saves the choice at once and swaps both
 * images. Leaving by the back button or the system back key reports the saved choice back to the
 * caller as a label.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.widget.CustomToolBar;

public class CallSettingActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mSetTelephone)
    TextView mSetTelephone;
    @Bind(R.id.mSetTelephoneCheck)
    ImageView mSetTelephoneCheck;
    @Bind(R.id.mSetMobile)
    TextView mSetMobile;
    @Bind(R.id.mSetMobileCheck)
    ImageView mSetMobileCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_setting_layout;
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
    public void showToast(String msg) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("通话设置");

        // The extra is expected to hold one of the two labels that finishPage returns; any other
        // value leaves both images as the layout sets them.
        String setType = getIntent().getStringExtra("set_type");

        if (setType.equals("办公座机")) {
            mSetTelephoneCheck.setImageResource(R.drawable.checkbox_yes);
        } else if (setType.equals("手机")) {
            mSetMobileCheck.setImageResource(R.drawable.checkbox_yes);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.topbar_back, R.id.mSetTelephoneCheck, R.id.mSetMobileCheck})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.topbar_back:
                finishPage();
                break;
            case R.id.mSetTelephoneCheck:
                BaseApplication.getSpUtil().put("calling_type",1);
                // Both images are set on every tap, so exactly one shows as ticked whatever the
                // earlier state was.
                mSetTelephoneCheck.setImageResource(R.drawable.checkbox_yes);
                mSetMobileCheck.setImageResource(R.drawable.checkbox_no);
                break;
            case R.id.mSetMobileCheck:
                BaseApplication.getSpUtil().put("calling_type",2);
                mSetMobileCheck.setImageResource(R.drawable.checkbox_yes);
                mSetTelephoneCheck.setImageResource(R.drawable.checkbox_no);
                break;
        }
    }

    /**
     * Maps the stored calling_type back to its label: 1 gives 办公座机, 2 gives 手机, and any other
     * value gives an empty string. The label goes back to the caller under setString with
     * RESULT_OK.
     */
    private void finishPage(){
        String setString = "";
        if(BaseApplication.getSpUtil().getInt("calling_type") == 1){
            setString = "办公座机";
        } else if(BaseApplication.getSpUtil().getInt("calling_type") == 2){
            setString = "手机";
        }
        Intent intent = new Intent();
        intent.putExtra("setString", setString);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * Routing the back key through finishPage, without calling super, makes it return the same
     * result as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        finishPage();
    }
}
