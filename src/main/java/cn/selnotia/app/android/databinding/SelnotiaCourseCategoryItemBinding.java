/*
 * Gives typed access to the arrow, two divider views and two text views of the course category
 * item layout. inflate builds the layout under an optional parent and passes its root to bind.
 * bind looks up the five children in a fixed order and fails with the name of the first one that
 * is missing. getRoot returns the LinearLayout root that the holder was built from.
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

public final class SelnotiaCourseCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Both dividers are typed as plain View, so only generic View calls such as setVisibility work
   * on them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerT;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public SelnotiaCourseCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull View divider, @NonNull View dividerT, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.dividerT = dividerT;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the parent shape the root's layout params without
    // adding it. The addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__course_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseCategoryItemBinding bind(@NonNull View rootView) {
    // The field name of each lookup is recorded first so a missing view can be reported by name.
    String missingId;
    // The first null lookup ends the block. If divider and title are both missing, only divider is
    // reported, because it is checked first.
    missingId: {
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "dividerT";
      View dividerT = rootView.findViewById(R.id.divider_t);
      if (dividerT == null) {
        break missingId;
      }

      missingId = "subtitle";
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout.
      return new SelnotiaCourseCategoryItemBinding((LinearLayout) rootView, arrow, divider, dividerT,
          subtitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
