/*
 * Holds app-wide values: mutable static strings and flags that other code sets at runtime, such as
 * the server address written by ApiConstant.getBaseUrl. It also holds fixed request codes, URLs,
 * the preference-file name and broadcast action names.
 */
package com.evmeren.xzt.constants;

/**
 * 常量类
 */
public class Constant {
    /**
     * Overwritten on every ApiConstant.getBaseUrl call from the stored province. Code that reads
     * this field directly sees the address from the most recent lookup.
     */
    public static String SERVER_IP = "";
    public static String SINGLE_LINK = "";//单链接地址
    public static final String SPPRE_NAME = "config_xzt";
    public static boolean isSaveCrashInfo2File = true;
    public static final int EXIT_TIME = 2000;
    /**
     * The request codes 1, 100, 101 and 102 are distinct, so a result handler can tell permission,
     * camera, album and cropping results apart by code.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_ALBUM_CODE = 101;
    public static final int REQUEST_CUTTING_CODE = 102;
    public static final int FEEDBACK_PHOTO_NUM = 3;//意见反馈选取图片数量
    public static final String BASEURL_FEEDBACK = "http://203.0.113.10:8080/";
    /**
     * Built by plain concatenation, so BASEURL_FEEDBACK must keep its trailing slash for the path
     * to join correctly.
     */
    public static final String CHECK_VERSION_URL = BASEURL_FEEDBACK+"xzt-android/getVersion";//检查版本
    public static String SERVERIP_JIANGSU = "http://10.135.2.55:18001";//江苏省访问MSS的服务器地址
    public static String SAFELINKIP_JIANGSU = "203.0.113.20:20080";//江苏省威胁防御IP地址
    /**
     * This matches the prefix that ApiConstant.getBaseUrl writes out literally in every case.
     * Changing this value does not change those URLs.
     */
    public static final String ROUTE = "/xzt/ics/rest/";
    public static final String CALL_RECORD_TYPE = "call_record_type";
    public static final String CALL_RECORD_NOANSWER = "noanswer";
    public static final String CALL_RECORD_ALL = "all";

    public static String SAFELINKIP = "";
    public static boolean ISSAFE = true;

    /**
     * The codes 1001 to 1003 stay clear of the 1 and 100 to 102 request codes above.
     */
    public static final int REQUEST_CALL_SETTING = 1001;
    public static final int REQUEST_SET_TELEPHONE = 1002;//设置代接电话
    public static final int REQUEST_SET_MOBILE = 1003;//设置代接手机

    public static String[] TJ_TEL_HEAD = {"2440", "8440"};//天津市外网号段

    /**
     * Broadcast action names keep the com.evmeren.yihui prefix; senders and receivers must use these
     * exact strings to match.
     */
    public static final String ACTION_REFRESH_CONTACT = "com.evmeren.yihui.ACTION_REFRESH_CONTACT";
    public static final String ACTION_REFRESH_GROUP = "com.evmeren.yihui.ACTION_REFRESH_GROUP";
    public static final String ACTION_REFRESH_SELECT = "com.evmeren.yihui.ACTION_REFRESH_SELECT";
    public static final String ACTION_REFRESH_MEETINGLIST = "com.evmeren.yihui.ACTION_REFRESH_MEETINGLIST";
    public static final String ACTION_REFRESH_CALLRECORD = "com.evmeren.yihui.ACTION_REFRESH_CALLRECORD";
    public static final String ACTION_SIP_AUDIO = "com.evmeren.yihui.AudioStreamsRunning";
    public static final String ACTION_SIP_VIDEO = "com.evmeren.yihui.VideoStreamsRunning";
    public static final String ACTION_SIP_END = "com.evmeren.yihui.End";
    public static final String ACTION_SIP_TOUPING = "com.evmeren.yihui.TOUPINGMESSAGE";
}
