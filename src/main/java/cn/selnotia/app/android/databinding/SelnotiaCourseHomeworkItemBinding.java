/*
 * Binds one homework row and exposes its five text views. A row is made by inflate or by wrapping
 * an existing row view with bind. Either way, bind checks each text view by id in a fixed order
 * and returns the binding only when all five are found under the root.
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

/**
 * Binding for one selnotia__course_homework_item row. All five text views are required, and the root
 * must be a LinearLayout.
 */
public final class SelnotiaCourseHomeworkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tvProgress;

  public SelnotiaCourseHomeworkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLabel, @NonNull TextView name, @NonNull TextView period,
      @NonNull TextView statusLabel, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.currentLabel = currentLabel;
    this.name = name;
    this.period = period;
    this.statusLabel = statusLabel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseHomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor sized for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseHomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The third argument stays false so attaching is decided
    // by the check below.
    View root = inflater.inflate(R.layout.selnotia__course_homework_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches this call, so callers that attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseHomeworkItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // When several ids are missing, only the first in lookup order is reported. If name and period
    // are both absent, the message names "name" and period is never searched.
    missingId: {
      missingId = "currentLabel";
      TextView currentLabel = rootView.findViewById(R.id.current_label);
      if (currentLabel == null) {
        break missingId;
      }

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

      missingId = "statusLabel";
      TextView statusLabel = rootView.findViewById(R.id.status_label);
      if (statusLabel == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      // Arguments follow the field order, and the root must be a LinearLayout for this cast to
      // pass.
      return new SelnotiaCourseHomeworkItemBinding((LinearLayout) rootView, currentLabel, name,
          period, statusLabel, tvProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
