/*
 * Wraps the settings screen layout in one object whose final fields hold its root LinearLayout,
 * six SettingItem rows and a TitleBar. Either inflate overload builds the view tree and hands it
 * to bind, which finds each child by ID and stops at the first one that is absent. bind can also
 * be called on a tree inflated elsewhere, and a new binding is needed each time the layout is
 * inflated again.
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

/**
 * A view binding class for the view {@code R.layout.selnotia__setting_activity}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaSettingActivityBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind obtains it by casting the view it was given, so that view
   * must itself be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItem settingAbout;

  @NonNull
  public final SettingItem settingClearCache;

  @NonNull
  public final SettingItem settingLogout;

  @NonNull
  public final SettingItem settingMessage;

  @NonNull
  public final SettingItem settingPrivate;

  @NonNull
  public final SettingItem settingSecurity;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItem settingAbout, @NonNull SettingItem settingClearCache,
      @NonNull SettingItem settingLogout, @NonNull SettingItem settingMessage,
      @NonNull SettingItem settingPrivate, @NonNull SettingItem settingSecurity,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.settingAbout = settingAbout;
    this.settingClearCache = settingClearCache;
    this.settingLogout = settingLogout;
    this.settingMessage = settingMessage;
    this.settingPrivate = settingPrivate;
    this.settingSecurity = settingSecurity;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add the
    // returned view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from parent without adding it yet.
    View root = inflater.inflate(R.layout.selnotia__setting_activity, parent, false);
    // Attaching here keeps the returned root the layout's own view; attachToParent true with a
    // null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSettingActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Each lookup sets missingId before searching and leaves the labeled block on the first null,
    // so exactly one field is named; lookups run in field order, ending with titleBar.
    missingId: {
      missingId = "settingAbout";
      SettingItem settingAbout = (SettingItem) rootView.findViewById(R.id.setting_about);
      if (settingAbout == null) {
        break missingId;
      }

      missingId = "settingClearCache";
      SettingItem settingClearCache = (SettingItem) rootView.findViewById(R.id.setting_clear_cache);
      if (settingClearCache == null) {
        break missingId;
      }

      missingId = "settingLogout";
      SettingItem settingLogout = (SettingItem) rootView.findViewById(R.id.setting_logout);
      if (settingLogout == null) {
        break missingId;
      }

      missingId = "settingMessage";
      SettingItem settingMessage = (SettingItem) rootView.findViewById(R.id.setting_message);
      if (settingMessage == null) {
        break missingId;
      }

      missingId = "settingPrivate";
      SettingItem settingPrivate = (SettingItem) rootView.findViewById(R.id.setting_private);
      if (settingPrivate == null) {
        break missingId;
      }

      missingId = "settingSecurity";
      SettingItem settingSecurity = (SettingItem) rootView.findViewById(R.id.setting_security);
      if (settingSecurity == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout fails here
      // with a ClassCastException instead.
      return new SelnotiaSettingActivityBinding((LinearLayout) rootView, settingAbout,
          settingClearCache, settingLogout, settingMessage, settingPrivate, settingSecurity,
          titleBar);
    }
    // Example: if setting_about is found but setting_clear_cache is not, the message ends in
    // "settingClearCache", the field name and not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
