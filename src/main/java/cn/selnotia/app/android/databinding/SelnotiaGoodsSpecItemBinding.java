/*
 * Binds the selnotia__goods_spec_item layout, a FrameLayout root with two text views, name and
 * tag. inflate creates the view and passes it to bind, which resolves both children and fails fast
 * if either is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Holds the two text views of the selnotia__goods_spec_item layout under a FrameLayout root.
 */
public final class SelnotiaGoodsSpecItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  public SelnotiaGoodsSpecItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaGoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaGoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-style layout params;
    // addView attaches it only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__goods_spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaGoodsSpecItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // tvName is checked first, so if both IDs are missing the exception names tvName; tvTag is
    // reported only when tv_name resolves.
    missingId: {
      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException after both
      // children were found.
      return new SelnotiaGoodsSpecItemBinding((FrameLayout) rootView, tvName, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
