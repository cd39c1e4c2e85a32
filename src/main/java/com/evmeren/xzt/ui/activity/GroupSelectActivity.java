/*
 * Shows the members of one group in a grid and lets the user pick members along with the phone
 * number to call each one on. initData builds the loading dialog and adapter, then requestData
 * fetches the group whose id came in the "gid" intent extra and appends the reshaped members to
 * mList. Tapping a member toggles it: deselecting clears its number, while selecting either takes
 * its only number directly or opens a shared dialog where the user ticks inner line, outer line or
 * mobile. The fields module and displayNumber carry the tapped member and chosen number into
 * updateUIData, which marks it selected and records it in mSelectedList.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.CommonDialog;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnClickedListener;
import com.evmeren.xzt.module.GroupMemberModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.GroupSelectAdapter;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.evmeren.xzt.widget.HeightGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选人页面:展示分组成员并选择通话号码
 */
public class GroupSelectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mGrid)
    HeightGridView mGrid;
    @Bind(R.id.topbar_back)
    ImageView mBack;
    @Bind(R.id.topbar_right)
    TextView mRight;
    //对话框布局控件
    private ImageView btnIn;
    private ImageView btnOut;
    private ImageView btnNum;
    private LinearLayout mInLineLayout;
    private LinearLayout mOutLineLayout;
    private LinearLayout mNumberLayout;
    private TextView mInLineText;
    private TextView mOutLineText;
    private TextView mNumberText;

    /**
     * Overwritten in initData by the "gid" extra, so it is null when the launching intent lacks
     * that extra, and then requestData sends no request.
     */
    private String gid = "";
    private ZLoadingDialog dialog;
    private CommonDialog mCommonDialog;
    /**
     * Member most recently tapped; the dialog's confirm button and updateUIData both act on this
     * shared field rather than on a passed-in value.
     */
    private SelectedModule module;
    private GroupSelectAdapter mAdapter;
    /**
     * Grid contents, given to the adapter at creation and appended to by requestData before
     * notifyDataSetChanged.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    //包含选中和去重的数据集合
    private List<SelectedModule> mSelectedList = new ArrayList<>();
    //内线 外线 号码 默认000
    private String displayNumber = "000";


    @Override
    protected void initListener() {
        // One dialog is built here and its views are looked up once, so every member with several
        // numbers reuses the same checkboxes and rows; clickItem resets them before each showing.
        mCommonDialog = new CommonDialog(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_showname_layout, Gravity.CENTER);
        btnIn = (ImageView) mCommonDialog.findViewById(R.id.in_line);
        btnOut = (ImageView) mCommonDialog.findViewById(R.id.out_line);
        btnNum = (ImageView) mCommonDialog.findViewById(R.id.number);
        mInLineLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mInLineLayout);
        mOutLineLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mOutLineLayout);
        mNumberLayout = (LinearLayout) mCommonDialog.findViewById(R.id.mNumberLayout);
        mInLineText = (TextView) mCommonDialog.findViewById(R.id.mInLine);
        mOutLineText = (TextView) mCommonDialog.findViewById(R.id.mOutLine);
        mNumberText = (TextView) mCommonDialog.findViewById(R.id.mNumber);
        TextView confirm = (TextView) mCommonDialog.findViewById(R.id.btn_Confirm);
        // Cancelling by back or an outside tap never reaches updateUIData, so the tapped member
        // stays unselected.
        mCommonDialog.setCanceledOnTouchOutside(true);
        mCommonDialog.setCancelable(true);
        // All six listeners are this activity, so onClick tells them apart by view id.
        confirm.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRight.setOnClickListener(this);
        btnIn.setOnClickListener(this);
        btnOut.setOnClickListener(this);
        btnNum.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // requestData shows this dialog and both of its callbacks cancel it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("所有人员");
        mToolbar.showRight();
        mToolbar.setRightText("确定");
        gid = getIntent().getStringExtra("gid");
        // The adapter is built before requestData so the response callback can notify it.
        mAdapter = new GroupSelectAdapter(this, mList);
        mGrid.setAdapter(mAdapter);
        requestData();
        // Runs after the adapter exists because it registers the listener on mAdapter.
        clickItem();
    }

    private void clickItem() {
        mAdapter.setOnClickedListener(new OnClickedListener() {
            @Override
            public void onClick(View view, int position) {
                // Stored in the shared field so the dialog's confirm button can finish selecting
                // this same member later.
                module = mList.get(position);
                // A second tap on a selected member undoes the selection: its chosen number is
                // cleared and it is removed from mSelectedList.
                if (module.isSelect()) {
                    module.setGoinNumber("");
                    module.setSelect(false);
                    mSelectedList.remove(mList.get(position));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Branches on which of the three numbers are non-null: none gives a toast,
                    // exactly one is taken directly, two or more open the dialog. For example,
                    // inner line "801" with outer line and mobile both null sets displayNumber to
                    // "801" and selects the member at once.
                    if (module.getINNERLINE() == null && module.getOUTERLINE() == null && module.getMOBILE() == null) {
                        module.setSelect(false);
                        SmartToast.showLongInCenter("该用户暂未添加通话号码");
                    } else if (module.getINNERLINE() != null && module.getOUTERLINE() == null && module.getMOBILE() == null) {
                        displayNumber = module.getINNERLINE();
                        updateUIData();
                    } else if (module.getINNERLINE() == null && module.getOUTERLINE() != null && module.getMOBILE() == null) {
                        displayNumber = module.getOUTERLINE();
                        updateUIData();
                    } else if (module.getINNERLINE() == null && module.getOUTERLINE() == null && module.getMOBILE() != null) {
                        displayNumber = module.getMOBILE();
                        updateUIData();
                    } else {
                        // Each time the dialog opens all three boxes start unchecked and no number
                        // is chosen, so the user must pick again.
                        displayNumber = "";
                        btnIn.setImageResource(R.drawable.checkbox_no);
                        btnOut.setImageResource(R.drawable.checkbox_no);
                        btnNum.setImageResource(R.drawable.checkbox_no);
                        if (module.getINNERLINE() != null) {
                            mInLineLayout.setVisibility(View.VISIBLE);
                            mInLineText.setText(module.getINNERLINE());
                        } else {
                            mInLineLayout.setVisibility(View.GONE);
                        }
                        if (module.getOUTERLINE() != null) {
                            mOutLineLayout.setVisibility(View.VISIBLE);
                            mOutLineText.setText(module.getOUTERLINE());
                        } else {
                            mOutLineLayout.setVisibility(View.GONE);
                        }
                        // The mobile row is hidden when it equals the logged-in user's own mobile,
                        // taken from the first item of the stored user's result, so a member with
                        // only an inner line plus that mobile offers just the inner line row.
                        if (module.getMOBILE() != null && !module.getMOBILE().equals(
                                UserManager.getInstance().getUser().getResultValue().getItems().get(0).getMOBILE())) {
                            mNumberLayout.setVisibility(View.VISIBLE);
                            mNumberText.setText(module.getMOBILE());
                        } else {
                            mNumberLayout.setVisibility(View.GONE);
                        }
                        // Selection finishes only when the confirm button in this dialog is
                        // pressed.
                        mCommonDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Confirm:
                // Confirms with the row tapped in the dialog; with none tapped, the member keeps
                // its own number.
                updateUIData();
                break;
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                //让集合中每个element都是独特的
                DataUtil.placeRepeatList(mSelectedList);
                // The local broadcast goes out before finish, while mSelectedList has just been
                // passed through placeRepeatList.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_SELECT"));
                finish();
                break;
            // The three checkboxes act as one choice: ticking one unticks the other two and
            // displayNumber takes the text of the ticked row, so the last tick before confirm
            // wins.
            case R.id.in_line:
                btnIn.setImageResource(R.drawable.checkbox_yes);
                btnOut.setImageResource(R.drawable.checkbox_no);
                btnNum.setImageResource(R.drawable.checkbox_no);
                displayNumber = mInLineText.getText().toString();
                break;
            case R.id.out_line:
                btnIn.setImageResource(R.drawable.checkbox_no);
                btnOut.setImageResource(R.drawable.checkbox_yes);
                btnNum.setImageResource(R.drawable.checkbox_no);
                displayNumber = mOutLineText.getText().toString();
                break;
            case R.id.number:
                btnIn.setImageResource(R.drawable.checkbox_no);
                btnOut.setImageResource(R.drawable.checkbox_no);
                btnNum.setImageResource(R.drawable.checkbox_yes);
                displayNumber = mNumberText.getText().toString();
                break;
        }
    }

    /**
     * Needs module to be set first; both callers run only after a tap has assigned it. An empty
     * displayNumber leaves the member's existing goinNumber untouched, while any other value
     * overwrites it.
     */
    private void updateUIData() {
        if (!TextUtils.isEmpty(displayNumber)) {
            module.setGoinNumber(displayNumber);
        }
        // Group type 0 is set on every selection, from either path.
        module.setSelect(true);
        module.setGroupType(0);
        // Added on every selection; the deselect branch removes it again.
        mSelectedList.add(module);
        mAdapter.notifyDataSetChanged();
        // Also called on the single-number path, where the dialog was never shown.
        mCommonDialog.dismiss();
    }

    //请求分组成员数据
    private void requestData() {
        // The static base URL is switched to the group-detail endpoint before RetrofitManager
        // builds the call, so this assignment must stay ahead of queryGroupDetail.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_GROUP_DETAIL);
        dialog.show();
        if (gid != null) {
            RetrofitManager.getInstance().queryGroupDetail(gid).enqueue(new Callback<GroupMemberModule>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberModule> call, @NonNull Response<GroupMemberModule> response) {
                    // The loading dialog is closed for every reply and on failure.
                    dialog.cancel();
                    // Unsuccessful responses, a null body, result value or item list all leave the
                    // grid as it was, with no message to the user.
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResultValue() != null) {
                            if (response.body().getResultValue().getItems() != null) {
                                // Items are reshaped by DataUtil into SelectedModule entries and
                                // appended, not replacing what mList already holds.
                                mList.addAll(DataUtil.restructGroupDetailData(response.body().getResultValue().getItems()));
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberModule> call, @NonNull Throwable t) {
                    dialog.cancel();
                    // Failures are only logged with the throwable's message; the grid stays empty.
                    LogUtil.e("从分组中导入模块异常信息----->" + t.getMessage());
                }
            });
        }
    }

    /**
     * No presenter is used; requestData calls RetrofitManager directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * The BaseActivity loading and message hooks are left empty here; loading is shown through the
     * ZLoadingDialog field instead.
     */
    @Override
    public void dismissLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_select_layout;
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String res) {
    }

    @Override
    public void showLoading() {

    }

    /**
     * Uses the same slide-to-right exit animation as the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
