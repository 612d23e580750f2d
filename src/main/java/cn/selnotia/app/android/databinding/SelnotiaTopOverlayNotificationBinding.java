/*
 * Binds the top overlay notification layout, a FrameLayout root with one notification text view.
 * Both inflate overloads build the tree and pass it to bind. bind needs only that single child and
 * throws NullPointerException naming it if it is absent.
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

public final class SelnotiaTopOverlayNotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView notificationText;

  public SelnotiaTopOverlayNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTopOverlayNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTopOverlayNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields layout params for parent without
    // adding the root; the check below attaches it explicitly.
    View root = inflater.inflate(R.layout.selnotia__top_overlay_notification, parent, false);
    // A true attachToParent with a null parent fails here, so the one-argument overload always
    // passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTopOverlayNotificationBinding bind(@NonNull View rootView) {
    // This is the only required child, so no missingView tracking is needed and the name is given
    // directly in the message.
    TextView notificationText = rootView.findViewById(R.id.notification_text);
    if (notificationText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("notificationText"));
    }
    // A root that is not a FrameLayout makes this cast throw ClassCastException even though the
    // text view was found.
    return new SelnotiaTopOverlayNotificationBinding((FrameLayout) rootView, notificationText);
  }
}
