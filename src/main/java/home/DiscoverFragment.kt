/*
 * Shows a fixed web page in the fragment's web view.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.selnotia.app.android.databinding.SelnotiaWebviewFragmentBinding

/**
 * The discover tab: the H5 page of exam news, tips and shared material.
 */
class DiscoverFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelnotiaWebviewFragmentBinding.inflate(inflater, container, false)
        // The page is loaded each time the view is created, so a recreated view starts the page
        // over rather than restoring it.
        binding.webView.loadUrl(URL)
        return binding.root
    }

    companion object {
        const val URL = "https://app.example/discover"
    }
}
