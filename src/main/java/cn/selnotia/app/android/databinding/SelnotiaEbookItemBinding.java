/*
 * Turns the ebook item layout into an object holding its FrameLayout root and six required child
 * views, so code that fills in an item reaches them directly. inflate creates the view tree and
 * hands the root to bind. bind resolves the children in a fixed order and throws on the first one
 * missing, so a returned instance has every field set.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__ebook_item. The root must be a FrameLayout.
 */
public final class SelnotiaEbookItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView label;

  @NonNull
  public final ImageView mask;

  /**
   * maskAnchor is typed as plain View, so the layout may use any view class for mask_anchor
   * without making the lookup throw ClassCastException.
   */
  @NonNull
  public final View maskAnchor;

  @NonNull
  public final TextView name;

  public SelnotiaEbookItemBinding(@NonNull FrameLayout rootView, @NonNull TextView count,
      @NonNull ImageView cover, @NonNull ImageView label, @NonNull ImageView mask,
      @NonNull View maskAnchor, @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.cover = cover;
    this.label = label;
    this.mask = mask;
    this.maskAnchor = maskAnchor;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaEbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and with no parent the inflater generates no layout params
    // for it from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEbookItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.count;
      missingId = "count";
      // Each lookup assigns the generic result of findViewById to a typed local. A view of the
      // wrong class under this id therefore raises ClassCastException here rather than giving a
      // null result.
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cover;
      missingId = "cover";
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.label;
      missingId = "label";
      ImageView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mask;
      missingId = "mask";
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask_anchor;
      missingId = "maskAnchor";
      View maskAnchor = rootView.findViewById(id);
      if (maskAnchor == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The FrameLayout cast is the last
      // check and throws ClassCastException if the root is another view class.
      return new SelnotiaEbookItemBinding((FrameLayout) rootView, count, cover, label, mask,
          maskAnchor, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
