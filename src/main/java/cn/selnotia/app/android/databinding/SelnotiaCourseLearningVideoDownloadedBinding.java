/*
 * Binds the downloaded-video layout, whose whole tree is one TextView, so the root is the only
 * view. inflate inflates the layout and hands it to bind, which casts the root without any id
 * lookup.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaCourseLearningVideoDownloadedBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SelnotiaCourseLearningVideoDownloadedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseLearningVideoDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseLearningVideoDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; attaching happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.selnotia__course_learning_video_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseLearningVideoDownloadedBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so this check makes a null root fail with the
    // message "rootView" instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    return new SelnotiaCourseLearningVideoDownloadedBinding((TextView) rootView);
  }
}
