/*
 * Shows one contact's details passed in the launching Intent and lets the user dial, send a
 * message, or add the contact to or delete it from the frequent list. initData reads the extras
 * and picks the toolbar's right action by type. Then setData fills the views and either takes the
 * org and dept names from the passed model or fetches them with queryContactsDetail. onClick
 * dispatches each tapped id; the right toolbar action confirms through a dialog, after which
 * sendRequest deletes or adds over the network. Every request method overwrites the shared static
 * ApiConstant.baseUrl before building its call, and each handles a "403" flag by logging the user
 * out.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.commonlib.utils.DisplayUtil;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.BaseUrlCode;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.helper.UCHelper;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.ContactsDetail;
import com.evmeren.xzt.module.InnerToOuterLineModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.ActionSheetDialog;
import com.evmeren.xzt.widget.CustomToolBar;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsDetailActivity extends BaseActivity{

    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mAvatar)
    ImageView mAvatar;
    @Bind(R.id.mName)
    TextView mName;
    @Bind(R.id.mCorpName)
    TextView mCorpName;
    @Bind(R.id.mDept)
    TextView mDept;
    @Bind(R.id.mMobile)
    TextView mMobile;
    @Bind(R.id.mNeixian)
    TextView mNeixian;
    @Bind(R.id.mWaixian)
    TextView mWaixian;
    @Bind(R.id.mWaiCall)
    ImageView mWaiCall;
    @Bind(R.id.mMobileShort)
    TextView mMobileShort;
    @Bind(R.id.mMobileShortCall)
    ImageView mMobileShortCall;
    @Bind(R.id.mMobileCall)
    ImageView mMobileCall;
    @Bind(R.id.mMobileMsg)
    ImageView mMobileMsg;
    @Bind(R.id.mNeiCall)
    ImageView mNeiCall;

    /**
     * "often" marks a contact already in the frequent list and "notOften" one that can be added.
     * With any other value no right action is shown and sendRequest has no matching case.
     */
    private String mType = "";
    /**
     * The contact being shown, read from the "model" extra. setData, the dial cases and both
     * requests in sendRequest all read from it.
     */
    private SelectedModule deptsModule;
    /**
     * Non-empty when the caller's model already carries corp and dept names; when empty, setData
     * fetches them from the server instead.
     */
    private String mGoing = "";
    /**
     * Corp and dept names sent with the add request. They are set from the model or from the
     * detail query's reply, and stay null until one of those runs.
     */
    private String comNme;
    private String deptName;
    /**
     * Group id sent with the add request: taken from the model's GROUPID when mGoing is set,
     * otherwise from the org chosen in queryContactsDetail.
     */
    private String groupId;

    /**
     * No presenter is created; the screen performs its requests directly in the activity.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_detail_layout;
    }

    /**
     * The view-contract hooks are left empty; results are shown with SmartToast from the request
     * callbacks instead.
     */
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
    public void showToast(String msg) {

    }

    /**
     * The extras are read first, because both the toolbar choice and setData depend on them.
     */
    @Override
    protected void initData() {
        mToolbar.setTitle("详细资料");
        mType = getIntent().getStringExtra("type");
        deptsModule = (SelectedModule) getIntent().getSerializableExtra("model");
        mGoing = getIntent().getStringExtra("going");

        // For "often", an empty ORGID gets the delete label and a non-empty one the already-added
        // label. onClick checks that label text later, and only the delete label leads to a
        // request.
        if (mType.equals("often")){
            mToolbar.showRight();
            //跳转进去后，判断右上角显示什么内容
            if (TextUtils.isEmpty(deptsModule.getORGID())){
                mToolbar.setRightText("删除");
            }else {
                mToolbar.setRightText("已添加");
            }
            mToolbar.getRightText().setTextColor(getResources().getColor(R.color.color_f99));

        }else if (mType.equals("notOften")){
            mToolbar.showRight();
            mToolbar.setRightText("添加");
            mToolbar.getRightText().setTextColor(getResources().getColor(R.color.white));
        }

        // Without a model, setData is skipped and the views keep their layout defaults.
        if (deptsModule != null){
            setData();
        }

    }

    /**
     * A single handler for every bound click id, chosen by view id. The mobile, outer and short
     * numbers go straight from the model to UCHelper for dialing; the inner line is first
     * converted by the server in callInLine.
     */
    @OnClick({R.id.topbar_back,
            R.id.mMobileCall,
            R.id.mMobileMsg,
            R.id.mWaiCall,
            R.id.mNeiCall,
            R.id.mMobileShortCall,
            R.id.topbar_right })
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.topbar_back :
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);

                break;
            case R.id.mMobileCall: //某个人的手机
                UCHelper.getInstance().callForSystem(this, deptsModule.getMOBILE());

                break;
            case R.id.mMobileMsg: //某个人手机号发短信
                sendMsg();

                break;
            case R.id.mWaiCall: //某个人外网号
                UCHelper.getInstance().callForSystem(this, deptsModule.getOUTERLINE());

                break;
            // An inner-line number is not dialed as is; callInLine asks the server for an outer
            // number and offers that one.
            case R.id.mNeiCall: //某个人内线号
                if (deptsModule != null) {
                    callInLine(deptsModule.getINNERLINE());
                }

                break;
            case R.id.mMobileShortCall: //某个人的短号
                UCHelper.getInstance().callForSystem(this, deptsModule.getMOBILESHORT());

                break;
            case R.id.topbar_right :

                // Refuses the signed-in user as the target: CONTACTID is compared with the USERID
                // of the first item of the stored user, and a match shows a toast and stops here.
                if (deptsModule.getCONTACTID().equals(UserManager.getInstance().getUser().getResultValue().getItems().get(0).getUSERID())){
                    SmartToast.showLongInCenter("对不起,无法添加自己为常用联系人");
                    return;
                }
                String title = "";
                // For "often", only the delete label goes on to the dialog; the already-added
                // label returns without one. For "notOften" the title asks to confirm adding.
                if (mType.equals("often")){
                    if (mToolbar.getRightText().getText().equals("删除")){
                        title = "确认删除？";
                    }else {
                        return;
                    }
                }else if (mType.equals("notOften")){
                    title = "确认添加？";
                }

                //显示dialog
                new ActionSheetDialog(this).builder()
                        .setTitle(title)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The request is sent only when the user taps the confirm
                                        // item; cancelling or touching outside the sheet sends
                                        // nothing.
                                        sendRequest(mType);
                                    }
                                }).show();

                break;
        }
    }

    /**
     * Applies the same exit animation as the toolbar back button; overridePendingTransition takes
     * effect only when called right after finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }



    @Override
    protected void initListener() {

    }


    /**
     * 内线号码外拨
     */
    private void callInLine(String innerLine) {

        // Points the shared static baseUrl at the inner-to-outer service before the call is built.
        // The other request methods overwrite the same field with their own service.
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.INNERLINE_TO_OUTERLINE);
        Call<InnerToOuterLineModule> call = RetrofitManager.getInstance().innerLineToOuterLine(innerLine);
        // enqueue returns at once, and the callback runs when the server replies. So the number
        // sheet or a toast appears later, not inside onClick.
        call.enqueue(new Callback<InnerToOuterLineModule>() {
            @Override
            public void onResponse(@NonNull Call<InnerToOuterLineModule> call, @NonNull Response<InnerToOuterLineModule> response) {
                if (response.isSuccessful() && response.body() != null) {

                    InnerToOuterLineModule module = response.body();
                    // A body without items ends silently, and so does a null flag; the user sees
                    // nothing.
                    if (module == null || module.getResultValue() == null || module.getResultValue().getItems() == null || module.getResultValue().getItems().size() <= 0) {
                        return;
                    }

                    if (module.getResultValue().getItems().get(0).getRETURNFLAG() == null) {
                        return;
                    }

                    // The flag is compared as a string. "200" offers the returned outer number for
                    // dialing; "403" shows a re-login toast and logs out; any other value shows a
                    // cannot-dial toast.
                    if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                        // Kept final so the sheet listener can capture it; the sheet's only item
                        // is the number itself, and tapping it dials.
                        final String callNumber = response.body().getResultValue().getItems().get(0).getOUTER_LINE();

                        //调用系统拨号
                        new ActionSheetDialog(ContactsDetailActivity.this)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem(callNumber, ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                UCHelper.getInstance().callForSystem(ContactsDetailActivity.this, callNumber);
                                            }
                                        }).show();


                    } else  if (module.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                        SmartToast.showInCenter("登录失效，请重新登录");
                        CommonUtil.loginOut(ContactsDetailActivity.this);
                        ContactsDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        SmartToast.showInCenter("无法拨打内线号码");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InnerToOuterLineModule> call, @NonNull Throwable t) {
                // A network failure is only logged; no message reaches the user.
                LogUtil.e("内线号码转外线号码失败,异常信息----->" +t.getMessage());
            }
        });
    }

    /**
     * 联系人发短信
     */
    private void sendMsg() {

        // The single contact is passed as a one-element list under "list". The Serializable cast
        // works because ArrayList implements it, and SelectedModule is itself read back as
        // Serializable in initData.
        Intent intent = new Intent(this, SendMessageActivity.class);
        List<SelectedModule> selectedModules = new ArrayList<SelectedModule>();
        selectedModules.add(deptsModule);
        intent.putExtra("list",(Serializable)selectedModules);
        intent.putExtra("sendType", "5");
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }


    /**
     * Fetches the corp and dept names when the screen was not opened with them ("going" empty).
     * BASEORGID wins over ORGID. The chosen org is also stored in groupId, which the add
     * request later sends. If both are null, no orgId is sent and groupId stays null.
     */
    private void queryContactsDetail(){
        ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.QUERY_CONTACTS_DETAIL);
        Map<String, String> map = new HashMap<>();
        // The contact's CONTACTID is sent under the userId key.
        map.put("userId",deptsModule.getCONTACTID());
        if (deptsModule.getBASEORGID()!=null){
            map.put("orgId",deptsModule.getBASEORGID());
            groupId = deptsModule.getBASEORGID();

        }else if (deptsModule.getORGID()!=null){
            map.put("orgId",deptsModule.getORGID());
            groupId = deptsModule.getORGID();
        }

        Call<ContactsDetail> call = RetrofitManager.getInstance().queryContactsDetail(map);
        call.enqueue(new Callback<ContactsDetail>() {
            @Override
            public void onResponse(@NonNull Call<ContactsDetail> call, @NonNull Response<ContactsDetail> response) {
                if (response.isSuccessful() && response.body() != null){
                   ContactsDetail model = response.body();
                   if (model == null || model.getResultValue() == null || model.getResultValue().getItems() == null || model.getResultValue().getItems().isEmpty()){
                       return;
                   }

                    // Here a null flag is the success case, unlike the other requests, where
                    // success is "200". Only then are the names stored and shown. A "403" logs
                    // out, and any other flag is ignored.
                    if (model.getResultValue().getItems().get(0).getRETURNFLAG() == null) {
                        if (response.body().getResultValue().getItems().size()>0) {
                            // Stored for the add request: tapping add before this reply arrives
                            // sends the names as null.
                            comNme = response.body().getResultValue().getItems().get(0).getCORP_NAME();
                            deptName = response.body().getResultValue().getItems().get(0).getDEPT_NAME();
                            mCorpName.setText(TextUtils.isEmpty(response.body().getResultValue().getItems().get(0).getCORP_NAME()) ? "" : response.body().getResultValue().getItems().get(0).getCORP_NAME());
                            mDept.setText(TextUtils.isEmpty(response.body().getResultValue().getItems().get(0).getDEPT_NAME()) ? "" : response.body().getResultValue().getItems().get(0).getDEPT_NAME());
                        }
                    }else if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {

                        SmartToast.showInCenter("登录失效，请重新登录");
                        CommonUtil.loginOut(ContactsDetailActivity.this);
                        ContactsDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                    }



                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactsDetail> call, @NonNull Throwable t) {
                // A failure only logs; corp and dept stay blank, and comNme and deptName stay
                // null.
                LogUtil.e("查询联系人详情失败,异常信息----->" +t.getMessage());

            }
        });

    }

    /**
     * Dispatches on the type: "often" deletes the contact from the frequent list and "notOften"
     * adds it. Missing model values are replaced with empty strings, except corpName, deptName and
     * groupId in the add case, which are sent as held and may be null.
     */
    private void sendRequest(String type) {
        switch (type) {
            case "often":
                // Delete identifies the entry by its record id, its contact id and the contact's
                // own group id.
                Map<String,String> params = new HashMap<>();

                if (deptsModule.getID()!=null){
                    params.put("id",deptsModule.getID());

                }else {
                    params.put("id","");

                }
                if (deptsModule.getCONTACTID() != null) { //联系人id
                    params.put("contactId",deptsModule.getCONTACTID());

                }else {
                    params.put("contactId","");
                }
                // The contact's own group id; the groupId field may hold the org id that
                // queryContactsDetail found.
                if (deptsModule.getGROUPID() != null) {
                    params.put("groupId", deptsModule.getGROUPID());
                }else {
                    params.put("groupId","");
                }

                // The baseUrl is switched to the delete service just before the call, since other
                // requests may have pointed it elsewhere.
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.DELETE_LOCAL_CONTACTS);
                Call<CommonResponseModel> call = RetrofitManager.getInstance().deleteLocalContacts(params);
                call.enqueue(new Callback<CommonResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponseModel> call, @NonNull Response<CommonResponseModel> response) {
                        if (response.isSuccessful() && response.body() != null){

                            CommonResponseModel model = response.body();
                            if (model == null || model.getResultValue() == null || model.getResultValue().getItems() == null || model.getResultValue().getItems().size()<=0){
                                return;
                            }

                            if (model.getResultValue().getItems().get(0).getRETURNFLAG() == null){
                                return;
                            }

                            // On "200" a local broadcast asks any registered receiver to refresh
                            // its contacts, and then the screen closes. A "403" logs out; any
                            // other flag ends silently.
                            if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){

                                LocalBroadcastManager.getInstance(ContactsDetailActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
                                finish();
                                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                            }else  if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(ContactsDetailActivity.this);
                                ContactsDetailActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponseModel> call, @NonNull Throwable t) {
                        // A delete failure is only logged; the screen stays open.
                        LogUtil.e("删除联系人失败，异常信息----->" +t.getMessage());

                    }
                });

                break;
            case "notOften":
                Map<String, String> parameter = new HashMap<>();
                parameter.put("contactType","2");

                if (deptsModule.getCONTACTID() != null) {
                    parameter.put("contactId",deptsModule.getCONTACTID());
                }else {
                    parameter.put("contactId","");
                }

                // Filled by setData's mGoing branch or by the detail query reply; both are null if
                // neither has run yet.
                parameter.put("corpName",comNme);
                parameter.put("deptName",deptName);

                if (deptsModule.getNAME() != null) {
                    parameter.put("name",deptsModule.getNAME());
                }else {
                    parameter.put("name","");
                }
                if (deptsModule.getINNERLINE() != null) {
                    parameter.put("innerLine",deptsModule.getINNERLINE());
                }else {
                    parameter.put("innerLine","");
                }
                if (deptsModule.getOUTERLINE() != null) {
                    parameter.put("outerLine",deptsModule.getOUTERLINE());
                }else {
                    parameter.put("outerLine","");
                }
                if (deptsModule.getMOBILE() != null) {
                    parameter.put("mobile",deptsModule.getMOBILE());
                }else {
                    parameter.put("mobile","");
                }
                // groupId depends on the path setData took: the model's GROUPID, or the org chosen
                // by the detail query, which may be null.
                parameter.put("groupId",groupId);

                if (deptsModule.getREMARK() != null) {
                    parameter.put("remark",deptsModule.getREMARK());
                }else {
                    parameter.put("remark","");
                }
                if (deptsModule.getEMAIL() != null) {
                    parameter.put("email",deptsModule.getEMAIL());
                }else {
                    parameter.put("email","");
                }

                // The baseUrl is switched to the add service right before this call is built.
                ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.ADD_LOCAL_CONTACTS);
                Call<AddLocalContactsModule> call1 = RetrofitManager.getInstance().addLocalContacts(parameter);
                call1.enqueue(new Callback<AddLocalContactsModule>() {
                    @Override
                    public void onResponse(@NonNull Call<AddLocalContactsModule> call, @NonNull Response<AddLocalContactsModule> response) {
                        if (response.isSuccessful() && response.body() != null){

                            AddLocalContactsModule model = response.body();
                            if (model == null || model.getResultValue() == null || model.getResultValue().getItems() == null || model.getResultValue().getItems().size()<=0){
                                return;
                            }

                            if (model.getResultValue().getItems().get(0).getRETURNFLAG() == null){
                                return;
                            }

                            // "200" shows a success toast, broadcasts the refresh and closes.
                            // "403" logs out without a toast; any other flag shows the add-failed
                            // toast.
                            if (model.getResultValue().getItems().get(0).getRETURNFLAG().equals("200")){
                                SmartToast.showInCenter("添加成功");
                                LocalBroadcastManager.getInstance(ContactsDetailActivity.this).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_CONTACT"));
                                finish();
                                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);

                            }else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                CommonUtil.loginOut(ContactsDetailActivity.this);

                            }else {
                                SmartToast.showInCenter("添加个人通讯录失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddLocalContactsModule> call, @NonNull Throwable t) {
                        // Unlike delete, an add failure is shown to the user as well as logged.
                        SmartToast.showInCenter("添加个人通讯录失败");
                        LogUtil.e("添加本地联系人失败，异常信息----->" +t.getMessage());
                    }
                });


                break;
        }

    }


    /**
     *设置数据
     */
    private void setData(){
        // The avatar is loaded through a CircleTransform built from 4 dp in pixels and the white
        // color. With no picture, the default drawable goes through the same transform, so both
        // cases get the same shape.
        if (deptsModule.getPICTURE() != null) {
            Picasso.with(this)
                    .load(CommonUtil.transformJsonUrl(deptsModule.getPICTURE()))
                    .transform(new CircleTransform(DisplayUtil.dip2px(this, 4), getResources().getColor(R.color.white)))
                    .placeholder(R.drawable.list_user_moren).into(mAvatar);
        } else {
            Picasso.with(this)
                    .load(R.drawable.list_user_moren)
                    .transform(new CircleTransform(DisplayUtil.dip2px(this, 4), getResources().getColor(R.color.white)))
                    .placeholder(R.drawable.list_user_moren).into(mAvatar);
        }


        // SONNAME takes precedence over NAME; if both are null, the name view keeps its layout
        // text.
        if (deptsModule.getSONNAME() != null){
            mName.setText(deptsModule.getSONNAME());
        }else if (deptsModule.getNAME() != null){
            mName.setText(deptsModule.getNAME());
        }

        // Each number row clears its text and hides its action icon when the number is empty.
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        if (TextUtils.isEmpty(deptsModule.getINNERLINE())) {
            mNeixian.setText("");
            mNeiCall.setVisibility(View.INVISIBLE);
        }else {
            mNeixian.setText(deptsModule.getINNERLINE());
            mNeiCall.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(deptsModule.getOUTERLINE())) {
            mWaixian.setText(deptsModule.getOUTERLINE());
            mWaiCall.setVisibility(View.VISIBLE);
        }else {
            mWaixian.setText("");
            mWaiCall.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(deptsModule.getMOBILESHORT())) {
            mMobileShort.setText(deptsModule.getMOBILESHORT());
            mMobileShortCall.setVisibility(View.VISIBLE);
        }else {
            mMobileShort.setText("");
            mMobileShortCall.setVisibility(View.INVISIBLE);
        }
        // The mobile number controls both the call icon and the message icon, since both act on
        // that number.
        if (!TextUtils.isEmpty(deptsModule.getMOBILE()))  {
            mMobile.setText(deptsModule.getMOBILE());
            mMobileCall.setVisibility(View.VISIBLE);
            mMobileMsg.setVisibility(View.VISIBLE);

        }else {
            mMobile.setText("");
            mMobileCall.setVisibility(View.INVISIBLE);
            mMobileMsg.setVisibility(View.INVISIBLE);

        }

        // With no "going" extra, the org names are fetched asynchronously by queryContactsDetail.
        // Otherwise the model already holds them: CORPNAME is used as the corp, CUSTOMNAME as the
        // dept, and GROUPID becomes groupId for a later add.
        if (TextUtils.isEmpty(mGoing)){
            queryContactsDetail();
        }else {
            groupId = deptsModule.getGROUPID();
            //这是组织机构的姓名
            comNme = deptsModule.getCORPNAME();
            deptName = deptsModule.getCUSTOMNAME();
            mCorpName.setText(TextUtils.isEmpty(deptsModule.getCORPNAME()) ? "" :deptsModule.getCORPNAME());
            mDept.setText(TextUtils.isEmpty(deptsModule.getCUSTOMNAME()) ? "" :deptsModule.getCUSTOMNAME());
        }
    }
}
