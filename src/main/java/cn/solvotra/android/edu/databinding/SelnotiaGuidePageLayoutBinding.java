/*
 * Binds the guide page layout: a LinearLayout root with an image, a description text and a title
 * text. inflate creates the view tree, and bind resolves the three children by id: image first,
 * then description, then title. bind returns a binding only when all three exist; otherwise it
 * throws a NullPointerException naming the first one missing.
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

public final class SelnotiaGuidePageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public SelnotiaGuidePageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaGuidePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaGuidePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added to it just when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.selnotia__guide_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaGuidePageLayoutBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // If both tv_desc and tv_title are absent, only "tvDesc" is reported, since the lookups stop
    // at the first null.
    missingId: {
      ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        missingId = "ivImage";
        break missingId;
      }

      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelnotiaGuidePageLayoutBinding((LinearLayout) rootView, ivImage, tvDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
