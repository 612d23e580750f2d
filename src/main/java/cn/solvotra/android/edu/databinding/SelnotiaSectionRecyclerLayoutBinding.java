/*
 * Binds the layout selnotia__section_recycler_layout, a LinearLayout root holding a
 * SectionTitleView and a RecyclerView. Both inflate overloads produce the view tree and pass it to
 * bind. bind checks recycleView first and titleView second, returning the binding only when both
 * exist and otherwise throwing a NullPointerException that names the first one absent.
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
import cn.selnotia.app.android.widget.SectionTitleView;

public final class SelnotiaSectionRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.recycleView rather than recycler_view as in the other layouts, so renaming
   * either the id or the field means changing bind as well.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SectionTitleView titleView;

  public SelnotiaSectionRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SectionTitleView titleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSectionRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSectionRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; the root joins parent through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__section_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSectionRecyclerLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "titleView";
      SectionTitleView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      return new SelnotiaSectionRecyclerLayoutBinding((LinearLayout) rootView, recycleView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
