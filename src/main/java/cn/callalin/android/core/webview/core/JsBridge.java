package cn.callalin.android.core.webview.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The native calls a page may make on one host (callalin://host/path), each answering a JSON
 * string; sendEvent pushes an event to the page.
 */
public class JsBridge {
    private final String host;
    private final Map<String, Handler> handlers = new HashMap<>();
    private CallalinWebView webView;

    public interface Handler {
        String handle(JSONObject params);
    }

    public JsBridge(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public String handle(String path, JSONObject params) {
        Handler handler = handlers.get(path);
        return handler == null ? buildError("不支持的调用：" + path, -1) : handler.handle(params);
    }

    public void attach(CallalinWebView webView) {
        this.webView = webView;
    }

    /** Calls the page's window.callalinBridge.onEvent(event, result), once a page is attached. */
    public void sendEvent(String event, String result) {
        if (webView != null) {
            webView.evaluateJavascript("window.callalinBridge&&callalinBridge.onEvent(" + JSON.toJSONString(event) + "," + result + ")", null);
        }
    }

    public static String buildSuccess(Object data) {
        return new JSONObject().fluentPut("success", true).fluentPut("errorCode", 0).fluentPut("data", data).toJSONString();
    }

    /** data is JSON text; it goes to the page as it is. */
    public static String buildResult(String data, String message) {
        return new JSONObject().fluentPut("success", true).fluentPut("errorCode", 0)
                .fluentPut("message", message).fluentPut("data", JSON.parse(data)).toJSONString();
    }

    public static String buildError(String message, int errorCode) {
        return new JSONObject().fluentPut("success", false).fluentPut("errorCode", errorCode).fluentPut("message", message).toJSONString();
    }
}
