/*
 * Binds the consignee edit screen: its title bar, which is an included layout with a binding of
 * its own, and four CollectorView fields. inflate creates the layout and passes the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all of them are
 * found. The first missing id ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.CollectorView;

public final class SelnotiaConsigneeEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar, not a view, so its own child views are reached
   * through this object.
   */
  @NonNull
  public final SelnotiaTitleBarWithRightTextBinding titleBar;

  @NonNull
  public final CollectorView cvName;

  @NonNull
  public final CollectorView cvPhone;

  @NonNull
  public final CollectorView cvArea;

  @NonNull
  public final CollectorView cvAddress;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SelnotiaConsigneeEditActivityBinding(@NonNull LinearLayout rootView, @NonNull SelnotiaTitleBarWithRightTextBinding titleBar, @NonNull CollectorView cvName, @NonNull CollectorView cvPhone, @NonNull CollectorView cvArea, @NonNull CollectorView cvAddress) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cvName = cvName;
    this.cvPhone = cvPhone;
    this.cvArea = cvArea;
    this.cvAddress = cvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaConsigneeEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added afterwards. A non-null
   * parent still gives the root its layout parameters, and when attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static SelnotiaConsigneeEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__consignee_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaConsigneeEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was missing.
    missingId: {
      id = R.id.title_bar;
      // The title bar is looked up as a FrameLayout container, and that container is passed to the
      // nested binding's bind.
      FrameLayout titleBarContainer = rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }
      SelnotiaTitleBarWithRightTextBinding titleBar = SelnotiaTitleBarWithRightTextBinding.bind(titleBarContainer);

      id = R.id.cv_name;
      CollectorView cvName = rootView.findViewById(id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.cv_phone;
      CollectorView cvPhone = rootView.findViewById(id);
      if (cvPhone == null) {
        break missingId;
      }

      id = R.id.cv_area;
      CollectorView cvArea = rootView.findViewById(id);
      if (cvArea == null) {
        break missingId;
      }

      id = R.id.cv_address;
      CollectorView cvAddress = rootView.findViewById(id);
      if (cvAddress == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new SelnotiaConsigneeEditActivityBinding((LinearLayout) rootView, titleBar, cvName, cvPhone, cvArea, cvAddress);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
