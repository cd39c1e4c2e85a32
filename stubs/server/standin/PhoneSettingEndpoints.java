// Stand-in for the app's server (/xzt/ics/rest/...): the tphonesetting/* endpoints (the office line's settings on the
// exchange: call waiting, hold, busy call-back, forwarding, do not disturb, one-number pickup) and the user's
// security settings (missed-call SMS notice).
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 交换机上的话机设置。Store 的节：
 * "phone_rules"（每条已开通的业务一行：TELPHONE、NAME、TARGET），
 * "phone_barring"（免打扰：TELPHONE、FROM、UNTIL），
 * "user_settings"（USERID、CONFIG_NAME、CONFIG_VALUE）。
 * telphone 须是会话用户自己的内线（去掉区号的部分），否则答 "101"。
 */
final class PhoneSettingEndpoints {

    static final String RULES = "phone_rules";
    static final String BARRING = "phone_barring";
    static final String USER_SETTINGS = "user_settings";

    /** 呼叫转移的规则名 */
    private static final List<String> DIVERSIONS = Arrays.asList("call-forwarding-unconditional",
            "call-forwarding-busy", "call-forwarding-no-reply", "call-forwarding-on-user-not-registered");
    /** 单号代接的规则名 */
    private static final List<String> ONE_NUMBERS = Arrays.asList("one-number-telephone", "one-number-mobile");
    /** 免打扰时间的格式 */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** 未接来电短信提醒的配置名 */
    private static final String MISSING_CALL_NOTIFY = "MissingCallNotify";

    private PhoneSettingEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // 呼叫等待、呼叫保持、遇忙回叫：各是一条无目标号码的规则
        switchable(s, store, "waiting", "wait", "communication-waiting");
        switchable(s, store, "hold", "hold", "communication-hold");
        switchable(s, store, "busy", "busy", "communication-busy");

        // 呼叫转移
        s.register("tphonesetting/lstdiversion", true, r -> list(store, r, DIVERSIONS));
        s.register("tphonesetting/moddivoperation", true, r -> setRule(store, r, DIVERSIONS));
        s.register("tphonesetting/rmvdivoperation", true, r -> removeRule(store, r, DIVERSIONS));

        // 单号代接
        s.register("tphonesetting/lstonenumber", true, r -> list(store, r, ONE_NUMBERS));
        s.register("tphonesetting/modoneoperation", true, r -> setRule(store, r, ONE_NUMBERS));
        s.register("tphonesetting/rmvoneoperation", true, r -> removeRule(store, r, ONE_NUMBERS));

        // 免打扰：已开通答 "200" 带 FROM/UNTIL，未开通答 "204"
        s.register("tphonesetting/lstbarring", true, r -> {
            String line = line(r);
            if (line == null) {
                return Reply.ack("101");
            }
            Map<String, Object> row = store.find(BARRING, "TELPHONE", line);
            if (row == null) {
                return Reply.ack("204");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("FROM", row.get("FROM"));
            fields.put("UNTIL", row.get("UNTIL"));
            return Reply.ack("200", fields);
        });
        s.register("tphonesetting/modbarring", true, r -> {
            String line = line(r);
            Long from = time(r.param("startTime"));
            Long until = time(r.param("endTime"));
            if (line == null || from == null || until == null || until <= from) {
                return Reply.ack("101");
            }
            Map<String, Object> row = store.find(BARRING, "TELPHONE", line);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("TELPHONE", line);
                store.rows(BARRING).add(row);
            }
            row.put("FROM", r.param("startTime"));
            row.put("UNTIL", r.param("endTime"));
            return Reply.ack("200");
        });
        s.register("tphonesetting/rmvbarring", true, r -> {
            String line = line(r);
            if (line == null) {
                return Reply.ack("101");
            }
            store.rows(BARRING).remove(store.find(BARRING, "TELPHONE", line));
            return Reply.ack("200");
        });

