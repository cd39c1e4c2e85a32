// Stand-in for the app's server: the "me" tab's endpoints (saving one's own profile) and the app's version check.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * tuser/updateuser（改 Store 的 "users" 节里会话用户的那一行）和版本检查 /xzt-android/getVersion
 * （读 "appVersions" 节的最后一行，即最新发布的版本）。
 */
final class SettingEndpoints {

    private SettingEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        s.register("tuser/updateuser", true, r -> {
            Map<String, Object> user = r.user();
            String mobile = r.param("mobile");
            // 换手机号要带发到新号码的短信验证码
            if (!mobile.equals(String.valueOf(user.get("MOBILE")))
                    && !r.param("phoneCode").equals(store.lastPhoneCode(mobile))) {
                return Reply.ack("1151");
            }
            // 这里不发语音验证码，带来的语音验证码都不对
            if (!r.param("verifyCode").isEmpty()) {
                return Reply.ack("115");
            }
            user.put("INNERLINE", r.param("innerLine"));
            user.put("CITYCODE", r.param("cityCode"));
            user.put("OUTLINE", r.param("outerLine"));
            user.put("OUTERLINE", r.param("cityCode") + r.param("outerLine"));
            user.put("MOBILE", mobile);
            user.put("MOBILESHORT", r.param("mobileShort"));
            user.put("ISPUBLISH", r.param("isPublish"));
            user.put("PICTYPE", r.param("picType"));
            user.put("SYSPIC", r.param("sysPic"));
            if (!r.param("picture").isEmpty()) {
                user.put("PICTURE", r.param("picture"));
            }
            return Reply.ack("200");
        });

        s.registerPlain("/xzt-android/getVersion", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            List<Map<String, Object>> versions = store.rows("appVersions");
            if (versions.isEmpty()) {
                reply.put("code", 1001);
                return reply;
            }
            Map<String, Object> latest = versions.get(versions.size() - 1);
            String androidUrl = "http://" + StandInServer.HOST + ":" + StandInServer.VERSION_PORT + latest.get("APKPATH");
            String iosUrl = String.valueOf(latest.get("IOSURL"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("andriodUrl", androidUrl);
            data.put("iosUrl", iosUrl);
            data.put("token", md5(androidUrl + iosUrl));
            data.put("version", String.valueOf(latest.get("VERSION")));
            reply.put("code", 1000);
            reply.put("data", data);
            return reply;
        });
    }

    /** 32 位小写十六进制 MD5（UTF-8） */
    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
