/*
 * Binds the layout selnotia_unselect_label_item, a LinearLayout root containing an ImageView and
 * an AppCompatTextView. inflate creates the tree and passes it to bind. bind looks up ivMore then
 * tvTitle and builds the binding only if both are found, otherwise throwing a NullPointerException
 * that names the missing one.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

public final class SelnotiaUnselectLabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as AppCompatTextView, so the view with id tv_title must be that class or a subclass; a
   * plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public SelnotiaUnselectLabelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaUnselectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaUnselectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia_unselect_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaUnselectLabelItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // With both views absent only ivMore is reported, since the block is left at its first
      // failed lookup.
      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelnotiaUnselectLabelItemBinding((LinearLayout) rootView, ivMore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
