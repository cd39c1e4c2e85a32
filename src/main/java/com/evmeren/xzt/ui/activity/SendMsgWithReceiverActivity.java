/*
 * Collects text-message recipients as tags in an input field and sends one message to all of them
 * in a single batch request. Recipients live in mList, which is filled in two ways: contacts
 * returned by a picker screen, whose names onActivityResult appends as tags, and numbers typed
 * into the tag field, which onTagsChanged and addSender turn into entries. Tag changes are matched
 * to mList by count and position, so mList must stay in the same order as the tags. sendMessage
 * builds a JSON array string by hand from mList, posts it through Retrofit and shows a loading
 * dialog until a reply or a failure arrives.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.module.BatchSendMessageModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.adapter.GroupMemberAdapter;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mabbas007.tagsedittext.TagsEditText;

import retrofit2.Call;
import retrofit2.Response;

public class SendMsgWithReceiverActivity extends BaseActivity implements TagsEditText.TagsEditListener {
    private static final String    TAG        = "SendMsgWithReceiverActivity";
    private static final int       REQUEST_CODE = 1;
    /**
     * Appended after each picked name so that the next typed text starts a new tag.
     */
    private static final String separator = " "; //分隔符

    @Bind(R.id.mToolbar)                        CustomToolBar mToolbar;
    @Bind(R.id.edit_send_message)               EditText editSendMessage;
    @Bind(R.id.mSendMsg)                        TextView mSendMsg;
    @Bind(R.id.tagsEditText)                    TagsEditText mTagsEditText;
    /**
     * mList holds the current recipients in tag order; mPassList is a copy of it that is handed to
     * the picker.
     */
    private List<SelectedModule> mList = new ArrayList<>();
    private List<SelectedModule> mPassList = new ArrayList<>();
    private GroupMemberAdapter mAdapter;
    private ZLoadingDialog dialog;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mTagsEditText.setTagsListener(this);
        mTagsEditText.setTagsWithSpacesEnabled(false);
        // isValid rejects text with a leading or trailing space and otherwise checks only the last
        // space-separated chunk; fixText only rescues text whose trimmed form has no inner space.
        mTagsEditText.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                LogUtil.d("检验号码是否有效，内容["+text+"]");
                String data = text.toString();
                // 开头和结尾不是空格或者分隔符才有效
                if (data.startsWith(" ") || data.endsWith(" ")) {
                    return false;
                }
                // For "Tom 13800000000" the split gives ["Tom", "13800000000"], and only the last
                // chunk is checked. Empty text splits to [""], which isNumeric accepts.
                String[] phones = data.split(" ");
                String lastPhone = phones[phones.length-1];
                if(!isNumeric(lastPhone)) {
                    LogUtil.d("["+text+"]不是数字");
                    SmartToast.showInCenter("无效手机号");
                    return false;
                }
                return true;
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                LogUtil.d("无效内容["+invalidText+"]");
                // 开头和结尾是空格或者分隔符，会自动去除
                String data = invalidText.toString();
                // For " 123 " the trimmed text "123" is returned as the fix. For " a b" the
                // trimmed text "a b" still contains a space, so null is returned.
                if (data.startsWith(" ") || data.endsWith(" ")) {
                    String trimData = data.trim();
                    LogUtil.d("处理后的内容["+trimData+"]");
                    if (!trimData.contains(" ")) return trimData;
                    return null;
                }
                return null;
            }
        });
        // When the message box gains focus, a space is added to the tag field, so any number still
        // being typed is closed off by the separator before the user moves on.
        editSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTagsEditText.append(" ");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // One dialog is built once and reused for every send; each reply and each failure cancels
        // it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在发送，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b))
                .setDialogBackgroundColor(getResources().getColor(R.color.transparent));

        mToolbar.setTitle("发送短信");
        mAdapter = new GroupMemberAdapter(this, mList);
        mSendMsg.setText("发送消息");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_msg_receiver_layout;
    }

    @OnClick({R.id.topbar_back, R.id.add_Person_tag, R.id.mSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.add_Person_tag:
                // The copy is rebuilt from mList on every click so that the picker sees the
                // current recipients.
                mPassList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    mPassList.add(mList.get(i));
                }
                Intent intent = new Intent(this, AddSelectActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("page", "sendMessage");
                intent.putExtra("passList", (Serializable) mPassList);//将已选人员传过去
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.mSendMsg:
                // 发送消息
                sendMessage();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 is the only case handled, and in that case data is read without a null
        // check.
        if (resultCode == 100) {
            List<SelectedModule> acceptList = (List<SelectedModule>) data.getSerializableExtra("data");
            LogUtil.d("onActivity acceptList size "+acceptList.size());
            // Picked contacts whose mobile equals one already in mList are removed from
            // acceptList, so an existing recipient is not appended a second time.
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0;j < acceptList.size(); j++) {
                    if (mList.get(i).getMOBILE().equals(acceptList.get(j).getMOBILE())) {
                        acceptList.remove(acceptList.get(j));
                    }
                }
            }
            for (int i = 0; i < acceptList.size(); i++) {
                SelectedModule selectBean = acceptList.get(i);
                String name = selectBean.getNAME();
                String mobile = selectBean.getMOBILE();
                // Only contacts with both a name and a mobile are added. Each one appends its name
                // plus a space to the tag field and is added to the end of mList, which keeps the
                // tag order and the mList order the same.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile)) {
                    selectBean.setOperateStuats("3");
                    mTagsEditText.append(name);
                    mTagsEditText.append(separator); //分割下一次输入
                    mList.add(selectBean);
                    LogUtil.d("添加短信接收者["+selectBean.getNAME()+"], 手机号["+mobile+"]");
                }
            }
            LogUtil.d("onActivity tags size "+mTagsEditText.getTags().size());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void sendMessage() {
        // There are two guards: the send stops with a toast when there are no recipients or when
        // the trimmed message is empty.
        if (mList.isEmpty()) {
            SmartToast.showInCenter("请输入或者选择短信发送人员");
            return;
        }
        String message = editSendMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            SmartToast.showInCenter("请输入短信内容");
            return;
        }
        // 转义后再拼进JSON字符串
        String jsonMessage = message.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // One timestamp is taken, and the same send time is written into every record.
        String sendTime = DateUtil.getDateToString(System.currentTimeMillis());
        String records = "";
        //拼接短信发送对象
        for (int i = 0; i < mList.size(); i++) {
            // Recipients with an empty mobile are skipped. Each record ends with a comma.
            if (!TextUtils.isEmpty(mList.get(i).getMOBILE())) {
                String sentTime = "\"sendTime\":\""+sendTime+"\"";
                records = records +"{\"contactId\":\""+mList.get(i).getCONTACTID()+"\",\"message\":\""+jsonMessage+"\",\"subject\":\"\",\"receiveNum\":\""+mList.get(i).getMOBILE()+"\","+sentTime+"},";
            }
        }
        // The trailing comma is dropped and the records are wrapped in brackets. For example,
        // "{r1},{r2}," becomes "[{r1},{r2}]".
        records = "["+records.substring(0, records.length()-1)+"]";
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", "5");
        map.put("clusterId", "");
        map.put("messages", records);
        LogUtil.i("发送数据："+map.toString());
        // The dialog is shown before the request is queued; both callbacks below cancel it.
        dialog.show();

        RetrofitManager.getInstance().batchSendMessageJS(map).enqueue(new retrofit2.Callback<BatchSendMessageModule>() {

            @Override
            public void onResponse(@NonNull Call<BatchSendMessageModule> call, @NonNull Response<BatchSendMessageModule> response) {
                // The dialog is closed for every reply; a null item or a null flag (a non-2xx
                // status gives no item) shows the failure.
                dialog.cancel();
                BatchSendMessageModule.ItemsBean item = CommonUtil.getResponseItem(response, BatchSendMessageModule.ItemsBean.class);
                if (item == null || item.getRETURNFLAG() == null) {
                    SmartToast.showInCenter("短信发送失败");
                    return;
                }
                // Flag "200" shows success and closes the screen. Flag "403" calls autoLogin and
                // keeps the screen open, so the text is not lost. Any other flag shows a failure
                // and closes the screen.
                if (item.getRETURNFLAG().equals("200")) {
                    SmartToast.showInCenter("短信发送成功");
                    finish();
                    overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                } else if (item.getRETURNFLAG().equals("403")) {
                    CommonUtil.autoLogin(SendMsgWithReceiverActivity.this);
                } else {
                    SmartToast.showInCenter("短信发送失败");
                    finish();
                    overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BatchSendMessageModule> call, @NonNull Throwable t) {
                dialog.cancel();
                // A transport failure also calls autoLogin, but with the application context, and
                // then shows the failure toast. The screen stays open.
                CommonUtil.autoLogin(getApplicationContext());
                LogUtil.e("发送短信失败，异常信息------>" + t.getMessage());
                SmartToast.showInCenter("短信发送失败");
            }
        });
    }


    @Override
    public void showToast(String msg) {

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
    public void onBackPressed() {
        // The super call handles the normal back action. finish is then called again so that the
        // custom exit animation can be applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when CommonUtil.isHideInput says the touch
        // falls outside the focused input. The event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onEditingFinished() {

    }

    @Override
    public void onTagsChanged(Collection<String> collection) {
        LogUtil.d("发送人员变化，原有人数["+mList.size()+"]现有人数["+collection.size()+"]");
        // When the counts are equal nothing is changed, even if a tag's text differs from its
        // mList entry.
        if(collection.size() == mList.size()) {
            LogUtil.d("人数没有变化");
        }else if(collection.size() > mList.size()) {
            //添加人员，集合数最后一位字符串
            int count = 0;
            // New tags are taken by position: every tag past the current mList size goes to
            // addSender. For example, with 2 recipients and 3 tags, only the third tag is added.
            for (String data :collection) {
                count++;
                if(count>mList.size()){
                    addSender(data);
                }
            }
        }else {
            //去除人员,新建集合，查询集合，更新mlist集合
            List<SelectedModule> temp = new ArrayList<>();
            // When there are fewer tags, each tag keeps the first mList entry whose name or mobile
            // equals it. mList is then rebuilt in tag order, and entries with no matching tag are
            // dropped.
            for (String data :collection) {
                for (int j = 0; j < mList.size(); j++) {
                    String name = mList.get(j).getNAME();
                    String mobile = mList.get(j).getMOBILE();
                    if(data.equals(name)) {
                        LogUtil.d("保留短信发送人员["+name+"]");
                        temp.add(mList.get(j));
                        break;
                    }
                    if(data.equals(mobile)) {
                        LogUtil.d("保留短信发送人员["+mobile+"]");
                        temp.add(mList.get(j));
                        break;
                    }
                }
            }
            mList.clear();
            mList.addAll(temp);
        }
        for (int i = 0; i < mList.size(); i++) {
            LogUtil.d("当前第["+i+"]个号码是["+mList.get(i).getMOBILE()+"]");
        }
    }

    /**
     * An empty tag makes formatSender rebuild the tags from mList. A numeric tag becomes a new
     * recipient unless its mobile is already present. Any other tag is left in the field but gets
     * no mList entry.
     */
    private void addSender(String data) {
        if(TextUtils.isEmpty(data)) {
            LogUtil.d("号码为空，重新格式化");
            formatSender();
            return;
        }
        LogUtil.d("添加人员["+data+"]");
        if(CommonUtil.isNumeric(data)) {
            //是手机号, 查询是否重复
            List<String> tempNames = new ArrayList<>();
            boolean isNewMobile = true; //true表示号码不存在
            // One pass both checks for a duplicate mobile and builds the tag labels for the
            // current recipients, using the name when it is present and the mobile otherwise.
            for (int j = 0; j < mList.size(); j++) {
                if(data.equals(mList.get(j).getMOBILE())) {
                    LogUtil.e("号码重复，无需添加，号码["+data+"]");
                    isNewMobile = false;
                }
                if(!TextUtils.isEmpty(mList.get(j).getNAME())) {
                    tempNames.add(mList.get(j).getNAME());
                }else {
                    tempNames.add(mList.get(j).getMOBILE());
                }
            }
            if(isNewMobile) {
                //不存在，创建对象
                SelectedModule temp = new SelectedModule();
                // A typed number gets an empty contact id and no name, so its tag label stays the
                // number itself.
                temp.setCONTACTID("");
                temp.setMOBILE(data);
                mList.add(temp);
                LogUtil.d("添加人员成功["+data+"]");
            }else {
                // For a duplicate, the tags are reset to the labels of the existing recipients,
                // which removes the repeated number from the field.
                mTagsEditText.setTags(tempNames.toArray(new String[tempNames.size()]));
            }
        }else {
            LogUtil.d("不是号码，无需添加人员["+data+"]");
        }
    }

    /**
     * Rebuilds every tag from mList, using each recipient's name when present and its mobile
     * otherwise, so the field matches the recipient list again.
     */
    private void formatSender() {
        //按当前人员重新设置标签
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if(!TextUtils.isEmpty(mList.get(i).getNAME())) {
                temp.add(mList.get(i).getNAME());
            }else {
                temp.add(mList.get(i).getMOBILE());
            }
        }
        mTagsEditText.setTags(temp.toArray(new String[temp.size()]));
    }

    /**
     * matches() requires the whole string to be ASCII digits. "138a" fails, while the empty string
     * passes because the pattern allows zero digits. The pattern is compiled again on every call.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}
