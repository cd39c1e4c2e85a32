/*
 * Maps an integer operation code from BaseUrlCode to the full REST endpoint URL that the client
 * calls for that operation. Each call to getBaseUrl first recomputes Constant.SERVER_IP from the
 * province stored in the application's preference store, using ServerUtil. It then appends a fixed
 * path for the code and passes the result through CommonUtil.transformBaseUrl. The server address
 * is shared static state that is written here and readable elsewhere, and the computed URL is also
 * left in the static baseUrl field. Because the address is derived again on every call, a change
 * to the stored province takes effect at the next lookup.
 */
package com.evmeren.xzt.constants;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.ServerUtil;

/**
 * api地址常量类
 */
public class ApiConstant {
    /**
     * Shared mutable result of getBaseUrl; every call overwrites it, so concurrent callers can
     * read another caller's URL if they read this field instead of the return value (getBaseUrl
     * is synchronized, so two calls at once do not overwrite each other's result).
     */
    public static String baseUrl = "";

    /**
     * 根据接口功能返回对应的URL
     */
    public static synchronized String getBaseUrl(int index) {
        // This runs before the switch so that every case builds on the current server address, and
        // it overwrites Constant.SERVER_IP for any other code that reads it. The value stored
        // under SPConstant.SP_PROVINCE in BaseApplication's preference store decides which host
        // ServerUtil returns.
        Constant.SERVER_IP = ServerUtil.getServerUrl(BaseApplication.getSpUtil().getString(SPConstant.SP_PROVINCE));
        // There is no default branch. An index that matches no case, such as 0 or 58, leaves
        // baseUrl unchanged, so the method returns the URL from the previous call, or the empty
        // initial value if no call has matched yet.
        switch (index) {
            case BaseUrlCode.USER_REGISTER://注册
                // Every case follows this pattern: the server address, then a path under
                // /xzt/ics/rest/ (the same prefix as Constant.ROUTE, but written out literally
                // here), all wrapped by transformBaseUrl.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/register");
                break;
            case BaseUrlCode.USER_LOGIN://登录
                // Example: getBaseUrl(BaseUrlCode.USER_LOGIN) passes index 2, which skips case 1
                // and matches here. The method builds SERVER_IP + "/xzt/ics/rest/tuser/login",
                // transforms it, stores it in baseUrl and returns it.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/login");
                break;
            case BaseUrlCode.USER_LOGINOUT://注销
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/logout");
                break;
            case BaseUrlCode.HEART_BEAT://心跳
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/heartbeat");
                break;
            case BaseUrlCode.ENTERPRISE_FIRST://查询企业模板第一层
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/ttemplet/querypersonaltemplet");
                break;
            case BaseUrlCode.ENTERPRISE_SECOND://查询企业模板第二层和查询附属部门
                // This case has the same path as ENTERPRISE_FIRST above. Both codes yield an
                // identical URL, so anything that must tell the first and second template layers
                // apart has to do so outside this method.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/ttemplet/querypersonaltemplet");
                break;
            case BaseUrlCode.SEARCH_ENTERPRISE://搜索企业人员
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcorpcontacts/searchuser");
                break;
            case BaseUrlCode.QUERY_GROUP_LIST://查询群聊
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/querylist");
                break;
            case BaseUrlCode.QUERY_GROUP_DETAIL://群聊详情
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/querydetail");
                break;
            case BaseUrlCode.CHANGE_GROUP_NAME://修改群聊名称
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/rename");
                break;
            case BaseUrlCode.DELETE_GROUP://删除群聊
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/delete");
                break;
            case BaseUrlCode.ADD_GROUP://增加群聊
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/createcluster");
                break;
            case BaseUrlCode.ADD_DELETE_GROUP_MEMBER://群聊成员操作(增加、删除)
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcluster/addordel");
                break;
            case BaseUrlCode.QUERY_MEETING_LIST://查询会议记录
                // Paths are passed through verbatim, so mixed-case segments such as
                // queryMeetingHistoryList must be kept exactly as written.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/commurecord/queryMeetingHistoryList");
                break;
            case BaseUrlCode.QUERY_MEETING_DETAIL://查询会议详情
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/commurecord/queryMeetingDetail");
                break;
            case BaseUrlCode.CREATE_MEETING://创建会议
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newcreatemeeting");
                break;
            case BaseUrlCode.QUERY_MEETING_STATUS://查询户个人的参会状态列表
                // The case order here does not follow the numbers: QUERY_MEETING_STATUS (18) is
                // listed before QUERY_JOIN_MEETING_LIST (17). A switch dispatches by value, so the
                // order of cases has no effect. A new case may go anywhere, provided its label is
                // a constant distinct from all others.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newquerymeetingandatt");
                break;
            case BaseUrlCode.QUERY_JOIN_MEETING_LIST://根据userId，查看可加入的会议
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newqueryattlist");
                break;

            case BaseUrlCode.INVITE_MEMBER_INMEETING://邀请参会/加入会议
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newaddattend");
                break;
            case BaseUrlCode.ANYONE_LEAVE_MEETING://踢人/离会
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newkickattend");
                break;
            case BaseUrlCode.IS_CAN_LISTEN://询问是否可以听会
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/canlisten");
                break;
            case BaseUrlCode.IS_CAN_SAY://询问是否可以发言
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/mute");
                break;
            case BaseUrlCode.CLOSE_MEETING://关闭会议
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmeetingrecord/newstopmeeting");
                break;
            case BaseUrlCode.QUERY_CALL_RECORD://查询通话记录
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcalllist/querycalllist");
                break;
            case BaseUrlCode.QUERY_LOCAL_CONTACTS://查询本地联系人列表
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tlocalcontacts/querylocalcontacts");
                break;
            case BaseUrlCode.DELETE_LOCAL_CONTACTS://删除本地联系人
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tlocalcontacts/delete");
                break;
            case BaseUrlCode.ADD_LOCAL_CONTACTS://新增联系人至本地通讯录
                // ADD_LOCAL_CONTACTS sits with the local-contacts codes, but it points at a
                // tcorpcontacts path, not a tlocalcontacts one.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcorpcontacts/addtolocal");
                break;
            case BaseUrlCode.QUERY_CALL_BEFORE_RETURN://查询呼叫遇忙设置信息(返回拨打)
                // The phone-setting codes 28 to 45 come in six triples of query, open/modify and
                // cancel. They map to lst..., mod... and rmv... paths under tphonesetting; for
                // example 28, 29 and 30 give lstdiversion, moddivoperation and rmvdivoperation.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lstdiversion");
                break;
            case BaseUrlCode.OPEN_CALL_BEFORE_RETURN://开启/修改呼叫遇忙设置(返回拨打)
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/moddivoperation");
                break;
            case BaseUrlCode.CANCEL_CALL_BEFORE_RETURN://取消呼叫遇忙设置(返回拨打)
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvdivoperation");
                break;
            case BaseUrlCode.QUERY_ONENUMBER_PASS://查询单号代接设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lstonenumber");
                break;
            case BaseUrlCode.OPEN_ONENUMBER_PASS://开启/修改单号代接设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/modoneoperation");
                break;
            case BaseUrlCode.CANCEL_ONENUMBER_PASS://取消单号代接设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvoneoperation");
                break;
            case BaseUrlCode.QUERY_DONOT_DISTURB://查询免打扰设置信息
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lstbarring");
                break;
            case BaseUrlCode.OPEN_DONOT_DISTURB://开启/修改免打扰设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/modbarring");
                break;
            case BaseUrlCode.CANCEL_DONOT_DISTURB://取消免打扰设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvbarring");
                break;
            case BaseUrlCode.QUERY_CALL_WAIT://查询呼叫等待设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lstwaiting");
                break;
            case BaseUrlCode.OPEN_CALL_WAIT://开启呼叫等待设置/修改呼叫等待设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/modwaitoperation");
                break;
            case BaseUrlCode.CANCEL_CALL_WAIT://取消呼叫等待
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvwaitoperation");
                break;
            case BaseUrlCode.QUERY_CALL_KEEP://查询呼叫保持设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lsthold");
                break;
            case BaseUrlCode.OPEN_CALL_KEEP://开启/修改呼叫保持
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/modholdoperation");
                break;
            case BaseUrlCode.CANCEL_CALL_KEEP://取消呼叫保持
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvholdoperation");
                break;
            case BaseUrlCode.QUERY_CALL_BUSY://查询呼叫置忙设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/lstbusy");
                break;
            case BaseUrlCode.OPEN_CALL_BUSY://开启/修改呼叫置忙设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/modbusyoperation");
                break;
            case BaseUrlCode.CANCEL_CALL_BUSY://取消呼叫置忙设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tphonesetting/rmvbusyoperation");
                break;
            case BaseUrlCode.BATCH_SEND_MSG_JS://批量发送短信
                // Batch SMS sending is the only case that uses the tmessagerecord resource.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tmessagerecord/sendbatchmess");
                break;
            case BaseUrlCode.SEARCH_CONTACTS_NAME://解析文档上的联系人姓名
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tlocalcontacts/parseContactsNames");
                break;
            case BaseUrlCode.QUERY_USERINFO://查询用户信息
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/queryuser");
                break;
            case BaseUrlCode.CHANGE_PERSON_INFO://修改个人资料
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/updateuser");
                break;
            case BaseUrlCode.SEND_MOBILE_CODE://发送手机验证码
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/getphonecode");
                break;
            case BaseUrlCode.SEARCH_LOCAL_CONTACTS://查询本地联系人
                // SEARCH_LOCAL_CONTACTS (51) uses tlocalcontacts/query. This is a different
                // endpoint from QUERY_LOCAL_CONTACTS (25), which uses
                // tlocalcontacts/querylocalcontacts.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tlocalcontacts/query");
                break;
            case BaseUrlCode.INPUT_PERSON_CONTACTS://导入个人通讯录
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tlocalcontacts/postFromMobileContacts");
                break;
            case BaseUrlCode.QUERY_MSG_TIPS://查询短信状态提示设置
                // QUERY_MSG_TIPS and CHANGE_MSG_TIPS resolve to the get/update user
                // security-settings pair under tuser, not to a separate message resource.
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/getUserSecuritySettings");
                break;
            case BaseUrlCode.CHANGE_MSG_TIPS://修改短信状态提示设置
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tuser/updateUserSecuritySettings");
                break;
            case BaseUrlCode.QUERY_CALL_RECORD_DETAIL://查询通讯录记录对端通讯记录列表
                // The call-list lookups from here on use tcalllist, the same resource as
                // QUERY_CALL_RECORD (24).
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcalllist/queryPeerCallList");
                break;
            case BaseUrlCode.INNERLINE_TO_OUTERLINE://根据内网号码获得外网号码
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcalllist/innerLineToOuterLine");
                break;
            case BaseUrlCode.QUERY_CONTACTS_DETAIL://查询联系人详情
                baseUrl = CommonUtil.transformBaseUrl(Constant.SERVER_IP + "/xzt/ics/rest/tcorpcontacts/querydetail");
                break;

        }
        // The return happens inside the synchronized method. When a case matched, the value
        // returned is therefore the URL built by this call, even if another thread calls
        // getBaseUrl immediately afterwards.
        return baseUrl;
    }
}
