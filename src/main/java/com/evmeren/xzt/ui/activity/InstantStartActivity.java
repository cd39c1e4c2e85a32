/*
 * Lets the user build a list of conference participants in a grid and start an instant meeting.
 * mList holds the real members followed by two placeholder tiles, with operate status "1" for the
 * add tile and "2" for the delete tile. addItem appends those tiles, and most list changes first
 * strip them, change the members and then append them again. Adding members opens
 * AddSelectActivity, and onActivityResult merges what it returns. Starting swaps the tiles for an
 * entry for the logged-in user, posts a request map through RetrofitManager, and on a "200" flag
 * opens InstantMeetActivity; any other outcome puts the tiles back.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.evmeren.xzt.interfaces.OnClickedListener;
import com.evmeren.xzt.module.CreateMeetModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.ui.adapter.GroupMemberAdapter;
import com.evmeren.xzt.utils.CommonUtil;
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
 * 即时会议页面
 */
public class InstantStartActivity extends BaseActivity {
    /**
     * Passed when AddSelectActivity is opened. onActivityResult checks only the result code, not
     * this value.
     */
    private static final int REQUEST_CODE = 2;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mGridView)
    HeightGridView mGridView;
    @Bind(R.id.mStartMeet)
    TextView mStartMeet;
    @Bind(R.id.number)
    TextView mNums;

    /**
     * Members shown in the grid, with the two tiles as the last entries once initData has run.
     * Each change is shown by calling notifyDataSetChanged.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    /**
     * Members without the two tiles, sent to AddSelectActivity as the contacts already chosen.
     */
    private List<SelectedModule> mPassList = new ArrayList<>();
    /**
     * Snapshot of mList that holds the members plus the user entry, passed on to
     * InstantMeetActivity.
     */
    private List<SelectedModule> intentList = new ArrayList<>();
    private GroupMemberAdapter mAdapter;
    /**
     * Shown just before the create request is sent and cancelled in both callbacks.
     */
    private ZLoadingDialog dialog;
    /**
     * 0 while no create request is pending, and 1 from the moment one is sent until its reply or
     * failure restores the tiles.
     */
    private int count = 0;


    @Override
    protected void initListener() {

    }

    /**
     * Sets up the loading dialog and the grid, copies the members passed under "start", and marks
     * each with status "3" so that it counts as a real member. It then shows the total, appends
     * the two tiles and registers the tile click handler.
     */
    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.color_06b))//颜色
                .setHintText("正在创建会议，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));

        // The extra is cast without a null check, so starting this screen without "start" throws
        // at selectList.size().
        List<SelectedModule> selectList = (List<SelectedModule>) getIntent().getSerializableExtra("start");
        mToolbar.setTitle("即时会议");
        mAdapter = new GroupMemberAdapter(this, mList);
        mGridView.setAdapter(mAdapter);

        if (selectList.size() > 0) {
            mList.addAll(selectList);
            for (SelectedModule selectedModule : mList) {
                selectedModule.setOperateStuats("3");
            }
        }
        // With no members the total is not written here, so the label keeps the text it has in the
        // layout.
        if (mList.size() > 0) {
            mNums.setText("总人数 (" + mList.size() + ")");
        }
        addItem();
        mAdapter.notifyDataSetChanged();
        clickItem();
    }

    @Override
    protected BasePresenter initPresenter() {
        // The screen makes its requests directly, so no presenter is supplied.
        return null;
    }

    /**
     * Both ids reach this method through the listeners that the binder attaches.
     */
    @OnClick({R.id.topbar_back, R.id.mStartMeet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;

            case R.id.mStartMeet:
                // mList still holds the two tiles at this point when no request is pending. With
                // 15 members the size is 17 and the toast shows; with 14 the size is 16 and the
                // meeting starts.
                if (mList.size() > 16) {
                    SmartToast.showInCenter("会议人员不能超过16人");
                } else {
                    startMeet();
                }
                break;
        }
    }

    /**
     * 创建即时会议
     */
    private void startMeet() {
        // When CommonUtil.onMoreClick returns true for the button, nothing below runs and the list
        // is left unchanged.
        if (CommonUtil.onMoreClick(mStartMeet)) {
            return;
        }
        // count is 1 while a request is out (a reply that opens no meeting gives the list back and
        // sets it to 0). With count 1 the list has lost its placeholders and gained the user
        // entry. Dropping that entry and re-adding the two tiles gives the layout that the two
        // removals below expect.
        if (count == 1) {
            mList.remove(mList.size() - 1);
            addItem();
            mAdapter.notifyDataSetChanged();
        }
        // Strips the two tiles, which are the last two entries.
        mList.remove(mList.size() - 1);
        mList.remove(mList.size() - 1);
        // The logged-in user is appended as a member. Its contact id, number and join number are
        // all the user's mobile, so the loop below marks this entry as host and as a direct mobile
        // entry.
        SelectedModule selectedModule = new SelectedModule();
        UserModel.ResultValueBean.ItemsBean user = UserManager.getInstance().getUser().getResultValue().getItems().get(0);
        selectedModule.setCONTACTID(user.getMOBILE());
        selectedModule.setNAME(user.getNAME());
        selectedModule.setMOBILE(user.getMOBILE());
        selectedModule.setGoinNumber(user.getMOBILE());
        mList.add(selectedModule);
        //参会人数
        String amount = mList.size() <= 3 ? "3" : String.valueOf(mList.size());
        //主持人
        String chairman = UserManager.getInstance().getUser().getResultValue().getItems().get(0).getMOBILE();
        //主持人号码
        String callNumber = UserManager.getInstance().getUser().getResultValue().getItems().get(0).getMOBILE();
        //会议时长
        String confTime = String.valueOf(120);
        //与会人员列表，字段以"^"分隔，人员以"|"分隔
        StringBuilder members = new StringBuilder();
        // Holds one member's fields, ending in "|". The loop appends it to members, and the final
        // "|" is cut after the loop.
        String temp = "";
        for (int i = 0; i < mList.size(); i++) {
            String attId = "attId=" + mList.get(i).getCONTACTID();
            String attName = "attName=" + mList.get(i).getNAME();
            String attNumber = "attNumber=" + mList.get(i).getGoinNumber();
            String attNumberType = "";
            String attType = "";
            String attNumberType1 = "";
            // isOtherPlace is whatever CommonUtil.findNumberType returns for the join number.
            String isOtherPlace = "isOtherPlace=" + CommonUtil.findNumberType(mList.get(i).getGoinNumber());

            // A mobile join number gets attNumberType 1 and attNumberType1 3 only when the contact
            // id equals that number, as it does for the user entry. Any other mobile entry gets
            // "00" for both fields.
            if (CommonUtil.isMobile(mList.get(i).getGoinNumber())) {
                if (mList.get(i).getCONTACTID().equals(mList.get(i).getGoinNumber())) {
                    attNumberType = "attNumberType=1";
                    attNumberType1 = "attNumberType1=3";
                } else {
                    attNumberType = "attNumberType=00";
                    attNumberType1 = "attNumberType1=00";
                }
            } else {
                // A number that is not a mobile gets type 0. attNumberType1 depends on its length:
                // a 7- or 9-character number gives 1, and an 8-character one gives "00".
                attNumberType = "attNumberType=0";
                if (mList.get(i).getGoinNumber().length() == 7 || mList.get(i).getGoinNumber().length() == 9) {
                    attNumberType1 = "attNumberType1=1";
                } else {
                    attNumberType1 = "attNumberType1=00";
                }
            }
            // Every entry whose join number equals the user's mobile gets attType 3, so a member
            // that shares that number is marked the same way as the user entry.
            if (mList.get(i).getGoinNumber().equals(user.getMOBILE())) {
                attType = "attType=3";
            } else {
                attType = "attType=0";
            }
            temp = attId + "^" + attName + "^" + attNumber + "^" + attNumberType + "^" + isOtherPlace +
                    "^" + attType + "^" + attNumberType1 + "|";
            members.append(temp);
        }
        // Drops the last "|" and wraps the rest in brackets. mList always holds the user entry
        // here, so members is never empty. With one member plus the user the result is
        // "[attId=…^…|attId=…^…]".
        String result = "["+members.substring(0, members.length() - 1)+"]";
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        // startTime "0" is sent together with several empty fields that the create call still
        // receives as keys.
        map.put("startTime", "0");
        map.put("endTime", "");
        map.put("confName", "即时会议");
        map.put("chairman", chairman);
        map.put("callNumber", callNumber);
        map.put("members", result);
        map.put("confTime", confTime);
        map.put("sourceType", "");
        map.put("clusterId", "");
        map.put("tempMessageId", "");
        dialog.show();
        // This is set before the request is sent, so a start before the reply rebuilds the list as
        // described above.
        count = 1;
        // The shared base URL is switched to the create-meeting address before the call is built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CREATE_MEETING);
        Call<CreateMeetModule> resultValueBeanCall = RetrofitManager.getInstance().createMeeting(map);
        // Retrofit on Android runs these callbacks on the main thread, so they can change the list
        // and the views directly.
        resultValueBeanCall.enqueue(new Callback<CreateMeetModule>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<CreateMeetModule> call, @NonNull Response<CreateMeetModule> response) {
                // The dialog is dismissed for every reply and on failure.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CreateMeetModule resultValueBean = response.body();
                        // Only a reply with a non-empty item list and a non-null RETURNFLAG
                        // reaches the flag checks. Anything else falls through to the restore
                        // below.
                        if (resultValueBean.getResultValue() != null && resultValueBean.getResultValue().getItems() != null && resultValueBean.getResultValue().getItems().size() > 0){
                            if (resultValueBean.getResultValue().getItems().get(0).getRETURNFLAG()!=null){
                                if (resultValueBean.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                    String meetId = resultValueBean.getResultValue().getItems().get(0).getCONFID();
                                    // Copies mList, which now holds the members and the user entry
                                    // but no tiles, into the list handed to InstantMeetActivity.
                                    intentList.clear();
                                    intentList.addAll(mList);
                                    Intent intent = new Intent(InstantStartActivity.this, InstantMeetActivity.class);
                                    intent.putExtra("confId", meetId);
                                    intent.putExtra("list", (Serializable) intentList);
                                    startActivity(intent);
                                    // Finishing here makes isFinishing true, so the restore below
                                    // is skipped for a meeting that opened.
                                    finish();
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                } else if (resultValueBean.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(InstantStartActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            }
                        }
                    }
                }
                // A reply that opened no meeting (the screen stays) gives the grid back its
                // layout: the user entry goes and the two tiles return, so the list can be edited.
                if (!isFinishing()) {
                    mList.remove(mList.size() - 1);
                    addItem();
                    mAdapter.notifyDataSetChanged();
                    count = 0;
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<CreateMeetModule> call, @NonNull Throwable t) {
                // A failed request always restores the tiles and resets count, whether or not the
                // screen is finishing.
                dialog.cancel();
                mList.remove(mList.size() - 1);
                addItem();
                mAdapter.notifyDataSetChanged();
                count = 0;
                // Only the exception message is logged; the user sees no toast.
                LogUtil.e("创建会议失败，异常信息------>" + t.getMessage());
            }
        });
    }

    /**
     * These view callbacks do nothing. This screen shows its own loading dialog and toasts
     * directly.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * 设置layoutId
     *
     * @return value
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_instant_start_layout;
    }


    /**
     * Handles taps inside grid cells, using the status of the tapped entry. On mAddDel, status "1"
     * (the add tile) opens the contact picker and status "2" (the delete tile) flips the delete
     * flag of every member. On btnDel, the entry at that position is removed.
     */
    private void clickItem() {
        mAdapter.setOnClickedListener(new OnClickedListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.mAddDel:
                        // Members carry status "3", so tapping mAddDel on a member matches neither
                        // branch and does nothing.
                        if (mList.get(position).getOperateStuats().equals("1")) {
                            mPassList.clear();
                            // The loop stops two entries early to skip the tiles. For example, 5
                            // entries pass 3 members.
                            for (int i = 0; i < mList.size() - 2; i++) {
                                mPassList.add(mList.get(i));
                            }
                            Intent intent = new Intent(InstantStartActivity.this, AddSelectActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("page", "instantStart");
                            intent.putExtra("passList", (Serializable) mPassList);
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (mList.get(position).getOperateStuats().equals("2")) {
                            // Flips each member's delete flag, so one tap on the delete tile sets
                            // every flag and the next tap clears them all.
                            for (int i = 0; i < mList.size() - 2; i++) {
                                if (mList.get(i).isDelete()) {
                                    mList.get(i).setDelete(false);
                                } else {
                                    mList.get(i).setDelete(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                    case R.id.btnDel:
                        // Removes the entry at the adapter position directly. The tiles stay at
                        // the end, so the total below subtracts 2.
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        // The count excludes the two placeholder tiles. initData counts before the
                        // tiles are added, so it needs no subtraction.
                        mNums.setText("总人数 (" + (mList.size() - 2) + ")");
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is handled, and data must then carry the list under "datas". Any
        // other result leaves the grid unchanged.
        if (resultCode == 102) {
            List<SelectedModule> list = (List<SelectedModule>) data.getSerializableExtra("datas");
            // Strips the two tiles so that the merge below compares real members only.
            mList.remove(mList.size() - 1);
            mList.remove(mList.size() - 1);
            // Marks each returned contact as a member, the same way initData marks the members
            // passed in.
            for (SelectedModule selectedModule : list) {
                selectedModule.setOperateStuats("3");
            }
            for (int i = 0; i < list.size(); i++) {
                // With no members left, the first selected contact is added at once. The inner
                // loop then matches it against itself at j = 0 and breaks.
                if (mList.isEmpty()) {
                    mList.add(list.get(i));
                }
                for (int j = 0; j < mList.size(); j++) {
                    // A selected contact is appended only when no existing CONTACTID matches. The
                    // add happens when the scan reaches the last index without finding a match, or
                    // at once when mList holds no real members.
                    if (list.get(i).getCONTACTID().equals(mList.get(j).getCONTACTID())) {
                        break;
                    } else {
                        // For example, mList holds A and B, and the selection is B and C. B
                        // matches at j = 1 and breaks. C reaches j = 1 with no match and is
                        // appended, so only C is added.
                        if (j == mList.size() - 1) {
                            mList.add(list.get(i));
                        }
                    }
                }
            }
            // The tiles go back after the merge, and the total shown leaves them out.
            addItem();
            mAdapter.notifyDataSetChanged();
            mNums.setText("总人数 (" + (mList.size() - 2) + ")");
        }
    }

    /**
     * Appends the add tile and then the delete tile. The rest of the screen relies on this order
     * and on the tiles being the last two entries.
     */
    private void addItem() {
        SelectedModule addModel = new SelectedModule();
        addModel.setOperateStuats("1");
        mList.add(addModel);
        SelectedModule delModel = new SelectedModule();
        delModel.setOperateStuats("2");
        mList.add(delModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
