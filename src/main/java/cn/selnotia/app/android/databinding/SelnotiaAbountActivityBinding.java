/*
 * Typed handle on the views of the selnotia__abount_activity layout, with a LinearLayout root.
 * inflate inflates that layout and hands the root to bind, which resolves each child view by id in
 * turn. If all are found, bind builds the binding; otherwise it reports the first missing one by
 * field name.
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
import cn.selnotia.app.android.widget.SettingItem;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Binding for selnotia__abount_activity: every one of its eight child views must be present or bind
 * throws.
 */
public final class SelnotiaAbountActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final SettingItem settingCheckUpdate;

  @NonNull
  public final SettingItem settingComment;

  @NonNull
  public final SettingItem settingFeedback;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Stores the given views without any checks, so code that calls this constructor directly
   * instead of bind must supply non-null views itself.
   */
  public SelnotiaAbountActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull SettingItem settingCheckUpdate, @NonNull SettingItem settingComment,
      @NonNull SettingItem settingFeedback, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppName, @NonNull TextView tvProtocol, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.settingCheckUpdate = settingCheckUpdate;
    this.settingComment = settingComment;
    this.settingFeedback = settingFeedback;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvProtocol = tvProtocol;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaAbountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaAbountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // the root is attached by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__abount_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaAbountActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Lookups run in alphabetical field order, and each sets missingId first, so when several
    // views are absent the one checked earliest is reported. Example: with titleBar and tvProtocol
    // both absent, the message names titleBar.
    missingId: {
      missingId = "ivAppIcon";
      // findViewById searches rootView and its descendants. A view with the right id but a
      // different class fails with ClassCastException at this assignment rather than being
      // reported as missing.
      ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      missingId = "settingCheckUpdate";
      SettingItem settingCheckUpdate = rootView.findViewById(R.id.setting_check_update);
      if (settingCheckUpdate == null) {
        break missingId;
      }

      missingId = "settingComment";
      SettingItem settingComment = rootView.findViewById(R.id.setting_comment);
      if (settingComment == null) {
        break missingId;
      }

      missingId = "settingFeedback";
      SettingItem settingFeedback = rootView.findViewById(R.id.setting_feedback);
      if (settingFeedback == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvAppName";
      TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      missingId = "tvProtocol";
      TextView tvProtocol = rootView.findViewById(R.id.tv_protocol);
      if (tvProtocol == null) {
        break missingId;
      }

      missingId = "tvVersionName";
      TextView tvVersionName = rootView.findViewById(R.id.tv_version_name);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new SelnotiaAbountActivityBinding((LinearLayout) rootView, ivAppIcon, settingCheckUpdate,
          settingComment, settingFeedback, titleBar, tvAppName, tvProtocol, tvVersionName);
    }
    // Reached only through a break, so missingId always names a view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
