// Stand-in for the app's server (/xzt/ics/rest/...): one endpoint handler of StandInServer.
package standin;

/**
 * 一个接口的处理：由请求得到应答（通常是 {@link Reply} 的某种形式）。
 */
public interface Endpoint {

    Object handle(Request r);
}
