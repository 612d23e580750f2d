/*
 * Hosts one web page in a fragment: it builds the title bar, progress bar and error view from its
 * layout, sets up the web view's clients, attaches the JS bridges and starts loading the origin
 * URL from its arguments through the load listener. PageClient catches navigations to the bridge
 * scheme. It checks the shown page against the host of the opened page, turns the URL into a
 * request and routes it to the bridge with that host. The bridge's JSON answer goes back to the
 * page by evaluating the page's callback. A failed main-frame load records its URL so the error
 * view's reload can retry it. Title, URL and load changes are also passed to the activity when it
 * is an HTML5Activity.
 */
package cn.callalin.android.core.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.webview.core.CallalinWebView;
import cn.callalin.android.core.webview.core.JsBridge;
import cn.callalin.android.core.webview.core.ShowWebChromeClientDialog;
import cn.callalin.android.core.webview.helper.SslErrorHelper;
import cn.callalin.android.core.webview.navigation.NavigationCallbacks;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.JsRequest;
import cn.callalin.android.core.webview.protocol.bridge.BridgeProtocol.JsResponse;
import cn.callalin.android.core.webview.share.ShareActionListener;
import cn.callalin.android.framework.core.R;
import j4.JsBridgeManager;

/**
 * One H5 page with its title bar (back, close, menu), load progress, an error view that reloads,
 * and the JS bridges added to it.
 */
public class WebViewFragment extends Fragment implements WebHost {
    /**
     * Null until onCreateView runs; addJsBridge, handleJsResponse and handleBackPressed check for
     * null, so they can be called before the view exists.
     */
    CallalinWebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    private View errorView;
    /**
     * Main-frame URL of the last failed load; reloadPage loads it once and clears it, otherwise it
     * refreshes the current page.
     */
    private String failedUrl;
    /**
     * Bridges added for this page only; they are attached in onCreateView, or at once by
     * addJsBridge when the view already exists.
     */
    private final List<JsBridge> bridges = new ArrayList<>();
    /**
     * The title bar, error view, first load and menu all act through these helpers, each built
     * with this fragment when the fragment is constructed.
     */
    private final NavigationCallbacks.ActionListener actionListener = new WebFragmentListener(this);
    private final NavigationCallbacks.LoadListener loadListener = new UrlLoadCallbackAdapter(this);
    private final ShareActionListener shareActionListener = new ShareActionHandler(this);

