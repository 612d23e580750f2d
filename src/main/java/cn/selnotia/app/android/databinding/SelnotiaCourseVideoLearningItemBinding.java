/*
 * Binds one learning list item: a LinearLayout with nine direct view references plus a nested
 * binding for an included live status layout. bind looks up each child in order. For R.id.living
 * it builds a SelnotiaLiveStatusBinding from the found View, so the living field exposes that
 * binding rather than a View. inflate turns R.layout.selnotia__course_video_learning_item into
 * views and routes them through bind. A missing direct child ends in NullPointerException naming
 * it.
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
import cn.selnotia.app.android.widget.progress.GradientProgressView;

import pl.droidsonroids.gif.GifTextView;

public final class SelnotiaCourseVideoLearningItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView finished;

  /**
   * A GifTextView from the pl.droidsonroids.gif library, so the layout must declare that class
   * under R.id.lecture or the typed lookup fails on its cast.
   */
  @NonNull
  public final GifTextView lecture;

  /**
   * Holds the nested binding, not a View: reach the included views through its fields and the
   * included root through its getRoot.
   */
  @NonNull
  public final SelnotiaLiveStatusBinding living;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView playIcon;

  /**
   * An app-specific GradientProgressView; this binding only stores the reference and sets no
   * progress.
   */
  @NonNull
  public final GradientProgressView progress;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView unlearned;

  public SelnotiaCourseVideoLearningItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLabel, @NonNull TextView finished, @NonNull GifTextView lecture,
      @NonNull SelnotiaLiveStatusBinding living, @NonNull TextView name, @NonNull TextView period,
      @NonNull ImageView playIcon, @NonNull GradientProgressView progress,
      @NonNull TextView statusLabel, @NonNull TextView unlearned) {
    this.rootView = rootView;
    this.currentLabel = currentLabel;
    this.finished = finished;
    this.lecture = lecture;
    this.living = living;
    this.name = name;
    this.period = period;
    this.playIcon = playIcon;
    this.progress = progress;
    this.statusLabel = statusLabel;
    this.unlearned = unlearned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if only R.id.period is absent, currentLabel through living are found and the nested
   * binding is built. Then missingId is set to "period" and the exception names period; playIcon
   * and the later views are not looked up.
   */
  @NonNull
  public static SelnotiaCourseVideoLearningItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "currentLabel";
      TextView currentLabel = rootView.findViewById(R.id.current_label);
      if (currentLabel == null) {
        break missingId;
      }

      missingId = "finished";
      TextView finished = rootView.findViewById(R.id.finished);
      if (finished == null) {
        break missingId;
      }

      missingId = "lecture";
      GifTextView lecture = rootView.findViewById(R.id.lecture);
      if (lecture == null) {
        break missingId;
      }

      missingId = "living";
      // Kept only as a local View; just the nested binding built from it reaches the constructor.
      View living = rootView.findViewById(R.id.living);
      if (living == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so any failure inside SelnotiaLiveStatusBinding.bind
      // surfaces ahead of the checks on name and later views.
      SelnotiaLiveStatusBinding livingBinding = SelnotiaLiveStatusBinding.bind(living);

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "period";
      TextView period = rootView.findViewById(R.id.period);
      if (period == null) {
        break missingId;
      }

      missingId = "playIcon";
      ImageView playIcon = rootView.findViewById(R.id.play_icon);
      if (playIcon == null) {
        break missingId;
      }

      missingId = "progress";
      GradientProgressView progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "statusLabel";
      TextView statusLabel = rootView.findViewById(R.id.status_label);
      if (statusLabel == null) {
        break missingId;
      }

      missingId = "unlearned";
      TextView unlearned = rootView.findViewById(R.id.unlearned);
      if (unlearned == null) {
        break missingId;
      }

      // livingBinding takes the slot where the living View was found, so the constructor receives
      // the nested binding, never the raw view.
      return new SelnotiaCourseVideoLearningItemBinding((LinearLayout) rootView, currentLabel,
          finished, lecture, livingBinding, name, period, playIcon, progress, statusLabel,
          unlearned);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCourseVideoLearningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseVideoLearningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by hand after inflation and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__course_video_learning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
