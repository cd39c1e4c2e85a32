// Stand-in for the app's server (/xzt/ics/rest/...): the conference endpoints (create, attendees, invite, kick, mute,
// listen, close) and the meeting history and detail.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.Store.str;
import static standin.Store.number;

/**
 * tmeetingrecord/* 与 commurecord/queryMeeting* 接口，读写 Store 的 "meetings" 节。
 * 一行是一次会议：ID（即 CONFID）、OWNER（发起人 USERID）、CONF_NAME、CONF_STATUS（"召开中"/"已结束"）、
 * START_TIME、END_TIME、CALLNUMBER（主持人号码）、AMOUNT 和 ATTENDEES。与会者：ATTID、ATTNAME、ATTNUMBER、
 * ATTNUMBERTYPE、ATTNUMBERTYPE1、ISOTHERPLACE（入会时 members 里的原值）、ATTTYPE "3" 主持人/"0" 其他、
 * ATTSTATUS "1" 会议中/"2" 离开会议、CANLISTEN "1" 可听/"0" 禁听、ISMUTE "1" 禁言/"0" 未禁言。
 * 只有发起人能看到和操作自己的会议；踢出的人留在名单上（离开会议），可以再次邀请。
 */
final class MeetingEndpoints {

    static final String RUNNING = "召开中";
    static final String ENDED = "已结束";
    /** 会议不存在、不是自己的或已结束 */
    private static final String NO_MEETING = "404";

