/*
 * Gives typed access to the web view of the fragment layout. inflate creates the tree and passes
 * its root to bind. bind requires the root to be a NestedScrollView and the web_view child to
 * exist, otherwise it throws.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.webview.core.CallalinWebView;
import cn.selnotia.app.android.R;

/**
 * Binding for the webview fragment: a NestedScrollView root holding the CallalinWebView.
 */
public final class SelnotiaWebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CallalinWebView webView;

  public SelnotiaWebviewFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CallalinWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent, while parent still shapes the root's layout
    // params. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaWebviewFragmentBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    // With a single required view, missingId can only be "webView" when the throw is reached.
    missingId: {
      missingId = "webView";
      // The assignment casts the result, so a non-CallalinWebView under this ID throws
      // ClassCastException.
      CallalinWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a NestedScrollView.
      return new SelnotiaWebviewFragmentBinding((NestedScrollView) rootView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
