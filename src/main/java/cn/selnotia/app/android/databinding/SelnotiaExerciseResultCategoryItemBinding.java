/*
 * Wraps an inflated selnotia__exercise_result_category_item layout so its toggle, title,
 * description and two divider views can be reached as typed fields. Both inflate overloads go
 * through the three-argument one. That overload inflates the layout and hands the root to bind.
 * bind looks each child up by ID in a fixed order and calls the constructor only when all six are
 * found. Callers holding an already-inflated view call bind directly, under the same lookup rules.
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
 * Holds the views of the selnotia__exercise_result_category_item layout; every field is set once in
 * the constructor and never reassigned.
 */
public final class SelnotiaExerciseResultCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToggleLineBottom;

  @NonNull
  public final View vToggleLineTop;

  public SelnotiaExerciseResultCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToggle, @NonNull LinearLayout llToggle, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vToggleLineBottom, @NonNull View vToggleLineTop) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.llToggle = llToggle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vToggleLineBottom = vToggleLineBottom;
    this.vToggleLineTop = vToggleLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaExerciseResultCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaExerciseResultCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. Parent is still passed
    // so the root's layout params are built for that container, and attaching is done separately
    // with addView. A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.selnotia__exercise_result_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaExerciseResultCategoryItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // Each step records the field name before its lookup, so the first null breaks out carrying
    // that name. For example, with tv_desc absent, ivToggle and llToggle pass and the message
    // reads "Missing required view with ID: tvDesc". That is the field name, not the resource name
    // tv_desc.
    missingId: {
      missingId = "ivToggle";
      ImageView ivToggle = (ImageView) rootView.findViewById(R.id.iv_toggle);
      if (ivToggle == null) {
        break missingId;
      }

      missingId = "llToggle";
      LinearLayout llToggle = (LinearLayout) rootView.findViewById(R.id.ll_toggle);
      if (llToggle == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vToggleLineBottom";
      View vToggleLineBottom = rootView.findViewById(R.id.v_toggle_line_bottom);
      if (vToggleLineBottom == null) {
        break missingId;
      }

      missingId = "vToggleLineTop";
      View vToggleLineTop = rootView.findViewById(R.id.v_toggle_line_top);
      if (vToggleLineTop == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new SelnotiaExerciseResultCategoryItemBinding((LinearLayout) rootView, ivToggle,
          llToggle, tvDesc, tvTitle, vToggleLineBottom, vToggleLineTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
