/*
 * Binds the small share-channel layout: a LinearLayout root with four LinearLayout channel entries
 * for moment, QQ, Qzone and Weixin. It uses the same IDs and field names as the large
 * share-channel binding and differs only in the layout resource it inflates. inflate builds the
 * tree and calls bind, which checks the four IDs in order and throws on the first that is absent.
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
 * A view binding class for the view {@code R.layout.selnotia__share_channel_layout_small}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaShareChannelLayoutSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given view, so that view must be a
   * LinearLayout.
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

  public SelnotiaShareChannelLayoutSmallBinding(@NonNull LinearLayout rootView,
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
  public static SelnotiaShareChannelLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params, and the returned view is
    // the layout's own root.
    View root = inflater.inflate(R.layout.selnotia__share_channel_layout_small, parent, false);
    if (attachToParent) {
      // Attaching happens here only when asked; attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutSmallBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Each search is preceded by setting missingId, so the labeled break carries the name of the
    // first entry not found.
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

      // Reached only after all four entries are found; a non-LinearLayout root throws a
      // ClassCastException here.
      return new SelnotiaShareChannelLayoutSmallBinding((LinearLayout) rootView, selnotiaShareMoment,
          selnotiaShareQq, selnotiaShareQzone, selnotiaShareWeixin);
    }
    // Example: if selnotia__share_moment is missing, the message names "selnotiaShareMoment" and
    // none of the later IDs are checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
