/*
 * Binds a title bar variant with a right-side text instead of a right icon, inflated directly into
 * a given parent, which then serves as rootView. bind resolves leftIcon, rightText and title by ID
 * in that order and reports the first missing one by field name.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaTitleBarWithRightTextBinding implements ViewBinding {
  /**
   * Holds the parent container rather than a view from the layout, so it is kept as a plain View
   * with no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  public SelnotiaTitleBarWithRightTextBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull TextView rightText, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightText = rightText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTitleBarWithRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at run time, so this explicit check fails before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so parent rather than the returned view is searched
    // in bind.
    inflater.inflate(R.layout.selnotia__title_bar_with_right_text, parent);
    // If parent already contained a view with the left_icon, right_text or title ID, the lookup
    // may return that older view instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static SelnotiaTitleBarWithRightTextBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    // A failed lookup breaks to the throw below, with missingView already set to that view's field
    // name.
    missingId: {
      missingView = "leftIcon";
      ImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      missingView = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingId;
      }

      missingView = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new SelnotiaTitleBarWithRightTextBinding(rootView, leftIcon, rightText, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
