/*
 * Wraps the VIP action layout: the root ConstraintLayout plus three nested item bindings, one for
 * each included item view. Both inflate overloads build the view tree from
 * R.layout.selnotia_layout_vip_action and pass its root to bind. bind finds each item by ID, wraps
 * the item with SelnotiaLayoutItemVipActionBinding.bind, and creates the instance only when all
 * three items are present.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaLayoutVipActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each item field holds a binding object built by that class's bind from the view with the
   * matching ID, not the bare View.
   */
  @NonNull
  public final SelnotiaLayoutItemVipActionBinding layoutVipItem1;

  @NonNull
  public final SelnotiaLayoutItemVipActionBinding layoutVipItem2;

  @NonNull
  public final SelnotiaLayoutItemVipActionBinding layoutVipItem3;

  public SelnotiaLayoutVipActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem1,
      @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem2,
      @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem3) {
    this.rootView = rootView;
    this.layoutVipItem1 = layoutVipItem1;
    this.layoutVipItem2 = layoutVipItem2;
    this.layoutVipItem3 = layoutVipItem3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLayoutVipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLayoutVipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so that parent can supply layout parameters while the
    // call still returns the layout's own root, which is what bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.selnotia_layout_vip_action, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLayoutVipActionBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before every lookup, so a break out of this labeled block leaves it
    // holding the first absent view. For example, if item 1 exists and item 2 does not, the
    // message ends in layoutVipItem2 and item 3 is never looked up.
    missingId: {
      missingId = "layoutVipItem1";
      View layoutVipItem1 = rootView.findViewById(R.id.layout_vip_item_1);
      if (layoutVipItem1 == null) {
        break missingId;
      }
      // The child bind runs before the next item is looked up, and it can throw its own exception
      // if the item lacks views it requires.
      SelnotiaLayoutItemVipActionBinding binding_layoutVipItem1 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem1);

      missingId = "layoutVipItem2";
      View layoutVipItem2 = rootView.findViewById(R.id.layout_vip_item_2);
      if (layoutVipItem2 == null) {
        break missingId;
      }
      SelnotiaLayoutItemVipActionBinding binding_layoutVipItem2 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem2);

      missingId = "layoutVipItem3";
      View layoutVipItem3 = rootView.findViewById(R.id.layout_vip_item_3);
      if (layoutVipItem3 == null) {
        break missingId;
      }
      SelnotiaLayoutItemVipActionBinding binding_layoutVipItem3 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem3);

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new SelnotiaLayoutVipActionBinding((ConstraintLayout) rootView, binding_layoutVipItem1,
          binding_layoutVipItem2, binding_layoutVipItem3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
