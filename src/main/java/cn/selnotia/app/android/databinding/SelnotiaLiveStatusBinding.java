/*
 * Binds the live-status layout, which exposes only its LinearLayout root and no child views;
 * inflate builds R.layout.selnotia__live_status and bind wraps the resulting root.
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

public final class SelnotiaLiveStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SelnotiaLiveStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__live_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLiveStatusBinding bind(@NonNull View rootView) {
    // With no child lookups to check, a null root is the only failure handled, and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type throws ClassCastException.
    return new SelnotiaLiveStatusBinding((LinearLayout) rootView);
  }
}
