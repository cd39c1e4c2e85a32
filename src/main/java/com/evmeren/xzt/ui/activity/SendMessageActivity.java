/*
 * Lets the user type one text message and send it in a single batch request to every selected
 * contact that has a mobile number. initData reads the contact list and a send type from intent
 * extras. A tap on the send button builds a JSON array of per-contact messages and posts it
 * through RetrofitManager while a loading dialog is shown. Depending on the reply, the screen
 * closes, the user is logged out, or a failure toast appears.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.evmeren.xzt.module.BatchSendMessageModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMessageActivity extends BaseActivity {


    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.edit_send_message)
    EditText editSendMessage;
    @Bind(R.id.mSendMsg)
    TextView mSendMsg;
    /**
     * Loading dialog shown while the batch request is in flight; it is cancelled on every outcome,
     * including the early return for an empty recipient list.
     */
    private ZLoadingDialog dialog;
    private List<SelectedModule> mList;
    private String sendType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_message_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        dialog = new ZLoadingDialog(SendMessageActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在发送，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b));
        mToolbar.setTitle("发送短信");
        Intent intent = getIntent();
        // Both extras are read once here and then used unchanged by sendMessage.
        mList = (List<SelectedModule>) intent.getSerializableExtra("list");
        sendType = intent.getStringExtra("sendType");
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, and the BaseActivity view callbacks below do nothing.
        return null;
    }

    /**
     * Single handler for both bound buttons, told apart by view id; back closes with the same
     * slide-out animation used by onBackPressed and after a successful send.
     */
    @OnClick({R.id.topbar_back, R.id.mSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_back:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                break;
            case R.id.mSendMsg:
                sendMessage();
                break;
        }
    }

    private void sendMessage() {
        // Sending needs at least one selected contact and a non-empty send type; otherwise only
        // the empty-recipient toast appears, and no dialog or request is started.
        if (mList.size() > 0 && !TextUtils.isEmpty(sendType)) {//人数大于0，类型已选
            dialog.show();
            // Points the app-wide static base URL at the batch-send service before the request is
            // queued.
            ApiConstant.baseUrl = ApiConstant.getBaseUrl(BaseUrlCode.BATCH_SEND_MSG_JS);
            // escape the text for the JSON template; quote() adds surrounding quotes, which are stripped
            String content = JSONObject.quote(editSendMessage.getText().toString().trim());
            content = content.substring(1, content.length() - 1);
            // One timestamp is taken for the whole batch, so every message in it carries the same
            // sendTime.
            String dateToString = DateUtil.getDateToString(System.currentTimeMillis());
            String messages = "";
            // Contacts without a mobile number are skipped. Each kept contact adds one object
            // followed by a comma, so two contacts give "{...},{...}," and the last comma is cut
            // below to form "[{...},{...}]".
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i).getMOBILE())) {
                    messages += "{\"contactId\":\"" + mList.get(i).getCONTACTID() + "\",\"message\":\"" + content + "\",\"subject\":\"\",\"receiveNum\":\"" + mList.get(i).getMOBILE() + "\",\"sendTime\":\"" + dateToString + "\"},";
                }
            }
            // Reached when every selected contact lacked a mobile number; the dialog is already
            // showing, so it is cancelled before returning.
            if (messages.isEmpty()) {
                dialog.cancel();
                SmartToast.showInCenter("当前发送人数为空");
                return;
            }
            String messageArray = "[" + messages.substring(0, messages.length() - 1) + "]";
            Map<String, String> map = new HashMap<>();
            // The messages value is the JSON array held as a string inside the form map, not a
            // nested object, and clusterId is always sent empty.
            map.put("sourceType", sendType);
            map.put("clusterId", "");
            map.put("messages", messageArray);
            RetrofitManager.getInstance().batchSendMessageJS(map).enqueue(new Callback<BatchSendMessageModule>() {
                @Override
                public void onResponse(@NonNull Call<BatchSendMessageModule> call, @NonNull Response<BatchSendMessageModule> response) {
                    // The dialog is cancelled for every reply; a non-2xx status shows the failure.
                    dialog.cancel();
                    if (response.isSuccessful()) {
                        // Only the first item's return flag decides the outcome. If the status is
                        // 2xx but the body, its items or that flag are missing, the dialog closes
                        // and no toast appears.
                        if (response.body() != null && response.body().isSuccessful() && response.body().getResultValue() != null && response.body().getResultValue().getItems() != null && response.body().getResultValue().getItems().size() > 0 && response.body().getResultValue().getItems().get(0).getRETURNFLAG() != null) {
                            if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("200")) {
                                SmartToast.showInCenter("短信发送成功");
                                finish();
                                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
                            } else if (response.body().getResultValue().getItems().get(0).getRETURNFLAG().equals("403")) {
                                SmartToast.showInCenter("登录失效，请重新登录");
                                CommonUtil.loginOut(SendMessageActivity.this);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                SmartToast.showInCenter("短信发送失败");
                            }
                        }
                    } else {
                        SmartToast.showInCenter("短信发送失败");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BatchSendMessageModule> call, @NonNull Throwable t) {
                    // Network or conversion failures end here; the message is logged and the user
                    // sees the generic failure toast.
                    dialog.cancel();
                    LogUtil.e("发送短信失败，异常信息------>" + t.getMessage());

                    SmartToast.showInCenter("短信发送失败");
                }
            });

        } else {
            SmartToast.showInCenter("当前发送人数为空");
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and the right-slide animation are applied so
        // that leaving matches the toolbar back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked. If CommonUtil reports that the touch should close the
        // keyboard, the keyboard is hidden for the focused view, and the event is always passed on
        // so normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isHideInput(v, ev)) {
                CommonUtil.hideSoftInput(SendMessageActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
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
}
