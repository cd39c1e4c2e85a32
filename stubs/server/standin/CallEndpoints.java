// Stand-in for the app's server (/xzt/ics/rest/...): the call records (tcalllist/*) and the name lookup of numbers.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.Store.str;
import static standin.Store.number;

/**
 * 通话记录接口，读 Store 的 "calls" 节（每行一次通话：ID、CALLNUMBER 主叫、CALLEDNUMBER 被叫、
 * DAYSAGO 几天前、TIME 当天时刻、CALLLENGTH 秒数，0 为未接通）；号码属于谁按 "users" 节和单位通讯录
 * "corppeople" 节认，认名字时还看当前用户的个人通讯录 "localcontacts"。
 * 通话日期按今天往前推 DAYSAGO 天算，所以“今天”“昨天”总是相对于运行的那天。
 */
final class CallEndpoints {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    /** 一个用户的号码字段 */
    private static final String[] NUMBER_FIELDS = {"INNERLINE", "OUTERLINE", "MOBILE", "MOBILESHORT"};
    /** 认号码的节：登录用户，再是单位里的人 */
    private static final String[] PEOPLE = {"users", "corppeople"};

    private CallEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // 当前用户的通话记录，新的在前；type "-1" 只要未接的，startDate/endDate 按日期截取
        s.register("tcalllist/querycalllist", true, r -> {
            Map<String, Object> me = r.user();
            String from = day(r.param("startDate"));
            String to = day(r.param("endDate"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> call : sortedCalls(store)) {
                boolean outgoing = owns(me, str(call, "CALLNUMBER"));
                boolean incoming = owns(me, str(call, "CALLEDNUMBER"));
                if (!outgoing && !incoming) {
                    continue;
                }
                String begin = beginTime(call);
                String callDay = begin.substring(0, DAY_FORMAT.length());
                if ((from != null && callDay.compareTo(from) < 0) || (to != null && callDay.compareTo(to) > 0)) {
                    continue;
                }
                String type = answered(call) ? (outgoing ? "呼出" : "呼入") : "未接";
                if ("-1".equals(r.param("type")) && !"未接".equals(type)) {
                    continue;
                }
                Map<String, Object> row = callRow(call, type);
                String peerNumber = outgoing ? str(call, "CALLEDNUMBER") : str(call, "CALLNUMBER");
                Map<String, Object> peer = userOf(store, peerNumber);
                if (peer != null) {
                    row.put("ID", peer.get("USERID"));
                    for (String field : NUMBER_FIELDS) {
                        row.put(field, peer.get(field));
                    }
                    Map<String, Object> org = store.find("orgs", "ORGID", str(peer, "ORGID"));
                    row.put("ORGNAME", org == null ? null : org.get("ORGNAME"));
                } else {
                    // 不认识的号码：按号码的样子放进手机、外线或内线
                    String plain = stripZeros(peerNumber);
                    row.put(plain.matches("1[3-9]\\d{9}") ? "MOBILE" : peerNumber.length() > 7 ? "OUTERLINE" : "INNERLINE",
                            peerNumber);
                }
                rows.add(row);
            }
            return Reply.rows(r.page(rows));
        });

        // 当前用户和 peerUserId 那个人之间的通话，新的在前
        s.register("tcalllist/queryPeerCallList", true, r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> peer = personWithId(store, r.param("peerUserId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (peer != null) {
                for (Map<String, Object> call : sortedCalls(store)) {
                    String caller = str(call, "CALLNUMBER");
                    String callee = str(call, "CALLEDNUMBER");
                    boolean outgoing = owns(me, caller) && owns(peer, callee);
                    boolean incoming = owns(peer, caller) && owns(me, callee);
                    if (outgoing || incoming) {
                        rows.add(callRow(call, answered(call) ? (outgoing ? "呼出" : "呼入") : "未接"));
                    }
                }
            }
            return Reply.rows(r.page(rows));
        });

        // 每个参数一个号码（键为原号码，值为去掉前导 0 的号码）：答出每个号码的联系人，认不出的名字就是号码本身；
        // 只在个人通讯录里的人，ID 是它关联的单位里的人（没有时为空）
        s.register("tlocalcontacts/parseContactsNames", true, r -> {
            String owner = str(r.user(), "USERID");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, String> e : r.params().entrySet()) {
                Map<String, Object> person = userOf(store, e.getValue());
                Map<String, Object> local = person == null ? localOf(store, owner, e.getValue()) : null;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("NUMBER", e.getKey());
                row.put("NAME", person != null ? person.get("NAME") : local != null ? local.get("NAME") : e.getKey());
                row.put("ID", person != null ? person.get("USERID") : local != null ? local.get("CONTACTID") : "");
                rows.add(row);
            }
            return Reply.rows(rows);
        });
    }

    /** 所有通话，按开始时间从新到旧 */
    private static List<Map<String, Object>> sortedCalls(Store store) {
        List<Map<String, Object>> calls = new ArrayList<>(store.rows("calls"));
        calls.sort((a, b) -> beginTime(b).compareTo(beginTime(a)));
        return calls;
    }

    /** 应答里的一行通话 */
    private static Map<String, Object> callRow(Map<String, Object> call, String type) {
        String begin = beginTime(call);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TYPE", type);
        row.put("CALLNUMBER", str(call, "CALLNUMBER"));
        row.put("CALLEDNUMBER", str(call, "CALLEDNUMBER"));
        row.put("CALLBEGINTIME", begin);
        row.put("CALLENDTIME", format(parse(begin).getTime() + length(call) * 1000L));
        row.put("CALLLENGTH", length(call));
        return row;
    }

    /** 今天往前 DAYSAGO 天、TIME 时刻，"yyyy-MM-dd HH:mm:ss" */
    private static String beginTime(Map<String, Object> call) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -number(str(call, "DAYSAGO"), 0));
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(day.getTime()) + " " + str(call, "TIME");
    }

    private static boolean answered(Map<String, Object> call) {
        return length(call) > 0;
    }

    private static int length(Map<String, Object> call) {
        return number(str(call, "CALLLENGTH"), 0);
    }

    /** 号码（不计前导 0）是这个用户的某个号码 */
    private static boolean owns(Map<String, Object> user, String number) {
        String plain = stripZeros(number);
        if (plain.isEmpty()) {
            return false;
        }
        for (String field : NUMBER_FIELDS) {
            if (plain.equals(stripZeros(str(user, field)))) {
                return true;
            }
        }
        return false;
    }

    /** 拥有这个号码的用户或单位里的人，没有时为 null */
    private static Map<String, Object> userOf(Store store, String number) {
        for (String section : PEOPLE) {
            for (Map<String, Object> person : store.rows(section)) {
                if (owns(person, number)) {
                    return person;
                }
            }
        }
        return null;
    }

    /** USERID 为 id 的用户或单位里的人，没有时为 null */
    private static Map<String, Object> personWithId(Store store, String id) {
        for (String section : PEOPLE) {
            Map<String, Object> person = store.find(section, "USERID", id);
            if (person != null) {
                return person;
            }
        }
        return null;
    }

    /** owner 的个人通讯录里有这个号码的一行，没有时为 null */
    private static Map<String, Object> localOf(Store store, String owner, String number) {
        for (Map<String, Object> contact : store.rows("localcontacts")) {
            if (owner.equals(str(contact, "OWNERID")) && owns(contact, number)) {
                return contact;
            }
        }
        return null;
    }

    private static String stripZeros(String number) {
        return number == null ? "" : number.trim().replaceAll("^0+", "");
    }

    /** 日期时间参数的日期部分，不是日期时为 null */
    private static String day(String time) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(
                    new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException("bad call time " + time, e);
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(millis));
    }
}
