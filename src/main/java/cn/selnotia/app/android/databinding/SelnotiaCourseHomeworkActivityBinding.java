/*
 * Binds the homework activity layout: a list, a state container and a title bar. inflate inflates
 * the layout, adds it to the given parent only if asked, and passes the root to bind. bind
 * resolves list, then stateLayout, then titleBar, and stops at the first one that is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Holds the views of selnotia__course_homework_activity. bind casts the root to LinearLayout, so the
 * layout's top element must be one.
 */
public final class SelnotiaCourseHomeworkActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaCourseHomeworkActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull StateLayout stateLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseHomeworkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseHomeworkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Adding the view is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.selnotia__course_homework_activity, parent, false);
    // Reached only when attachToParent is true, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseHomeworkActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Order matters for the message. With list present but state_layout absent, the exception ends
    // in "stateLayout" and title_bar is never searched.
    missingId: {
      missingId = "list";
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root's own id is never checked; only its type matters, through this cast.
      return new SelnotiaCourseHomeworkActivityBinding((LinearLayout) rootView, list, stateLayout,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
