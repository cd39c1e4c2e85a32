/*
 * Shows the message thread for one contact and sends new messages to it. initData reads the
 * contact name and id from the launching Intent and sets up the toolbar, loading dialog and send
 * button. It then builds the list through initRecycle and loads history through getMsgList. That
 * order matters because getMsgList's callback appends into the adapter that initRecycle creates.
 * sendMessage posts a one-element JSON array and, on a "200" flag, appends the sent text locally
 * instead of reloading. Both network calls share the id field and call autoLogin on several
 * failure paths.
 */
package com.evmeren.xzt.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.R;
import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.commonlib.ui.loading.ZLoadingDialog;
import com.evmeren.xzt.commonlib.ui.loading.Z_TYPE;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.module.BatchSendMessageModule;
import com.evmeren.xzt.module.MsgDetailItem;
import com.evmeren.xzt.ui.adapter.BaseRecyclerAdapter;
import com.evmeren.xzt.ui.adapter.RecyclerViewHolder;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.DateUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;
    @Bind(R.id.mRecycler)
    RecyclerView mRecycler;
    @Bind(R.id.msgEdit)
    EditText msgEdit;
    @Bind(R.id.send)
    TextView send;
    private String contactName;
    BaseRecyclerAdapter<MsgDetailItem.ItemsBean> adapter;
    /**
     * Contact id from the "id" Intent extra. It is the query key for the history and also fills
     * contactId and receiveNum of each sent message.
     */
    private String id;
    private int position;
    /**
     * Loading dialog shown for the duration of a send; both send callbacks cancel it.
     */
    private ZLoadingDialog dialog;

    @Override
    protected void initData() {
        contactName = getIntent().getStringExtra("contactName");
        mToolbar.setTitle(contactName);
        mToolbar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
            }
        });
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(getResources().getColor(R.color.color_06b))
                .setHintText("正在发送，请稍候...")
                .setHintTextColor(getResources().getColor(R.color.color_06b))
                .setDialogBackgroundColor(getResources().getColor(R.color.transparent));
        id = getIntent().getStringExtra("id");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, so no dialog or request starts for
                // it.
                if (!TextUtils.isEmpty(msgEdit.getText().toString().trim())) {
                    sendMessage();
                }
            }
        });
        initRecycle();
        getMsgList();
    }

    void initRecycle() {
        adapter = new BaseRecyclerAdapter<MsgDetailItem.ItemsBean>(this) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.msg_detail_item_layout;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MsgDetailItem.ItemsBean item) {
                // TYPE "0" marks a message from the current user and shows the "me" layout. Any
                // other value, including null or empty, uses the "you" layout. Each branch sets
                // the visibility of both layouts because RecyclerView reuses holders that may keep
                // the previous row's state.
                if (!TextUtils.isEmpty(item.getTYPE()) && "0".equals(item.getTYPE())) {
                    //自己
                    holder.getLinearLayout(R.id.you).setVisibility(View.GONE);
                    holder.getLinearLayout(R.id.me).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.name_me).setText(item.getNAME());
                    holder.getTextView(R.id.msg_me).setText(item.getMESSAGE());
                } else {
                    //别人
                    holder.getLinearLayout(R.id.me).setVisibility(View.GONE);
                    holder.getLinearLayout(R.id.you).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.name_you).setText(item.getNAME());
                    holder.getTextView(R.id.msg_you).setText(item.getMESSAGE());
                }
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
    }

    void getMsgList() {
        RetrofitManager.getInstance().queryMsgDetail(id).enqueue(new Callback<MsgDetailItem>() {
            @Override
            public void onResponse(@NonNull Call<MsgDetailItem> call, @NonNull Response<MsgDetailItem> response) {
                // getResponseItem extracts a status item from the response; a null result ends
                // handling with the list unchanged.
                MsgDetailItem.ItemsBean responseItem = CommonUtil.getResponseItem(response, MsgDetailItem.ItemsBean.class);
                if (null == responseItem) {
                    return;
                } else {
                    // A null RETURNFLAG is treated as success, and the body's full item list is
                    // appended. A "403" flag triggers autoLogin, and any other flag is ignored.
                    if (responseItem.getRETURNFLAG() == null) {
                        List<MsgDetailItem.ItemsBean> list = new ArrayList<>();
                        list.addAll(response.body().getResultValue().getItems());
                        adapter.addAll(list);
                    } else {
                        if (responseItem.getRETURNFLAG().equals("403")) {
                            CommonUtil.autoLogin(MsgDetailActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MsgDetailItem> call, @NonNull Throwable t) {
                // A network failure also triggers autoLogin, here with the application context
                // rather than the activity.
                CommonUtil.autoLogin(BaseApplication.getAppContext());
                LogUtil.e("查询联系人姓名失败，异常信息------>" + t.getMessage());
            }
        });
    }

    private void sendMessage() {
        dialog.show();
        String strMsg = msgEdit.getText().toString().trim();
        String dateToString = DateUtil.getDateToString(System.currentTimeMillis());
        String strSubmit = "";
        // the message text is quoted so that it stays a valid JSON string
        String strItem = "{\"contactId\":\"" + id + "\",\"message\":" + JSONObject.quote(strMsg) + ",\"subject\":\"\",\"receiveNum\":\""
                + id + "\",\"sendTime\":\"" + dateToString + "\"},";
        // strItem ends with a comma, and substring drops it so the brackets wrap exactly one
        // object; for example {...}, becomes [{...}].
        String strSendId = "[" + strItem.substring(0, strItem.length() - 1) + "]";
        strSubmit = strSendId;
        Map<String, String> param = new HashMap<>();
        // sourceType "5" and an empty clusterId are sent as fixed values, while messages carries
        // the JSON array string.
        param.put("sourceType", "5");
        param.put("clusterId", "");
        param.put("messages", strSubmit);
        LogUtil.i("发送数据：" + param.toString());
        RetrofitManager.getInstance().batchSendMessageJS(param).enqueue(new Callback<BatchSendMessageModule>() {
            @Override
            public void onResponse(@NonNull Call<BatchSendMessageModule> call, @NonNull Response<BatchSendMessageModule> response) {
                // The dialog is cancelled first so it closes on every response path, including the
                // early return below.
                dialog.cancel();
                BatchSendMessageModule.ItemsBean item = CommonUtil.getResponseItem(response, BatchSendMessageModule.ItemsBean.class);
                if (item == null) {
                    return;
                }

                // Only flag "200" counts as success: the input text is appended as a TYPE "0" row
                // under the current user's name, then the input is cleared. Any other non-null
                // flag shows a failure toast and calls autoLogin, and a null flag does nothing.
                if (item.getRETURNFLAG() != null) {
                    if (item.getRETURNFLAG().equals("200")) {
                        //刷新列表
                        adapter.add(new MsgDetailItem.ItemsBean(UserManager.getInstance().getUserBean().getNAME(), msgEdit.getText().toString(), "0"));
                        msgEdit.setText("");
                    } else {
                        SmartToast.showInCenter("短信发送失败");
                        CommonUtil.autoLogin(MsgDetailActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BatchSendMessageModule> call, @NonNull Throwable t) {
                // This mirrors the failure branch above: it closes the dialog, logs the error,
                // calls autoLogin and shows the failure toast.
                dialog.cancel();
                LogUtil.e("发送短信失败，异常信息------>" + t.getMessage());
                CommonUtil.autoLogin(MsgDetailActivity.this);
                SmartToast.showInCenter("短信发送失败");
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the network calls are made directly from this activity.
        return null;
    }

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

    @Override
    protected void initView() {

    }
}