        // 未接来电短信提醒：DATA 形式，没有设置过时为 "false"
        s.register("tuser/getUserSecuritySettings", true, r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CONFIG_NAME", MISSING_CALL_NOTIFY);
            row.put("CONFIG_VALUE", missingCallNotify(store, r));
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(row);
            return Reply.rows(rows);
        });
        s.register("tuser/updateUserSecuritySettings", true, r -> {
            String value = r.param(MISSING_CALL_NOTIFY);
            if (!value.equals("true") && !value.equals("false")) {
                return Reply.ack("101");
            }
            String userId = r.user().get("USERID").toString();
            Map<String, Object> row = null;
            for (Map<String, Object> setting : store.rows(USER_SETTINGS)) {
                if (userId.equals(String.valueOf(setting.get("USERID")))
                        && MISSING_CALL_NOTIFY.equals(setting.get("CONFIG_NAME"))) {
                    row = setting;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("USERID", userId);
                row.put("CONFIG_NAME", MISSING_CALL_NOTIFY);
                store.rows(USER_SETTINGS).add(row);
            }
            row.put("CONFIG_VALUE", value);
            return Reply.ack("200");
        });
    }

    /** lst&lt;query&gt;、mod&lt;op&gt;operation、rmv&lt;op&gt;operation：一条只有名字的规则 */
    private static void switchable(StandInServer s, final Store store, String query, String op, final String name) {
        final List<String> names = Arrays.asList(name);
        s.register("tphonesetting/lst" + query, true, r -> list(store, r, names));
        s.register("tphonesetting/mod" + op + "operation", true, r -> {
            String line = line(r);
            if (line == null) {
                return Reply.ack("101");
            }
            if (rule(store, line, name) == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TELPHONE", line);
                row.put("NAME", name);
                row.put("TARGET", "");
                store.rows(RULES).add(row);
            }
            return Reply.ack("200");
        });
        s.register("tphonesetting/rmv" + op + "operation", true, r -> {
            String line = line(r);
            if (line == null) {
                return Reply.ack("101");
            }
            store.rows(RULES).remove(rule(store, line, name));
            return Reply.ack("200");
        });
    }

    /** 该线路已开通的、名字在 names 中的规则：items[0] = {"RETURNFLAG":"200","RULESET":[{NAME[,TARGET]}]} */
    private static Reply list(Store store, Request r, List<String> names) {
        String line = line(r);
        if (line == null) {
            return Reply.ack("101");
        }
        List<Map<String, Object>> ruleset = new ArrayList<>();
        for (Map<String, Object> row : store.rows(RULES)) {
            if (line.equals(String.valueOf(row.get("TELPHONE"))) && names.contains(String.valueOf(row.get("NAME")))) {
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("NAME", row.get("NAME"));
                String target = String.valueOf(row.get("TARGET"));
                if (!target.isEmpty()) {
                    rule.put("TARGET", target);
                }
                ruleset.add(rule);
            }
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("RULESET", ruleset);
        return Reply.ack("200", fields);
    }

    /** 开通或改号：name 为 names 之一，target 非空 */
    private static Reply setRule(Store store, Request r, List<String> names) {
        String line = line(r);
        String name = r.param("name");
        String target = r.param("target").trim();
        if (line == null || !names.contains(name) || target.isEmpty()) {
            return Reply.ack("101");
        }
        Map<String, Object> row = rule(store, line, name);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("TELPHONE", line);
            row.put("NAME", name);
            store.rows(RULES).add(row);
        }
        row.put("TARGET", target);
        return Reply.ack("200");
    }

    /** 取消：参数 rule 为 names 之一 */
    private static Reply removeRule(Store store, Request r, List<String> names) {
        String line = line(r);
        String name = r.param("rule");
        if (line == null || !names.contains(name)) {
            return Reply.ack("101");
        }
        store.rows(RULES).remove(rule(store, line, name));
        return Reply.ack("200");
    }

    private static Map<String, Object> rule(Store store, String line, String name) {
        for (Map<String, Object> row : store.rows(RULES)) {
            if (line.equals(String.valueOf(row.get("TELPHONE"))) && name.equals(row.get("NAME"))) {
                return row;
            }
        }
        return null;
    }

    /** 参数 telphone，须是会话用户的内线（INNERLINE 去掉 "-" 前的区号）；不是时为 null */
    private static String line(Request r) {
        String inner = String.valueOf(r.user().get("INNERLINE")).trim();
        String own = inner.substring(inner.lastIndexOf('-') + 1);
        String line = r.param("telphone");
        return !line.isEmpty() && line.equals(own) ? line : null;
    }

    /** yyyy-MM-dd HH:mm:ss 的毫秒值，格式不对时为 null */
    private static Long time(String text) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String missingCallNotify(Store store, Request r) {
        String userId = r.user().get("USERID").toString();
        for (Map<String, Object> setting : store.rows(USER_SETTINGS)) {
            if (userId.equals(String.valueOf(setting.get("USERID")))
                    && MISSING_CALL_NOTIFY.equals(setting.get("CONFIG_NAME"))) {
                return String.valueOf(setting.get("CONFIG_VALUE"));
            }
        }
        return "false";
    }
}
