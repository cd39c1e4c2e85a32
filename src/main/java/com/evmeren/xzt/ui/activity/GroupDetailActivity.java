/*
 * Shows a contact group's members in a grid with an editable name, and either creates a new group
 * ("add" mode) or edits an existing one identified by gid ("noadd" mode). initData reads the
 * intent, fills mList and wires the adapter, item clicks and text watcher. Every list shown ends
 * with two sentinel tiles, an add tile (status "1") and a delete-mode toggle (status "2"), which
 * must be stripped before members are serialized or passed on. The send button's label doubles as
 * its mode: the group-message label opens the message screen, and the confirm label renames. Each
 * server call first points the shared ApiConstant.baseUrl at its endpoint, and a successful
 * create, delete or rename sends a local group-refresh broadcast.
 */
package com.evmeren.xzt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import com.evmeren.xzt.interfaces.OnClickedListener;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.GroupMemberModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.GroupMemberAdapter;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * 分组详情
 */
public class GroupDetailActivity extends BaseActivity {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_groupName)
    EditText editGroupName;
    @Bind(R.id.group_grid)
    HeightGridView groupGrid;
    @Bind(R.id.btn_sendMsg)
    TextView sendMsg;
    /**
     * Loading spinner shown by requestData and cancelled in both of its callbacks.
     */
    private ZLoadingDialog dialog;
    private String groupName;
    /**
     * Group id from the intent. When null, member edits stay local instead of being synced at once
     * through addDeleteGroupMembers.
     */
    private String gid;
    /**
     * Mode string from the intent, compared with "add" and "noadd" in initData and by the right
     * toolbar button.
     */
    private String addString = "";
    /**
     * Adapter-backed list holding the real members followed by the two sentinel tiles that addItem
     * appends.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    /**
     * Reused buffer holding mList without its sentinels, handed to the picker screen.
     */
    private List<SelectedModule> mPassList = new ArrayList<>();
    /**
     * Members preselected by the caller; read only in "add" mode.
     */
    private List<SelectedModule> mSelectList;
    private GroupMemberAdapter mAdapter;
    /**
     * Request code for the picker; onActivityResult checks only the result code.
     */
    private static final int REQUEST_CODE = 1;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The dialog is configured once here and reused by every requestData call.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在加载，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("分组详情");
        mToolbar.showRight();
        groupName = getIntent().getStringExtra("name");
        gid = getIntent().getStringExtra("gid");
        addString = getIntent().getStringExtra("add");
        mSelectList = (List<SelectedModule>) getIntent().getSerializableExtra("selectList");
        mAdapter = new GroupMemberAdapter(this, mList);
        groupGrid.setAdapter(mAdapter);
        // A missing name becomes the empty string, so the watcher and requestChangeGroup can
        // compare against it. The button starts in group-message mode.
        if (groupName == null) {
            sendMsg.setText("群发信息");
            groupName = "";
        }
        // In create mode the preselected members are marked status "3" like picker results, the
        // sentinels follow them, and the keyboard opens on the name field. In edit mode the stored
        // name is shown and the members are fetched.
        if (addString.equals("add")) {
            mToolbar.showRight();
            mToolbar.setRightText("确定");
            for (SelectedModule s : mSelectList) {
                s.setOperateStuats("3");
            }
            mList.addAll(mSelectList);
            addItem();
            mAdapter.notifyDataSetChanged();
            CommonUtil.showSoftInputFromWindow(GroupDetailActivity.this, editGroupName);
        } else if (addString.equals("noadd")) {
            mToolbar.showRight();
            mToolbar.setRightText("删除");
            editGroupName.setText(groupName);
            requestData();
        }
        // The watcher is attached only after the initial setText, so filling in the stored name
        // does not switch the button to confirm.
        clickItem();
        addEditGroupNameWatcher();
    }

    private void addEditGroupNameWatcher() {
        editGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows confirm only when the trimmed text is non-empty and differs from
                // groupName. With groupName "A", typing "AB" shows confirm, and deleting back to
                // "A" restores the group-message label.
                String changeName = editGroupName.getText().toString().trim();
                if (changeName.length() == 0) {
                    sendMsg.setText("群发信息");
                } else if (changeName.equals(groupName)) {
                    sendMsg.setText("群发信息");
                } else {
                    sendMsg.setText("确定");
                }
            }
        });
    }

    /**
     * Routes clicks raised inside grid items by view id: the delete badge, the sentinel tile (add
     * or toggle) and the avatar.
     */
    private void clickItem() {
        mAdapter.setOnClickedListener(new OnClickedListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.btnDel:
                        // Removes by object rather than index. When a gid exists the two sentinels
                        // are also stripped before syncing, and they are restored when the server
                        // answers or the request fails.
                        mList.remove(mList.get(position));
                        if (gid != null) {
                            mList.remove(mList.size() - 1);
                            mList.remove(mList.size() - 1);
                            addDeleteGroupMembers();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Both sentinels use the same tile id; their operate status decides the
                    // action.
                    case R.id.mAddDel:
                        if (mList.get(position).getOperateStuats().equals("1")) {
                            // Copies every item except the last two, so the picker gets only real
                            // members: 3 members plus 2 sentinels passes 3.
                            mPassList.clear();
                            for (int j = 0; j < mList.size() - 2; j++) {
                                mPassList.add(mList.get(j));
                            }
                            Intent mIntent = new Intent(GroupDetailActivity.this, AddSelectActivity.class);
                            mIntent.putExtra("type", "2");
                            mIntent.putExtra("page", "groupDetail");
                            mIntent.putExtra("passList", (Serializable) mPassList);
                            // The picker answers through onActivityResult with result code 100.
                            startActivityForResult(mIntent, REQUEST_CODE);
                            GroupDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (mList.get(position).getOperateStuats().equals("2")) {
                            // Flips the delete flag on each real member, so one tap puts every
                            // member in delete mode and the next takes them all out.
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
                    case R.id.mAvatar:
                        // Tapping an avatar only takes that one member out of delete mode;
                        // otherwise it does nothing.
                        if (mList.get(position).isDelete()) {
                            mList.get(position).setDelete(false);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Bound through the ViewBinder for the back, right toolbar and send buttons.
     */
    @OnClick({R.id.topbar_back, R.id.topbar_right, R.id.btn_sendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.topbar_right:
                // The right button creates the group in "add" mode and offers deletion in "noadd"
                // mode; any other mode does nothing.
                if (addString.equals("add")) {
                    addGroup();
                } else if (addString.equals("noadd")) {
                    deleteGroup();
                }
                break;
            case R.id.btn_sendMsg:
                // The label decides the action; the watcher and a successful rename are what set
                // it.
                if (sendMsg.getText().toString().equals("群发信息")) {
                    Intent intent = new Intent(GroupDetailActivity.this, SendMessageActivity.class);
                    // Works on a copy so removing the sentinels for the intent leaves the grid
                    // unchanged.
                    List<SelectedModule> groupSendList = new ArrayList<>();
                    groupSendList.addAll(mList);
                    // Drops the two sentinels so only real members are sent; before the members
                    // have loaded there are none.
                    if (!groupSendList.isEmpty()) {
                        groupSendList.remove(groupSendList.size() - 1);
                        groupSendList.remove(groupSendList.size() - 1);
                    }
                    intent.putExtra("list", (Serializable) groupSendList);
                    intent.putExtra("sendType", "4");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else if (sendMsg.getText().toString().equals("确定")) { /*修改分组名称*/
                    CommonUtil.hideSoftInputFromWindow(GroupDetailActivity.this);
                    // An empty name is rejected with a toast before any request is made.
                    if (TextUtils.isEmpty(editGroupName.getText().toString().trim())) {
                        SmartToast.showInCenter("请输入分组名");
                        return;
                    }
                    requestChangeGroup();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the picker is handled; any other result leaves the list as it
        // is.
        if (resultCode == 100) {
            List<SelectedModule> newList = (List<SelectedModule>) data.getSerializableExtra("data");
            // Picked contacts are marked status "3", the same as preselected members in create
            // mode.
            for (int i = 0; i < newList.size(); i++) {
                newList.get(i).setOperateStuats("3");
            }
            // The sentinels are removed first so the new members land before them, not after.
            mList.remove(mList.size() - 1);
            mList.remove(mList.size() - 1);
            mList.addAll(newList);
            // With a gid the whole list is synced, and addDeleteGroupMembers re-adds the sentinels
            // in its callbacks. Without one they are re-added here.
            if (gid != null) {
                addDeleteGroupMembers();
            } else {
                addItem();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the full current member list for group gid, so callers must remove the sentinels
     * first, since every item here is serialized. Each member is classified first, then four
     * parallel comma-separated strings are built with one entry per member.
     */
    private void addDeleteGroupMembers() {
        String enteredName = editGroupName.getText().toString().trim();
        // A number that CommonUtil.isMobile rejects gets type 2. A mobile whose CONTACTID equals
        // the number gets type 3. Any other mobile gets type 0.
        for (int i = 0; i < mList.size(); i++) {
            if (!CommonUtil.isMobile(mList.get(i).getMOBILE())) {
                mList.get(i).setGroupType(2);
            } else if (mList.get(i).getCONTACTID().equals(mList.get(i).getMOBILE())) {
                mList.get(i).setGroupType(3);
            } else {
                mList.get(i).setGroupType(0);
            }
        }
        String name = "";
        String phone = "";
        String type = "";
        String ids = "";
        // Each member adds its CONTACTID to ids. Type 0 adds "00" placeholders to the other three
        // strings, while types 2 and 3 carry name, number and type. For example, a type 0 member
        // with id a and a type 3 member with id b, name N and mobile m give ids "a,b,", names
        // "00,N,", numbers "00,m," and types "00,3,".
        for (int i = 0; i < mList.size(); i++) {
            ids += mList.get(i).getCONTACTID() + ",";
            if (mList.get(i).getGroupType() == 0) {
                name += "00,";
                phone += "00,";
                type += "00,";
            } else if (mList.get(i).getGroupType() == 2) {
                name += mList.get(i).getNAME() + ",";
                // A landline picked here stands in MOBILE; one loaded from the server in OUTERLINE.
                phone += (TextUtils.isEmpty(mList.get(i).getMOBILE()) ? mList.get(i).getOUTERLINE() : mList.get(i).getMOBILE()) + ",";
                type += "2,";
            } else if (mList.get(i).getGroupType() == 3) {
                name += mList.get(i).getNAME() + ",";
                phone += mList.get(i).getMOBILE() + ",";
                type += "3,";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("clusterId", gid);
        // Cuts the trailing comma; an empty list (the last member removed) sends empty strings.
        params.put("ids", ids.substring(0, Math.max(ids.length() - 1, 0)));
        params.put("attNames", name.substring(0, Math.max(name.length() - 1, 0)));
        params.put("attNumbers", phone.substring(0, Math.max(phone.length() - 1, 0)));
        params.put("attNumberTypes", type.substring(0, Math.max(type.length() - 1, 0)));
        // The name sent is the field's current text, not groupName, so an unsaved edit goes along
        // with the members.
        params.put("name", enteredName);
        // The shared static base URL is switched to this endpoint before the Retrofit call is
        // built.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ADD_DELETE_GROUP_MEMBER);
        RetrofitManager.getInstance().addDeleteGroupMember(params).enqueue(new retrofit2.Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                // The sentinels come back whatever the reply, so the grid keeps its buttons.
                addItem();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                addItem();
                mAdapter.notifyDataSetChanged();
                LogUtil.e("添加或删除群组成员异常信息----->" + t.getMessage());
            }
        });
    }

    /*添加分组*/
    @SuppressWarnings("ALL")
    private void addGroup() {
        // Create mode requires a non-empty name. Unlike addDeleteGroupMembers, group types are not
        // recomputed here, so each member keeps the type it arrived with, and type 2 numbers come
        // only from MOBILE.
        if (TextUtils.isEmpty(editGroupName.getText().toString().trim())) {
            SmartToast.showInCenter("请填写该群组名称");
            return;
        }
        CommonUtil.hideSoftInputFromWindow(GroupDetailActivity.this);
        // The sentinels must be gone before the lists are built. Every reply and a network failure
        // re-add them so the grid stays usable (a "200" closes the screen).
        mList.remove(mList.size() - 1);
        mList.remove(mList.size() - 1);
        String enteredName = editGroupName.getText().toString().trim();
        String name = "";
        String phone = "";
        String type = "";
        String ids = "";
        // Builds the same four parallel strings as addDeleteGroupMembers. A member whose type is
        // none of 0, 2 or 3 adds to ids only.
        for (int i = 0; i < mList.size(); i++) {
            ids += mList.get(i).getCONTACTID() + ",";
            if (mList.get(i).getGroupType() == 0) {
                name += "00,";
                phone += "00,";
                type += "00,";
            } else if (mList.get(i).getGroupType() == 2) {
                name += mList.get(i).getNAME() + ",";
                phone += mList.get(i).getMOBILE() + ",";
                type += "2,";
            } else if (mList.get(i).getGroupType() == 3) {
                name += mList.get(i).getNAME() + ",";
                phone += mList.get(i).getMOBILE() + ",";
                type += "3,";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", enteredName);
        // Cuts the trailing comma; with every member removed the strings stay empty.
        params.put("attIds", ids.substring(0, Math.max(ids.length() - 1, 0)));
        params.put("attNames", name.substring(0, Math.max(name.length() - 1, 0)));
        params.put("attNumbers", phone.substring(0, Math.max(phone.length() - 1, 0)));
        params.put("attNumberTypes", type.substring(0, Math.max(type.length() - 1, 0)));
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ADD_GROUP);
        RetrofitManager.getInstance().addGroup(params).enqueue(new retrofit2.Callback<CommonResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                addItem();
                mAdapter.notifyDataSetChanged();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                        List<CommonResponseModel.ResultValueBean.ItemsBean> list = response.body().getResultValue().getItems();
                        if (list.get(0).getRETURNFLAG() != null) {
                            // Only the first item's RETURNFLAG is read. "200" refreshes the group
                            // list and closes the screen, "103" reports a duplicate name, and any
                            // other flag is ignored.
                            switch (response.body().getResultValue().getItems().get(0).getRETURNFLAG()) {
                                case "200":
                                    LocalBroadcastManager.getInstance(GroupDetailActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_GROUP"));
                                    finish();
                                    break;
                                case "103":
                                    SmartToast.showInCenter("该群组名称已存在");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                addItem();
                mAdapter.notifyDataSetChanged();
                LogUtil.e("创建分组异常信息----->" + t.getMessage());
            }
        });
    }

    /*删除分组*/
    private void deleteGroup() {
        // Asks for confirmation in an action sheet; only choosing the delete item sends the
        // request for gid.
        new ActionSheetDialog(this).builder().setTitle("确认删除？")
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.DELETE_GROUP);
                                RetrofitManager.getInstance().deleteGroup(gid).enqueue(new retrofit2.Callback<CommonResponseModel>() {
                                    @Override
                                    public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                                    // Only "200" has an effect: the group list is told
                                                    // to refresh and the screen closes. Other flags do
                                                    // nothing, and a failure is only logged.
                                                    if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                                        LocalBroadcastManager.getInstance(GroupDetailActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_GROUP"));
                                                        finish();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                                        LogUtil.e("删除分组异常信息------>" + t.getMessage());
                                    }
                                });
                            }
                        }).show();
    }

    /* 修改分组名称 */
    private void requestChangeGroup() {
        // A rename is sent only when the trimmed text differs from groupName; an unchanged name
        // sends nothing.
        String changeName = editGroupName.getText().toString().trim();
        if (!groupName.equals(changeName)) {
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.CHANGE_GROUP_NAME);
            RetrofitManager.getInstance().changeGroupName(changeName, gid).enqueue(new retrofit2.Callback<CommonResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                    SmartToast.showInCenter("修改分组名称成功");
                                    editGroupName.clearFocus();
                                    // Resets the button to message mode after a successful rename,
                                    // and the watcher now compares against the new name.
                                    groupName = changeName;
                                    sendMsg.setText("群发信息");
                                    LocalBroadcastManager.getInstance(GroupDetailActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_GROUP"));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                    LogUtil.e("修改分组名称异常信息------>" + t.getMessage());
                }
            });
        }
    }

    /*列表末尾追加添加、删除按钮项*/
    private void addItem() {
        // Appends the two sentinel tiles in a fixed order, add ("1") then delete toggle ("2").
        // Every place that removes two items from the end relies on both being last.
        SelectedModule addModel = new SelectedModule();
        addModel.setOperateStuats("1");
        mList.add(addModel);

        SelectedModule delModel = new SelectedModule();
        delModel.setOperateStuats("2");
        mList.add(delModel);
    }

    /*分组详情数据*/
    private void requestData() {
        // No request is made when gid is null.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_GROUP_DETAIL);
        dialog.show();
        if (gid != null) {
            RetrofitManager.getInstance().queryGroupDetail(gid).enqueue(new retrofit2.Callback<GroupMemberModule>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberModule> call, @NonNull Response<GroupMemberModule> response) {
                    // The dialog is cancelled for every reply and on failure.
                    dialog.cancel();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0) {
                            // A reply whose first item carries a RETURNFLAG is a status, and "403"
                            // logs the user out. Items without one are member rows, which DataUtil
                            // restructures before the sentinels are appended after them.
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                                if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) { //登录信息失效，请重新登录
                                    SmartToast.showInCenter("登录失效，请重新登录");
                                    CommonUtil.loginOut(GroupDetailActivity.this);
                                    GroupDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            } else {
                                mList.addAll(DataUtil.restructGroupDetailData(response.body().getResultValue().getItems()));
                                addItem();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberModule> call, @NonNull Throwable t) {
                    dialog.cancel();
                    LogUtil.e("分组详情数据异常信息----->" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if CommonUtil.isHideInput returns true for the focused view and
        // this event, the keyboard is hidden and the name field loses focus. The event is always
        // passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = GroupDetailActivity.this.getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(GroupDetailActivity.this, v.getWindowToken());
                editGroupName.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * No presenter is used; this screen calls RetrofitManager directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the ViewBinder asks for, because findRequiredView is
        // used for each of them.
        return R.layout.activity_group_detail_layout;
    }

    /**
     * The loading and message hooks from the base contract are left empty; requestData drives its
     * own dialog and toasts go through SmartToast.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String res) {

    }

    @Override
    public void showEmptyView() {

    }
}
