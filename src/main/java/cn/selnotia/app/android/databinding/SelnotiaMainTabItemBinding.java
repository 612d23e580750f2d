/*
 * Binds one tab item of the main screen: an icon, a title and a red-dot View under a LinearLayout
 * root. inflate creates the item layout, and bind finds the three children in that order. If one
 * is missing, bind throws a NullPointerException named after the first missing id.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaMainTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * A plain View, so any view class may sit at v_red_dot.
   */
  @NonNull
  public final View vRedDot;

  private SelnotiaMainTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached and added afterwards when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static SelnotiaMainTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainTabItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error below names the first view not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      // All three views were found; a root other than a LinearLayout makes the cast throw.
      return new SelnotiaMainTabItemBinding((LinearLayout) rootView, icon, title, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
