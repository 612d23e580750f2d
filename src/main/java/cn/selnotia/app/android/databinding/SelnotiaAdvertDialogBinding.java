/*
 * Typed handle on the selnotia__advert_dialog layout, whose root is itself an ImageView. bind
 * finds the single required view and throws if it is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaAdvertDialogBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivAdvert;

  public SelnotiaAdvertDialogBinding(@NonNull ImageView rootView, @NonNull ImageView ivAdvert) {
    this.rootView = rootView;
    this.ivAdvert = ivAdvert;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaAdvertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaAdvertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__advert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaAdvertDialogBinding bind(@NonNull View rootView) {
    // For an ImageView root, which the cast below requires, findViewById can match only the root
    // itself. So ivAdvert and rootView end up the same object.
    ImageView ivAdvert = rootView.findViewById(R.id.iv_advert);
    if (ivAdvert == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivAdvert"));
    }
    // Throws ClassCastException if the root is not an ImageView.
    return new SelnotiaAdvertDialogBinding((ImageView) rootView, ivAdvert);
  }
}
