/*
 * Shows a web page in a WebView and turns special URLs the page loads into native actions: opening
 * another JifenActivity, going back or to the root with an optional reload, dialing, sharing,
 * login and APK download. All fragments share a static stack of JifenActivity instances. It is
 * pushed in onCreate and popped by the finish helpers. The static flags pendingLoad and
 * needRefresh carry reload requests to the activity resumed underneath. Setup happens in
 * onViewCreated: it reads the URL, configures the WebView, then attaches the clients and the
 * JavaScript bridge and loads the page.
 */
package cn.callalin.android.jifen.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class JifenWebFragment extends StatFragment {
    /**
     * Static, so every fragment instance shares one stack; it stays null until a fragment is
     * created inside a JifenActivity.
     */
    private static Stack<JifenActivity> activityStack;
    private static String userAgent;
    private ImageView btnShare;
    Callback callback;
    private boolean hideTitleBar;
    private WeakReference<JifenActivity> jifenActivityRef;
    private View rootView;
    ShareCallback shareCallback;
    String shareImageUrl;
    String shareSubtitle;
    String shareTitle;
    String shareUrl;
    private TextView titleBar;
    String url;
    WebView webView;
    /**
     * Used both as the request code when starting a child JifenActivity and as the result code a
     * child sets on dbbackrefresh, which onActivityResult checks for.
     */
    private int requestCode = 100;
    public static String homePath = "/chome/index";
    /**
     * Static. When set, onResume reloads the page instead of calling its back hook, but only if
     * the URL contains homePath past its first character.
     */
    public static boolean needRefresh = false;
    /**
     * Static; set when the upper activities finish for dbbackrootrefresh, so the remaining root
     * reloads its URL on resume.
     */
    public static boolean pendingLoad = false;

    public interface Callback {
        void onRequestLogin();
    }

    /**
     * Hands a URL to UrlNavigator and returns true only when that module claims it. Only mc-,
     * http: and https: URLs are considered, and the two fixed mall and task prefixes return false
     * so the caller keeps handling them. The check drops the query but the full URL is opened:
     * a?x=1 is checked as a and opened as a?x=1.
     */
    final boolean openUrlIfSupported(String url2) {
        if (!url2.startsWith("mc-") && !url2.startsWith("http:") && !url2.startsWith("https:")) {
            return false;
        }
        if (url2.startsWith("http://jifen.nav.example/mall") || url2.startsWith("http://jifen.nav.example/task")) {
            return false;
        }
        String[] split = url2.split("\\?");
        if (UrlNavigator.canNavigate(split[0])) {
            UrlNavigator.navigate(url2);
            return true;
        }
        return false;
    }

    private JifenActivity getJifenActivity() {
        if (this.jifenActivityRef != null) {
            return (JifenActivity) this.jifenActivityRef.get();
        }
        return null;
    }

    @SuppressLint({"JavascriptInterface"})
    private void init() {
        // Without a URL there is nothing to show, so the host activity is finished if the fragment
        // is still attached.
        if (this.url == null) {
            if (isAdded()) {
                getActivity().finish();
            }
            return;
        }
        if (this.btnShare != null) {
            this.btnShare.setOnClickListener(new ShareClickListener(this));
        }
        this.webView.addJavascriptInterface(new DuibaJsBridge(this), "duiba_app");
        if (userAgent == null) {
            userAgent = this.webView.getSettings().getUserAgentString() + " Duiba/1.0.8";
        }
        this.webView.getSettings().setUserAgentString(userAgent);
        this.webView.setWebChromeClient(new JifenChromeClient(this));
        this.webView.setWebViewClient(new JifenWebViewClient(this));
        this.webView.loadUrl(this.url);
    }

    private void readUrlFromArguments(Bundle arguments) {
        if (arguments != null) {
            this.url = arguments.getString("__jifen_extra_url__");
        }
    }

    public void finishWithSuccess() {
        Activity activity = getJifenActivity();
        if (activity != null) {
            activity.setResult(99, new Intent());
            finishActivity(activity);
        }
    }

    public void setHideTitleBar(boolean hideTitleBar2) {
        this.hideTitleBar = hideTitleBar2;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing before finishing keeps activityStack matching the open activities, which
            // the size checks in handleUrlLoading rely on.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    protected void initWebView() {
        WebSettings settings = this.webView.getSettings();
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        if (Build.VERSION.SDK_INT >= 19 && (getActivity().getApplicationInfo().flags & 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        settings.setSupportMultipleWindows(true);
        this.webView.setLongClickable(true);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.setScrollBarStyle(0);
        this.webView.setDrawingCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void updateArguments(Bundle bundle) {
        // Merges into the existing arguments; if the fragment has none, the bundle is dropped and
        // url keeps its old value.
        if (getArguments() != null) {
            getArguments().putAll(bundle);
        }
        readUrlFromArguments(getArguments());
        if (isAdded()) {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        // Result 100 comes from a child that handled dbbackrefresh; its URL, with the marker
        // replaced by none, is loaded here.
        if (resultCode == 100) {
            String stringExtra = data.getStringExtra("__jifen_extra_url__");
            if (stringExtra != null) {
                this.url = stringExtra;
                this.webView.loadUrl(this.url);
                pendingLoad = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback is set only when the host implements Callback, and onDetach clears it.
        if (context instanceof Callback) {
            this.callback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof JifenActivity) {
            this.jifenActivityRef = new WeakReference<>((JifenActivity) activity);
            if (activityStack == null) {
                activityStack = new Stack<>();
            }
            activityStack.push((JifenActivity) activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setHideTitleBar only takes effect if called before this runs, since hideTitleBar is read
        // only here; 8 is View.GONE.
        this.rootView = inflater.inflate(R.layout.jifen__fragment_main, null);
        this.webView = (WebView) this.rootView.findViewById(R.id.web_view);
        this.titleBar = (TextView) this.rootView.findViewById(R.id.title_bar);
        this.btnShare = (ImageView) this.rootView.findViewById(R.id.share);
        this.rootView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        if (this.hideTitleBar) {
            this.titleBar.setVisibility(8);
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    protected void onReceivedTitle(WebView view, String title) {
        this.titleBar.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three cases. A pending reload from dbbackrootrefresh loads url again. needRefresh with
        // homePath in the URL reloads the page. Anything else calls the page's onDBNewOpenBack
        // hook if the page defines one.
        if (pendingLoad) {
            this.webView.loadUrl(this.url);
            pendingLoad = false;
        } else if (!needRefresh || this.url.indexOf(homePath) <= 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ScriptResultCallback(this));
            } else {
                this.webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        } else {
            this.webView.reload();
            needRefresh = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URL must be read before init, which finishes the activity when url is null.
        readUrlFromArguments(getArguments());
        initWebView();
        init();
    }

    public void finishAllActivities() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            ((JifenActivity) activityStack.pop()).finish();
        }
    }

    public void finishAllExceptRoot() {
        int size = activityStack.size();
        // Pops size minus one entries: with three activities the top two finish and the root
        // stays.
        for (int i = 0; i < size - 1; i++) {
            ((JifenActivity) activityStack.pop()).finish();
        }
    }

    protected void setShareInfo(String shareUrl2, String shareSubtitle2, String shareTitle2, String shareImageUrl2) {
        this.shareUrl = shareUrl2;
        this.shareSubtitle = shareSubtitle2;
        this.shareImageUrl = shareImageUrl2;
        this.shareTitle = shareTitle2;
    }

    /**
     * Handles URLs in this order. The current URL is reloaded in place, tel: opens the dialer, and
     * other non-http(s) schemes return false. For http(s) URLs the code tries the share and login
     * paths first, then a dbclicked-url target, then navigation markers in the URL text.
     */
    protected boolean handleUrlLoading(WebView view, String url2) {
        Uri uri = Uri.parse(url2);
        if (this.url.equals(url2)) {
            view.loadUrl(url2);
            return true;
        } else if (url2.startsWith("tel:")) {
            startActivity(new Intent("android.intent.action.DIAL", uri));
            return true;
        } else if (!url2.startsWith("http://") && !url2.startsWith("https://")) {
            return false;
        } else {
            // Share info is stored and the share button shown (0 is View.VISIBLE) only when
            // shareCallback is set and content splits into exactly four parts, e.g. u|s|t|i. The
            // URL counts as handled either way.
            if ("/client/dbshare".equals(uri.getPath())) {
                String queryParameter = uri.getQueryParameter("content");
                if (this.shareCallback != null && queryParameter != null) {
                    String[] split = queryParameter.split("\\|");
                    if (split.length == 4) {
                        setShareInfo(split[0], split[1], split[2], split[3]);
                        this.btnShare.setVisibility(0);
                        this.btnShare.setClickable(true);
                    }
                }
                return true;
            } else if ("/client/dblogin".equals(uri.getPath())) {
                if (this.shareCallback != null) {
                    this.webView.post(new LoginPostRunnable(this));
                }
                return true;
            } else {
                String queryParameter2 = uri.getQueryParameter("dbclicked-url");
                if (StringUtils.isNotEmpty(queryParameter2) && openUrlIfSupported(queryParameter2)) {
                    return true;
                }
                Activity jifenActivity = getJifenActivity();
                if (jifenActivity == null || !isAdded()) {
                    return false;
                }
                // navigation commands are passed as markers inside the URL
                if (url2.contains("dbnewopen")) {
                    Intent intent = new Intent(jifenActivity, JifenActivity.class);
                    intent.putExtra("__jifen_extra_url__", url2.replace("dbnewopen", "none"));
                    startActivityForResult(intent, this.requestCode);
                } else {
                    // Order matters because matching uses contains: dbbackrefresh,
                    // dbbackrootrefresh and dbbackroot all contain dbback, so they must be tested
                    // before it.
                    if (url2.contains("dbbackrefresh")) {
                        String replace = url2.replace("dbbackrefresh", "none");
                        Intent intent2 = new Intent();
                        intent2.putExtra("__jifen_extra_url__", replace);
                        // The parent's onActivityResult sees result code 100 and loads this URL.
                        jifenActivity.setResult(this.requestCode, intent2);
                        finishActivity(jifenActivity);
                    } else if (url2.contains("dbbackrootrefresh")) {
                        url2.replace("dbbackrootrefresh", "none");
                        // If this is the only tracked activity it just finishes. Otherwise all but
                        // the root finish, and pendingLoad makes the root reload on resume.
                        if (activityStack.size() == 1) {
                            finishActivity(jifenActivity);
                        } else {
                            pendingLoad = true;
                            finishAllExceptRoot();
                        }
                    } else if (url2.contains("dbbackroot")) {
                        String replace3 = url2.replace("dbbackroot", "none");
                        if (activityStack.size() == 1) {
                            finishActivity(jifenActivity);
                        } else {
                            // A fresh JifenActivity is started for the URL before every tracked
                            // activity, this one included, is finished.
                            Intent intent3 = new Intent(jifenActivity, JifenActivity.class);
                            intent3.putExtra("__jifen_extra_url__", replace3);
                            startActivityForResult(intent3, this.requestCode);
                            finishAllActivities();
                        }
                    } else if (url2.contains("dbback")) {
                        url2.replace("dbback", "none");
                        finishActivity(jifenActivity);
                    } else if (url2.endsWith(".apk") || url2.contains(".apk?")) {
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                        return true;
                    } else {
                        view.loadUrl(url2);
                    }
                }
                return true;
            }
        }
    }

    public void setShareCallback(ShareCallback callback2) {
        this.shareCallback = callback2;
    }

    @Override
    public String getStatName() {
        return "金币页面";
    }
}
