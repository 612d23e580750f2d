/*
 * Wraps a layout whose root is a FrameLayout and which exposes no other views. Both inflate
 * overloads end in bind, which only checks the root and casts it.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaUnSupportQuestionFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SelnotiaUnSupportQuestionFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaUnSupportQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaUnSupportQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__un_support_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaUnSupportQuestionFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException naming rootView, and a root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelnotiaUnSupportQuestionFragmentBinding((FrameLayout) rootView);
  }
}
