package com.evmeren.xzt.constants;

/**
 * 服务地址常量定义
 */

public class UrlConstant {

    /**
     * 用户注册
     */
    public static final String USER_REGISTER = "/xzt/ics/rest/tuser/register";

    /**
     * 修改个人信息
     */
    public static final String CHANGE_PERSON_INFO = "/xzt/ics/rest/tuser/updateuser";

    /**
     * 查询用户个人信息
     */
    public static final String QUERY_USER_INFO = "/xzt/ics/rest/tuser/queryuser";

    /**
     * 登录
     */
    public static final String LOGIN = "/xzt/ics/rest/tuser/login";

    /**
     * 心跳
     */
    public static final String HEART_BEAT = "/xzt/ics/rest/tuser/heartbeat";

    /**
     * 发送验证码
     */
    public static final String SEND_MOBILE_CODE = "/xzt/ics/rest/tuser/getphonecode";

    /**
     * 解析联系人姓名
     */
    public static final String SEARCH_CONTACTS_NAME = "/xzt/ics/rest/tlocalcontacts/parseContactsNames";

    /**
     * 常用联系人
     */
    public static final String QUERY_COMMON_CONTACTS = "/xzt/ics/rest/tlocalcontacts/querytopcontacts";

    /**
     * 将所添加企业联系人设置为个人常用联系人
     */
    public static final String ADD_LOCAL_CONTACTS = "/xzt/ics/rest/tcorpcontacts/addtolocal";

    /**
     * 追加个人联系人
     */
    public static final String INPUT_PERSONAL_CONTACTS = "/xzt/ics/rest/tlocalcontacts/postFromMobileContacts";

    /**
     * 搜索企业联系人
     */
    public static final String SEARCH_ENTERPRISE_CONTACTS = "/xzt/ics/rest/tcorpcontacts/searchuser";

    /**
     * 搜索个人联系人
     */
    public static final String SEARCH_LOCAL_CONTACTS = "/xzt/ics/rest/tlocalcontacts/query";

    /**
     * 查询个人联系人
     */
    public static final String QUERY_LOCAL_CONTACTS = "/xzt/ics/rest/tlocalcontacts/querylocalcontacts";

    /**
     * 删除个人联系人
     */
    public static final String DELETE_LOCAL_CONTACTS = "/xzt/ics/rest/tlocalcontacts/delete";

    /**
     * 查询呼叫记录
     */
    public static final String QUERY_CALL_RECORD = "/xzt/ics/rest/tcalllist/querycalllist";

    /**
     * 呼叫记录详情
     */
    public static final String CALL_RECORD_DETAIL = "/xzt/ics/rest/tcalllist/queryPeerCallList";

    /**
     * 呼叫外线
     */
    public static final String INNER_TO_OUTLINE = "/xzt/ics/rest/tcalllist/innerLineToOuterLine";

    /**
     * 查询呼叫等待
     */
    public static final String QUERY_CALL_WAIT = "/xzt/ics/rest/tphonesetting/lstwaiting";

    /**
     * 设置呼叫等待
     */
    public static final String OPEN_CALL_WAIT = "/xzt/ics/rest/tphonesetting/modwaitoperation";

    /**
     * 取消呼叫等待
     */
    public static final String CANCEL_CALL_WAIT = "/xzt/ics/rest/tphonesetting/rmvwaitoperation";

    /**
     * 查询遇忙呼叫
     */
    public static final String QUERY_BUSY_CALL = "/xzt/ics/rest/tphonesetting/lstbusy";

    /**
     * 设置遇忙呼叫
     */
    public static final String OPEN_BUSY_CALL = "/xzt/ics/rest/tphonesetting/modbusyoperation";

    /**
     * 取消遇忙呼叫
     */
    public static final String CANCEL_BUSY_CALL = "/xzt/ics/rest/tphonesetting/rmvbusyoperation";

    /**
     * 查询免打扰
     */
    public static final String QUERY_DONOT_DISTURB = "/xzt/ics/rest/tphonesetting/lstbarring";

    /**
     * 设置免打扰
     */
    public static final String OPEN_DONOT_DISTURB = "/xzt/ics/rest/tphonesetting/modbarring";

    /**
     * 取消免打扰
     */
    public static final String CANCEL_DONOT_DISTURB = "/xzt/ics/rest/tphonesetting/rmvbarring";

    /**
     * 查询单号放行
     */
    public static final String QUERY_ONE_NUMBER_PASS = "/xzt/ics/rest/tphonesetting/lstonenumber";

    /**
     * 设置单号放行
     */
    public static final String OPEN_ONE_NUMBER_PASS = "/xzt/ics/rest/tphonesetting/modoneoperation";

    /**
     * 取消单号放行
     */
    public static final String CANCEL_ONE_NUMBER_PASS = "/xzt/ics/rest/tphonesetting/rmvoneoperation";

    /**
     * 查询呼前来电
     */
    public static final String QUERY_CALL_BEFORE_RETURN = "/xzt/ics/rest/tphonesetting/lstdiversion";

