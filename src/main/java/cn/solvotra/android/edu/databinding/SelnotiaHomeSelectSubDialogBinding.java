/*
 * Binds the home subject-selection dialog layout: a LinearLayout root with a RecyclerView and two
 * plain views, viewFill and viewOverlay. inflate builds the tree, and bind looks up the list, then
 * the fill view, then the overlay. It returns a binding only when all three are found and
 * otherwise throws a NullPointerException naming the first one missing.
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

public final class SelnotiaHomeSelectSubDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View viewFill;

  @NonNull
  public final View viewOverlay;

  public SelnotiaHomeSelectSubDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull View viewFill, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.viewFill = viewFill;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaHomeSelectSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaHomeSelectSubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; adding the root to it is left to the
    // flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.selnotia__home_select_sub_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaHomeSelectSubDialogBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // The first null lookup sets missingId and jumps past the return to the throw. For example, a
    // layout lacking view_overlay reports "viewOverlay" after the other two lookups succeed.
    missingId: {
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        missingId = "recycleView";
        break missingId;
      }

      // The two plain views need no cast, since findViewById already returns View; only their
      // presence is checked.
      View viewFill = rootView.findViewById(R.id.view_fill);
      if (viewFill == null) {
        missingId = "viewFill";
        break missingId;
      }

      View viewOverlay = rootView.findViewById(R.id.view_overlay);
      if (viewOverlay == null) {
        missingId = "viewOverlay";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelnotiaHomeSelectSubDialogBinding((LinearLayout) rootView, recycleView, viewFill,
          viewOverlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
