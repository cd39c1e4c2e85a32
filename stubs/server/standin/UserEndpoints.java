// Stand-in for the app's server (/xzt/ics/rest/...): the tuser/* endpoints (login, SMS code, register, logout, own profile).
package standin;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * tuser/* 接口，读写 Store 的 "users" 节。
 */
final class UserEndpoints {

    /** 登录应答带的字段（UserModel 的 ItemsBean） */
    private static final String[] LOGIN_FIELDS = {"USERID", "NAME", "NAMECODE", "INNERLINE", "OUTERLINE", "MOBILE",
            "ISPUBLISH", "ORGID", "ORGNAME", "PICTURE", "PICTYPE", "SYSPIC"};
    /** 交换机前缀：登录应答里的内线号码带着它（如 "018001"），app 用前要去掉这两位 */
    private static final String EXCHANGE_PREFIX = "01";
    /** 查询个人信息带的字段（UserInfoModule 的 ItemsBean） */
    private static final String[] USER_INFO_FIELDS = {"USERID", "NAME", "INNERLINE", "OUTLINE", "CITYCODE", "MOBILE",
            "MOBILESHORT", "ISPUBLISH", "CORPNAME", "DEPTNAME", "PICTURE", "PICTYPE", "SYSPIC"};

    private static final Random RANDOM = new SecureRandom();

    private UserEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        s.register("tuser/login", false, r -> {
            Map<String, Object> user = store.find("users", "USERNAME", decode(r.param("username")));
            if (user == null || !String.valueOf(user.get("PASSWORD")).equals(decode(r.param("password")))) {
                return Reply.ack("101");
            }
            r.startSession(user.get("USERID").toString());
            Map<String, Object> fields = pick(user, LOGIN_FIELDS);
            fields.put("INNERLINE", EXCHANGE_PREFIX + user.get("INNERLINE"));
            return Reply.ack("200", fields);
        });

        s.register("tuser/getphonecode", false, r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.putPhoneCode(r.param("mobile"), code);
            System.out.println("server stand-in: SMS code " + code + " to " + r.param("mobile"));
            return Reply.ack("200");
        });

        s.register("tuser/register", false, r -> {
            if (store.find("users", "USERNAME", r.param("username")) != null) {
                return Reply.ack("100");
            }
            if (!r.param("phoneCode").equals(store.lastPhoneCode(r.param("mobile")))) {
                return Reply.ack("115");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("USERID", store.nextId("users", "USERID"));
            user.put("USERNAME", r.param("username"));
            user.put("PASSWORD", r.param("password"));
            user.put("NAME", r.param("username"));
            user.put("NAMECODE", "");
            user.put("INNERLINE", r.param("innerLine"));
            // 注册时的外线不拆区号：OUTLINE 即整个号码，CITYCODE 为空
            user.put("OUTERLINE", r.param("outerLine"));
            user.put("OUTLINE", r.param("outerLine"));
            user.put("CITYCODE", "");
            user.put("MOBILE", r.param("mobile"));
            user.put("MOBILESHORT", r.param("mobileShort"));
            user.put("ISPUBLISH", r.param("isPublish"));
            user.put("ORGID", "");
            user.put("ORGNAME", "");
            user.put("CORPNAME", "");
            user.put("DEPTNAME", "");
            user.put("PICTURE", "");
            user.put("PICTYPE", "");
            user.put("SYSPIC", "");
            store.rows("users").add(user);
            return Reply.ack("200");
        });

        s.register("tuser/logout", true, r -> {
            store.endSession(r.sessionId());
            return Reply.ack("200");
        });

        s.register("tuser/queryuser", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(pick(r.user(), USER_INFO_FIELDS));
            return Reply.rows(rows);
        });
    }

    /** Base64（标准字母表，UTF-8）解码，忽略换行；不是 Base64 时为 null */
    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> pick(Map<String, Object> row, String[] keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            if (row.containsKey(key)) {
                out.put(key, row.get(key));
            }
        }
        return out;
    }
}
