// Stand-in for the app's server (/xzt/ics/rest/...): the group endpoints (list, detail, create, rename, delete,
// members) and the import of the phone's contacts into the personal contacts.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.text;

/**
 * 群组接口。Store 的节：
 * "clusters"（各用户的分组：ID、OWNERID、NAME），
 * "clustermembers"（分组成员：CLUSTERID、ATTID、ATTNAME、ATTNUMBER、ATTNUMBERTYPE；
 * 类型 "00" 是单位里的人，ATTID 为其 USERID，姓名号码从 corppeople 取；"2" 固话、"3" 手机，姓名号码随行保存）。
 * 另有 tlocalcontacts/postFromMobileContacts：把手机联系人导入个人通讯录（节 "localcontacts"）。
 */
final class GroupEndpoints {

    private static final Gson GSON = new Gson();

    private GroupEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // 当前用户的分组
        s.register("tcluster/querylist", true, r -> {
            String owner = text(r.user().get("USERID"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cluster : store.rows("clusters")) {
                if (owner.equals(text(cluster.get("OWNERID")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ID", cluster.get("ID"));
                    row.put("NAME", cluster.get("NAME"));
                    rows.add(row);
                }
            }
            return Reply.rows(rows);
        });

        // 分组的成员；不是自己的分组答 "101"
        s.register("tcluster/querydetail", true, r -> {
            Map<String, Object> cluster = ownCluster(store, r);
            if (cluster == null) {
                return Reply.ack("101");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> member : store.rows("clustermembers")) {
                if (text(cluster.get("ID")).equals(text(member.get("CLUSTERID")))) {
                    rows.add(memberRow(store, member));
                }
            }
            return Reply.rows(rows);
        });

        // 新建分组：名称已有时答 "103"
        s.register("tcluster/createcluster", true, r -> {
            String owner = text(r.user().get("USERID"));
            String name = r.param("name").trim();
            if (name.isEmpty() || r.param("attIds").isEmpty()) {
                return Reply.ack("101");
            }
            if (clusterNamed(store, owner, name) != null) {
                return Reply.ack("103");
            }
            Map<String, Object> cluster = new LinkedHashMap<>();
            String id = store.nextId("clusters", "ID");
            cluster.put("ID", id);
            cluster.put("OWNERID", owner);
            cluster.put("NAME", name);
            store.rows("clusters").add(cluster);
            putMembers(store, id, r.param("attIds"), r.param("attNames"), r.param("attNumbers"), r.param("attNumberTypes"));
            return Reply.ack("200");
        });

        // 改名：新名称已被自己的另一个分组用时答 "103"
        s.register("tcluster/rename", true, r -> {
            Map<String, Object> cluster = ownCluster(store, r);
            String name = r.param("name").trim();
            if (cluster == null || name.isEmpty()) {
                return Reply.ack("101");
            }
            Map<String, Object> named = clusterNamed(store, text(cluster.get("OWNERID")), name);
            if (named != null && named != cluster) {
                return Reply.ack("103");
            }
            cluster.put("NAME", name);
            return Reply.ack("200");
        });

        // 删除分组及其成员
        s.register("tcluster/delete", true, r -> {
            Map<String, Object> cluster = ownCluster(store, r);
            if (cluster == null) {
                return Reply.ack("101");
            }
            removeMembers(store, text(cluster.get("ID")));
            store.rows("clusters").remove(cluster);
            return Reply.ack("200");
        });

        // 成员增删：以提交的成员表替换原有成员
        s.register("tcluster/addordel", true, r -> {
            Map<String, Object> cluster = ownCluster(store, r);
            if (cluster == null || r.param("ids").isEmpty()) {
                return Reply.ack("101");
            }
            String id = text(cluster.get("ID"));
            removeMembers(store, id);
            putMembers(store, id, r.param("ids"), r.param("attNames"), r.param("attNumbers"), r.param("attNumberTypes"));
            return Reply.ack("200");
        });

        // 手机联系人导入个人通讯录：contacts=[{"userName":..,"phoneNumber":..},…]，号码已在其中的跳过
        s.register("tlocalcontacts/postFromMobileContacts", true, r -> {
            String owner = text(r.user().get("USERID"));
            List<Map<String, String>> contacts;
            try {
                contacts = GSON.fromJson(r.param("contacts"), new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (JsonParseException e) {
                return Reply.ack("101");
            }
            if (contacts == null || contacts.isEmpty()) {
                return Reply.ack("101");
            }
            for (Map<String, String> contact : contacts) {
                String number = text(contact.get("phoneNumber")).trim();
                if (number.isEmpty() || localByMobile(store, owner, number) != null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ID", store.nextId("localcontacts", "ID"));
                row.put("OWNERID", owner);
                row.put("TYPE", "1");
                row.put("CONTACTID", "");
                row.put("NAME", text(contact.get("userName")).isEmpty() ? number : contact.get("userName"));
                row.put("NAMECODE", "");
                row.put("INNERLINE", "");
                row.put("OUTERLINE", "");
                row.put("MOBILE", number);
                row.put("MOBILESHORT", "");
                row.put("EMAIL", "");
                row.put("GROUPID", "");
                row.put("CORPNAME", "");
                row.put("CUSTOMNAME", "");
                row.put("REMARK", "");
                store.rows("localcontacts").add(row);
            }
            return Reply.ack("200");
        });
    }

    /** 请求里 clusterId 指的、属于当前用户的分组，否则 null */
    private static Map<String, Object> ownCluster(Store store, Request r) {
        Map<String, Object> cluster = store.find("clusters", "ID", r.param("clusterId"));
        if (cluster == null || !text(r.user().get("USERID")).equals(text(cluster.get("OWNERID")))) {
            return null;
        }
        return cluster;
    }

    private static Map<String, Object> clusterNamed(Store store, String owner, String name) {
        for (Map<String, Object> cluster : store.rows("clusters")) {
            if (owner.equals(text(cluster.get("OWNERID"))) && name.equals(text(cluster.get("NAME")))) {
                return cluster;
            }
        }
        return null;
    }

    /** 逗号分隔的四个平行列表，第 n 项描述第 n 个成员；"00" 类型只用 id，单位里没有此人时跳过 */
    private static void putMembers(Store store, String clusterId, String ids, String names, String numbers, String types) {
        String[] idList = ids.split(",", -1);
        String[] nameList = names.split(",", -1);
        String[] numberList = numbers.split(",", -1);
        String[] typeList = types.split(",", -1);
        for (int i = 0; i < idList.length; i++) {
            String type = i < typeList.length ? typeList[i] : "";
            String attId = idList[i];
            if (attId.isEmpty() || memberOf(store, clusterId, attId) != null) {
                continue;
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("CLUSTERID", clusterId);
            member.put("ATTID", attId);
            if ("00".equals(type)) {
                Map<String, Object> person = store.find("corppeople", "USERID", attId);
                if (person == null) {
                    continue;
                }
                member.put("ATTNAME", person.get("NAME"));
                member.put("ATTNUMBER", "");
            } else if ("2".equals(type) || "3".equals(type)) {
                member.put("ATTNAME", i < nameList.length ? nameList[i] : "");
                member.put("ATTNUMBER", i < numberList.length ? numberList[i] : "");
            } else {
                continue;
            }
            member.put("ATTNUMBERTYPE", type);
            store.rows("clustermembers").add(member);
        }
    }

    private static Map<String, Object> memberOf(Store store, String clusterId, String attId) {
        for (Map<String, Object> member : store.rows("clustermembers")) {
            if (clusterId.equals(text(member.get("CLUSTERID"))) && attId.equals(text(member.get("ATTID")))) {
                return member;
            }
        }
        return null;
    }

    private static void removeMembers(Store store, String clusterId) {
        Iterator<Map<String, Object>> it = store.rows("clustermembers").iterator();
        while (it.hasNext()) {
            if (clusterId.equals(text(it.next().get("CLUSTERID")))) {
                it.remove();
            }
        }
    }

    /** 成员行：单位里的人带其内线、外线和手机；固话成员的号码作外线，手机成员的作手机；空号码不发 */
    private static Map<String, Object> memberRow(Store store, Map<String, Object> member) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ATTID", member.get("ATTID"));
        row.put("ATTNAME", member.get("ATTNAME"));
        String type = text(member.get("ATTNUMBERTYPE"));
        if ("00".equals(type)) {
            Map<String, Object> person = store.find("corppeople", "USERID", text(member.get("ATTID")));
            if (person != null) {
                row.put("ATTNAME", person.get("NAME"));
                putIfSet(row, "INNERLINE", person.get("INNERLINE"));
                putIfSet(row, "OUTERLINE", person.get("OUTERLINE"));
                putIfSet(row, "MOBILE", person.get("MOBILE"));
            }
        } else if ("2".equals(type)) {
            putIfSet(row, "OUTERLINE", member.get("ATTNUMBER"));
        } else {
            putIfSet(row, "MOBILE", member.get("ATTNUMBER"));
        }
        return row;
    }

    private static void putIfSet(Map<String, Object> row, String key, Object value) {
        if (!text(value).isEmpty()) {
            row.put(key, value);
        }
    }

    private static Map<String, Object> localByMobile(Store store, String owner, String mobile) {
        for (Map<String, Object> row : store.rows("localcontacts")) {
            if (owner.equals(text(row.get("OWNERID"))) && mobile.equals(text(row.get("MOBILE")))) {
                return row;
            }
        }
        return null;
    }
}
