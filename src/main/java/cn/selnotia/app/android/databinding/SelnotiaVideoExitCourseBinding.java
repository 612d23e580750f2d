/*
 * Binds a layout with a RelativeLayout root that holds a divider and three text views:
 * continueLearn, finish and next. inflate creates the tree and passes the root to bind. bind finds
 * each child by ID in field order and either builds the binding or throws NullPointerException
 * naming the first view it could not find.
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

public final class SelnotiaVideoExitCourseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView continueLearn;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView next;

  public SelnotiaVideoExitCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonDivider, @NonNull TextView continueLearn, @NonNull TextView finish,
      @NonNull TextView next) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.continueLearn = continueLearn;
    this.finish = finish;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaVideoExitCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaVideoExitCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params suited to parent while returning the layout
    // root, not parent. Attaching then calls addView on parent, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__video_exit_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaVideoExitCourseBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    // If continue_learn and next are both absent, missingId is "continueLearn" at the break, so
    // the message ends in continueLearn and next is never looked up.
    missingId: {
      missingId = "buttonDivider";
      View buttonDivider = rootView.findViewById(R.id.button_divider);
      if (buttonDivider == null) {
        break missingId;
      }

      missingId = "continueLearn";
      TextView continueLearn = rootView.findViewById(R.id.continue_learn);
      if (continueLearn == null) {
        break missingId;
      }

      missingId = "finish";
      TextView finish = rootView.findViewById(R.id.finish);
      if (finish == null) {
        break missingId;
      }

      missingId = "next";
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SelnotiaVideoExitCourseBinding((RelativeLayout) rootView, buttonDivider,
          continueLearn, finish, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
