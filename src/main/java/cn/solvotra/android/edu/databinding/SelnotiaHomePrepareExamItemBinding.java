/*
 * Binds the home exam preparation item: a FrameLayout root with a single title text, which bind
 * finds by id and requires to exist.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

public final class SelnotiaHomePrepareExamItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public SelnotiaHomePrepareExamItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaHomePrepareExamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaHomePrepareExamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching only after inflating means bind runs on the same root whether or not it was added
    // to parent.
    View root = inflater.inflate(R.layout.selnotia__home_prepare_exam_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaHomePrepareExamItemBinding bind(@NonNull View rootView) {
    // The single required child is checked inline. A missing tv_title throws a
    // NullPointerException whose message ends in "tvTitle", and no binding is created.
    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    // A root that is not a FrameLayout fails here with ClassCastException even when the title was
    // found.
    return new SelnotiaHomePrepareExamItemBinding((FrameLayout) rootView, tvTitle);
  }
}
