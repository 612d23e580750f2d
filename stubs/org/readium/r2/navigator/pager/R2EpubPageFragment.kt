// Stand-in for Readium r2-navigator (not served): one resource of the publication in a web view,
// read from the unpacked publication.
package org.readium.r2.navigator.pager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import org.readium.r2.navigator.epub.R2EpubActivity

class R2EpubPageFragment : Fragment() {
    private var webView: R2WebView? = null

    fun webView(): R2WebView? = webView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = activity as R2EpubActivity
        val view = R2WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.settings.allowFileAccess = true
        view.settings.textZoom = host.textZoom()
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(v: WebView, url: String?, favicon: android.graphics.Bitmap?) = host.onPageLoadStarted(v)

            override fun onPageFinished(v: WebView, url: String?) {
                view.calculateCurrentItem()
                host.onPageLoaded(v)
            }
        }
        val taps = android.view.GestureDetector(inflater.context, object : android.view.GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: android.view.MotionEvent): Boolean {
                when {
                    e.x < view.width / 3f -> host.goBackward()
                    e.x > view.width * 2 / 3f -> host.goForward()
                    else -> host.toggleActionBar()
                }
                return true
            }
        })
        view.setOnTouchListener { _, event -> taps.onTouchEvent(event) }
        val url = requireArguments().getString(ARG_URL)
        view.resourceUrl = url
        view.loadUrl(url!!)
        webView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }

    companion object {
        const val ARG_URL = "url"
    }
}
