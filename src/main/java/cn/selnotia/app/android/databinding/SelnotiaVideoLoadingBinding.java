/*
 * Binds a loading layout whose root is a FrameLayout containing a FrameLayout with ID
 * layout_loading. inflate builds the tree and calls bind, which requires that child and throws
 * NullPointerException naming layoutLoading when it is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaVideoLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  public SelnotiaVideoLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, and parent only supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaVideoLoadingBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    missingId: {
      missingId = "layoutLoading";
      FrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself had ID
      // layout_loading, rootView and layoutLoading would be the same FrameLayout.
      return new SelnotiaVideoLoadingBinding((FrameLayout) rootView, layoutLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
