// Stand-in for the app's server (/xzt/ics/rest/...): the tmessagerecord/* endpoints (batch SMS, one conversation).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * tmessagerecord/* 接口，读写 Store 的 "messages" 节：每条短信一行（发送人 USERID、接收人 CONTACTID
 * 和号码 RECEIVENUM、内容、发送时间）。
 */
final class MessageEndpoints {

    private static final Gson GSON = new Gson();

    private MessageEndpoints() {
    }

    static void register(StandInServer s) {
        final Store store = s.store();

        // messages=[{"contactId","message","subject","receiveNum","sendTime"},…]：每个接收人记一行
        s.register("tmessagerecord/sendbatchmess", true, r -> {
            JsonArray records;
            try {
                records = GSON.fromJson(r.param("messages"), JsonArray.class);
            } catch (JsonParseException e) {
                records = null;
            }
            if (records == null || records.size() == 0) {
                return Reply.ack("101");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : records) {
                if (!e.isJsonObject()) {
                    return Reply.ack("101");
                }
                JsonObject m = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("USERID", r.user().get("USERID").toString());
                row.put("SOURCETYPE", r.param("sourceType"));
                row.put("CLUSTERID", r.param("clusterId"));
                row.put("CONTACTID", text(m, "contactId"));
                row.put("RECEIVENUM", text(m, "receiveNum"));
                row.put("MESSAGE", text(m, "message"));
                row.put("SUBJECT", text(m, "subject"));
                row.put("SENDTIME", text(m, "sendTime"));
                rows.add(row);
            }
            for (Map<String, Object> row : rows) {
                row.put("ID", store.nextId("messages", "ID"));
                store.rows("messages").add(row);
            }
            return Reply.ack("200");
        });

        // contactId：对方的 USERID（或号码）。我发给对方的 TYPE "0"，对方发给我的 TYPE "1"，按发送时间排
        s.register("tmessagerecord/querydetail", true, r -> {
            Map<String, Object> me = r.user();
            String contactId = r.param("contactId");
            Map<String, Object> contact = store.find("users", "USERID", contactId);
            List<Map<String, Object>> conversation = new ArrayList<>();
            for (Map<String, Object> row : store.rows("messages")) {
                String type;
                Map<String, Object> sender;
                if (is(row, "USERID", me.get("USERID")) && isReceiver(row, contactId, contact)) {
                    type = "0";
                    sender = me;
                } else if (contact != null && is(row, "USERID", contactId) && isReceiver(row, me.get("USERID").toString(), me)) {
                    type = "1";
                    sender = contact;
                } else {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("NAME", sender.get("NAME"));
                item.put("MESSAGE", row.get("MESSAGE"));
                item.put("TYPE", type);
                item.put("SENDTIME", row.get("SENDTIME"));
                conversation.add(item);
            }
            conversation.sort(Comparator.comparing(item -> String.valueOf(item.get("SENDTIME"))));
            return Reply.rows(conversation);
        });
    }

    /** 这行短信是否发给了 id 这个人（按 CONTACTID，或按号码：id 本身或其用户行的手机号） */
    private static boolean isReceiver(Map<String, Object> row, String id, Map<String, Object> user) {
        return is(row, "CONTACTID", id) || is(row, "RECEIVENUM", id)
                || (user != null && is(row, "RECEIVENUM", user.get("MOBILE")));
    }

    private static boolean is(Map<String, Object> row, String key, Object value) {
        Object v = row.get(key);
        return v != null && value != null && !v.toString().isEmpty() && v.toString().equals(value.toString());
    }

    private static String text(JsonObject m, String key) {
        JsonElement v = m.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
