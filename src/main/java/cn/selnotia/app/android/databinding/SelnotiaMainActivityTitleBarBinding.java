/*
 * Binds the main title bar, which is inflated straight into a caller-supplied parent instead of
 * producing a standalone root. The single inflate overload attaches the layout to parent and then
 * binds parent itself, so every lookup searches parent's whole subtree. bind collects two images,
 * a MessageCenterView and a title text, and fails on the first one it cannot find.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.message.view.MessageCenterView;
import cn.selnotia.app.android.R;

public final class SelnotiaMainActivityTitleBarBinding implements ViewBinding {
  /**
   * rootView is typed as a plain View because it is whatever view was handed to bind, which for
   * inflate is the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final MessageCenterView messageCenterView;

  @NonNull
  public final TextView title;

  public SelnotiaMainActivityTitleBarBinding(@NonNull View rootView,
      @NonNull ImageView ivTriangle, @NonNull ImageView leftIcon,
      @NonNull MessageCenterView messageCenterView, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.leftIcon = leftIcon;
    this.messageCenterView = messageCenterView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainActivityTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views become children of it, so null is rejected
    // up front with the parameter named.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and its return value is
    // not needed.
    inflater.inflate(R.layout.selnotia__main_activity_title_bar, parent);
    // Binding against parent rather than an inflated root means any view with a matching ID
    // anywhere under parent can be picked up.
    return bind(parent);
  }

  @NonNull
  public static SelnotiaMainActivityTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the view being searched, so the message shows the first absent one. For
    // example, if left_icon is missing the message ends in leftIcon.
    missingId: {
      missingId = "ivTriangle";
      ImageView ivTriangle = rootView.findViewById(R.id.iv_triangle);
      if (ivTriangle == null) {
        break missingId;
      }

      missingId = "leftIcon";
      ImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      missingId = "messageCenterView";
      MessageCenterView messageCenterView = rootView.findViewById(R.id.message_center_view);
      if (messageCenterView == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // No cast is applied here, so any View type is accepted as the root.
      return new SelnotiaMainActivityTitleBarBinding(rootView, ivTriangle, leftIcon, messageCenterView,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
