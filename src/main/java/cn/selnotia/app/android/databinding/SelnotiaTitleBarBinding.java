/*
 * Binds a title bar whose layout is inflated straight into an existing parent. There is no
 * detached inflate, and the parent itself becomes rootView. bind finds leftIcon, rightIcon and
 * title by ID under whatever view it is given and throws NullPointerException naming the first one
 * missing.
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

public final class SelnotiaTitleBarBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because it is the container the layout was inflated into and not
   * a root from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  public SelnotiaTitleBarBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not block a null at run time, so this check fails fast with the
    // parameter name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // the children can then be found by searching parent.
    inflater.inflate(R.layout.selnotia__title_bar, parent);
    // bind searches all of parent; if parent already holds views with the same IDs, findViewById
    // may return those instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static SelnotiaTitleBarBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    missingId: {
      missingView = "leftIcon";
      ImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      missingView = "rightIcon";
      ImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        break missingId;
      }

      missingView = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new SelnotiaTitleBarBinding(rootView, leftIcon, rightIcon, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
