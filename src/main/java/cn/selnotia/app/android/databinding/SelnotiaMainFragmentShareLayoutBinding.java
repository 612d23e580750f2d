/*
 * Binds the main fragment share section: a LinearLayout root that wraps a single included
 * share-channel layout with its own binding. inflate builds
 * R.layout.selnotia__main_fragment_share_layout and passes the root to bind. bind finds the
 * included view, delegates to SelnotiaShareChannelLayoutLargeBinding.bind, and wraps both results.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaMainFragmentShareLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a child binding whose root is the view under R.id.share_channel_layout.
   */
  @NonNull
  public final SelnotiaShareChannelLayoutLargeBinding shareChannelLayout;

  public SelnotiaMainFragmentShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SelnotiaShareChannelLayoutLargeBinding shareChannelLayout) {
    this.rootView = rootView;
    this.shareChannelLayout = shareChannelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainFragmentShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMainFragmentShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root while still using parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.selnotia__main_fragment_share_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainFragmentShareLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // There is only one lookup, so any failure reports shareChannelLayout.
    missingId: {
      missingId = "shareChannelLayout";
      View shareChannelLayout = rootView.findViewById(R.id.share_channel_layout);
      if (shareChannelLayout == null) {
        break missingId;
      }
      // The child bind can throw its own exception if the included layout lacks views it requires.
      SelnotiaShareChannelLayoutLargeBinding binding_shareChannelLayout = SelnotiaShareChannelLayoutLargeBinding.bind(shareChannelLayout);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SelnotiaMainFragmentShareLayoutBinding((LinearLayout) rootView,
          binding_shareChannelLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