    /**
     * Fragments must be made through this factory, since onCreateView and isOpenedHost read the
     * extra back from the arguments under this key without a null check.
     */
    public static WebViewFragment newInstance(HtmlExtra extra) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("__core__extra_html__", extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.core__fragment_web_view, container, false);
        webView = root.findViewById(R.id.web_view);
        titleView = root.findViewById(R.id.core__web_title);
        progressBar = root.findViewById(R.id.core__web_progress);
        errorView = root.findViewById(R.id.core__web_error);
        root.findViewById(R.id.core__web_back).setOnClickListener(v -> actionListener.onBack());
        root.findViewById(R.id.core__web_close).setOnClickListener(v -> actionListener.onFinish());
        errorView.setOnClickListener(v -> actionListener.onReload());
        root.findViewById(R.id.core__web_more).setOnClickListener(this::showMenu);
        webView.setWebViewClient(new PageClient());
        // The annotation is read by reflection on the hosting activity's class (it has runtime
        // retention); only annotated activities get native alert and confirm dialogs, others keep
        // the plain progress and title client.
        webView.setWebChromeClient(getActivity().getClass().isAnnotationPresent(ShowWebChromeClientDialog.class)
                ? new DialogChromeClient() : new ChromeClient());
        // Passes the hit-test extra, such as a link or image URL, to an HTML5Activity; returning
        // false leaves the default long-press handling in place.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result != null && result.getExtra() != null && getActivity() instanceof HTML5Activity) {
                ((HTML5Activity) getActivity()).onLongPressed(result.getExtra());
            }
            return false;
        });
        // Bridges are attached before the first load, so calls and events from the page's start
        // find a web view.
        for (JsBridge bridge : allBridges()) {
            bridge.attach(webView);
        }
        HtmlExtra extra = (HtmlExtra) getArguments().getSerializable("__core__extra_html__");
        loadListener.onLoad(extra.getOriginUrl());
        return root;
    }

    /**
     * A new popup is built on each tap; item id 1 refreshes through the share listener and any
     * other id (only 2 is added) copies the link.
     */
    private void showMenu(View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(0, 1, 0, "刷新");
        menu.getMenu().add(0, 2, 1, "复制链接");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                shareActionListener.onRefresh();
            } else {
                shareActionListener.onCopyUrl();
            }
            return true;
        });
        menu.show();
    }

    public void addJsBridge(JsBridge jsBridge) {
        bridges.add(jsBridge);
        if (webView != null) {
            jsBridge.attach(webView);
        }
    }

    /** Every page's bridges (JsBridgeManager's), then this page's own, which win for a host. */
    private List<JsBridge> allBridges() {
        // This page's bridges are appended after the shared ones, so they come last in the list
        // that handleJsRequest scans.
        List<JsBridge> all = JsBridgeManager.getInstance().getBridges();
        all.addAll(bridges);
        return all;
    }

    /** Runs the page's call on the bridge of its host and answers the page. */
    public void handleJsRequest(JsRequest request, int requestCode) {
        // Starts with an error answer (code -1) so an unknown host still gets a reply. The loop
        // does not stop at a match, so the last bridge with that host answers: with a shared
        // "user" bridge and a page "user" bridge, the page's one answers.
        String result = JsBridge.buildError("没有这个桥：" + request.host, -1);
        for (JsBridge bridge : allBridges()) {
            if (bridge.getHost().equals(request.host)) {
                result = bridge.handle(request.path, request.params);
            }
        }
        handleJsResponse(new JsResponse(request.callback, result));
    }

    public void handleJsResponse(JsResponse response) {
        // Nothing is sent when the page gave no callback name. The result is put in the call as
        // raw text, so it must be JSON such as the JsBridge builders give: callback "cb" with
        // {"success":true} evaluates cb({"success":true}).
        if (webView != null && StringUtils.isNotEmpty(response.callback)) {
            webView.evaluateJavascript(response.callback + "(" + response.result + ")", null);
        }
    }

    /**
     * Goes back in web history first; the activity is finished when there is no page behind or no
     * view yet.
     */
    public void handleBackPressed() {
        if (webView == null || !webView.navigateBack()) {
            finishActivity();
        }
    }

    /**
     * Needs the view to exist, as errorView is used directly; a recorded failed URL is loaded once
     * and cleared, so the next reload refreshes whatever page is current.
     */
    final void reloadPage() {
        errorView.setVisibility(View.GONE);
        if (failedUrl != null) {
            webView.loadUrl(failedUrl);
            failedUrl = null;
        } else {
            webView.refresh();
        }
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        // Updates this page's own title bar first, then tells an HTML5Activity.
        setToolbarTitle(title);
        if (getActivity() instanceof HTML5Activity) {
            ((HTML5Activity) getActivity()).onTitleChanged(title);
        }
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public Activity getOwnerActivity() {
        return getActivity();
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Any other scheme returns false so the WebView loads it itself.
            if (!BridgeProtocol.SCHEME.equals(uri.getScheme())) {
                return false;
            }
            // A bridge call from a page on another host than the opened page is swallowed:
            // returning true stops the load and nothing runs.
            if (!isOpenedHost(view.getUrl())) {
                return true;
            }
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
            JSONObject params = JSON.parseObject(uri.getQueryParameter("params"));
            handleJsRequest(new JsRequest(uri.getHost(), path, params, uri.getQueryParameter("callback")), 0);
            return true;
        }

        /** True when the page shown has the same host as the page this screen was opened with (as loaded). */
        private boolean isOpenedHost(String pageUrl) {
            // Compares case-insensitively with the origin URL's host after UrlBuilder.mapHost, the
            // mapping CallalinWebView.loadUrl applies to http URLs; false when the page URL, its
            // host or the origin URL is null.
            HtmlExtra extra = (HtmlExtra) getArguments().getSerializable("__core__extra_html__");
            String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
            return host != null && extra.getOriginUrl() != null
                    && host.equalsIgnoreCase(Uri.parse(UrlBuilder.mapHost(extra.getOriginUrl())).getHost());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            if (getActivity() instanceof HTML5Activity) {
                ((HTML5Activity) getActivity()).onUrlChanged(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            if (getActivity() instanceof HTML5Activity) {
                ((HTML5Activity) getActivity()).onPageLoaded(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures show the error view; a failed image or script inside a page
            // leaves it hidden.
            if (request.isForMainFrame()) {
                failedUrl = request.getUrl().toString();
                errorView.setVisibility(View.VISIBLE);
            }
        }

        /** A page the server does not serve (404 and the like) shows the same error view. */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            // Reuses the main-frame check and failed-URL recording; the null error is never read
            // there.
            onReceivedError(view, request, null);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The user decides through the dialog; the handler is wrapped so the dialog's answer
            // reaches it.
            SslErrorHelper.show(view.getContext(), new SslErrorHandlerAdapter(handler));
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress and title both go through the WebHost methods, so the activity hears about
            // title changes too.
            setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
        }
    }

    private class DialogChromeClient extends ChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true means this client shows the dialog, so every way out of it must end
            // in confirm or cancel for the page's script to go on; cancelling the dialog cancels
            // the result.
            new AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setPositiveButton("确定", (d, w) -> result.confirm())
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            new AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setPositiveButton("确定", (d, w) -> result.confirm())
                    .setNegativeButton("取消", (d, w) -> result.cancel())
                    .setOnCancelListener(d -> result.cancel()).show();
            return true;
        }
    }
}
