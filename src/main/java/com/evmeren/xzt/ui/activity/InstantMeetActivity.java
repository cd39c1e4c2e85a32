/*
 * Runs the management screen of an instant conference. It loads the attendee list for the confId
 * passed in the Intent, shows it in a grid, and then polls attendee status on a timer to keep the
 * mute, listen-block and online flags current. mList is the one list that the grid adapter, the
 * item menus and the status poll all read and change. Tapping an online attendee offers listen
 * blocking, muting and removal; tapping an offline one offers a re-invite on one of their known
 * numbers. People picked in AddSelectActivity come back through onActivityResult and are invited
 * in a single request, and the close button ends the meeting.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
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
import com.evmeren.xzt.helper.MyTimeTask;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.JoinMeetingListModule;
import com.evmeren.xzt.module.MeetPersonStatusModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.MeetingGridListAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DataUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.evmeren.xzt.widget.CustomToolBar;
import com.evmeren.xzt.widget.HeightGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 即时会议管理界面
 */
public class InstantMeetActivity extends BaseActivity {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mGridView)
    HeightGridView mGridView;
    @Bind(R.id.mNumbers)
    TextView mNumbers;
    @Bind(R.id.mBtnAllBanned)
    TextView mBtnAllBanned;
    @Bind(R.id.mBtnClose)
    TextView mBtnClose;

    /**
     * Replaced in initData by the Intent's value, which is null when the extra is absent; a null
     * id skips both the list request and the status query.
     */
    private String confId = "";
    /**
     * People handed over by the caller. They give the first head count and supply OUTERLINE,
     * INNERLINE and MOBILE to loaded attendees with the same NAME.
     */
    private List<SelectedModule> intentList;
    /**
     * Attendees shown in the grid. The adapter is built on this same instance, which is never
     * reassigned here, so later addAll calls and status updates appear after notifyDataSetChanged.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    private MeetingGridListAdapter mAdapter;
    /**
     * Passed to AddSelectActivity, but onActivityResult recognises the reply by result code 104
     * rather than by this value.
     */
    private static final int REQUEST_CODE = 4;
    private ZLoadingDialog dialog;

    /**
     * Reused copy of mList sent to AddSelectActivity as passList; it is cleared and refilled on
     * every add tap.
     */
    private List<SelectedModule> mPassList = new ArrayList<>();
    /**
     * canlisten and cansay hold the values the online-attendee menu will send. They are set on
     * each item tap just before that menu opens, so a menu sends the values computed for the last
     * tapped attendee.
     */
    private String canlisten = "";
    private String cansay = "";
    /**
     * Serves both as the argument to MyTimeTask and as the Message.what code that mHandler checks.
     */
    private static final int TIMER = 2000;
    /**
     * Polling task; it is created once the attendee list has loaded and stopped in onDestroy.
     */
    private MyTimeTask task;

    @Override
    @SuppressLint({"InvalidWakeLockTag", "SetTextI18n"})
    protected void initData() {
        // requestMeetingData shows this dialog and cancels it in both callbacks, so it has to be
        // built before that request is made below.
        dialog = new ZLoadingDialog(InstantMeetActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("会议室");
        mToolbar.hideRight();
        mToolbar.showRightImage();
        mToolbar.setAddPerson(getResources().getDrawable(R.drawable.add));

        confId = getIntent().getStringExtra("confId");
        intentList = (List<SelectedModule>) getIntent().getSerializableExtra("list");  //传递过来的值
        if (intentList != null && intentList.size() > 0) {
            // Shows the caller's head count right away; setGrid replaces it with mList's size once
            // the list loads.
            mNumbers.setText("总人数 (" + (intentList.size()) + ")");
        }
        //请求与会者列表接口
        if (confId != null) {
            // Without a confId nothing loads, the grid stays empty and no polling timer is
            // started.
            requestMeetingData();
        }

    }

    /**
     * The generated ViewBinder also routes these four views here through a debouncing listener;
     * the cases are told apart by view id.
     */
    @OnClick({R.id.topbar_back, R.id.mBtnClose, R.id.mBtnAllBanned, R.id.addPerson})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.topbar_back:
                //点击返回回到会议列表并刷新
                LocalBroadcastManager.getInstance(InstantMeetActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_MEETINGLIST"));  //会议列表
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.addPerson:
                mPassList.clear();
                // Passes a snapshot of the current attendees so the picker can see who is already
                // present; the picked people come back in onActivityResult.
                mPassList.addAll(mList);
                intent = new Intent(InstantMeetActivity.this, AddSelectActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("page", "instantingMeet");
                intent.putExtra("passList", (Serializable) mPassList);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.mBtnClose:
                closeMeeting();  //关闭会议
                break;
            case R.id.mBtnAllBanned:
                //全体禁言：对每个在会的与会者（禁言菜单也只对他们开放）发同一个禁言请求
                for (SelectedModule module : mList) {
                    // Example: with three attendees, two of them ATTTYPE "0" and online, two
                    // separate isCanSay requests go out, each with isMute "1". The loop does not
                    // wait for one reply before sending the next, and no reply changes mList.
                    if ("0".equals(module.getATTTYPE()) && "1".equals(module.getIsOnline())) {
                        isCanSay(module, "1");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭会议
     */
    private void closeMeeting() {
        // Nothing is sent until the user confirms in the action sheet; cancelling or touching
        // outside closes the sheet without a request.
        new ActionSheetDialog(this)
                .builder()
                .setTitle("确认关闭?")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.confirm), ActionSheetDialog.SheetItemColor.Blue, which -> {
                    // The shared static ApiConstant.baseUrl is switched to this endpoint's address
                    // before the request is made; every request in this class first does the same
                    // with its own endpoint code.
                    ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CLOSE_MEETING);
                    Map<String, String> map = new HashMap<>();
                    map.put("confId", confId);
                    // sourceType and clusterId are sent as empty strings.
                    map.put("sourceType", "");
                    map.put("clusterId", "");
                    RetrofitManager.getInstance().closeMeeting(map).enqueue(new Callback<CommonResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                CommonResponseModel module = response.body();
                                // Only the first item's RETURNFLAG is read. "200" closes the
                                // screen and "403" logs out; any other value, or a missing flag,
                                // leaves the screen as it is.
                                if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                                    if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                        if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                            // Refreshes the meeting list, then leaves this screen
                                            // with the right-slide exit animation.
                                            LocalBroadcastManager.getInstance(InstantMeetActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_MEETINGLIST"));  //会议列表

                                            finish();
                                            overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                                        } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                            SmartToast.showInCenter("登录失效，请重新登录");
                                            CommonUtil.loginOut(InstantMeetActivity.this);
                                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                            // A network failure is only logged; the screen stays open.
                            LogUtil.e("关闭会议页面失败，异常信息----->" + t.getMessage());
                        }
                    });
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 104 is handled, and the request code is not compared. The picked people
        // arrive under "datas".
        if (resultCode == 104) {
            //返回选中的与会人员
            List<SelectedModule> newList = (List<SelectedModule>) data.getSerializableExtra("datas");
            // tempList ends up holding only the picked people who are not yet in the meeting; both
            // the invite request and the later addAll use it.
            List<SelectedModule> tempList = new ArrayList<>();

            // Keeps only picked people whose join number is not already in mList. Reaching the
            // last index of mList without a break means no match, so the person is new; with
            // mList empty every picked person is new.
            for (int i = 0; i < newList.size(); i++) {
                if (mList.isEmpty()) {
                    tempList.add(newList.get(i));
                }
                // The match test runs before the last-index test, so a match at the final index
                // breaks out before the person can be added. Example: mList numbers are [A, B].
                // Picked C misses at j=0 and, at j=1, reaches size-1, so it is added. Picked B
                // breaks at j=1 and is not added.
                for (int j = 0; j < mList.size(); j++) {
                    if (newList.get(i).getGoinNumber().equals(mList.get(j).getGoinNumber())) {
                        break;
                    }
                    if (j == mList.size() - 1) {
                        //已存在的人员不再重复添加
                        tempList.add(newList.get(i));
                    }
                }
            }

            // When every picked person is already present, no request is sent.
            if (tempList.size() > 0) {
                // atts collects one segment per person, each ending in "|". The key prefixes below
                // have "=value" appended and are reset after each person.
                String atts = "";
                String attId = "attId";
                String attName = "attName";
                String attNumber = "attNumber";
                String attNumberType = "attNumberType";
                String isOtherPlace = "isOtherPlace";
                String attNumberType1;

                //拼接每个新增与会人员的参数
                for (int i = 0; i < tempList.size(); i++) {
                    attId = attId + "=" + tempList.get(i).getCONTACTID();
                    attName = attName + "=" + tempList.get(i).getNAME();
                    attNumber = attNumber + "=" + tempList.get(i).getGoinNumber();

                    // A number isMobile rejects gets type 0, and attNumberType1 is 1 for 7 or 9
                    // digits and 00 otherwise. A mobile number gets types 1 and 3 when CONTACTID
                    // equals it; otherwise both types are 00.
                    if (!CommonUtil.isMobile(tempList.get(i).getGoinNumber())) {
                        //固话
                        attNumberType = attNumberType + "=" + "0";
                        if (tempList.get(i).getGoinNumber().length() == 7 || tempList.get(i).getGoinNumber().length() == 9) {
                            attNumberType1 = "attNumberType1=1";
                        } else {
                            //默认
                            attNumberType1 = "attNumberType1=00";
                        }
                    } else {
                        //移动设备
                        if (tempList.get(i).getCONTACTID().equals(tempList.get(i).getGoinNumber())) {
                            attNumberType = attNumberType + "=" + "1";
                            attNumberType1 = "attNumberType1=3";
                        } else {
                            //默认
                            attNumberType = attNumberType + "=" + "00";
                            attNumberType1 = "attNumberType1=00";
                        }
                    }
                    // isOtherPlace carries whatever CommonUtil.findNumberType returns for the join
                    // number.
                    isOtherPlace = isOtherPlace + "=" + CommonUtil.findNumberType(tempList.get(i).getGoinNumber());

                    // Example for a 7-digit number that isMobile rejects, with contact id c, name
                    // n, number d and findNumberType(d) = t:
                    // attId=c^attName=n^attNumber=d^attNumberType=0^isOtherPlace=t^attNumberType1=1|
                    // is appended.
                    atts = atts + attId + "^" + attName + "^" + attNumber + "^" + attNumberType + "^" + isOtherPlace + "^" + attNumberType1 + "|";
                    // The prefixes were extended in place, so without this reset the second
                    // person's id would read attId=first=second. attNumberType1 needs no reset
                    // because every branch assigns it whole.
                    attId = "attId";
                    attName = "attName";
                    attNumber = "attNumber";
                    attNumberType = "attNumberType";
                    isOtherPlace = "isOtherPlace";
                }

                // tempList is non-empty here, so atts ends in "|", and substring drops that last
                // separator. Two people give "[seg1|seg2]".
                String fieldValue = "[" + atts.substring(0, atts.length() - 1) + "]";
                Map<String, String> map = new HashMap<>();
                map.put("confId", confId);
                map.put("members", fieldValue);
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.INVITE_MEMBER_INMEETING);
                RetrofitManager.getInstance().inviteMemberInMeeting(map).enqueue(new Callback<CommonResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            CommonResponseModel module = response.body();
                            if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                                if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                    if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                        // tempList joins mList only after a "200" reply, so a
                                        // failed invite leaves the grid as it was; setGrid then
                                        // refreshes the cells and the head count.
                                        mList.addAll(tempList);
                                        setGrid();
                                    } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                        // Unlike the other "403" branches, this one logs out
                                        // without a toast or a transition override.
                                        CommonUtil.loginOut(InstantMeetActivity.this);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                        LogUtil.e("邀请与会者加入会议失败，异常信息----->" + t.getMessage());
                    }
                });

            }

        }

    }

    /**
     * 查询与会者列表
     */
    private void requestMeetingData() {
        // Shown here and cancelled in whichever callback runs.
        dialog.show();
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_JOIN_MEETING_LIST);
        RetrofitManager.getInstance().queryJoinMeetingList(confId).enqueue(new Callback<JoinMeetingListModule>() {
            @Override
            public void onResponse(@NonNull Call<JoinMeetingListModule> call, @NonNull Response<JoinMeetingListModule> response) {
                // The loading dialog is cancelled for every reply and on failure.
                dialog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        JoinMeetingListModule module = response.body();
                        if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                            // A non-null RETURNFLAG marks an error reply: "403" logs out and any
                            // other flag does nothing. Attendee rows are read only when the flag
                            // is null.
                            if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(InstantMeetActivity.this);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            } else {
                                // restructJoinMeetList turns the reply items into SelectedModule
                                // rows. When the caller passed people, each loaded row takes
                                // OUTERLINE, INNERLINE and MOBILE from the first caller entry with
                                // the same NAME, and rows without a match keep their own values.
                                // These three fields decide the re-invite menu in clickItem.
                                if (intentList != null && intentList.size() > 0) {
                                    mList.addAll(DataUtil.restructJoinMeetList(module.getResultValue().getItems()));
                                    for (int i = 0; i < mList.size(); i++) {
                                        for (int j = 0; j < intentList.size(); j++) {
                                            // Matching on NAME means two attendees with the same
                                            // name both take the numbers of the first matching
                                            // caller entry.
                                            if (mList.get(i).getNAME().equals(intentList.get(j).getNAME())) {
                                                mList.get(i).setOUTERLINE(intentList.get(j).getOUTERLINE());
                                                mList.get(i).setINNERLINE(intentList.get(j).getINNERLINE());
                                                mList.get(i).setMOBILE(intentList.get(j).getMOBILE());
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    mList.addAll(DataUtil.restructJoinMeetList(module.getResultValue().getItems()));
                                }

                                // An empty list skips the grid and leaves the caller's count in
                                // mNumbers, but polling starts either way.
                                if (mList.size() > 0) {
                                    setGrid();
                                }
                                //定时刷新与会人员状态（禁言、禁听）
                                setTimer();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JoinMeetingListModule> call, @NonNull Throwable t) {
                dialog.cancel();
                LogUtil.e("查询与会者列表失败，异常信息------>" + t.getMessage());
            }
        });
    }

    /**
     * Creates the adapter on the first call and only notifies it after that. Every call rewrites
     * the head count and reinstalls the item listener through clickItem.
     */
    @SuppressLint("SetTextI18n")
    private void setGrid() {
        if (mAdapter == null) {
            mAdapter = new MeetingGridListAdapter(InstantMeetActivity.this, mList);
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mNumbers != null) {
            mNumbers.setText("总人数 (" + (mList.size()) + ")");
        }
        // The listener reads mList by position when a tap happens, so it always acts on the
        // current rows.
        clickItem();
    }

    /**
     * Picks a menu by the tapped row's state. Rows whose ATTTYPE is not "0" get nothing. Online
     * rows (isOnline "1") get a three-item moderation menu, and every other row gets a re-invite
     * menu that lists its known numbers.
     */
    private void clickItem() {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //对人员进行禁听，禁言、踢出会议操作
                    SelectedModule module = mList.get(position);
                    if (module.getATTTYPE() != null && module.getATTTYPE().equals("0")) {
                        if (module.getIsOnline() != null && module.getIsOnline().equals("1")) {
                            //在线
                            String label1 = "";
                            String label2 = "";
                            // CANLISTEN "0" means listening is blocked and ISMUTE "1" means muted;
                            // each menu item offers the opposite state. Example: with CANLISTEN
                            // "1" and ISMUTE "0", the menu shows 禁听 and 禁言 and stores canlisten
                            // "0" and cansay "1".
                            if (module.getCANLISTEN().equals("0") && module.getISMUTE().equals("1")) {
                                //已禁听、已禁言
                                label1 = "取消禁听";
                                label2 = "取消禁言";
                                canlisten = "1";
                                cansay = "0";
                            } else if (module.getCANLISTEN().equals("0") && module.getISMUTE().equals("0")) {
                                //已禁听、未禁言
                                label1 = "取消禁听";
                                label2 = "禁言";
                                canlisten = "1";
                                cansay = "1";
                            } else if (module.getCANLISTEN().equals("1") && module.getISMUTE().equals("0")) {
                                //未禁听、未禁言
                                label1 = "禁听";
                                label2 = "禁言";
                                canlisten = "0";
                                cansay = "1";
                            } else {
                                //其余情况按未禁听、已禁言处理
                                label1 = "禁听";
                                label2 = "取消禁言";
                                canlisten = "0";
                                cansay = "0";
                            }

                            // None of the three actions changes mList, so the grid shows the new
                            // state only after the next status poll.
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(label1, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            isCanListener(module, canlisten);
                                        }
                                    }).addSheetItem(label2, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    isCanSay(module, cansay);
                                }
                            }).addSheetItem("踢出会议", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    kickoutMeet(module);
                                }
                            })
                                    .show();
                        } else if (module.getOUTERLINE() == null && module.getINNERLINE() == null && module.getMOBILE() == null && module.getGoinNumber() != null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getGoinNumber(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // With no OUTERLINE, INNERLINE or MOBILE, the join
                                            // number itself is offered; if that is null too, a tap
                                            // on the row does nothing.
                                            newAddMeeting(module, module.getGoinNumber());
                                        }
                                    })
                                    .show();
                        } else if (module.getOUTERLINE() != null && module.getINNERLINE() == null && module.getMOBILE() == null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getOUTERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // This branch and the six after it cover each
                                            // non-empty mix of OUTERLINE, INNERLINE and MOBILE.
                                            // Each offers one sheet item per non-null number in
                                            // that order, and the chosen number is the one
                                            // re-invited.
                                            newAddMeeting(module, module.getOUTERLINE());
                                        }
                                    })
                                    .show();
                        } else if (module.getOUTERLINE() == null && module.getINNERLINE() != null && module.getMOBILE() == null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getINNERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getINNERLINE());
                                        }
                                    })
                                    .show();
                        } else if (module.getOUTERLINE() == null && module.getINNERLINE() == null && module.getMOBILE() != null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getMOBILE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getMOBILE());
                                        }
                                    })
                                    .show();
                        } else if (module.getOUTERLINE() != null && module.getINNERLINE() != null && module.getMOBILE() == null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getOUTERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getOUTERLINE());
                                        }
                                    }).addSheetItem(module.getINNERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    newAddMeeting(module, module.getINNERLINE());
                                }
                            }).show();
                        } else if (module.getOUTERLINE() != null && module.getINNERLINE() == null && module.getMOBILE() != null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getOUTERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getOUTERLINE());
                                        }
                                    }).addSheetItem(module.getMOBILE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    newAddMeeting(module, module.getMOBILE());
                                }
                            }).show();
                        } else if (module.getOUTERLINE() == null && module.getINNERLINE() != null && module.getMOBILE() != null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getINNERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getINNERLINE());
                                        }
                                    }).addSheetItem(module.getMOBILE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    newAddMeeting(module, module.getMOBILE());
                                }
                            }).show();
                        } else if (module.getOUTERLINE() != null && module.getINNERLINE() != null && module.getMOBILE() != null) {
                            //再次邀请入会
                            new ActionSheetDialog(InstantMeetActivity.this)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(module.getOUTERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            newAddMeeting(module, module.getOUTERLINE());
                                        }
                                    }).addSheetItem(module.getINNERLINE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    newAddMeeting(module, module.getINNERLINE());
                                }
                            }).addSheetItem(module.getMOBILE(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    newAddMeeting(module, module.getMOBILE());
                                }
                            }).show();
                        }
                    }

                }
            });
        }
    }

    /**
     * 重新添加进入会议室
     */
    private void newAddMeeting(SelectedModule module, String number) {
        // Builds the same kind of segment as the batch invite in onActivityResult, but for one
        // person, with no "|" separator, and for the number the user picked rather than the join
        // number.
        String atts = "";
        String attId = "attId";
        String attName = "attName";
        String attNumber = "attNumber";
        String attNumberType = "attNumberType";
        String isOtherPlace = "isOtherPlace";
        String attNumberType1;

        attId = attId + "=" + module.getCONTACTID();
        attName = attName + "=" + module.getNAME();
        attNumber = attNumber + "=" + number;

        // Unlike the batch invite, a number isMobile rejects always gets attNumberType1=1,
        // whatever its length.
        if (!CommonUtil.isMobile(number)) {
            //固话
            attNumberType = attNumberType + "=" + "0";
            attNumberType1 = "attNumberType1=1";
        } else {
            //移动设备
            if (module.getCONTACTID().equals(number)) {
                attNumberType = attNumberType + "=" + "1";
                attNumberType1 = "attNumberType1=3";
            } else {
                //默认
                attNumberType = attNumberType + "=" + "00";
                attNumberType1 = "attNumberType1=00";
            }
        }
        isOtherPlace = isOtherPlace + "=" + CommonUtil.findNumberType(number);

        atts = atts + attId + "^" + attName + "^" + attNumber + "^" + attNumberType + "^" + isOtherPlace + "^" + attNumberType1;
        String fieldValue = "[" + atts + "]";
        Map<String, String> map = new HashMap<>();
        map.put("confId", confId);
        map.put("members", fieldValue);
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.INVITE_MEMBER_INMEETING);
        RetrofitManager.getInstance().inviteMemberInMeeting(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CommonResponseModel module = response.body();
                    if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                        if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                // On "200" the grid is only redrawn. mList is not changed here;
                                // the row's online state updates with the next status poll.
                                setGrid();
                            } else if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(InstantMeetActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                LogUtil.e("邀请与会者加入会议失败，异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 设置与会者可否听他人的发言
     */
    private void isCanListener(SelectedModule module, String state) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.IS_CAN_LISTEN);
        Map<String, String> map = new HashMap<>();
        map.put("confId", confId);
        map.put("attId", module.getCONTACTID());
        map.put("attNumber", module.getGoinNumber());
        // state "0" blocks listening and "1" lifts the block, matching the log texts below.
        map.put("canListen", state);
        map.put("account", module.getNAME());
        RetrofitManager.getInstance().isCanListen(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                // Success is only logged; the row's CANLISTEN keeps its old value
                                // until the status poll overwrites it.
                                if (state.equals("0")) {
                                    LogUtil.e("禁听成功");
                                } else if (state.equals("1")) {
                                    LogUtil.e("取消禁听成功");
                                }
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(InstantMeetActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                // On failure, state picks which log line is written; any other value logs nothing.
                if (state.equals("0")) {
                    LogUtil.e("禁听失败");
                } else if (state.equals("1")) {
                    LogUtil.e("取消禁听失败");
                }
            }
        });
    }

    /**
     * 设置与会者禁言
     */
    private void isCanSay(SelectedModule module, String state) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.IS_CAN_SAY);
        Map<String, String> map = new HashMap<>();
        map.put("confId", confId);
        map.put("attId", module.getCONTACTID());
        map.put("attNumber", module.getGoinNumber());
        // state "1" mutes and "0" unmutes, the reverse of canListen, where "0" is the blocking
        // value.
        map.put("isMute", state);
        map.put("account", module.getNAME());
        RetrofitManager.getInstance().isCanSay(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                if (state.equals("0")) {
                                    LogUtil.e("取消禁言成功");
                                } else if (state.equals("1")) {
                                    LogUtil.e("禁言成功");
                                }
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(InstantMeetActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                if (state.equals("0")) {
                    LogUtil.e("取消禁言失败");
                } else if (state.equals("1")) {
                    LogUtil.e("禁言失败");
                }
            }
        });
    }

    /**
     * 强制与会人员离开会议
     */
    private void kickoutMeet(SelectedModule module) {
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ANYONE_LEAVE_MEETING);
        Map<String, String> map = new HashMap<>();
        map.put("confId", confId);
        // This endpoint names the person with ceeId and cee instead of attId and attNumber, and it
        // adds phoneType from findNumberType.
        map.put("ceeId", module.getCONTACTID());
        map.put("cee", module.getGoinNumber());
        String type = CommonUtil.findNumberType(module.getGoinNumber());
        map.put("phoneType", type);
        map.put("account", module.getNAME());
        RetrofitManager.getInstance().anyoneLeaveMeeting(map).enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CommonResponseModel model = response.body();
                    if (model.getResultValue() != null && model.getResultValue().getItems() != null && model.getResultValue().getItems().size() > 0) {
                        if (model.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            // The row stays in mList after a successful removal; only the status
                            // poll can change its flags.
                            if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                LogUtil.e("踢出会议成功");
                            } else if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(InstantMeetActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                LogUtil.e("强制与会人员离开会议失败，异常信息----->" + t.getMessage());
            }
        });
    }

    /**
     * 设置计时器
     */
    private void setTimer() {
        // The TimerTask only posts a message, so the status query and the grid refresh run on the
        // thread that owns mHandler rather than on the timer's thread.
        task = new MyTimeTask(TIMER, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                getMeetMemberStatus();
            }
        }
    };

    /**
     * 获取会议的成员状态（与会者是否禁言、禁听或踢出会议）
     */
    private void getMeetMemberStatus() {
        // Each poll asks for the states of the whole conference's members.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_MEETING_STATUS);
        if (confId != null) {
            RetrofitManager.getInstance().queryMeetPersonStatus(confId).enqueue(new Callback<MeetPersonStatusModule>() {
                @Override
                public void onResponse(@NonNull Call<MeetPersonStatusModule> call, @NonNull Response<MeetPersonStatusModule> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MeetPersonStatusModule module = response.body();
                        if (module.getResultValue() != null && module.getResultValue().getItems() != null && module.getResultValue().getItems().size() > 0) {
                            // Here any non-null RETURNFLAG on the first item leads to the
                            // login-expired toast and logout; member data is read only when the
                            // flag is null.
                            if (module.getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(InstantMeetActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                if (module.getResultValue().getItems().get(0).getMEMBERS() != null && module.getResultValue().getItems().get(0).getMEMBERS().size() > 0) {
                                    for (int i = 0; i < module.getResultValue().getItems().get(0).getMEMBERS().size(); i++) {
                                        MeetPersonStatusModule.ResultValueBean.ItemsBean.MEMBERSBean model = module.getResultValue().getItems().get(0).getMEMBERS().get(i);
                                        for (int j = 0; j < mList.size(); j++) {
                                            SelectedModule selectedModule = mList.get(j);
                                            // Rows are matched by join number with no break, so
                                            // every row with that number takes the same values.
                                            // Members missing from mList are ignored, not added.
                                            if (model.getATTNUMBER().equals(selectedModule.getGoinNumber())) {
                                                selectedModule.setCONTACTID(model.getATTID());  //人员id
                                                selectedModule.setNAME(model.getATTNAME()); //人员名称
                                                selectedModule.setGoinNumber(model.getATTNUMBER()); //接入号码
                                                selectedModule.setNUMBERTYPE(model.getATTNUMBERTYPE());  //接入号码类型
                                                // ATTSTATUS is stored as isOnline, which clickItem
                                                // compares with "1".
                                                selectedModule.setIsOnline(model.getATTSTATUS());
                                                selectedModule.setATTTYPE(model.getATTTYPE()); //人员类型
                                                selectedModule.setCANLISTEN(model.getCANLISTEN());  // 0表示禁听，1表示取消禁听
                                                selectedModule.setISMUTE(model.getISMUTE());    // 1表示禁言，0表示未禁言
                                            }
                                        }
                                    }
                                    // The grid is redrawn only when the reply lists at least one
                                    // member.
                                    setGrid();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MeetPersonStatusModule> call, @NonNull Throwable t) {
                    LogUtil.e("查询与会者成员状态失败，异常信息----->" + t.getMessage());
                }
            });
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_instant_meet_layout;
    }

    @Override
    protected BasePresenter initPresenter() {

        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    /**
     * The BaseActivity view callbacks here are left empty; loading feedback comes from the
     * ZLoadingDialog instead.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // task is null when the attendee list never loaded, so there is nothing to stop then.
        if (task != null) {
            task.stop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applies the right-slide exit animation; unlike topbar_back in onClick, this path sends
        // no meeting-list refresh broadcast.
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }
}
