package cn.callalin.android.core.webview.protocol.bridge;

import com.alibaba.fastjson.JSONObject;

/**
 * A page calls native code by loading callalin://host/path?params={json}&callback=name; the
 * answer goes back to the page's function name.
 */
public class BridgeProtocol {
    public static final String SCHEME = "callalin";

    public static class JsRequest {
        public final String host;
        public final String path;
        public final JSONObject params;
        public final String callback;

        public JsRequest(String host, String path, JSONObject params, String callback) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.callback = callback;
        }
    }

    public static class JsResponse {
        public final String callback;
        public final String result;

        public JsResponse(String callback, String result) {
            this.callback = callback;
            this.result = result;
        }
    }

    /** The container hands a page's call on to the page's fragment. */
    public interface FragmentEventListener {
        void handleJsRequest(JsRequest request, int requestCode);
    }

    /** The container hands an answer back to the page. */
    public interface WebViewEventListener {
        void handleJsResponse(JsResponse response);
    }
}
