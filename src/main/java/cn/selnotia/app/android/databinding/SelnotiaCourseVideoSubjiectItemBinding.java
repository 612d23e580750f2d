/*
 * Binds the subject item layout, a LinearLayout root with an ImageView and two TextViews. Either
 * inflate overload inflates R.layout.selnotia__course_video_subjiect_item and sends the root to
 * bind. bind finds ivCourse, tvPlayCount and tvTitle in that order and throws NullPointerException
 * naming the first one missing. The three references and the root are fixed once built.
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

public final class SelnotiaCourseVideoSubjiectItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final TextView tvPlayCount;

  /**
   * Found by R.id.tv_title, the same ID name the dialog binding uses, but typed here as TextView,
   * not AppCompatTextView.
   */
  @NonNull
  public final TextView tvTitle;

  public SelnotiaCourseVideoSubjiectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourse, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search only the given root's tree. Example: a tree that has R.id.iv_course but lacks
   * R.id.tv_play_count ends with the message naming tvPlayCount, and tvTitle is never looked up.
   */
  @NonNull
  public static SelnotiaCourseVideoSubjiectItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivCourse";
      ImageView ivCourse = rootView.findViewById(R.id.iv_course);
      if (ivCourse == null) {
        break missingId;
      }

      missingId = "tvPlayCount";
      TextView tvPlayCount = rootView.findViewById(R.id.tv_play_count);
      if (tvPlayCount == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelnotiaCourseVideoSubjiectItemBinding((LinearLayout) rootView, ivCourse, tvPlayCount,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCourseVideoSubjiectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root keeps no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseVideoSubjiectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, not passed through. A true flag therefore
    // needs a non-null parent, or addView throws NullPointerException, and the view is added
    // before bind can fail.
    View root = inflater.inflate(R.layout.selnotia__course_video_subjiect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
