/*
 * Binds the selnotia_layout_item_vip_action layout, a LinearLayout root with a cover image, a
 * title and a subtitle. Both inflate overloads end in bind, which checks the three children in
 * order and returns a binding only when all are present.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binds selnotia_layout_item_vip_action, a LinearLayout root holding a cover image and two text
 * views.
 */
public final class SelnotiaLayoutItemVipActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public SelnotiaLayoutItemVipActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLayoutItemVipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLayoutItemVipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater; parent still supplies layout params,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia_layout_item_vip_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLayoutItemVipActionBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // Lookups are limited to rootView's subtree, so IDs such as tv_title that other layouts also
    // use resolve to this row's own view.
    missingId: {
      missingId = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Checked last, so tvTitle is reported only when the cover and subtitle both resolved.
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SelnotiaLayoutItemVipActionBinding((LinearLayout) rootView, ivCover, tvSubTitle,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
