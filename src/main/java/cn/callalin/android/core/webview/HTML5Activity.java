/*
 * Hosts a WebViewFragment that shows the page described by an HtmlExtra. start checks its input
 * and passes the extra in the intent under "__core__extra_html__". onCreate reads the extra back
 * and adds the fragment to fragment_container. JS requests and responses, added bridges and back
 * presses are all forwarded to that fragment, so they depend on onCreate having run. The title,
 * URL and page-loaded callbacks are empty hooks for subclasses.
 */
package cn.callalin.android.core.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.ActivityUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.webview.core.JsBridge;
import cn.callalin.android.core.webview.core.ShowWebChromeClientDialog;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.FragmentEventListener;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.JsRequest;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.JsResponse;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.WebViewEventListener;
import cn.callalin.android.framework.core.R;

/**
 * H5页面的Activity
 */
@ShowWebChromeClientDialog
public class HTML5Activity extends CallalinActivity implements FragmentEventListener, WebViewEventListener {

    private WebViewFragment webViewFragment;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core__activity_html_web_view);
        initFragment();
    }

    private void initFragment() {
        // The key must match the one used in start. If the intent has no such extra, null is
        // passed to newInstance.
        HtmlExtra extra = (HtmlExtra) getIntent().getSerializableExtra("__core__extra_html__");
        webViewFragment = WebViewFragment.newInstance(extra);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webViewFragment).commit();
    }

    public static void start(Context context, HtmlExtra extra) {
        // A null context, a null extra or an empty origin URL is logged as a warning, and nothing
        // is launched.
        if (context == null || extra == null || StringUtils.isEmpty(extra.getOriginUrl())) {
            LogUtils.w("HTML5Activity", "context, htmlExtra and extra's url must be not null");
            return;
        }
        Intent intent = new Intent(context, HTML5Activity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!ActivityUtils.isActivityContext(context)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("__core__extra_html__", extra);
        context.startActivity(intent);
    }

    @Override
    public void handleJsRequest(JsRequest request, int requestCode) {
        webViewFragment.handleJsRequest(request, requestCode);
    }

    @Override
    public void handleJsResponse(JsResponse response) {
        webViewFragment.handleJsResponse(response);
    }

    /**
     * This base version only logs the hinted URL; subclasses can override it.
     */
    protected void onLongPressed(String hintUrl) {
        LogUtils.d("HTML5Activity", "long pressed, the hint url is " + hintUrl);
    }

    protected void addJsBridge(JsBridge jsBridge) {
        webViewFragment.addJsBridge(jsBridge);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes on back is left to the
        // fragment.
        webViewFragment.handleBackPressed();
    }

    public void onTitleChanged(String title) {

    }

    public void onUrlChanged(String url) {

    }

    public void onPageLoaded(String url) {

    }

    @Override
    public String getStatName() {
        return "示例HTML";
    }
}
