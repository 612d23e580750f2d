/*
 * Binds the home course item layout: a FrameLayout root holding a background image and a count
 * text. inflate builds the tree from the layout resource, and bind finds the image and then the
 * text by id. If either is not found, bind throws a NullPointerException with its name instead of
 * returning a partly filled binding.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * 首页 课程
 */
public final class SelnotiaHomeCourseItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCourseBg;

  @NonNull
  public final TextView tvCount;

  public SelnotiaHomeCourseItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCourseBg,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivCourseBg = ivCourseBg;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaHomeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters, and it stays detached
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaHomeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__home_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaHomeCourseItemBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // If iv_course_bg is present but tv_count is missing, the block exits at the second check and
    // the message ends in "tvCount".
    missingId: {
      ImageView ivCourseBg = (ImageView) rootView.findViewById(R.id.iv_course_bg);
      if (ivCourseBg == null) {
        missingId = "ivCourseBg";
        break missingId;
      }

      TextView tvCount = (TextView) rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast even when both children were found.
      return new SelnotiaHomeCourseItemBinding((FrameLayout) rootView, ivCourseBg, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
