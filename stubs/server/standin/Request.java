// Stand-in for the app's server (/xzt/ics/rest/...): one request as the endpoint handlers see it.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一次请求：表单参数、会话用户和会话 cookie。
 */
public class Request {

    private final Map<String, String> params;
    private final String sessionId;
    private final Map<String, Object> user;
    private final Store store;
    private String newSessionId;

    Request(Map<String, String> params, String sessionId, Map<String, Object> user, Store store) {
        this.params = params;
        this.sessionId = sessionId;
        this.user = user;
        this.store = store;
    }

    /** 表单与查询串中的全部参数 */
    public Map<String, String> params() {
        return params;
    }

    /** 一个参数，没有时为 "" */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** rows 中按参数 start、size 截出的一页；size 没有、不是数字或为负时取 start 之后的全部 */
    public List<Map<String, Object>> page(List<Map<String, Object>> rows) {
        int start = Math.min(Math.max(Store.number(param("start"), 0), 0), rows.size());
        int size = Store.number(param("size"), -1);
        int end = size < 0 ? rows.size() : Math.min(rows.size(), start + size);
        return new ArrayList<>(rows.subList(start, end));
    }

    /** 请求带来的 JSESSIONID，没有时为 null */
    public String sessionId() {
        return sessionId;
    }

    /** 会话用户在 Store 里的 users 行，无有效会话时为 null */
    public Map<String, Object> user() {
        return user;
    }

    /** 为该用户开一个新会话，应答会带上 Set-Cookie */
    public String startSession(String userId) {
        newSessionId = store.newSession(userId);
        return newSessionId;
    }

    String newSessionId() {
        return newSessionId;
    }
}
