/*
 * Wraps the text list dialog layout, whose root is a MaxHeightFrameLayout holding a RecyclerView,
 * and exposes the two looked-up views as final fields. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then call bind. bind resolves maxLayout and then
 * recycleView by ID and throws NullPointerException naming the first one it cannot find.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.MaxHeightFrameLayout;

public final class SelnotiaTextListDialogBinding implements ViewBinding {
  @NonNull
  public final MaxHeightFrameLayout rootView;

  /**
   * findViewById also matches the view it is called on, so if the root itself carries the
   * maxLayout ID, this field and rootView are the same object.
   */
  @NonNull
  public final MaxHeightFrameLayout maxLayout;

  @NonNull
  public final RecyclerView recycleView;

  public SelnotiaTextListDialogBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull MaxHeightFrameLayout maxLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.maxLayout = maxLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTextListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTextListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but detached gives the root layout params suited to parent;
    // attaching afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__text_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTextListDialogBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    missingId: {
      missingView = "maxLayout";
      MaxHeightFrameLayout maxLayout = rootView.findViewById(R.id.maxLayout);
      if (maxLayout == null) {
        break missingId;
      }

      missingView = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast separately from maxLayout, so the view passed to bind must itself be a
      // MaxHeightFrameLayout or a ClassCastException follows.
      return new SelnotiaTextListDialogBinding((MaxHeightFrameLayout) rootView, maxLayout,
          recycleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
