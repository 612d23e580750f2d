/*
 * Binds the selnotia__item_image_detail layout: a PhotoView for the image and an error
 * LinearLayout, both under a FrameLayout root. Either inflate overload ends in bind, which
 * resolves the two children in order and throws a NullPointerException naming the first one
 * absent.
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

import uk.co.senab.photoview.PhotoView;

/**
 * Binds selnotia__item_image_detail: a PhotoView and an error LinearLayout under a FrameLayout root.
 */
public final class SelnotiaItemImageDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final PhotoView photoView;

  public SelnotiaItemImageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout error, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.error = error;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but false for attach, then attaches with addView when
    // requested; a true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.selnotia__item_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "error";
      // The error view is resolved before photoView, so a layout missing both reports "error". The
      // cast requires a LinearLayout under that ID.
      LinearLayout error = (LinearLayout) rootView.findViewById(R.id.error);
      if (error == null) {
        break missingId;
      }

      missingId = "photoView";
      // The view under photo_view must be a PhotoView or a subclass, or this cast throws a
      // ClassCastException.
      PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
      if (photoView == null) {
        break missingId;
      }

      // Building the binding also requires the root itself to be a FrameLayout.
      return new SelnotiaItemImageDetailBinding((FrameLayout) rootView, error, photoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
