/*
 * Binds the guide screen layout: a FrameLayout root, four dot images, the indicator row, a start
 * text and a ViewPager. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each child by id in a fixed order and either returns a binding holding all of them
 * or throws for the first child it cannot find. All fields are final, so a binding keeps referring
 * to the one tree it was built from.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.solvotra.android.edu.R;

/**
 * 引导页
 */
public final class SelnotiaGuideActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ViewPager viewPager;

  public SelnotiaGuideActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView dot4,
      @NonNull LinearLayout layoutIndicator, @NonNull TextView tvStart,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.layoutIndicator = layoutIndicator;
    this.tvStart = tvStart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters from the
    // parent without adding the view. addView then attaches it only when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.selnotia__guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaGuideActivityBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // Breaking out of this block skips the return and lands on the throw below, carrying the name
    // of the first lookup that came back null. For example, if dot_3 is absent, dot1 and dot2 are
    // found, missingId becomes "dot3", and dot_4 and later ids are never searched.
    missingId: {
      ImageView dot1 = (ImageView) rootView.findViewById(R.id.dot_1);
      if (dot1 == null) {
        missingId = "dot1";
        break missingId;
      }

      ImageView dot2 = (ImageView) rootView.findViewById(R.id.dot_2);
      if (dot2 == null) {
        missingId = "dot2";
        break missingId;
      }

      ImageView dot3 = (ImageView) rootView.findViewById(R.id.dot_3);
      if (dot3 == null) {
        missingId = "dot3";
        break missingId;
      }

      ImageView dot4 = (ImageView) rootView.findViewById(R.id.dot_4);
      if (dot4 == null) {
        missingId = "dot4";
        break missingId;
      }

      LinearLayout layoutIndicator = (LinearLayout) rootView.findViewById(R.id.layout_indicator);
      if (layoutIndicator == null) {
        missingId = "layoutIndicator";
        break missingId;
      }

      TextView tvStart = (TextView) rootView.findViewById(R.id.tv_start);
      if (tvStart == null) {
        missingId = "tvStart";
        break missingId;
      }

      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A root of another type raises
      // ClassCastException instead of the missing-view error.
      return new SelnotiaGuideActivityBinding((FrameLayout) rootView, dot1, dot2, dot3, dot4,
          layoutIndicator, tvStart, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
