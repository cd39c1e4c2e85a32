/*
 * Declares, as Retrofit service methods, the client's calls to the server's REST endpoints under
 * /xzt/ics/rest. They cover login and heartbeat, call records, enterprise and local contacts,
 * groups, meetings, messages, phone settings, user settings and schedules. Each method only
 * describes a POST. Retrofit builds the implementation, and the returned Call sends nothing until
 * execute or enqueue is invoked on it. A Call can run only once, so repeated requests need a fresh
 * method call or a clone. Arguments travel in a form-encoded body, either as named @Field values
 * or as a caller-built @FieldMap whose keys must match the server's field names.
 */
package com.evmeren.xzt.api;

import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.BatchSendMessageModule;
import com.evmeren.xzt.module.CallBeforeReturnModule;
import com.evmeren.xzt.module.CallRecordDetailModule;
import com.evmeren.xzt.module.CallRecordModule;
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
import com.evmeren.xzt.module.LocalContactsModule;
import com.evmeren.xzt.module.MeetDetailNewModule;
import com.evmeren.xzt.module.MeetPersonStatusModule;
import com.evmeren.xzt.module.MeetingListModule;
import com.evmeren.xzt.module.MessageTipsModule;
import com.evmeren.xzt.module.MsgDetailItem;
import com.evmeren.xzt.module.OneNumberPassModule;
import com.evmeren.xzt.module.ScheduleListModule;
import com.evmeren.xzt.module.SearchContactsNameModule;
import com.evmeren.xzt.module.SearchLocalContactsModule;
import com.evmeren.xzt.module.UserInfoModule;
import com.evmeren.xzt.module.UserIsMeetingListModule;
import com.evmeren.xzt.module.UserIsMeetingModule;
import com.evmeren.xzt.module.UserModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Every method declares the same form Content-type header
 * with a UTF-8 charset, including the methods that send no fields.
 */
public interface ApiService {
    @POST("/xzt/ics/rest/tuser/login")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<UserModel> requestsLogin(@Field("username") String account, @Field("password") String pwd, @Field("fromMobileApp") String tag, @Field("clientType") String type);

    @POST("/xzt/ics/rest/tuser/logout")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> requestsLoginOut();

    /**
     * Takes no arguments. Because a Call runs once, each periodic heartbeat must come from a new
     * invocation of this method or a clone of an earlier Call.
     */
    @POST("/xzt/ics/rest/tuser/heartbeat")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> requestsHeartBeat();

    /**
     * The keys are not fixed here; the caller chooses the filter fields. Retrofit rejects a null
     * map, or a map holding a null key or value, with an IllegalArgumentException when it builds
     * the request.
     */
    @POST("/xzt/ics/rest/commurecord/queryMeetingHistoryList")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<MeetingListModule> queryMeetingList(@FieldMap Map<String, String> fields);

    /**
     * The argument named account is sent as the confId form field.
     */
    @POST("/xzt/ics/rest/commurecord/queryMeetingDetail")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<MeetDetailNewModule> queryMeetingDetailNew(@Field("confId") String account);

    /**
     * Same map-driven pattern as queryMeetingList; the response parses into CallRecordModule.
     */
    @POST("/xzt/ics/rest/tcalllist/querycalllist")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallRecordModule> queryCallRecord(@FieldMap Map<String, String> fields);

    /**
     * Posts to queryPeerCallList, so the caller's map selects the peer whose calls come back as
     * CallRecordDetailModule.
     */
    @POST("/xzt/ics/rest/tcalllist/queryPeerCallList")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallRecordDetailModule> queryCallRecordDetail(@FieldMap Map<String, String> fields);

    /**
     * Posts to the same path as queryEnterpriseSecondList but sends no id field. The two requests
     * differ only in whether id is present, and both parse into EnterpriseBean.
     */
    @POST("/xzt/ics/rest/ttemplet/querypersonaltemplet")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<EnterpriseBean> queryEnterpriseFirstList();

    /**
     * The same endpoint as queryEnterpriseFirstList, with id added as a form field.
     */
    @POST("/xzt/ics/rest/ttemplet/querypersonaltemplet")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<EnterpriseBean> queryEnterpriseSecondList(@Field("id") String id);

