/*
 * Binds the large share-channel layout: a LinearLayout root holding four LinearLayout channel
 * entries, for moment, QQ, Qzone and Weixin. inflate builds the tree and passes it to bind, which
 * looks up the four entries by ID in a fixed order and throws on the first one missing. Callers
 * then read the final fields to reach each entry.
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

/**
 * A view binding class for the view {@code R.layout.selnotia__share_channel_layout_large}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaShareChannelLayoutLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout selnotiaShareMoment;

  @NonNull
  public final LinearLayout selnotiaShareQq;

  @NonNull
  public final LinearLayout selnotiaShareQzone;

  @NonNull
  public final LinearLayout selnotiaShareWeixin;

  public SelnotiaShareChannelLayoutLargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selnotiaShareMoment, @NonNull LinearLayout selnotiaShareQq,
      @NonNull LinearLayout selnotiaShareQzone, @NonNull LinearLayout selnotiaShareWeixin) {
    this.rootView = rootView;
    this.selnotiaShareMoment = selnotiaShareMoment;
    this.selnotiaShareQq = selnotiaShareQq;
    this.selnotiaShareQzone = selnotiaShareQzone;
    this.selnotiaShareWeixin = selnotiaShareWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout are not applied and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from parent while leaving
    // attachment to the step below.
    View root = inflater.inflate(R.layout.selnotia__share_channel_layout_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Lookups run moment, QQ, Qzone, Weixin; missingId is set before each search so the exception
    // names the first absent entry.
    missingId: {
      missingId = "selnotiaShareMoment";
      LinearLayout selnotiaShareMoment = (LinearLayout) rootView.findViewById(R.id.selnotia__share_moment);
      if (selnotiaShareMoment == null) {
        break missingId;
      }

      missingId = "selnotiaShareQq";
      LinearLayout selnotiaShareQq = (LinearLayout) rootView.findViewById(R.id.selnotia__share_qq);
      if (selnotiaShareQq == null) {
        break missingId;
      }

      missingId = "selnotiaShareQzone";
      LinearLayout selnotiaShareQzone = (LinearLayout) rootView.findViewById(R.id.selnotia__share_qzone);
      if (selnotiaShareQzone == null) {
        break missingId;
      }

      missingId = "selnotiaShareWeixin";
      LinearLayout selnotiaShareWeixin = (LinearLayout) rootView.findViewById(R.id.selnotia__share_weixin);
      if (selnotiaShareWeixin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new SelnotiaShareChannelLayoutLargeBinding((LinearLayout) rootView, selnotiaShareMoment,
          selnotiaShareQq, selnotiaShareQzone, selnotiaShareWeixin);
    }
    // Example: with moment and QQ present but Qzone absent, the message ends in
    // "selnotiaShareQzone", even if Weixin is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
