/*
 * Binds a layout whose root is itself a PlayerView and has no child views to look up; getRoot
 * returns that player view to the caller.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class SelnotiaPlayerViewPortraitBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  private SelnotiaPlayerViewPortraitBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPlayerViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__player_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPlayerViewPortraitBinding bind(@NonNull View rootView) {
    // The only check bind makes. The cast below throws ClassCastException if the root is not a
    // PlayerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SelnotiaPlayerViewPortraitBinding((PlayerView) rootView);
  }
}
