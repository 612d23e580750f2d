/*
 * Binds the dummy-scroll text list dialog layout, which has the same shape as the plain text list
 * binding: a MaxHeightFrameLayout root with a maxLayout and a recycleView found by ID. Only the
 * inflated layout resource differs. The two classes share no type beyond ViewBinding, so code
 * written against one cannot take the other, even though their fields match.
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

public final class SelnotiaTextListDummyScrollDialogBinding implements ViewBinding {
  @NonNull
  public final MaxHeightFrameLayout rootView;

  /**
   * If the root view itself carries the maxLayout ID, findViewById returns the root, and this
   * field and rootView refer to the same view.
   */
  @NonNull
  public final MaxHeightFrameLayout maxLayout;

  @NonNull
  public final RecyclerView recycleView;

  public SelnotiaTextListDummyScrollDialogBinding(@NonNull MaxHeightFrameLayout rootView,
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
  public static SelnotiaTextListDummyScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTextListDummyScrollDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that it gets params from parent without being added
    // twice; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.selnotia__text_list_dummy_scroll_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTextListDummyScrollDialogBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    // Because missingView is set before each lookup, a missing maxLayout is reported even if
    // recycleView is also absent.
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

      // getRoot returns the view that was passed in, not the looked-up maxLayout, and that view
      // must be a MaxHeightFrameLayout for the cast to succeed.
      return new SelnotiaTextListDummyScrollDialogBinding((MaxHeightFrameLayout) rootView, maxLayout,
          recycleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
