/*
 * Builds one Retrofit-backed ApiService for the current server and hands out its request objects.
 * getInstance() works out the server root on every call, compares it with the root the cached
 * instance was built for, and swaps in a new instance when they differ. Every other public method
 * passes its arguments unchanged to the matching ApiService method and returns that Call, which
 * sends nothing until the caller runs execute() or enqueue() on it. Callers should go through
 * getInstance() each time rather than keep an instance, because a kept instance goes on targeting
 * the server it was created for.
 */
package com.evmeren.xzt.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.SPConstant;
import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.BatchSendMessageModule;
import com.evmeren.xzt.module.CallBeforeReturnModule;
import com.evmeren.xzt.module.CallRecordDetailModule;
import com.evmeren.xzt.module.CallWaitModule;
import com.evmeren.xzt.module.CommonResponseModel;
import com.evmeren.xzt.module.ContactsDetail;
import com.evmeren.xzt.module.CreateMeetModule;
import com.evmeren.xzt.module.DonotDisturbModule;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.GroupListModule;
import com.evmeren.xzt.module.GroupMemberModule;
import com.evmeren.xzt.module.InnerToOuterLineModule;
import com.evmeren.xzt.module.JoinMeetingListModule;
import com.evmeren.xzt.module.MeetDetailNewModule;
import com.evmeren.xzt.module.MeetPersonStatusModule;
import com.evmeren.xzt.module.MessageTipsModule;
import com.evmeren.xzt.module.MsgDetailItem;
import com.evmeren.xzt.module.OneNumberPassModule;
import com.evmeren.xzt.module.ScheduleListModule;
import com.evmeren.xzt.module.UserInfoModule;
import com.evmeren.xzt.module.UserModel;
import com.evmeren.xzt.retrofit.HttpClient;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.ServerUtil;

import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiService的入口。ApiService的路径都是绝对路径，所以只用到服务器地址：取ApiConstant.baseUrl，
 * 还没有设置时取所选省份的服务器；地址变了就重新创建。请求带上登录保存的cookie(见HttpClient.client())。
 * 回调在主线程（Retrofit只在Dalvik上自己这样做，所以明确指定）。
 */
public class RetrofitManager {
    /**
     * Bound to the main looper, so Runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Cached instance, replaced but never reset to null by getInstance() when the server root
     * changes; guarded by the class lock that synchronized getInstance() holds.
     */
    private static RetrofitManager mInstance;
    /**
     * The root this instance was built with, kept so getInstance() can tell whether the current
     * setting still matches.
     */
    private final HttpUrl mServer;
    private final ApiService mApiService;

