/*
 * Binds the private settings screen: a title bar and two SettingItem rows under a LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind finds the title bar, then
 * setting_recommend, then setting_private, and throws a NullPointerException that names the first
 * id it cannot find.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SettingItem;
import cn.selnotia.app.android.widget.TitleBar;

public final class SelnotiaPrivateSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SettingItem settingRecommend;

  @NonNull
  public final SettingItem settingPrivate;

  /**
   * Private, so bind is the only caller, and every field is set to a view that was found.
   */
  private SelnotiaPrivateSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull SettingItem settingRecommend, @NonNull SettingItem settingPrivate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.settingRecommend = settingRecommend;
    this.settingPrivate = settingPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPrivateSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToParent false and added afterwards when requested; parent must be
   * non-null in that case.
   */
  @NonNull
  public static SelnotiaPrivateSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__private_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPrivateSettingActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.setting_recommend;
      SettingItem settingRecommend = rootView.findViewById(id);
      if (settingRecommend == null) {
        break missingId;
      }

      id = R.id.setting_private;
      SettingItem settingPrivate = rootView.findViewById(id);
      if (settingPrivate == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout, or the cast
      // throws.
      return new SelnotiaPrivateSettingActivityBinding((LinearLayout) rootView, titleBar, settingRecommend, settingPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
