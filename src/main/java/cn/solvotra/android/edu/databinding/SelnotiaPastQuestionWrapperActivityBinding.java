/*
 * Binds layout selnotia__past_question_wrapper_activity to a binding with a LinearLayout root and
 * two typed views. inflate inflates the layout, attaches it by hand if asked, and passes the root
 * to bind. bind finds flContainer, then titleBar, then builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Typed view references for R.layout.selnotia__past_question_wrapper_activity. bind fills both fields
 * or throws, so neither is null.
 */
public final class SelnotiaPastQuestionWrapperActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaPastQuestionWrapperActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called without a check.
   */
  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root rather than parent, and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.selnotia__past_question_wrapper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // The labeled block exits at the first null lookup. If flContainer is absent, titleBar is
    // never searched.
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both lookups succeeded.
      return new SelnotiaPastQuestionWrapperActivityBinding((LinearLayout) rootView, flContainer,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
