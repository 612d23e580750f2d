/*
 * Binds the tiku update layout: a FrameLayout root holding an image view and a notice text view.
 * Either inflate overload produces the view tree and hands it to bind. bind finds ivGif and then
 * tvTikuUpdateNotice by ID, so when both are missing the error names ivGif.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaTikuUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Any ImageView subclass the layout declares under iv_gif satisfies the assignment in bind.
   */
  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvTikuUpdateNotice;

  public SelnotiaTikuUpdateLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGif,
      @NonNull TextView tvTikuUpdateNotice) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.tvTikuUpdateNotice = tvTikuUpdateNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTikuUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTikuUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but detached gives the root layout params matching parent, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.selnotia__tiku_update_layout, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTikuUpdateLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    missingId: {
      missingView = "ivGif";
      ImageView ivGif = rootView.findViewById(R.id.iv_gif);
      if (ivGif == null) {
        break missingId;
      }

      missingView = "tvTikuUpdateNotice";
      TextView tvTikuUpdateNotice = rootView.findViewById(R.id.tv_tiku_update_notice);
      if (tvTikuUpdateNotice == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout; any other root type throws
      // ClassCastException after both children were found.
      return new SelnotiaTikuUpdateLayoutBinding((FrameLayout) rootView, ivGif, tvTikuUpdateNotice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