    /**
     * Search results parse into EnterpriseBean, the same model as the templet lists above, so a
     * change to that model affects all three methods.
     */
    @POST("/xzt/ics/rest/tcorpcontacts/searchuser")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<EnterpriseBean> searchEnterpriseContacts(@FieldMap Map<String, String> fields);

    /**
     * The detail endpoint parses into ContactsDetail rather than EnterpriseBean.
     */
    @POST("/xzt/ics/rest/tcorpcontacts/querydetail")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<ContactsDetail> queryContactsDetail(@FieldMap Map<String, String> fields);

    /**
     * Unlike most write calls here, this one returns AddLocalContactsModule instead of
     * CommonResponseModel.
     */
    @POST("/xzt/ics/rest/tcorpcontacts/addtolocal")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<AddLocalContactsModule> addLocalContacts(@FieldMap Map<String, String> fields);

    /**
     * Lists local contacts through querylocalcontacts; searchLocalContacts uses the separate query
     * path and its own response model.
     */
    @POST("/xzt/ics/rest/tlocalcontacts/querylocalcontacts")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<LocalContactsModule> queryLocalContacts(@FieldMap Map<String, String> fields);

    /**
     * The filter keys come from the caller's map; results parse into SearchLocalContactsModule.
     */
    @POST("/xzt/ics/rest/tlocalcontacts/query")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<SearchLocalContactsModule> searchLocalContacts(@FieldMap Map<String, String> fields);

    /**
     * The whole contact list goes as one string in the contacts field, so the caller must
     * serialize it before calling. No encoding is fixed by this declaration.
     */
    @POST("/xzt/ics/rest/tlocalcontacts/postFromMobileContacts")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> inputPersonalContacts(@Field("contacts") String contacts);

    /**
     * The caller's map selects which local contacts to delete; the reply is the generic
     * CommonResponseModel.
     */
    @POST("/xzt/ics/rest/tlocalcontacts/delete")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> deleteLocalContacts(@FieldMap Map<String, String> fields);

    /**
     * Posts to parseContactsNames and parses the reply into SearchContactsNameModule.
     */
    @POST("/xzt/ics/rest/tlocalcontacts/parseContactsNames")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<SearchContactsNameModule> searchContactsName(@FieldMap Map<String, String> fields);

    /**
     * Takes no fields and parses the group list into GroupListModule.
     */
    @POST("/xzt/ics/rest/tcluster/querylist")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<GroupListModule> queryGroupList();

    /**
     * Meeting creation is the only meeting write that returns its own model, CreateMeetModule.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newcreatemeeting")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CreateMeetModule> createMeeting(@FieldMap Map<String, String> fields);

    /**
     * Stops a meeting; the map supplies whatever identifies it, and the reply is the generic
     * model.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newstopmeeting")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> closeMeeting(@FieldMap Map<String, String> fields);

    /**
     * Adds attendees to a running meeting through newaddattend, with fields taken from the
     * caller's map.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newaddattend")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> inviteMemberInMeeting(@FieldMap Map<String, String> fields);

    /**
     * Posts to the same path as getIsMeetingList with the same confId field. Only the response
     * model differs, so one server reply is read two ways, and a change to that reply affects both
     * methods.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newquerymeetingandatt")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<MeetPersonStatusModule> queryMeetPersonStatus(@Field("confId") String account);

    /**
     * Shares newquerymeetingandatt with queryMeetPersonStatus but parses the reply into
     * UserIsMeetingListModule.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newquerymeetingandatt")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<UserIsMeetingListModule> getIsMeetingList(@Field("confId") String account);

    /**
     * Sends no fields, so it carries no user or meeting identifier in the body.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/queryuserismeeting")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<UserIsMeetingModule> queryUserIsMeeting();

    /**
     * Posts to newkickattend; the map names the meeting and the attendee to remove.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newkickattend")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> anyoneLeaveMeeting(@FieldMap Map<String, String> fields);

    /**
     * Sends account as confId and parses the attendee list into JoinMeetingListModule.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/newqueryattlist")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<JoinMeetingListModule> queryJoinMeetingList(@Field("confId") String account);

    /**
     * One of two batch-send endpoints, the other being sendbatchmessbyzj. Both take a caller-built
     * map and parse into BatchSendMessageModule.
     */
    @POST("/xzt/ics/rest/tmessagerecord/sendbatchmess")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<BatchSendMessageModule> batchSendMessageJS(@FieldMap Map<String, String> fields);

