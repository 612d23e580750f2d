/*
 * Binds one row of the course download list. inflate creates the row and passes it to bind. bind
 * resolves the check image and then four text views by ID, and throws on the first one not found.
 * The resulting object keeps the five references, so the row's views can be updated later without
 * further lookups.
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

/**
 * Holds one row of R.layout.selnotia__course_download_item. All five child views are required.
 */
public final class SelnotiaCourseDownloadItemBinding implements ViewBinding {
  /**
   * The row root that was passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tvProgress;

  public SelnotiaCourseDownloadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView name, @NonNull TextView period, @NonNull TextView statusLabel,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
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
  public static SelnotiaCourseDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the row root itself is returned. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.selnotia__course_download_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseDownloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    // Checked in the order ivCheck, name, period, statusLabel, tvProgress. If period and
    // tvProgress are both missing, the message names "period".
    missingId: {
      missingId = "ivCheck";
      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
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

      // The root must be a LinearLayout. Any other type throws a ClassCastException once all five
      // lookups have passed.
      return new SelnotiaCourseDownloadItemBinding((LinearLayout) rootView, ivCheck, name, period,
          statusLabel, tvProgress);
    }
    // The message joins the fixed prefix with the field name, for example "Missing required view
    // with ID: statusLabel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
