// Stand-in for the app's server (/xzt/ics/rest/...): the contacts endpoints (enterprise directory, search, details,
// inner line to outer line, personal contacts).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.text;

/**
 * 通讯录接口。Store 的节：
 * "orgs"（单位和部门：ORGID、ORGNAME、PARENTID，单位的 PARENTID 为空），
 * "corppeople"（单位的人员：USERID、NAME、NAMECODE、ORGID、INNERLINE、OUTERLINE、MOBILE、MOBILESHORT、EMAIL），
 * "localcontacts"（各用户的个人通讯录：ID、OWNERID、TYPE、CONTACTID、NAME、NAMECODE、号码、GROUPID、CORPNAME、CUSTOMNAME、REMARK）。
 */
final class ContactsEndpoints {

    private ContactsEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // 不带 id：最上层（单位）；带 id：该单位/部门下的部门和人员
        s.register("ttemplet/querypersonaltemplet", true, r -> {
            String parent = r.param("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> org : store.rows("orgs")) {
                if (parent.equals(text(org.get("PARENTID")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("SONTYPE", "2");
                    row.put("SONID", org.get("ORGID"));
                    row.put("SONNAME", org.get("ORGNAME"));
                    row.put("PARENTID", org.get("PARENTID"));
                    rows.add(row);
                }
            }
            if (!parent.isEmpty()) {
                for (Map<String, Object> person : store.rows("corppeople")) {
                    if (parent.equals(text(person.get("ORGID")))) {
                        rows.add(personRow(store, r, person));
                    }
                }
            }
            return Reply.rows(rows);
        });

        // 按登录名、姓名、首字母缩写或号码查找人员，分页
        s.register("tcorpcontacts/searchuser", true, r -> {
            String condition = r.param("condition").trim();
            List<Map<String, Object>> hits = new ArrayList<>();
            if (!condition.isEmpty()) {
                for (Map<String, Object> person : store.rows("corppeople")) {
                    Map<String, Object> user = store.find("users", "USERID", text(person.get("USERID")));
                    if (matches(condition, person) || (user != null && text(user.get("USERNAME")).equalsIgnoreCase(condition))) {
                        Map<String, Object> row = personRow(store, r, person);
                        row.put("ID", person.get("USERID"));
                        row.put("CORP", row.get("CORPNAME"));
                        row.put("ORGID", person.get("ORGID"));
                        hits.add(row);
                    }
                }
            }
            return Reply.rows(r.page(hits));
        });

        // 人员详情：单位和部门
        s.register("tcorpcontacts/querydetail", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> person = store.find("corppeople", "USERID", r.param("userId"));
            if (person != null) {
                Map<String, Object> corp = corpOf(store, text(person.get("ORGID")));
                Map<String, Object> dept = store.find("orgs", "ORGID", text(person.get("ORGID")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("USER_ID", person.get("USERID"));
                row.put("BASEORG_ID", person.get("ORGID"));
                row.put("NAME", person.get("NAME"));
                row.put("NAMECODE", person.get("NAMECODE"));
                row.put("INNER_LINE", person.get("INNERLINE"));
                row.put("OUTER_LINE", person.get("OUTERLINE"));
                row.put("MOBILE", person.get("MOBILE"));
                row.put("MOBILE_SHORT", person.get("MOBILESHORT"));
                row.put("EMAIL", person.get("EMAIL"));
                row.put("CORP_ID", corp == null ? "" : corp.get("ORGID"));
                row.put("CORP_NAME", corp == null ? "" : corp.get("ORGNAME"));
                row.put("DEPT_ID", person.get("ORGID"));
                row.put("DEPT_NAME", dept == null ? "" : dept.get("ORGNAME"));
                rows.add(row);
            }
            return Reply.rows(rows);
        });

        // 内线号码对应的外线号码
        s.register("tcalllist/innerLineToOuterLine", true, r -> {
            Map<String, Object> person = store.find("corppeople", "INNERLINE", r.param("innerLine"));
            if (person == null || text(person.get("OUTERLINE")).isEmpty()) {
                return Reply.ack("101");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("OUTER_LINE", person.get("OUTERLINE"));
            return Reply.ack("200", fields);
        });

        // 把人员加入个人通讯录；已在其中时答 "100"
        s.register("tcorpcontacts/addtolocal", true, r -> {
            String owner = text(r.user().get("USERID"));
            String contactId = r.param("contactId");
            if (!contactId.isEmpty() && localContact(store, owner, contactId) != null) {
                return Reply.ack("100");
            }
            Map<String, Object> person = store.find("corppeople", "USERID", contactId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", store.nextId("localcontacts", "ID"));
            row.put("OWNERID", owner);
            row.put("TYPE", r.param("contactType"));
            row.put("CONTACTID", contactId);
            row.put("NAME", r.param("name"));
            row.put("NAMECODE", person == null ? "" : text(person.get("NAMECODE")));
            row.put("INNERLINE", r.param("innerLine"));
            row.put("OUTERLINE", r.param("outerLine"));
            row.put("MOBILE", r.param("mobile"));
            row.put("MOBILESHORT", person == null ? "" : text(person.get("MOBILESHORT")));
            row.put("EMAIL", r.param("email"));
            row.put("GROUPID", r.param("groupId"));
            row.put("CORPNAME", r.param("corpName"));
            row.put("CUSTOMNAME", r.param("deptName"));
            row.put("REMARK", r.param("remark"));
            store.rows("localcontacts").add(row);
            return Reply.ack("200");
        });

        // 删除个人通讯录里的一条：按 id，没有 id 时按 contactId；不是自己的或不存在时答 "101"
        s.register("tlocalcontacts/delete", true, r -> {
            String owner = text(r.user().get("USERID"));
            Map<String, Object> row = null;
            if (!r.param("id").isEmpty()) {
                Map<String, Object> found = store.find("localcontacts", "ID", r.param("id"));
                if (found != null && owner.equals(text(found.get("OWNERID")))) {
                    row = found;
                }
            } else if (!r.param("contactId").isEmpty()) {
                row = localContact(store, owner, r.param("contactId"));
            }
            if (row == null) {
                return Reply.ack("101");
            }
            store.rows("localcontacts").remove(row);
            return Reply.ack("200");
        });

        // 个人通讯录列表：size 为 -1 时全部；groupId 不为空时只取该组
        s.register("tlocalcontacts/querylocalcontacts", true, r -> {
            String owner = text(r.user().get("USERID"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.rows("localcontacts")) {
                if (owner.equals(text(row.get("OWNERID")))
                        && (r.param("groupId").isEmpty() || r.param("groupId").equals(text(row.get("GROUPID"))))) {
                    rows.add(localRow(row));
                }
            }
            return Reply.rows(r.page(rows));
        });

        // 在个人通讯录里按姓名、首字母缩写或号码查找，分页
        s.register("tlocalcontacts/query", true, r -> {
            String owner = text(r.user().get("USERID"));
            String condition = r.param("condition").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.rows("localcontacts")) {
                if (owner.equals(text(row.get("OWNERID"))) && !condition.isEmpty() && matches(condition, row)) {
                    rows.add(localRow(row));
                }
            }
            return Reply.rows(r.page(rows));
        });
    }

    /** 目录里的一个人员行；ISEXIT 为 "1" 表示已在当前用户的个人通讯录里 */
    private static Map<String, Object> personRow(Store store, Request r, Map<String, Object> person) {
        String orgId = text(person.get("ORGID"));
        Map<String, Object> dept = store.find("orgs", "ORGID", orgId);
        Map<String, Object> corp = corpOf(store, orgId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("SONTYPE", "1");
        row.put("SONID", person.get("USERID"));
        row.put("SONNAME", person.get("NAME"));
        row.put("CONTACTID", person.get("USERID"));
        row.put("NAME", person.get("NAME"));
        row.put("INNERLINE", person.get("INNERLINE"));
        row.put("OUTERLINE", person.get("OUTERLINE"));
        row.put("MOBILE", person.get("MOBILE"));
        row.put("MOBILESHORT", person.get("MOBILESHORT"));
        row.put("EMAIL", person.get("EMAIL"));
        row.put("CORPNAME", corp == null ? "" : corp.get("ORGNAME"));
        row.put("CUSTOMNAME", dept == null ? "" : dept.get("ORGNAME"));
        row.put("ORGNAME", dept == null ? "" : dept.get("ORGNAME"));
        row.put("BASEORGID", orgId);
        String owner = text(r.user().get("USERID"));
        row.put("ISEXIT", localContact(store, owner, text(person.get("USERID"))) == null ? "0" : "1");
        return row;
    }

    /** 个人通讯录的一行，去掉只在服务端用的字段 */
    private static Map<String, Object> localRow(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.remove("OWNERID");
        out.remove("NAMECODE");
        return out;
    }

    /** 机构所在的单位（PARENTID 为空的那一层） */
    private static Map<String, Object> corpOf(Store store, String orgId) {
        Map<String, Object> org = store.find("orgs", "ORGID", orgId);
        while (org != null && !text(org.get("PARENTID")).isEmpty()) {
            org = store.find("orgs", "ORGID", text(org.get("PARENTID")));
        }
        return org;
    }

    private static Map<String, Object> localContact(Store store, String owner, String contactId) {
        for (Map<String, Object> row : store.rows("localcontacts")) {
            if (owner.equals(text(row.get("OWNERID"))) && contactId.equals(text(row.get("CONTACTID")))) {
                return row;
            }
        }
        return null;
    }

    /** 姓名包含、首字母缩写开头或某个号码包含该条件 */
    private static boolean matches(String condition, Map<String, Object> row) {
        if (text(row.get("NAME")).contains(condition)
                || text(row.get("NAMECODE")).toUpperCase().startsWith(condition.toUpperCase())) {
            return true;
        }
        for (String key : new String[]{"INNERLINE", "OUTERLINE", "MOBILE", "MOBILESHORT"}) {
            if (text(row.get(key)).contains(condition)) {
                return true;
            }
        }
        return false;
    }
}