    /**
     * Private, so every instance comes from getInstance(), which passes a URL already reduced to
     * its root with path "/".
     */
    private RetrofitManager(HttpUrl server) {
        mServer = server;
        // Handler.post fits Executor.execute(Runnable) because its boolean result is dropped, so
        // every enqueue() callback is posted to the main thread.
        mApiService = new Retrofit.Builder()
                .baseUrl(server)
                .client(HttpClient.client())
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Re-reads the server setting on every call, so a changed ApiConstant.baseUrl or province
     * takes effect on the next request without a restart. synchronized stops two threads from
     * building separate instances at the same moment.
     */
    public static synchronized RetrofitManager getInstance() {
        String url = ApiConstant.baseUrl;
        // The saved province is consulted only while ApiConstant.baseUrl is empty; a non-empty
        // baseUrl always wins.
        if (TextUtils.isEmpty(url)) {
            url = CommonUtil.transformBaseUrl(ServerUtil.getServerUrl(BaseApplication.getSpUtil().getString(SPConstant.SP_PROVINCE)));
        }
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL, so a bad setting fails here rather than at request time. resolve("/") keeps scheme,
        // host and port and drops path, query and fragment: a base with path /app/api/ and a query
        // becomes the same host with path "/" only.
        HttpUrl server = HttpUrl.get(url).resolve("/");
        // HttpUrl equality compares the full URL text, so after the reduction above only a change
        // of scheme, host or port forces a rebuild; a change of path alone reuses the cached
        // instance.
        if (mInstance == null || !mInstance.mServer.equals(server)) {
            mInstance = new RetrofitManager(server);
        }
        return mInstance;
    }

    /**
     * Like each method below, this does no work of its own: the map goes as is to ApiService,
     * whose annotations decide how its entries are encoded. A returned Call can run only once;
     * clone() it to retry.
     */
    public Call<CommonResponseModel> addDeleteGroupMember(Map<String, String> fields) {
        return mApiService.addDeleteGroupMember(fields);
    }

    public Call<CommonResponseModel> addGroup(Map<String, String> fields) {
        return mApiService.addGroup(fields);
    }

    public Call<AddLocalContactsModule> addLocalContacts(Map<String, String> fields) {
        return mApiService.addLocalContacts(fields);
    }

    public Call<CommonResponseModel> anyoneLeaveMeeting(Map<String, String> fields) {
        return mApiService.anyoneLeaveMeeting(fields);
    }

    public Call<BatchSendMessageModule> batchSendMessageJS(Map<String, String> fields) {
        return mApiService.batchSendMessageJS(fields);
    }

    /**
     * cancelBusyCall, openBusyCall and queryBusyCall each take only the account, and queryBusyCall
     * shares its CallWaitModule result type with queryCallKeep and queryCallWait.
     */
    public Call<CommonResponseModel> cancelBusyCall(String account) {
        return mApiService.cancelBusyCall(account);
    }

    public Call<CommonResponseModel> cancelCallBeforeReturn(Map<String, String> fields) {
        return mApiService.cancelCallBeforeReturn(fields);
    }

    public Call<CommonResponseModel> cancelCallKeep(String account) {
        return mApiService.cancelCallKeep(account);
    }

    public Call<CommonResponseModel> cancelCallWait(String account) {
        return mApiService.cancelCallWait(account);
    }

    public Call<CommonResponseModel> cancelDonotDisturb(String account) {
        return mApiService.cancelDonotDisturb(account);
    }

    public Call<CommonResponseModel> cancelOneNumberPass(Map<String, String> fields) {
        return mApiService.cancelOneNumberPass(fields);
    }

    public Call<CommonResponseModel> changeGroupName(String name, String account) {
        return mApiService.changeGroupName(name, account);
    }

    public Call<CommonResponseModel> changePersonInfo(Map<String, String> fields) {
        return mApiService.changePersonInfo(fields);
    }

    public Call<CommonResponseModel> closeMeeting(Map<String, String> fields) {
        return mApiService.closeMeeting(fields);
    }

    public Call<CreateMeetModule> createMeeting(Map<String, String> fields) {
        return mApiService.createMeeting(fields);
    }

    public Call<CommonResponseModel> createSchedule(Map<String, String> fields) {
        return mApiService.createSchedule(fields);
    }

    public Call<CommonResponseModel> deleteGroup(String account) {
        return mApiService.deleteGroup(account);
    }

    public Call<CommonResponseModel> deleteLocalContacts(Map<String, String> fields) {
        return mApiService.deleteLocalContacts(fields);
    }

    /**
     * Unlike deleteSchedule, which takes only the id, this also sends a start and end time, passed
     * on with no format check here.
     */
    public Call<CommonResponseModel> deleteOneSchedule(String id, String startTime, String endTime) {
        return mApiService.deleteOneSchedule(id, startTime, endTime);
    }

    public Call<CommonResponseModel> deleteSchedule(String id) {
        return mApiService.deleteSchedule(id);
    }

    public Call<InnerToOuterLineModule> innerLineToOuterLine(String account) {
        return mApiService.innerLineToOuterLine(account);
    }

    public Call<CommonResponseModel> inputPersonalContacts(String contacts) {
        return mApiService.inputPersonalContacts(contacts);
    }

    public Call<CommonResponseModel> inviteMemberInMeeting(Map<String, String> fields) {
        return mApiService.inviteMemberInMeeting(fields);
    }

    public Call<CommonResponseModel> isCanListen(Map<String, String> fields) {
        return mApiService.isCanListen(fields);
    }

    public Call<CommonResponseModel> isCanSay(Map<String, String> fields) {
        return mApiService.isCanSay(fields);
    }

    public Call<CommonResponseModel> openBusyCall(String account) {
        return mApiService.openBusyCall(account);
    }

    public Call<CommonResponseModel> openCallBeforeReturn(Map<String, String> fields) {
        return mApiService.openCallBeforeReturn(fields);
    }

    public Call<CommonResponseModel> openCallKeep(String account) {
        return mApiService.openCallKeep(account);
    }

    public Call<CommonResponseModel> openCallWait(String account) {
        return mApiService.openCallWait(account);
    }

    /**
     * Takes a field map, whereas cancelDonotDisturb and queryDonotDisturb take only an account
     * string.
     */
    public Call<CommonResponseModel> openDonotDisturb(Map<String, String> fields) {
        return mApiService.openDonotDisturb(fields);
    }

    public Call<CommonResponseModel> openOneNumberPass(Map<String, String> fields) {
        return mApiService.openOneNumberPass(fields);
    }

    public Call<CallWaitModule> queryBusyCall(String account) {
        return mApiService.queryBusyCall(account);
    }

    public Call<CallBeforeReturnModule> queryCallBeforeReturn(String account) {
        return mApiService.queryCallBeforeReturn(account);
    }

    public Call<CallWaitModule> queryCallKeep(String account) {
        return mApiService.queryCallKeep(account);
    }

    public Call<CallRecordDetailModule> queryCallRecordDetail(Map<String, String> fields) {
        return mApiService.queryCallRecordDetail(fields);
    }

    public Call<CallWaitModule> queryCallWait(String account) {
        return mApiService.queryCallWait(account);
    }

    public Call<ContactsDetail> queryContactsDetail(Map<String, String> fields) {
        return mApiService.queryContactsDetail(fields);
    }

    public Call<DonotDisturbModule> queryDonotDisturb(String account) {
        return mApiService.queryDonotDisturb(account);
    }

    /**
     * Takes no argument; queryEnterpriseSecondList adds an id, and both return EnterpriseBean, the
     * same type searchEnterpriseContacts yields.
     */
    public Call<EnterpriseBean> queryEnterpriseFirstList() {
        return mApiService.queryEnterpriseFirstList();
    }

    public Call<EnterpriseBean> queryEnterpriseSecondList(String id) {
        return mApiService.queryEnterpriseSecondList(id);
    }

    public Call<GroupMemberModule> queryGroupDetail(String account) {
        return mApiService.queryGroupDetail(account);
    }

    public Call<GroupListModule> queryGroupList() {
        return mApiService.queryGroupList();
    }

    public Call<JoinMeetingListModule> queryJoinMeetingList(String account) {
        return mApiService.queryJoinMeetingList(account);
    }

    public Call<MeetPersonStatusModule> queryMeetPersonStatus(String account) {
        return mApiService.queryMeetPersonStatus(account);
    }

    public Call<MeetDetailNewModule> queryMeetingDetailNew(String account) {
        return mApiService.queryMeetingDetailNew(account);
    }

    public Call<MessageTipsModule> queryMessageTips() {
        return mApiService.queryMessageTips();
    }

    public Call<MsgDetailItem> queryMsgDetail(String id) {
        return mApiService.queryMsgDetail(id);
    }

    public Call<OneNumberPassModule> queryOneNumberPass(String account) {
        return mApiService.queryOneNumberPass(account);
    }

    public Call<ScheduleListModule> queryScheduleList(String userId, String startTime, String endTime) {
        return mApiService.queryScheduleList(userId, startTime, endTime);
    }

    /**
     * Takes no argument, like queryGroupList and queryMessageTips, so nothing in this method
     * identifies the user.
     */
    public Call<UserInfoModule> queryUserInfo() {
        return mApiService.queryUserInfo();
    }

    /**
     * All four strings, the password included, go straight to ApiService with no check or
     * transformation here.
     */
    public Call<UserModel> requestsLogin(String account, String pwd, String tag, String type) {
        return mApiService.requestsLogin(account, pwd, tag, type);
    }

    public Call<EnterpriseBean> searchEnterpriseContacts(Map<String, String> fields) {
        return mApiService.searchEnterpriseContacts(fields);
    }

    public Call<CommonResponseModel> sendMobileCode(Map<String, String> fields) {
        return mApiService.sendMobileCode(fields);
    }

    public Call<CommonResponseModel> updateMessageTips(String state) {
        return mApiService.updateMessageTips(state);
    }

    public Call<CommonResponseModel> updateSchedule(Map<String, String> fields) {
        return mApiService.updateSchedule(fields);
    }
}