    /**
     * 设置呼前来电
     */
    public static final String OPEN_CALL_BEFORE_RETURN = "/xzt/ics/rest/tphonesetting/moddivoperation";

    /**
     * 取消呼前来电
     */
    public static final String CANCEL_CALL_BEFORE_RETURN = "/xzt/ics/rest/tphonesetting/rmvdivoperation";


    /**
     * 查询呼叫保持
     */
    public static final String QUERY_CALL_KEEP = "/xzt/ics/rest/tphonesetting/lsthold";

    /**
     * 设置呼叫保持
     */
    public static final String OPEN_CALL_KEEP = "/xzt/ics/rest/tphonesetting/modholdoperation";

    /**
     * 取消呼叫保持
     */
    public static final String CANCEL_CALL_KEEP = "/xzt/ics/rest/tphonesetting/rmvholdoperation";

    /**
     * 查询群组列表
     */
    public static final String QUERY_GROUP_LIST = "/xzt/ics/rest/tcluster/querylist";

    /**
     * 查询群组详情
     */
    public static final String QUERY_GROUP_DETAIL = "/xzt/ics/rest/tcluster/querydetail";

    /**
     * 添加群组
     */
    public static final String ADD_GROUP = "/xzt/ics/rest/tcluster/createcluster";

    /**
     * 删除群组
     */
    public static final String DELETE_GROUP = "/xzt/ics/rest/tcluster/delete";

    /**
     * 群组成员增删
     */
    public static final String ADD_DELETE_GROUP_MEMBER = "/xzt/ics/rest/tcluster/addordel";

    /**
     * 群组改名
     */
    public static final String CHANGE_GROUP_NAME = "/xzt/ics/rest/tcluster/rename";

    /**
     * 查询企业联系人详情
     */
    public static final String QUERY_CONTACTS_DETAIL = "/xzt/ics/rest/tcorpcontacts/querydetail";

    /**
     * 查询我的会议列表
     */
    public static final String QUERY_MEETING_LIST = "/xzt/ics/rest/commurecord/queryMeetingHistoryList";

    /**
     * 查询会议详情
     */
    public static final String QUERY_MEETING_DETAIL_NEW = "/xzt/ics/rest/commurecord/queryMeetingDetail";

    /**
     * 获取信总台码表
     */
    public static final String QUERY_ENTERPRISE_INTERFACE = "/xzt/ics/rest/ttemplet/querypersonaltemplet";

    /**
     * 获取会议文字消息提示状态
     */
    public static final String QUERY_MESSAGE_TIPS = "/xzt/ics/rest/tuser/getUserSecuritySettings";

    /**
     * 设置会议文字消息提示状态
     */
    public static final String UPDATE_MESSAGE_TIPS = "/xzt/ics/rest/tuser/updateUserSecuritySettings";

    /**
     * 创建会议
     */
    public static final String CREATE_MEETING = "/xzt/ics/rest/tmeetingrecord/newcreatemeeting";

    /**
     * 获取正在召开的会议
     */
    public static final String GET_ISMEETING_LIST = "/xzt/ics/rest/tmeetingrecord/newquerymeetingandatt";

    /**
     * 获取会议成员状态列表
     */
    public static final String QUERY_MEETPERSON_STATUS = "/xzt/ics/rest/tmeetingrecord/newquerymeetingandatt";

    /**
     * 获取参与的会议
     */
    public static final String QUERY_JOINMEETING_LIST = "/xzt/ics/rest/tmeetingrecord/newqueryattlist";

    /**
     * 查询是否在会议中
     */
    public static final String QUERY_USER_ISMEETING = "/xzt/ics/rest/tmeetingrecord/queryuserismeeting";

    /**
     * 关闭会议
     */
    public static final String CLOSE_MEETING = "/xzt/ics/rest/tmeetingrecord/newstopmeeting";

    /**
     * 判断是否禁言
     */
    public static final String IS_CAN_SAY = "/xzt/ics/rest/tmeetingrecord/mute";

    /**
     * 邀请成员入会
     */
    public static final String INVITE_MEMBER_INMEETINT = "/xzt/ics/rest/tmeetingrecord/newaddattend";

    /**
     * 会议成员操作
     */
    public static final String OPERATE_ATTEND = "/xzt/ics/rest/tmeetingrecord/newoperateattend";

    /**
     * 判断是否可以旁听
     */
    public static final String IS_CAN_LISTENER = "/xzt/ics/rest/tmeetingrecord/canlisten";

    /**
     * 任意离会
     */
    public static final String ANYONE_LEAVE_MEETING = "/xzt/ics/rest/tmeetingrecord/newkickattend";

    /**
     * 批量发送消息接口(自定义)
     */
    public static final String BATCH_SEND_MESSAGE_ZJ = "/xzt/ics/rest/tmessagerecord/sendbatchmessbyzj";

    /**
     * 批量发送消息接口（建设）
     */
    public static final String BATCH_SEND_MESSAGE_JS = "/xzt/ics/rest/tmessagerecord/sendbatchmess";

    /**
     * 退出登录
     */
    public static final String LOGIN_OUT = "/xzt/ics/rest/tuser/logout";
}
