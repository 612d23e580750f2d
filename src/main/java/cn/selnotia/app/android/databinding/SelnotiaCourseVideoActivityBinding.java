/*
 * Binds the course video screen layout: a FrameLayout root with back and share ImageViews, a title
 * TextView, a FrameLayout title bar and a SelnotiaPlayerView. inflate turns
 * R.layout.selnotia__course_video_activity into views. bind then looks up the five children in the
 * order back, fullscreenPlayerView, share, title, titleBar and throws on the first missing one.
 * The references are final and set once in the constructor.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.player.SelnotiaPlayerView;

public final class SelnotiaCourseVideoActivityBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The only app-specific view type here; this binding just holds the reference, and setting up
   * the player is left to callers.
   */
  @NonNull
  public final SelnotiaPlayerView fullscreenPlayerView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleBar;

  public SelnotiaCourseVideoActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull SelnotiaPlayerView fullscreenPlayerView, @NonNull ImageView share,
      @NonNull TextView title, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.back = back;
    this.fullscreenPlayerView = fullscreenPlayerView;
    this.share = share;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if R.id.share is absent, back and fullscreenPlayerView are found, missingId becomes
   * "share", the null check breaks out, and the message ends with share. title and titleBar are
   * never looked up.
   */
  @NonNull
  public static SelnotiaCourseVideoActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "fullscreenPlayerView";
      // The assignment casts to SelnotiaPlayerView, so a view of another type under this ID fails
      // with ClassCastException.
      SelnotiaPlayerView fullscreenPlayerView = rootView.findViewById(R.id.fullscreen_player_view);
      if (fullscreenPlayerView == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titleBar";
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new SelnotiaCourseVideoActivityBinding((FrameLayout) rootView, back, fullscreenPlayerView,
          share, title, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCourseVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so true with a null parent throws
    // NullPointerException at addView, before bind.
    View root = inflater.inflate(R.layout.selnotia__course_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
