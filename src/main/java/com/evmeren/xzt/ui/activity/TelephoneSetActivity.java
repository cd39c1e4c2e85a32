package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * 基础功能设置类
 *
 */
public class TelephoneSetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.call_before_turn)
    LinearLayout callBeforeTurn;
    @Bind(R.id.donot_disturb)
    LinearLayout donotDisturb;
    @Bind(R.id.one_number_pass)
    LinearLayout oneNumberPass;
    @Bind(R.id.call_setup)
    LinearLayout callSetup;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.call_weijietip)
    LinearLayout callWeijietip;
    @Bind(R.id.btn_cancel)
    TextView btnCancel;
    private CommonDialog mCommonDialog;
    private TextView mCancel;
    private TextView mConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_telephone_set;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // The dialog is built here rather than on demand, so onClickView can show it without a
        // null check once initListener has run.
        mCommonDialog = new CommonDialog(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, R.layout.dialog_onekey_cancel_layout, Gravity.CENTER);
//        初始化dialog属性
        mCommonDialog.setCanceledOnTouchOutside(false);
        // With both flags false, back and outside touches do not close the dialog; only its two
        // buttons do.
        mCommonDialog.setCancelable(false);
//        dialog按钮事件
        TextView cancel = (TextView) mCommonDialog.findViewById(R.id.btn_cancel);
        TextView confirm = (TextView) mCommonDialog.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("基础功能");
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Handles the page's own views; dialog buttons go to onClick instead, which is why the same
     * btn_cancel id means "open dialog" here and "close dialog" there.
     */
    @OnClick({R.id.topbar_back, R.id.call_before_turn, R.id.donot_disturb, R.id.one_number_pass, R.id.call_setup, R.id.call_weijietip, R.id.btn_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
//            呼前提示
            case R.id.call_before_turn:
                startActivity(new Intent(this, CallBeforeReturnActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            请勿打扰
            case R.id.donot_disturb:
                startActivity(new Intent(this, DonotDisturbActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.one_number_pass:
                startActivity(new Intent(this, OneNumberPassActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            来电设置
            case R.id.call_setup:

                startActivity(new Intent(this, CallSetupActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Closing uses finish_to_right, the reverse of the out_to_left used when opening child
            // pages.
            case R.id.topbar_back:

                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
//            未接电话回呼短信
            case R.id.call_weijietip:
                startActivity(new Intent(this,DidNotCallSMSActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
//            弹出dialog
            case R.id.btn_cancel:
                mCommonDialog.show();
                break;
        }
    }

    /**
     * Receives clicks only from the two dialog buttons registered in initListener. Both currently
     * just cancel the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            dialog 取消按钮
            case R.id.btn_cancel:
                mCommonDialog.cancel();
                break;
//            dialog 确定按钮
            case R.id.btn_confirm:
                mCommonDialog.cancel();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the extra finish is harmless and
        // keeps the exit animation the same as topbar_back.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
