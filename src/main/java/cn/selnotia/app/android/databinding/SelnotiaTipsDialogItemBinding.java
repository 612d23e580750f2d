/*
 * Binds the tips dialog item layout, a FrameLayout root with a GifImageView and a title TextView,
 * by the same inflate-then-bind path as the other bindings. inflate creates the tree, and bind
 * finds image and then title by ID. If a lookup fails, bind throws NullPointerException naming the
 * first absent view.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class SelnotiaTipsDialogItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifImageView image;

  @NonNull
  public final TextView title;

  public SelnotiaTipsDialogItemBinding(@NonNull FrameLayout rootView, @NonNull GifImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTipsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTipsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with parent's layout params, and is added to parent only
    // when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.selnotia__tips_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTipsDialogItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    missingId: {
      missingView = "image";
      // The view under R.id.image must be a GifImageView or a subclass of it; a plain ImageView
      // there fails this assignment with ClassCastException.
      GifImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingView = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // If image and title are found but the root is not a FrameLayout, the cast throws instead of
      // returning.
      return new SelnotiaTipsDialogItemBinding((FrameLayout) rootView, image, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