    /**
     * Differs from batchSendMessageJS only in path; the request shape and response model are the
     * same.
     */
    @POST("/xzt/ics/rest/tmessagerecord/sendbatchmessbyzj")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<BatchSendMessageModule> batchSendMessageZJ(@FieldMap Map<String, String> fields);

    /**
     * The conversation with one contact: the user's messages to the contact and the contact's to
     * the user, oldest first.
     */
    @POST("/xzt/ics/rest/tmessagerecord/querydetail")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<MsgDetailItem> queryMsgDetail(@Field("contactId") String id);

    /**
     * The argument named account is sent as the innerLine field.
     */
    @POST("/xzt/ics/rest/tcalllist/innerLineToOuterLine")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<InnerToOuterLineModule> innerLineToOuterLine(@Field("innerLine") String account);

    /**
     * Updates the user through a caller-built map; only the keys present in the map are sent.
     */
    @POST("/xzt/ics/rest/tuser/updateuser")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> changePersonInfo(@FieldMap Map<String, String> fields);

    /**
     * Phone settings follow a pattern of one mod path to turn a feature on, one rmv path to turn
     * it off and one lst path to query it. This method and the hold, wait and busy variants send
     * only telphone.
     */
    @POST("/xzt/ics/rest/tphonesetting/modholdoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openCallKeep(@Field("telphone") String account);

    @POST("/xzt/ics/rest/tphonesetting/rmvholdoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelCallKeep(@Field("telphone") String account);

    /**
     * Like queryCallWait and queryBusyCall, it parses into CallWaitModule, so all three queries
     * share one response shape.
     */
    @POST("/xzt/ics/rest/tphonesetting/lsthold")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallWaitModule> queryCallKeep(@Field("telphone") String account);

    /**
     * Enables waiting for the number sent as telphone.
     */
    @POST("/xzt/ics/rest/tphonesetting/modwaitoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openCallWait(@Field("telphone") String account);

    @POST("/xzt/ics/rest/tphonesetting/rmvwaitoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelCallWait(@Field("telphone") String account);

    /**
     * Parses into CallWaitModule, the model also used by queryCallKeep and queryBusyCall.
     */
    @POST("/xzt/ics/rest/tphonesetting/lstwaiting")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallWaitModule> queryCallWait(@Field("telphone") String account);

    /**
     * Diversion takes a caller-built map instead of just telphone, so extra fields can go with the
     * number.
     */
    @POST("/xzt/ics/rest/tphonesetting/moddivoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openCallBeforeReturn(@FieldMap Map<String, String> fields);

    /**
     * Unlike cancelCallKeep and cancelCallWait, the cancel side here also takes a map.
     */
    @POST("/xzt/ics/rest/tphonesetting/rmvdivoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelCallBeforeReturn(@FieldMap Map<String, String> fields);

    /**
     * Diversion status parses into its own CallBeforeReturnModule.
     */
    @POST("/xzt/ics/rest/tphonesetting/lstdiversion")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallBeforeReturnModule> queryCallBeforeReturn(@Field("telphone") String account);

    /**
     * Both the turn-on and turn-off calls for this feature take a map.
     */
    @POST("/xzt/ics/rest/tphonesetting/modoneoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openOneNumberPass(@FieldMap Map<String, String> fields);

    @POST("/xzt/ics/rest/tphonesetting/rmvoneoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelOneNumberPass(@FieldMap Map<String, String> fields);

    /**
     * The query sends only telphone, even though the on and off calls send maps.
     */
    @POST("/xzt/ics/rest/tphonesetting/lstonenumber")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<OneNumberPassModule> queryOneNumberPass(@Field("telphone") String account);

    @POST("/xzt/ics/rest/tphonesetting/modbusyoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openBusyCall(@Field("telphone") String account);

    @POST("/xzt/ics/rest/tphonesetting/rmvbusyoperation")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelBusyCall(@Field("telphone") String account);

    /**
     * Busy status parses into CallWaitModule, as the hold and waiting queries do.
     */
    @POST("/xzt/ics/rest/tphonesetting/lstbusy")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CallWaitModule> queryBusyCall(@Field("telphone") String account);

    /**
     * Turning barring on takes a map, while cancelDonotDisturb sends only telphone.
     */
    @POST("/xzt/ics/rest/tphonesetting/modbarring")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> openDonotDisturb(@FieldMap Map<String, String> fields);

    @POST("/xzt/ics/rest/tphonesetting/rmvbarring")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> cancelDonotDisturb(@Field("telphone") String account);

    @POST("/xzt/ics/rest/tphonesetting/lstbarring")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<DonotDisturbModule> queryDonotDisturb(@Field("telphone") String account);

    /**
     * The argument named account is sent as clusterId; the group's members parse into
     * GroupMemberModule.
     */
    @POST("/xzt/ics/rest/tcluster/querydetail")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<GroupMemberModule> queryGroupDetail(@Field("clusterId") String account);

    /**
     * The caller's map carries the new group's fields; the reply is the generic model.
     */
    @POST("/xzt/ics/rest/tcluster/createcluster")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> addGroup(@FieldMap Map<String, String> fields);

    /**
     * Deletes the group whose clusterId is passed as account.
     */
    @POST("/xzt/ics/rest/tcluster/delete")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> deleteGroup(@Field("clusterId") String account);

    /**
     * The first argument is sent as name and the second as clusterId, so swapping them renames the
     * wrong thing.
     */
    @POST("/xzt/ics/rest/tcluster/rename")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> changeGroupName(@Field("name") String name, @Field("clusterId") String account);

    /**
     * A single endpoint both adds and removes members; which one happens depends on the fields in
     * the caller's map.
     */
    @POST("/xzt/ics/rest/tcluster/addordel")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> addDeleteGroupMember(@FieldMap Map<String, String> fields);

    /**
     * Posts to canlisten with map fields; the reply is the generic CommonResponseModel.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/canlisten")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> isCanListen(@FieldMap Map<String, String> fields);

    /**
     * Despite the method name, this posts to the mute path.
     */
    @POST("/xzt/ics/rest/tmeetingrecord/mute")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> isCanSay(@FieldMap Map<String, String> fields);

    /**
     * Asks the server for a phone code; the map carries the fields that endpoint needs.
     */
    @POST("/xzt/ics/rest/tuser/getphonecode")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> sendMobileCode(@FieldMap Map<String, String> fields);

    /**
     * Sends no fields and parses the current user into UserInfoModule.
     */
    @POST("/xzt/ics/rest/tuser/queryuser")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<UserInfoModule> queryUserInfo();

    /**
     * Reads getUserSecuritySettings into MessageTipsModule.
     */
    @POST("/xzt/ics/rest/tuser/getUserSecuritySettings")
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<MessageTipsModule> queryMessageTips();

    /**
     * Sends only the MissingCallNotify field; the capitalized name must match the server exactly.
     */
    @POST("/xzt/ics/rest/tuser/updateUserSecuritySettings")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> updateMessageTips(@Field("MissingCallNotify") String state);

    //注册用户
    @POST("/xzt/ics/rest/tuser/register")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> userRegister(@FieldMap Map<String, String> fields);

    /**
     * 日程：userId 的日程，重复的日程按它落在的日子展开成一行一天；startTime 为空时不限起点，
     * endTime（yyyy-MM-dd HH:mm:ss）为止。应答 items[0].LIST 总是存在。
     */
    @POST("/xzt/ics/rest/tschedule/querylist")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<ScheduleListModule> queryScheduleList(@Field("userId") String userId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * 删除重复日程中的一次（startTime 所在的那一天）
     */
    @POST("/xzt/ics/rest/tschedule/deleteone")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> deleteOneSchedule(@Field("id") String id, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Deletes by id alone, unlike deleteOneSchedule, which also sends a start and end time.
     */
    @POST("/xzt/ics/rest/tschedule/delete")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> deleteSchedule(@Field("id") String id);

    /**
     * The schedule's fields come entirely from the caller's map.
     */
    @POST("/xzt/ics/rest/tschedule/create")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> createSchedule(@FieldMap Map<String, String> fields);

    /**
     * 修改日程：fields 带 id；occurStartTime 是被编辑的那一次的开始时间，重复日程整体按这一次的改动平移
     */
    @POST("/xzt/ics/rest/tschedule/update")
    @FormUrlEncoded
    @Headers("Content-type:application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponseModel> updateSchedule(@FieldMap Map<String, String> fields);
}
