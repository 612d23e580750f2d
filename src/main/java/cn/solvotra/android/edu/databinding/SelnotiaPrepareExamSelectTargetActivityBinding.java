/*
 * Binds the layout selnotia__prepare_exam_select_target_activity, exposing its LinearLayout root,
 * a RecyclerView, a TitleBar and a second LinearLayout found under the id root. inflate builds the
 * tree and delegates to bind. bind performs the id lookups in order and constructs the binding
 * only when all three succeed.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.selnotia.app.android.widget.TitleBar;

public final class SelnotiaPrepareExamSelectTargetActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a separate field from rootView and comes from findViewById(R.id.root). That call also
   * checks the view it is called on, so this is the top view itself if that view carries the id,
   * and otherwise a descendant.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaPrepareExamSelectTargetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPrepareExamSelectTargetActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPrepareExamSelectTargetActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.selnotia__prepare_exam_select_target_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPrepareExamSelectTargetActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after recyclerView, root and titleBar are all non-null; otherwise control falls
      // to the throw, with missingId naming the first absent view.
      return new SelnotiaPrepareExamSelectTargetActivityBinding((LinearLayout) rootView, recyclerView,
          root, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
