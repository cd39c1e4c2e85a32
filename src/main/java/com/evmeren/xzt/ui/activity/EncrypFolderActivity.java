/*
 * Shows a screen whose toolbar is titled for an encrypted folder and that closes with a
 * slide-to-the-right transition, from either the toolbar back button or the system back key.
 * getLayoutId names the layout and initData sets the title. There is no presenter, and the
 * loading, empty and toast hooks do nothing.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * 加密文件夹
 *
 **/
public class EncrypFolderActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_encrypfolder_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns no presenter; the screen has no data to load.
        return null;
    }

    @Override
    protected void initData() {

        mToolbar.setTitle("加密文件夹");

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

    @Override
    public void showToast(String str) {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({
            R.id.topbar_back
    })
    public void onClick(View view){

        // Only the back button is bound to this handler, so the switch has a single case.
        switch (view.getId()){

            //返回
            case R.id.topbar_back:
                finish();
                // Set right after finish so the exit slides to the right.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // The back key ends with the same finish and exit animation as the toolbar back button.
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

}
