/*
 * Binds the consignee list screen: a title bar, a StateLayout, a RecyclerView and an add text.
 * inflate creates the layout and passes its root to bind, which looks up the four views by id in
 * that order. If all four exist, bind builds the binding; otherwise it throws a
 * NullPointerException that names the first missing id.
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

import cn.selnotia.app.android.R;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.widget.TitleBar;

public final class SelnotiaConsigneeListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so bind is the only way to get an instance, and every field holds a view that was
   * found.
   */
  private SelnotiaConsigneeListActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull StateLayout stateLayout, @NonNull RecyclerView recycleView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.stateLayout = stateLayout;
    this.recycleView = recycleView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaConsigneeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent when asked, so parent must be
   * non-null in that case. Passing a parent still lets the inflater take the root's layout
   * parameters from it.
   */
  @NonNull
  public static SelnotiaConsigneeListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__consignee_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaConsigneeListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break straight to the shared error path below,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new SelnotiaConsigneeListActivityBinding((LinearLayout) rootView, titleBar, stateLayout, recycleView, tvAdd);
    }
    // For example, a missing tv_add gives a message ending in the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
