// Stand-in for the app's server (/xzt/ics/rest/...): the reply envelope every bean of the app reads.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应答信封：{"successful":..,"resultValue":{"itemCount":n,"items":[..],"dicts":[]},"resultHint":"","errorPage":"","type":""}。
 * ACK 形式 items[0] 带 RETURNFLAG；DATA 形式只有数据行。
 */
public class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final boolean successful;
    private final ResultValue resultValue;
    private final String resultHint = "";
    private final String errorPage = "";
    private final String type = "";

    private Reply(boolean successful, List<Map<String, Object>> items) {
        this.successful = successful;
        this.resultValue = new ResultValue(items);
    }

    /** ACK：items[0] = {"RETURNFLAG": flag} */
    public static Reply ack(String flag) {
        return ack(flag, Collections.<String, Object>emptyMap());
    }

    /** ACK：items[0] = {"RETURNFLAG": flag, …fields} */
    public static Reply ack(String flag, Map<String, Object> fields) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("RETURNFLAG", flag);
        item.putAll(fields);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item);
        return new Reply(true, items);
    }

    /** DATA：数据行，不带 RETURNFLAG */
    public static Reply rows(List<Map<String, Object>> rows) {
        return new Reply(true, rows);
    }

    /** 会话失效：successful=false，RETURNFLAG "403" */
    public static Reply expired() {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(Collections.<String, Object>singletonMap("RETURNFLAG", "403"));
        return new Reply(false, items);
    }

    static String json(Object reply) {
        return GSON.toJson(reply);
    }

    private static class ResultValue {
        private final int itemCount;
        private final List<Map<String, Object>> items;
        private final List<Object> dicts = new ArrayList<>();

        ResultValue(List<Map<String, Object>> items) {
            this.itemCount = items.size();
            this.items = items;
        }
    }
}
