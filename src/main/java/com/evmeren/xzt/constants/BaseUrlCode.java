/*
 * Integer codes that select an endpoint in ApiConstant.getBaseUrl, numbered consecutively from 1
 * to 57 with no gaps or repeats. Because they are static final int constants, that switch can use
 * them as case labels. A new code needs a value that no other code uses, otherwise the switch
 * fails to compile with a duplicate label. It also needs a matching case there; without one,
 * getBaseUrl finds no match and returns the previous URL.
 */
package com.evmeren.xzt.constants;

/**
 * 业务接口常量
 */
public class BaseUrlCode {
    /**
     * Codes start at 1, so 0 matches no case in getBaseUrl.
     */
    public static final int USER_REGISTER = 1;//用户注册
    public static final int USER_LOGIN = 2;//用户登录
    public static final int USER_LOGINOUT = 3;//用户注销

    public static final int HEART_BEAT = 4;//心跳
    public static final int ENTERPRISE_FIRST = 5;//企业模板的第一层
    /**
     * This code is distinct from ENTERPRISE_FIRST but resolves to the same URL in getBaseUrl.
     */
    public static final int ENTERPRISE_SECOND = 6;//企业模板的第二层
    public static final int SEARCH_ENTERPRISE = 7;//搜索企业人员
    public static final int QUERY_GROUP_LIST = 8;//查询群聊列表
    public static final int QUERY_GROUP_DETAIL = 9;//查询群聊详情
    public static final int CHANGE_GROUP_NAME = 10;//修改群聊名称
    public static final int DELETE_GROUP = 11;//删除群聊
    public static final int ADD_GROUP = 12;//增加群聊
    public static final int ADD_DELETE_GROUP_MEMBER = 13;//增加或删除群成员
    public static final int QUERY_MEETING_LIST = 14;//查询会议列表
    public static final int QUERY_MEETING_DETAIL = 15;//查询会议详情
    public static final int CREATE_MEETING = 16;//创建/邀约会议
    /**
     * Codes 17 and 18 appear in the reverse order in the getBaseUrl switch. Only the values matter
     * there, not the order.
     */
    public static final int QUERY_JOIN_MEETING_LIST = 17;//查看可加入会议
    public static final int QUERY_MEETING_STATUS = 18;//查询用户个人的参会状态列表
    public static final int INVITE_MEMBER_INMEETING = 19;//邀请参会/加入会议
    public static final int ANYONE_LEAVE_MEETING = 20;//踢人或离会
    public static final int IS_CAN_LISTEN = 21;//询问是否可以听会
    public static final int IS_CAN_SAY = 22;//询问是否可以发言
    public static final int CLOSE_MEETING = 23;//关闭会议
    public static final int QUERY_CALL_RECORD = 24;//查询通话记录
    public static final int QUERY_LOCAL_CONTACTS = 25;//查询本地联系人
    public static final int DELETE_LOCAL_CONTACTS = 26;//删除本地联系人
    public static final int ADD_LOCAL_CONTACTS = 27;//增加本地联系人
    public static final int QUERY_CALL_BEFORE_RETURN = 28;//查询呼叫遇忙设置
    public static final int OPEN_CALL_BEFORE_RETURN = 29;//开启/修改呼叫遇忙设置
    public static final int CANCEL_CALL_BEFORE_RETURN = 30;//取消呼叫遇忙设置
    public static final int QUERY_ONENUMBER_PASS = 31;//查询单号代接设置
    public static final int OPEN_ONENUMBER_PASS = 32;//开启/修改单号代接设置
    public static final int CANCEL_ONENUMBER_PASS = 33;//取消单号代接设置
    public static final int QUERY_DONOT_DISTURB = 34;//查询免打扰设置
    public static final int OPEN_DONOT_DISTURB = 35;//开启/修改免打扰设置
    public static final int CANCEL_DONOT_DISTURB = 36;//取消免打扰设置
    public static final int QUERY_CALL_WAIT = 37;//查询呼叫等待设置
    public static final int OPEN_CALL_WAIT = 38;//开启/修改呼叫等待设置
    public static final int CANCEL_CALL_WAIT = 39;//取消呼叫等待设置
    public static final int QUERY_CALL_KEEP = 40;//查询呼叫保持设置
    public static final int OPEN_CALL_KEEP = 41;//开启/修改呼叫保持设置
    public static final int CANCEL_CALL_KEEP = 42;//取消呼叫保持设置
    public static final int QUERY_CALL_BUSY = 43;//查询呼叫置忙设置
    public static final int OPEN_CALL_BUSY = 44;//开启/修改呼叫置忙设置
    public static final int CANCEL_CALL_BUSY = 45;//取消呼叫置忙设置
    public static final int BATCH_SEND_MSG_JS = 46;//批量发送短信接口
    public static final int SEARCH_CONTACTS_NAME = 47;//解析文档上的联系人姓名
    public static final int QUERY_USERINFO = 48;//查询用户信息
    public static final int CHANGE_PERSON_INFO = 49;//修改个人资料
    public static final int SEND_MOBILE_CODE = 50;//发送手机验证码
    public static final int SEARCH_LOCAL_CONTACTS = 51;//根据范围查询本地联系人
    public static final int INPUT_PERSON_CONTACTS = 52;//导入个人通讯录
    public static final int QUERY_MSG_TIPS = 53;//查询短信状态提示设置
    public static final int CHANGE_MSG_TIPS = 54;//修改短信状态提示设置
    public static final int QUERY_CALL_RECORD_DETAIL = 55;//查询通讯录记录对端通讯记录列表
    public static final int INNERLINE_TO_OUTERLINE = 56;//根据内网号码获得外网号码
    /**
     * 57 is the highest code in use, so the next addition would take 58 to keep the sequence
     * without gaps.
     */
    public static final int QUERY_CONTACTS_DETAIL = 57;//联系人详情
}
