package com.evmeren.xzt.constants;

/**
 * SharedPreference常量
 */
public class SPConstant {

	/**
	 * 是否单次登录成功
	 */
	public static final String SP_ONCELOGINED = "is_oncelogined";
	/**
	 * 用户名
	 */
	public static final String SP_USERNAME = "sp_username";
	/**
	 * 服务器地址
	 */
	public static final String SP_SERVERIP = "sp_serverip";
	/**
	 * cookieStore
	 */
	public static final String SP_COOKIE = "sp_cookie";
	/**
	 * 密码
	 */
	public static final String SP_PWD = "sp_pwd";
	/**
	 * 通讯方式
	 */
	public static final String SP_CALLING_TYPE = "calling_type";
	/**
	 * 解密密码
	 */
	public static final String SP_DECRYPT_PWD = "decrypt_pwd";
	/**
	 * 省份
	 */
	public static final String SP_PROVINCE = "sp_province";

	/**
	 * 判断是否IMS业务
	 */
	public static final String SP_ISIMS = "is_ims";

}
