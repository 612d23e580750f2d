/*
 * Binds a layout with a RelativeLayout root that holds a divider and two text views, finish and
 * reLearn. inflate builds the view tree and hands its root to bind. bind looks up each child by ID
 * in a fixed order and either returns a binding holding all of them or throws, naming the first
 * one missing.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaVideoEndCourseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView reLearn;

  public SelnotiaVideoEndCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonDivider, @NonNull TextView finish, @NonNull TextView reLearn) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.finish = finish;
    this.reLearn = reLearn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaVideoEndCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaVideoEndCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params of the parent's type, and false makes
    // inflate return the layout root itself, which bind expects. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.selnotia__video_end_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaVideoEndCourseBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    // Checks run in field order, so when both finish and reLearn are absent, the block is left at
    // the first null and the error names finish.
    missingId: {
      missingId = "buttonDivider";
      View buttonDivider = rootView.findViewById(R.id.button_divider);
      if (buttonDivider == null) {
        break missingId;
      }

      missingId = "finish";
      TextView finish = rootView.findViewById(R.id.finish);
      if (finish == null) {
        break missingId;
      }

      missingId = "reLearn";
      TextView reLearn = rootView.findViewById(R.id.re_learn);
      if (reLearn == null) {
        break missingId;
      }

      return new SelnotiaVideoEndCourseBinding((RelativeLayout) rootView, buttonDivider, finish,
          reLearn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