    private MeetingEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        s.register("commurecord/queryMeetingHistoryList", true, r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : store.rows("meetings")) {
                if (userId(r).equals(m.get("OWNER"))) {
                    mine.add(m);
                }
            }
            // 新的在前
            mine.sort((a, b) -> {
                int c = str(b, "START_TIME").compareTo(str(a, "START_TIME"));
                return c != 0 ? c : Long.compare(Long.parseLong(str(b, "ID")), Long.parseLong(str(a, "ID")));
            });
            int start = number(r.param("start"), 0);
            int size = number(r.param("size"), 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = start; i < mine.size() && i < start + size; i++) {
                Map<String, Object> m = mine.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ID", m.get("ID"));
                row.put("NAME", m.get("CONF_NAME"));
                row.put("NUMBER", m.get("CALLNUMBER"));
                row.put("TIME", m.get("START_TIME"));
                row.put("RM1", i + 1);
                row.put("COUNT", attendees(m).size());
                row.put("CONFSTATUS", m.get("CONF_STATUS"));
                rows.add(row);
            }
            return Reply.rows(rows);
        });

        s.register("commurecord/queryMeetingDetail", true, r -> {
            Map<String, Object> m = own(store, r);
            if (m == null) {
                return Reply.ack(NO_MEETING);
            }
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> a : attendees(m)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ATT_ID", a.get("ATTID"));
                p.put("ATT_NAME", a.get("ATTNAME"));
                p.put("ATT_STATUS", a.get("ATTSTATUS"));
                p.put("ATT_NUMBER", a.get("ATTNUMBER"));
                p.put("ATT_NUMBER_TYPE", a.get("ATTNUMBERTYPE"));
                people.add(p);
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("ID", m.get("ID"));
            fields.put("CONF_ID", m.get("ID"));
            fields.put("CONF_NAME", m.get("CONF_NAME"));
            fields.put("CONF_STATUS", m.get("CONF_STATUS"));
            fields.put("START_TIME", m.get("START_TIME"));
            fields.put("END_TIME", m.get("END_TIME"));
            fields.put("ATTENDEES", people);
            return Reply.ack("200", fields);
        });

        s.register("tmeetingrecord/newcreatemeeting", true, r -> {
            List<Map<String, Object>> records = members(r.param("members"));
            if (records.isEmpty()) {
                return Reply.ack("101");
            }
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> rec : records) {
                Map<String, Object> a = attendee(rec);
                a.put("ATTTYPE", "3".equals(rec.get("attType")) ? "3" : "0");
                // 主持人排在最前
                if ("3".equals(a.get("ATTTYPE"))) {
                    people.add(0, a);
                } else {
                    people.add(a);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", store.nextId("meetings", "ID"));
            m.put("OWNER", userId(r));
            m.put("CONF_NAME", r.param("confName"));
            m.put("CONF_STATUS", RUNNING);
            m.put("START_TIME", now());
            m.put("END_TIME", "");
            m.put("CALLNUMBER", r.param("callNumber"));
            m.put("AMOUNT", r.param("amount"));
            m.put("ATTENDEES", people);
            store.rows("meetings").add(m);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("CONFID", m.get("ID"));
            return Reply.ack("200", fields);
        });

        s.register("tmeetingrecord/newqueryattlist", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> m = own(store, r);
            if (m != null) {
                for (Map<String, Object> a : attendees(m)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("CONFID", m.get("ID"));
                    row.put("ACCOUNT", a.get("ATTNAME"));
                    row.put("ATTNUMBER", a.get("ATTNUMBER"));
                    row.put("ATTTYPE", a.get("ATTTYPE"));
                    row.put("ATTSTATUS", a.get("ATTSTATUS"));
                    row.put("CANLISTEN", a.get("CANLISTEN"));
                    row.put("ISMUTE", a.get("ISMUTE"));
                    rows.add(row);
                }
            }
            return Reply.rows(rows);
        });

        s.register("tmeetingrecord/newquerymeetingandatt", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> m = own(store, r);
            if (m != null) {
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> a : attendees(m)) {
                    members.add(new LinkedHashMap<>(a));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("CONFID", m.get("ID"));
                row.put("CONFSTATUS", m.get("CONF_STATUS"));
                row.put("MEMBERS", members);
                rows.add(row);
            }
            return Reply.rows(rows);
        });

        s.register("tmeetingrecord/newaddattend", true, r -> {
            Map<String, Object> m = running(store, r);
            List<Map<String, Object>> records = members(r.param("members"));
            if (m == null || records.isEmpty()) {
                return Reply.ack(NO_MEETING);
            }
            for (Map<String, Object> rec : records) {
                Map<String, Object> a = byNumber(m, String.valueOf(rec.get("attNumber")));
                if (a == null) {
                    a = attendee(rec);
                    a.put("ATTTYPE", "0");
                    attendees(m).add(a);
                } else {
                    // 再次邀请已离开的人
                    a.put("ATTNUMBERTYPE", rec.get("attNumberType"));
                    a.put("ATTSTATUS", "1");
                }
            }
            return Reply.ack("200");
        });

        s.register("tmeetingrecord/newkickattend", true, r -> set(store, r, r.param("cee"), "ATTSTATUS", "2"));

        s.register("tmeetingrecord/canlisten", true,
                r -> set(store, r, r.param("attNumber"), "CANLISTEN", r.param("canListen")));

        s.register("tmeetingrecord/mute", true, r -> set(store, r, r.param("attNumber"), "ISMUTE", r.param("isMute")));

        s.register("tmeetingrecord/newstopmeeting", true, r -> {
            Map<String, Object> m = running(store, r);
            if (m == null) {
                return Reply.ack(NO_MEETING);
            }
            m.put("CONF_STATUS", ENDED);
            m.put("END_TIME", now());
            for (Map<String, Object> a : attendees(m)) {
                a.put("ATTSTATUS", "2");
            }
            return Reply.ack("200");
        });
    }

    /** 正在开的自己的会议里，号码为 number 的与会者的 key 改为 value */
    private static Reply set(Store store, Request r, String number, String key, String value) {
        Map<String, Object> m = running(store, r);
        Map<String, Object> a = m == null ? null : byNumber(m, number);
        if (a == null) {
            return Reply.ack(NO_MEETING);
        }
        a.put(key, value);
        return Reply.ack("200");
    }

    /**
     * members 参数："[rec|rec|…]"，rec 为 "attId=..^attName=..^attNumber=..^…"，拆成键值
     */
    static List<Map<String, Object>> members(String members) {
        List<Map<String, Object>> records = new ArrayList<>();
        String body = members.trim();
        if (body.startsWith("[") && body.endsWith("]")) {
            body = body.substring(1, body.length() - 1);
        }
        for (String rec : body.split("\\|")) {
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String field : rec.split("\\^")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    fields.put(field.substring(0, eq), field.substring(eq + 1));
                }
            }
            if (fields.get("attNumber") != null && !fields.get("attNumber").toString().isEmpty()) {
                records.add(fields);
            }
        }
        return records;
    }

    /** 新入会的与会者：在会、可听、未禁言 */
    private static Map<String, Object> attendee(Map<String, Object> rec) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("ATTID", rec.get("attId"));
        a.put("ATTNAME", rec.get("attName"));
        a.put("ATTNUMBER", rec.get("attNumber"));
        a.put("ATTNUMBERTYPE", rec.get("attNumberType"));
        a.put("ATTNUMBERTYPE1", rec.get("attNumberType1"));
        a.put("ISOTHERPLACE", rec.get("isOtherPlace"));
        a.put("ATTSTATUS", "1");
        a.put("CANLISTEN", "1");
        a.put("ISMUTE", "0");
        return a;
    }

    /** 参数 confId 指的、自己发起的会议，没有时为 null */
    private static Map<String, Object> own(Store store, Request r) {
        Map<String, Object> m = store.find("meetings", "ID", r.param("confId"));
        return m != null && userId(r).equals(m.get("OWNER")) ? m : null;
    }

    /** 同 own，但只要正在开的 */
    private static Map<String, Object> running(Store store, Request r) {
        Map<String, Object> m = own(store, r);
        return m != null && RUNNING.equals(m.get("CONF_STATUS")) ? m : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> attendees(Map<String, Object> meeting) {
        return (List<Map<String, Object>>) meeting.get("ATTENDEES");
    }

    private static Map<String, Object> byNumber(Map<String, Object> meeting, String number) {
        for (Map<String, Object> a : attendees(meeting)) {
            if (number.equals(a.get("ATTNUMBER"))) {
                return a;
            }
        }
        return null;
    }

    private static String userId(Request r) {
        return r.user().get("USERID").toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
