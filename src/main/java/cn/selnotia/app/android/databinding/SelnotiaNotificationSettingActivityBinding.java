/*
 * Binds the notification settings screen: a title bar, a tips text, a LinearLayout held as
 * llSoundAndVibrate, and three SettingItem rows. inflate creates the layout and passes its root to
 * bind. bind resolves the six views in field order and builds the binding only when every one is
 * present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SettingItem;
import cn.selnotia.app.android.widget.TitleBar;

public final class SelnotiaNotificationSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTips;

  /**
   * Bound as a LinearLayout, so the view at ll_sound_and_vibrate must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llSoundAndVibrate;

  @NonNull
  public final SettingItem settingNotification;

  @NonNull
  public final SettingItem settingSound;

  @NonNull
  public final SettingItem settingVibrate;

  /**
   * Private, so only bind constructs it, after all six lookups succeed.
   */
  private SelnotiaNotificationSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvTips, @NonNull LinearLayout llSoundAndVibrate, @NonNull SettingItem settingNotification, @NonNull SettingItem settingSound, @NonNull SettingItem settingVibrate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.llSoundAndVibrate = llSoundAndVibrate;
    this.settingNotification = settingNotification;
    this.settingSound = settingSound;
    this.settingVibrate = settingVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaNotificationSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root itself only if asked, so a parent given
   * just for layout parameters is not attached. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static SelnotiaNotificationSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__notification_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaNotificationSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view, and
    // execution drops to the shared error path.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.ll_sound_and_vibrate;
      LinearLayout llSoundAndVibrate = rootView.findViewById(id);
      if (llSoundAndVibrate == null) {
        break missingId;
      }

      id = R.id.setting_notification;
      // Each SettingItem lookup casts to the project's SettingItem class, so a different view at
      // that id throws ClassCastException rather than giving null.
      SettingItem settingNotification = rootView.findViewById(id);
      if (settingNotification == null) {
        break missingId;
      }

      id = R.id.setting_sound;
      SettingItem settingSound = rootView.findViewById(id);
      if (settingSound == null) {
        break missingId;
      }

      id = R.id.setting_vibrate;
      SettingItem settingVibrate = rootView.findViewById(id);
      if (settingVibrate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelnotiaNotificationSettingActivityBinding((LinearLayout) rootView, titleBar, tvTips, llSoundAndVibrate, settingNotification, settingSound, settingVibrate);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view, such as setting_sound, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
