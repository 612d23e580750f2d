/*
 * Binds the exercise info fragment layout, whose root is a StateLayout. Beneath it sit a
 * LinearLayout, another StateLayout, a DrawableTextView and seven TextViews: a description, four
 * info texts and two labels. inflate builds the tree, and bind resolves the ten children by id in
 * declaration order. bind returns a binding holding them all or throws a NullPointerException
 * naming the first child not found.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.widget.DrawableTextView;

/**
 * 练习
 */
public final class SelnotiaMyExerciseInfoFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view, not the LinearLayout stored in the root field.
   */
  @NonNull
  public final StateLayout rootView;

  /**
   * Holds whatever bind finds under R.id.root; callers wanting the top of the tree should use
   * getRoot instead.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final DrawableTextView tvContinue;

  @NonNull
  public final TextView tvContinueDesc;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel4;

  public SelnotiaMyExerciseInfoFragmentBinding(@NonNull StateLayout rootView,
      @NonNull LinearLayout root, @NonNull StateLayout stateLayout,
      @NonNull DrawableTextView tvContinue, @NonNull TextView tvContinueDesc,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3,
      @NonNull TextView tvInfo4, @NonNull TextView tvLabel2, @NonNull TextView tvLabel4) {
    this.rootView = rootView;
    this.root = root;
    this.stateLayout = stateLayout;
    this.tvContinue = tvContinue;
    this.tvContinueDesc = tvContinueDesc;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvLabel2 = tvLabel2;
    this.tvLabel4 = tvLabel4;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMyExerciseInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMyExerciseInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the whole inflated tree, not the root field, which bind fills from
    // R.id.root.
    View root = inflater.inflate(R.layout.selnotia__my_exercise_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMyExerciseInfoFragmentBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // Lookups run in the same order as the constructor arguments. For example, if only tv_label_4
    // is missing, all nine earlier views are found and the message ends in "tvLabel4".
    missingId: {
      LinearLayout root = (LinearLayout) rootView.findViewById(R.id.root);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        missingId = "stateLayout";
        break missingId;
      }

      // The view under tv_continue must be a DrawableTextView or a subclass of it, or this cast
      // throws ClassCastException.
      DrawableTextView tvContinue = (DrawableTextView) rootView.findViewById(R.id.tv_continue);
      if (tvContinue == null) {
        missingId = "tvContinue";
        break missingId;
      }

      TextView tvContinueDesc = (TextView) rootView.findViewById(R.id.tv_continue_desc);
      if (tvContinueDesc == null) {
        missingId = "tvContinueDesc";
        break missingId;
      }

      TextView tvInfo1 = (TextView) rootView.findViewById(R.id.tv_info_1);
      if (tvInfo1 == null) {
        missingId = "tvInfo1";
        break missingId;
      }

      TextView tvInfo2 = (TextView) rootView.findViewById(R.id.tv_info_2);
      if (tvInfo2 == null) {
        missingId = "tvInfo2";
        break missingId;
      }

      TextView tvInfo3 = (TextView) rootView.findViewById(R.id.tv_info_3);
      if (tvInfo3 == null) {
        missingId = "tvInfo3";
        break missingId;
      }

      TextView tvInfo4 = (TextView) rootView.findViewById(R.id.tv_info_4);
      if (tvInfo4 == null) {
        missingId = "tvInfo4";
        break missingId;
      }

      TextView tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label_2);
      if (tvLabel2 == null) {
        missingId = "tvLabel2";
        break missingId;
      }

      TextView tvLabel4 = (TextView) rootView.findViewById(R.id.tv_label_4);
      if (tvLabel4 == null) {
        missingId = "tvLabel4";
        break missingId;
      }

      // The cast requires the inflated root to be a StateLayout. Argument order must match the
      // constructor, because several parameters are TextViews and a swap between them would still
      // compile.
      return new SelnotiaMyExerciseInfoFragmentBinding((StateLayout) rootView, root, stateLayout,
          tvContinue, tvContinueDesc, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvLabel2, tvLabel4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
