// Stand-in for the app's server (/xzt/ics/rest/...): the tschedule/* endpoints (schedule list, delete one or all, create, update).
package standin;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.str;

/**
 * tschedule/* 接口，读写 Store 的 "schedules" 节。一行是一个日程（可能重复）：
 * REPEAT_TYPE "0" 一次性，"-1" 每天，"1".."7" 每周一..周日；END_TYPE "1" 到 END_CONDITION 那个时间为止，
 * "2" 共 END_CONDITION 次，其他（或没有 END_CONDITION）不限；EXCLUDED 是删掉的那几次的日期（yyyy-MM-dd，逗号分隔）。
 * 查询把重复的日程展开成一天一行：每周重复的第一次是 START_TIME 当天或之后的第一个那一天。
 */
final class ScheduleEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 没有结束条件、也没有查询终点时，一个日程最多展开这么多次 */
    private static final int MAX_OCCURRENCES = 1000;
    /** 列表一行带的字段（ScheduleListModule 的 ListBean），START_TIME、END_TIME、WEEK 按每一次另算 */
    private static final String[] LIST_FIELDS = {"ID", "USER_ID", "TITLE", "NOTIFY_TIME", "NOTIFY_TYPE", "REPEAT_TYPE",
            "IS_PUBLISH", "PLACE", "REMARK", "END_CONDITION", "END_TYPE"};
    /** 新建、修改时表单参数 → 字段 */
    private static final String[][] FORM_FIELDS = {{"title", "TITLE"}, {"place", "PLACE"}, {"startTime", "START_TIME"},
            {"endTime", "END_TIME"}, {"repeatType", "REPEAT_TYPE"}, {"endType", "END_TYPE"}, {"endCondition", "END_CONDITION"},
            {"notifyType", "NOTIFY_TYPE"}, {"notifyTime", "NOTIFY_TIME"}, {"isPublish", "IS_PUBLISH"}, {"remark", "REMARK"}};

    private ScheduleEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // 列表应答总带 items[0].LIST，会话失效时也带（空的），所以自己判断会话
        s.register("tschedule/querylist", false, r -> {
            if (r.user() == null) {
                return Reply.ack("403", Collections.<String, Object>singletonMap("LIST", new ArrayList<>()));
            }
            String me = r.user().get("USERID").toString();
            String owner = r.param("userId").isEmpty() ? me : r.param("userId");
            LocalDateTime from = r.param("startTime").isEmpty() ? null : parse(r.param("startTime"));
            LocalDateTime to = r.param("endTime").isEmpty() ? null : parse(r.param("endTime"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> schedule : store.rows("schedules")) {
                if (owner.equals(str(schedule, "USER_ID")) && (owner.equals(me) || "1".equals(str(schedule, "IS_PUBLISH")))) {
                    list.addAll(occurrences(schedule, from, to));
                }
            }
            list.sort(Comparator.comparing(row -> row.get("START_TIME").toString()));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("LIST", list);
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item);
            return Reply.rows(items);
        });

        s.register("tschedule/create", true, r -> {
            Map<String, Object> schedule = new LinkedHashMap<>();
            schedule.put("ID", store.nextId("schedules", "ID"));
            schedule.put("USER_ID", r.user().get("USERID").toString());
            for (String[] field : FORM_FIELDS) {
                schedule.put(field[1], r.param(field[0]));
            }
            schedule.put("EXCLUDED", "");
            store.rows("schedules").add(schedule);
            return Reply.ack("200", Collections.<String, Object>singletonMap("ID", schedule.get("ID")));
        });

        // 修改重复日程里的一次（occurStartTime）时，整个日程按这一次开始时间的改动平移；改成一次性时就在新的时间
        s.register("tschedule/update", true, r -> {
            Map<String, Object> schedule = own(store, r);
            if (schedule == null) {
                return Reply.ack("101");
            }
            LocalDateTime oldStart = parse(str(schedule, "START_TIME"));
            LocalDateTime start = parse(r.param("startTime"));
            LocalDateTime end = parse(r.param("endTime"));
            Duration shift = Duration.ZERO;
            if (!"0".equals(r.param("repeatType")) && !r.param("occurStartTime").isEmpty()) {
                shift = Duration.between(parse(r.param("occurStartTime")), start);
                start = oldStart.plus(shift);
            }
            for (String[] field : FORM_FIELDS) {
                schedule.put(field[1], r.param(field[0]));
            }
            schedule.put("START_TIME", TIME.format(start));
            schedule.put("END_TIME", TIME.format(start.plus(Duration.between(parse(r.param("startTime")), end))));
            List<String> excluded = new ArrayList<>();
            for (String day : excluded(schedule)) {
                excluded.add(LocalDateTime.of(LocalDate.parse(day), oldStart.toLocalTime()).plus(shift).toLocalDate().toString());
            }
            schedule.put("EXCLUDED", String.join(",", excluded));
            return Reply.ack("200");
        });

        s.register("tschedule/delete", true, r -> {
            Map<String, Object> schedule = own(store, r);
            if (schedule == null) {
                return Reply.ack("101");
            }
            store.rows("schedules").remove(schedule);
            return Reply.ack("200");
        });

        s.register("tschedule/deleteone", true, r -> {
            Map<String, Object> schedule = own(store, r);
            if (schedule == null) {
                return Reply.ack("101");
            }
            List<String> excluded = excluded(schedule);
            excluded.add(parse(r.param("startTime")).toLocalDate().toString());
            schedule.put("EXCLUDED", String.join(",", excluded));
            return Reply.ack("200");
        });
    }

    /** 会话用户自己的、参数 id 的那个日程，没有时为 null */
    private static Map<String, Object> own(Store store, Request r) {
        Map<String, Object> schedule = store.find("schedules", "ID", r.param("id"));
        if (schedule == null || !str(schedule, "USER_ID").equals(r.user().get("USERID").toString())) {
            return null;
        }
        return schedule;
    }

    /**
     * 日程在 [from, to] 里的每一次（按开始时间算，from、to 为 null 时不限），删掉的那几天除外。
     */
    static List<Map<String, Object>> occurrences(Map<String, Object> schedule, LocalDateTime from, LocalDateTime to) {
        LocalDateTime start = parse(str(schedule, "START_TIME"));
        Duration length = Duration.between(start, parse(str(schedule, "END_TIME")));
        String repeat = str(schedule, "REPEAT_TYPE");
        String endType = str(schedule, "END_TYPE");
        String condition = str(schedule, "END_CONDITION").trim();
        LocalDateTime until = "1".equals(endType) && !condition.isEmpty() ? parse(condition) : null;
        int count = "2".equals(endType) && !condition.isEmpty() ? Integer.parseInt(condition) : MAX_OCCURRENCES;
        int step;
        if ("0".equals(repeat) || repeat.isEmpty()) {
            count = 1;
            step = 1;
        } else if ("-1".equals(repeat)) {
            step = 1;
        } else {
            step = 7;
            DayOfWeek day = DayOfWeek.of(Integer.parseInt(repeat));
            while (start.getDayOfWeek() != day) {
                start = start.plusDays(1);
            }
        }
        List<String> excluded = excluded(schedule);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < Math.min(count, MAX_OCCURRENCES); i++) {
            LocalDateTime begin = start.plusDays((long) i * step);
            if ((until != null && begin.isAfter(until)) || (to != null && begin.isAfter(to))) {
                break;
            }
            if ((from != null && begin.isBefore(from)) || excluded.contains(begin.toLocalDate().toString())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : LIST_FIELDS) {
                row.put(key, str(schedule, key));
            }
            row.put("START_TIME", TIME.format(begin));
            row.put("END_TIME", TIME.format(begin.plus(length)));
            row.put("WEEK", String.valueOf(begin.getDayOfWeek().getValue()));
            rows.add(row);
        }
        return rows;
    }

    private static List<String> excluded(Map<String, Object> schedule) {
        List<String> days = new ArrayList<>();
        for (String day : str(schedule, "EXCLUDED").split(",")) {
            if (!day.trim().isEmpty()) {
                days.add(day.trim());
            }
        }
        return days;
    }

    /** yyyy-MM-dd HH:mm:ss，也接受到分钟或只有日期（当天 23:59:59） */
    private static LocalDateTime parse(String time) {
        String t = time.trim();
        if (t.length() == 10) {
            t = t + " 23:59:59";
        } else if (t.length() == 16) {
            t = t + ":00";
        }
        try {
            return LocalDateTime.parse(t, TIME);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }
}
