/*
 * Maps a province name to the server and secure-link addresses in Constant and returns "" for any
 * other province. Each address passes through local, which can swap in a host taken from a system
 * property.
 */
package com.evmeren.xzt.utils;

import android.text.TextUtils;

import com.evmeren.xzt.constants.Constant;

/**
 * 按省份给出服务器地址和安全连接地址；目前只开通了江苏省。
 */
public class ServerUtil {

    /**
     * 访问服务器的地址，如 "http://ip:port"；未开通的省份返回 ""
     */
    public static String getServerUrl(String province) {
        if ("江苏省".equals(province)) {
            return local(Constant.SERVERIP_JIANGSU);
        }
        return "";
    }

    /**
     * 安全连接网关的地址 "ip:port"；未开通的省份返回 ""
     */
    public static String getSafeLinkUrl(String province) {
        if ("江苏省".equals(province)) {
            return local(Constant.SAFELINKIP_JIANGSU);
        }
        return "";
    }

    /**
     * 系统属性 xzt.host 设置时（在本机运行和测试），地址里的IP换成它，端口不变。
     */
    public static String local(String address) {
        String host = System.getProperty("xzt.host");
        return TextUtils.isEmpty(host) ? address : address.replaceFirst("\\d+\\.\\d+\\.\\d+\\.\\d+", host);
    }
}
