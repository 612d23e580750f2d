/*
 * Binds one list row holding a selection check box, a progress bar, and text views for course
 * name, video name, teacher, size and status. The inflate overloads build the row and delegate to
 * bind. bind verifies the seven child IDs one by one and builds the binding only if all are
 * present.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Row binding for R.layout.selnotia__downloading_item. It shares every field of the finished row
 * except tvTime, and adds downloadProgressBar and tvStatus.
 */
public final class SelnotiaDownloadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Stores the views without checking them. Several arguments share the TextView type, so a
   * swapped pair still compiles but binds the wrong views.
   */
  public SelnotiaDownloadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView tvCourseName, @NonNull TextView tvSize, @NonNull TextView tvStatus,
      @NonNull TextView tvTeacher, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.downloadProgressBar = downloadProgressBar;
    this.tvCourseName = tvCourseName;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no LayoutParams from its XML attributes and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root rather than the parent.
    // Attaching, when requested, happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.selnotia__downloading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaDownloadingItemBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // Each assignment to missingId comes before its lookup, so a break carries the name of the
    // view that was not found. If R.id.tv_status is absent, four lookups pass and the exception
    // reads "Missing required view with ID: tvStatus".
    missingId: {
      missingId = "cbSelect";
      CheckBox cbSelect = (CheckBox) rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
        break missingId;
      }

      missingId = "downloadProgressBar";
      // Only a null result triggers the break, meaning no view in the row's tree has this ID. A
      // view of the wrong class fails at the cast instead.
      ProgressBar downloadProgressBar =
          (ProgressBar) rootView.findViewById(R.id.download_progressBar);
      if (downloadProgressBar == null) {
        break missingId;
      }

      missingId = "tvCourseName";
      TextView tvCourseName = (TextView) rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = (TextView) rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTeacher";
      TextView tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
      if (tvTeacher == null) {
        break missingId;
      }

      missingId = "tvVideoName";
      TextView tvVideoName = (TextView) rootView.findViewById(R.id.tv_video_name);
      if (tvVideoName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new SelnotiaDownloadingItemBinding((ConstraintLayout) rootView, cbSelect,
          downloadProgressBar, tvCourseName, tvSize, tvStatus, tvTeacher, tvVideoName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
