/*
 * Shows one meeting's details, fetched by the "mid" id passed in the intent, and lets the user
 * restart it as a new conference. initData builds the shared loading dialog and calls requestData,
 * which fills mList with attendees and sets the title and time views. reCreateMeeting later reads
 * mList and mTitle to build the create-meeting parameters, so a restart reflects only what the
 * detail request loaded. Both requests point the static ApiConstant.baseUrl at their endpoint just
 * before calling RetrofitManager. Both treat RETURNFLAG "200" as success and "403" as an expired
 * login that logs the user out.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.CreateMeetModule;
import com.evmeren.xzt.module.MeetDetailNewModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.adapter.SelectedAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;
import com.evmeren.xzt.widget.HeightGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：会议详情页
 */

public class MeetingDetailActivity extends BaseActivity {

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mGridView)
    HeightGridView mGridView;
    @Bind(R.id.mStartTime)
    TextView mStartTime;
    @Bind(R.id.mEndTime)
    TextView mEndTime;
    @Bind(R.id.mMeetContent)
    TextView mMeetContent;
    @Bind(R.id.btn_restart)
    TextView btnRestart;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.mStartLayout)
    LinearLayout mStartLayout;
    @Bind(R.id.mEndLayout)
    LinearLayout mEndLayout;
    /**
     * One dialog serves both requests; reCreateMeeting replaces its hint text, and the new text
     * stays for any later show.
     */
    private ZLoadingDialog dialog;
    /**
     * Meeting id read from the intent in initData, before requestData sends it.
     */
    private String mid = "";
    /**
     * Attendees loaded by requestData; this same list object is given to the grid adapter, read by
     * reCreateMeeting and passed on to InstantMeetActivity.
     */
    private List<SelectedModule> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_detail_layout;
    }

    /**
     * The dialog must be built before requestData runs, because requestData shows it straight
     * away.
     */
    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));

        mid = getIntent().getStringExtra("mid");
        mToolbar.setTitle("会议详情");

        requestData();
    }

    @Override
    protected void initListener() {
    }

    /**
     * No presenter is used; both network calls are made directly in this activity.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * One handler serves the back, delete and restart views, chosen by view id.
     */
    @OnClick({R.id.topbar_back, R.id.btn_delete, R.id.btn_restart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                // Leaves with the same slide-out animation as onBackPressed.
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.btn_restart:
                reCreateMeeting();
                break;
            case R.id.btn_delete:

                break;
        }
    }

    /**
     * 重开会议
     */
    private void reCreateMeeting() {
        // Does nothing when CommonUtil.onMoreClick(btnRestart) returns true.
        if (CommonUtil.onMoreClick(btnRestart))
            return;

        // amount is at least 3: two attendees give "3", five give "5".
        String amount = mList.size() <= 3 ? "3" : String.valueOf(mList.size());
        String startTime = "0";
        String endTime = "";
        // Falls back to a default name when the title is empty, for example when the detail
        // request never filled it.
        String confName = mTitle.getText().toString().length() > 0 ? mTitle.getText().toString() : "即时会议";
        String chairman = "";
        String callNumber = "";
        int confExpand = 120;

        // chairman and callNumber take the NUMBER of the first attendee whose NAME equals the
        // logged-in user's NAME; with no match both stay empty. The match is by name, so if two
        // attendees share that name, the first one wins.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getNAME().equals(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getNAME())) {
                chairman = mList.get(i).getNUMBER();
                callNumber = mList.get(i).getNUMBER();
                break;
            }
        }
        // The duration is fixed at 120, the value of confExpand.
        String confTime = String.valueOf(confExpand);//时长

        // Each attendee becomes seven key=value fields joined by "^", and attendees are joined by
        // "|".
        String members = "";
        for (int i = 0; i < mList.size(); i++) {
            String id = "attId=" + mList.get(i).getID();
            String attName = "attName=" + mList.get(i).getNAME();
            String number = "attNumber=" + mList.get(i).getNUMBER();
            String numberType = "";
            String n_Type = "";
            String place = "isOtherPlace=" + CommonUtil.findNumberType(mList.get(i).getNUMBER());//是否是异地会议
            // Three cases: a non-mobile number gives types 0 and 1; a mobile number equal to the
            // attendee's ID gives 1 and 3; any other mobile number gives 00 and 00.
            if (!CommonUtil.isMobile(mList.get(i).getNUMBER())) {
                numberType = "attNumberType=0";
                n_Type = "attNumberType1=1";
            } else {
                if (mList.get(i).getID().equals(mList.get(i).getNUMBER())) {//会议号码和ID一样
                    numberType = "attNumberType=1";
                    n_Type = "attNumberType1=3";
                } else {
                    numberType = "attNumberType=00";
                    n_Type = "attNumberType1=00";
                }

            }
            // Unlike the chairman loop, which stops at the first match, every attendee whose name
            // matches gets attType 3; all others get 0.
            String attType = mList.get(i).getNAME().equals(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getNAME()) ? "attType=3" : "attType=0";//当前用户为主会场

            // Each entry always ends in "|", so the list carries one separator too many until the
            // next step removes it.
            members = members + id + "^" + attName + "^" + number + "^" + numberType + "^" + place + "^" + attType + "^" + n_Type + "|";
        }
        // 去掉末尾的分隔符
        members = "[" + (members.isEmpty() ? "" : members.substring(0, members.length() - 1)) + "]";


        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("confName", confName);
        params.put("chairman", chairman);
        params.put("callNumber", callNumber);
        params.put("members", members);
        params.put("confTime", confTime);
        // These three keys are always sent, with empty values.
        params.put("sourceType", "");
        params.put("clusterId", "");
        params.put("tempMessageId", "");//临时会议消息ID  参数


        dialog.setHintText("正在重开会议,请稍候...");
        dialog.show();
        // The static base URL is switched to the create-meeting endpoint right before the call,
        // since requestData points the same field at a different endpoint.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CREATE_MEETING);
        RetrofitManager.getInstance().createMeeting(params).enqueue(new Callback<CreateMeetModule>() {
            @Override
            public void onResponse(@NonNull Call<CreateMeetModule> call, @NonNull Response<CreateMeetModule> response) {
                // The dialog is dismissed for every reply and on failure.
                dialog.cancel();
                // The reply is acted on only when the HTTP call succeeded, the body is non-null,
                // items is non-empty and the first RETURNFLAG is non-null; in every other case
                // nothing happens beyond closing the dialog.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CreateMeetModule module = response.body();
                        if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0 && module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            // On "200", opens InstantMeetActivity with the new CONFID and the
                            // attendee list, then finishes this screen.
                            if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                String confId = module.getResultValue().getItems().get(0).getCONFID();
                                Intent intent = new Intent(MeetingDetailActivity.this, InstantMeetActivity.class);
                                intent.putExtra("confId", confId);
                                intent.putExtra("list", (Serializable) mList);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(MeetingDetailActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateMeetModule> call, @NonNull Throwable t) {
                // On a network failure the user gets a toast and the error message is logged.
                dialog.cancel();
                SmartToast.showInCenter("重开会议失败");
                LogUtil.e("重开会议失败，异常信息------>" + t.getMessage());
            }
        });

    }

    /**
     * 获取会议详情及与会人员列表
     */
    private void requestData() {
        // The base URL is set to the detail endpoint before this request is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_MEETING_DETAIL);
        dialog.show();
        RetrofitManager.getInstance().queryMeetingDetailNew(mid).enqueue(new Callback<MeetDetailNewModule>() {
            @Override
            public void onResponse(@NonNull Call<MeetDetailNewModule> call, @NonNull Response<MeetDetailNewModule> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        MeetDetailNewModule module = response.body();
                        if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                            if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                    // addAll appends to mList; requestData is called only from
                                    // initData, so the list is filled once.
                                    mList.addAll(DataUtil.meetDetailPerson(module.getResultValue().getItems().get(0).getATTENDEES()));
                                    SelectedAdapter mAdapter = new SelectedAdapter(MeetingDetailActivity.this, mList, "hide");
                                    mGridView.setAdapter(mAdapter);
                                    mTitle.setText(module.getResultValue().getItems().get(0).getCONF_NAME());
                                    mStartTime.setText(module.getResultValue().getItems().get(0).getSTART_TIME());
                                    // While the status reads as in progress, the end-time view
                                    // shows a placeholder instead of END_TIME.
                                    if (module.getResultValue().getItems().get(0).getCONF_STATUS().equals("召开中")) {
                                        mEndTime.setText("暂未结束");
                                    } else {
                                        mEndTime.setText(module.getResultValue().getItems().get(0).getEND_TIME());
                                    }
                                } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(MeetingDetailActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MeetDetailNewModule> call, @NonNull Throwable t) {
                // A failed detail request is only logged, with no toast, so the screen stays
                // unfilled.
                dialog.cancel();
                LogUtil.e("获取会议详情失败，异常信息------>" + t.getMessage());
            }
        });
    }

    /**
     * The BaseActivity loading, toast and empty-view hooks are left empty; this activity uses its
     * own dialog and SmartToast.
     */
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
     * Gives the back key the same finish and exit animation as the toolbar back view.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
