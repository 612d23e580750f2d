/*
 * Binds a list screen layout made of a state container, a recycler list and an operation bar with
 * delete and select-all text views. inflate resolves the layout and hands the root to bind. bind
 * checks the five child IDs in order and returns a binding only when all exist; otherwise it
 * throws a NullPointerException naming the first missing field.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;

/**
 * Typed view references for R.layout.selnotia__download_common_fragment, filled only through bind.
 */
public final class SelnotiaDownloadCommonFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperationContainer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  public SelnotiaDownloadCommonFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOperationContainer, @NonNull RecyclerView recycleView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.llOperationContainer = llOperationContainer;
    this.recycleView = recycleView;
    this.stateLayout = stateLayout;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaDownloadCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaDownloadCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the LayoutParams
    // without adding the view. The add happens only in the branch below, and that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.selnotia__download_common_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaDownloadCommonFragmentBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // missingId is set before each lookup, and a break jumps straight to the throw. If only
    // R.id.tv_delete were absent, the first three lookups would pass and the message would end in
    // "tvDelete".
    missingId: {
      missingId = "llOperationContainer";
      LinearLayout llOperationContainer =
          (LinearLayout) rootView.findViewById(R.id.ll_operation_container);
      if (llOperationContainer == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "stateLayout";
      // The view under R.id.state_layout must be a StateLayout; any other class throws
      // ClassCastException instead of the missing-ID error.
      StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = (TextView) rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvSelectAll";
      TextView tvSelectAll = (TextView) rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new SelnotiaDownloadCommonFragmentBinding((LinearLayout) rootView, llOperationContainer,
          recycleView, stateLayout, tvDelete, tvSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
