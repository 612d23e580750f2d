/*
 * Binds the views of a single settings row: an icon in a container, title, description, star text,
 * red dot, switch, arrow, an extra FrameLayout and a divider. Unlike the other bindings, inflate
 * adds the layout's content into a caller-supplied parent, and that parent itself becomes the root
 * whose descendants bind searches. bind takes any view and checks ten IDs in a fixed order,
 * throwing on the first that is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * A view binding class for the view {@code R.layout.selnotia__setting_item_layout}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaSettingItemLayoutBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind; it is kept without a cast,
   * so any View type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView settingItemArrow;

  @NonNull
  public final TextView settingItemDesc;

  @NonNull
  public final View settingItemDivider;

  @NonNull
  public final FrameLayout settingItemExtra;

  @NonNull
  public final ImageView settingItemIcon;

  @NonNull
  public final FrameLayout settingItemIconContainer;

  @NonNull
  public final View settingItemRedDot;

  @NonNull
  public final TextView settingItemStar;

  @NonNull
  public final SwitchCompat settingItemSwitch;

  @NonNull
  public final TextView settingItemTitle;

  public SelnotiaSettingItemLayoutBinding(@NonNull View rootView,
      @NonNull ImageView settingItemArrow, @NonNull TextView settingItemDesc,
      @NonNull View settingItemDivider, @NonNull FrameLayout settingItemExtra,
      @NonNull ImageView settingItemIcon, @NonNull FrameLayout settingItemIconContainer,
      @NonNull View settingItemRedDot, @NonNull TextView settingItemStar,
      @NonNull SwitchCompat settingItemSwitch, @NonNull TextView settingItemTitle) {
    this.rootView = rootView;
    this.settingItemArrow = settingItemArrow;
    this.settingItemDesc = settingItemDesc;
    this.settingItemDivider = settingItemDivider;
    this.settingItemExtra = settingItemExtra;
    this.settingItemIcon = settingItemIcon;
    this.settingItemIconContainer = settingItemIconContainer;
    this.settingItemRedDot = settingItemRedDot;
    this.settingItemStar = settingItemStar;
    this.settingItemSwitch = settingItemSwitch;
    this.settingItemTitle = settingItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload and no attach flag, because the content is always placed
   * inside parent.
   */
  @NonNull
  public static SelnotiaSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to parent.
    inflater.inflate(R.layout.selnotia__setting_item_layout, parent);
    // Binding parent means lookups cover parent's whole tree; if parent already holds a view with
    // one of these IDs, findViewById returns whichever match it reaches first.
    return bind(parent);
  }

  @NonNull
  public static SelnotiaSettingItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Ten lookups in field order; the first null leaves the block with missingId naming that
    // field.
    missingId: {
      missingId = "settingItemArrow";
      ImageView settingItemArrow = (ImageView) rootView.findViewById(R.id.setting_item_arrow);
      if (settingItemArrow == null) {
        break missingId;
      }

      missingId = "settingItemDesc";
      TextView settingItemDesc = (TextView) rootView.findViewById(R.id.setting_item_desc);
      if (settingItemDesc == null) {
        break missingId;
      }

      missingId = "settingItemDivider";
      // The divider is found as a plain View with no cast, so any view type with this ID is
      // accepted; the red dot below is handled the same way.
      View settingItemDivider = rootView.findViewById(R.id.setting_item_divider);
      if (settingItemDivider == null) {
        break missingId;
      }

      missingId = "settingItemExtra";
      FrameLayout settingItemExtra = (FrameLayout) rootView.findViewById(R.id.setting_item_extra);
      if (settingItemExtra == null) {
        break missingId;
      }

      missingId = "settingItemIcon";
      ImageView settingItemIcon = (ImageView) rootView.findViewById(R.id.setting_item_icon);
      if (settingItemIcon == null) {
        break missingId;
      }

      missingId = "settingItemIconContainer";
      FrameLayout settingItemIconContainer =
          (FrameLayout) rootView.findViewById(R.id.setting_item_icon_container);
      if (settingItemIconContainer == null) {
        break missingId;
      }

      missingId = "settingItemRedDot";
      View settingItemRedDot = rootView.findViewById(R.id.setting_item_red_dot);
      if (settingItemRedDot == null) {
        break missingId;
      }

      missingId = "settingItemStar";
      TextView settingItemStar = (TextView) rootView.findViewById(R.id.setting_item_star);
      if (settingItemStar == null) {
        break missingId;
      }

      missingId = "settingItemSwitch";
      // A view with this ID that is not a SwitchCompat throws a ClassCastException here rather
      // than reaching the missing-view exception.
      SwitchCompat settingItemSwitch = (SwitchCompat) rootView.findViewById(R.id.setting_item_switch);
      if (settingItemSwitch == null) {
        break missingId;
      }

      missingId = "settingItemTitle";
      TextView settingItemTitle = (TextView) rootView.findViewById(R.id.setting_item_title);
      if (settingItemTitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new SelnotiaSettingItemLayoutBinding(rootView, settingItemArrow, settingItemDesc,
          settingItemDivider, settingItemExtra, settingItemIcon, settingItemIconContainer,
          settingItemRedDot, settingItemStar, settingItemSwitch, settingItemTitle);
    }
    // Example: if setting_item_arrow is found but setting_item_desc is not, the message names
    // "settingItemDesc" even when later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
