/*
 * Binds the teacher avatar item layout, whose FrameLayout root holds one ImageView. inflate builds
 * the tree from R.layout.selnotia__course_teacher_avatar_item. bind looks up R.id.avatar and
 * throws a NullPointerException naming avatar if it is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaCourseTeacherAvatarItemBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  public SelnotiaCourseTeacherAvatarItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a FrameLayout can pass the lookup and then fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static SelnotiaCourseTeacherAvatarItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "avatar";
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      return new SelnotiaCourseTeacherAvatarItemBinding((FrameLayout) rootView, avatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCourseTeacherAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseTeacherAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout parameters; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__course_teacher_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
