/*
 * Binds the home ebook item layout: a LinearLayout root with a cover image and a name text. bind
 * looks up the cover and then the name by id, and builds the binding only when both are present.
 * inflate creates the view tree first and optionally attaches it to a parent before delegating to
 * bind.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * 首页 电子书
 */
public final class SelnotiaHomeEbookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  public SelnotiaHomeEbookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaHomeEbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaHomeEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is left to the flag,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.selnotia__home_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaHomeEbookItemBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // A missing cover is reported before the name is even searched, so supplying one missing id
    // can reveal the next.
    missingId: {
      ImageView cover = (ImageView) rootView.findViewById(R.id.cover);
      if (cover == null) {
        missingId = "cover";
        break missingId;
      }

      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new SelnotiaHomeEbookItemBinding((LinearLayout) rootView, cover, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
