/*
 * Holds typed references to the views of the coupon item layout so callers can set coupon text,
 * images and the label without looking each view up again. Both inflate overloads build the layout
 * and pass its root to bind. bind finds the nine child views by id in a fixed order and constructs
 * the holder only when all of them are present. The root must be a FrameLayout, and getRoot
 * returns that same instance, so one binding stays tied to one inflated view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SelnotiaLabelView;

public final class SelnotiaCouponItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final SelnotiaLabelView labelView;

  @NonNull
  public final TextView tvCouponApplication;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final AppCompatTextView tvCouponCount;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponTimeline;

  /**
   * Stores the views as given, with no lookup or null check of its own; bind is where the presence
   * of each view is checked.
   */
  public SelnotiaCouponItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivSelect, @NonNull ImageView ivTop, @NonNull SelnotiaLabelView labelView,
      @NonNull TextView tvCouponApplication, @NonNull TextView tvCouponCondition,
      @NonNull AppCompatTextView tvCouponCount, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponTimeline) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivSelect = ivSelect;
    this.ivTop = ivTop;
    this.labelView = labelView;
    this.tvCouponApplication = tvCouponApplication;
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponName = tvCouponName;
    this.tvCouponTimeline = tvCouponTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in XML are dropped, so use the
    // three-argument form for items placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout params, while attachToRoot stays false;
    // attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCouponItemBinding bind(@NonNull View rootView) {
    // The field name of each lookup is recorded first so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks to the throw below, and reaching the return means all nine views were
    // found. Only the first missing view in check order is reported: if both iv_select and iv_top
    // are absent, the message names ivSelect.
    missingId: {
      missingId = "ivBottom";
      ImageView ivBottom = rootView.findViewById(R.id.iv_bottom);
      if (ivBottom == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "labelView";
      SelnotiaLabelView labelView = rootView.findViewById(R.id.label_view);
      if (labelView == null) {
        break missingId;
      }

      missingId = "tvCouponApplication";
      TextView tvCouponApplication = rootView.findViewById(R.id.tv_coupon_application);
      if (tvCouponApplication == null) {
        break missingId;
      }

      missingId = "tvCouponCondition";
      TextView tvCouponCondition = rootView.findViewById(R.id.tv_coupon_condition);
      if (tvCouponCondition == null) {
        break missingId;
      }

      missingId = "tvCouponCount";
      AppCompatTextView tvCouponCount = rootView.findViewById(R.id.tv_coupon_count);
      if (tvCouponCount == null) {
        break missingId;
      }

      missingId = "tvCouponName";
      TextView tvCouponName = rootView.findViewById(R.id.tv_coupon_name);
      if (tvCouponName == null) {
        break missingId;
      }

      missingId = "tvCouponTimeline";
      TextView tvCouponTimeline = rootView.findViewById(R.id.tv_coupon_timeline);
      if (tvCouponTimeline == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException instead of the named error.
      return new SelnotiaCouponItemBinding((FrameLayout) rootView, ivBottom, ivSelect, ivTop,
          labelView, tvCouponApplication, tvCouponCondition, tvCouponCount, tvCouponName,
          tvCouponTimeline);
    }
    // The message carries the field name rather than the XML id, so a missing R.id.tv_coupon_name
    // is reported as tvCouponName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
