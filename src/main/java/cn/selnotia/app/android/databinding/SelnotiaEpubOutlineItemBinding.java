/*
 * Gives outline item code direct access to a row's root and its two required children. inflate
 * builds the row from the layout resource and hands the root to bind, which resolves ivFlag and
 * then tvName and throws naming the first one that is absent.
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

/**
 * Binding for one selnotia__epub_outline_item: a flag image and a name text under a LinearLayout
 * root.
 */
public final class SelnotiaEpubOutlineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvName;

  public SelnotiaEpubOutlineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaEpubOutlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEpubOutlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater generate the row's layout params. Because attachToParent
    // is false here, inflate returns the row root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.selnotia__epub_outline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEpubOutlineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      // ivFlag is checked first, so a row missing both children reports "ivFlag". tvName is
      // reported only when the flag image was found.
      id = R.id.iv_flag;
      missingId = "ivFlag";
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new SelnotiaEpubOutlineItemBinding((LinearLayout) rootView, ivFlag, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
