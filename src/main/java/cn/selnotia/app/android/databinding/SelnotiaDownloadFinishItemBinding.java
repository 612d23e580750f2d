/*
 * Binds one list row holding a selection check box and text views for course name, video name,
 * teacher, size and time. Both inflate methods delegate to bind. bind checks the six child IDs in
 * order and throws on the first missing one, so a returned row binding has every view present.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Row binding for R.layout.selnotia__download_finish_item, with a ConstraintLayout root.
 */
public final class SelnotiaDownloadFinishItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoName;

  public SelnotiaDownloadFinishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView tvCourseName, @NonNull TextView tvSize,
      @NonNull TextView tvTeacher, @NonNull TextView tvTime, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvCourseName = tvCourseName;
    this.tvSize = tvSize;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaDownloadFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the row's root are not turned into LayoutParams,
    // and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaDownloadFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent, when given, only supplies LayoutParams. Attaching is left to the
    // branch below, which calls addView on parent and so needs it non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.selnotia__download_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaDownloadFinishItemBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // missingId always names the step in progress, so a break reports the first absent view. For
    // example, a layout lacking only R.id.tv_time passes five lookups and fails with "Missing
    // required view with ID: tvTime".
    missingId: {
      missingId = "cbSelect";
      CheckBox cbSelect = (CheckBox) rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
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

      missingId = "tvTeacher";
      TextView tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
      if (tvTeacher == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvVideoName";
      TextView tvVideoName = (TextView) rootView.findViewById(R.id.tv_video_name);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root cast runs after the lookups. A row whose root is not a ConstraintLayout passes
      // every ID check and then throws ClassCastException.
      return new SelnotiaDownloadFinishItemBinding((ConstraintLayout) rootView, cbSelect, tvCourseName,
          tvSize, tvTeacher, tvTime, tvVideoName);
    }
    // The message uses the field name, such as "tvSize", not the resource name tv_size.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
