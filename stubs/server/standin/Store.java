// Stand-in for the app's server (/xzt/ics/rest/...): its in-memory state, seeded from seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * 服务端状态：种子文件的各节（节名 → 行列表，行的键为大写字段名）、会话（cookie → USERID）
 * 和已发送的短信验证码（手机号 → 验证码）。
 * StandInServer 在持有本对象锁时调用各接口，所以接口可以直接读改 rows() 返回的列表。
 */
public class Store {

    /** 种子文件，相对于工作目录（Maven 下为项目根目录） */
    public static final String SEED = "stubs/server/standin/seed.json";

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private final Map<String, List<Map<String, Object>>> sections = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();

    Store() {
        reload();
    }

    /** 重新读入种子数据，清空会话和验证码 */
    public synchronized void reload() {
        File seed = new File(System.getProperty("user.dir"), SEED);
        JsonObject root;
        try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            root = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + seed, e);
        }
        sections.clear();
        for (Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<Map<String, Object>> rows = GSON.fromJson(e.getValue(),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                sections.put(e.getKey(), rows);
            }
        }
        sessions.clear();
        phoneCodes.clear();
    }

    /** 一节的行（可修改的原列表），没有该节时新建空节 */
    public synchronized List<Map<String, Object>> rows(String section) {
        List<Map<String, Object>> rows = sections.get(section);
        if (rows == null) {
            rows = new ArrayList<>();
            sections.put(section, rows);
        }
        return rows;
    }

    /** 一节里 key 字段等于 value 的第一行，没有时为 null */
    public synchronized Map<String, Object> find(String section, String key, String value) {
        for (Map<String, Object> row : rows(section)) {
            Object v = row.get(key);
            if (v != null && v.toString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** 一节里 key 字段的下一个数字编号（现有最大值 + 1） */
    public synchronized String nextId(String section, String key) {
        long max = 0;
        for (Map<String, Object> row : rows(section)) {
            Object v = row.get(key);
            if (v != null && v.toString().matches("\\d+")) {
                max = Math.max(max, Long.parseLong(v.toString()));
            }
        }
        return String.valueOf(max + 1);
    }

    /** 为用户新开会话，返回 JSESSIONID */
    public synchronized String newSession(String userId) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(id, userId);
        return id;
    }

    /** 会话的 USERID，会话无效时为 null */
    public synchronized String sessionUser(String sessionId) {
        return sessions.get(sessionId);
    }

    /** 结束会话 */
    public synchronized void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** 记下发给该手机号的短信验证码 */
    public synchronized void putPhoneCode(String mobile, String code) {
        phoneCodes.put(mobile, code);
    }

    /** 最近发给该手机号的短信验证码，没有时为 null */
    public synchronized String lastPhoneCode(String mobile) {
        return phoneCodes.get(mobile);
    }

    /** 一个值的文字，null 为 "" */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /** 行里一个字段的文字，没有时为 "" */
    static String str(Map<String, Object> row, String key) {
        return text(row.get(key));
    }

    /** 文字的整数值，不是数字时为 otherwise */
    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
