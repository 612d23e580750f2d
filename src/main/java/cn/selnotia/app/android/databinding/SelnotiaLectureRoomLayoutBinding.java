/*
 * Binds the lecture room section: a LinearLayout root with three image views and a
 * SectionTitleView header. inflate builds R.layout.selnotia__lecture_room_layout and passes the
 * root to bind. bind looks up the four children in declaration order and either returns a binding
 * with all of them or throws a NullPointerException that names the first missing one.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SectionTitleView;

public final class SelnotiaLectureRoomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  /**
   * SectionTitleView is a project widget type, so the view stored under R.id.stv_lecture_room must
   * be of that class.
   */
  @NonNull
  public final SectionTitleView stvLectureRoom;

  public SelnotiaLectureRoomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull SectionTitleView stvLectureRoom) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.stvLectureRoom = stvLectureRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLectureRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLectureRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; false means the layout root comes back,
    // not parent.
    View root = inflater.inflate(R.layout.selnotia__lecture_room_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLectureRoomLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the view currently being checked. If iv_image_3 is
    // absent, the first two lookups pass and the message ends in ivImage3.
    missingId: {
      missingId = "ivImage1";
      ImageView ivImage1 = rootView.findViewById(R.id.iv_image_1);
      if (ivImage1 == null) {
        break missingId;
      }

      missingId = "ivImage2";
      ImageView ivImage2 = rootView.findViewById(R.id.iv_image_2);
      if (ivImage2 == null) {
        break missingId;
      }

      missingId = "ivImage3";
      ImageView ivImage3 = rootView.findViewById(R.id.iv_image_3);
      if (ivImage3 == null) {
        break missingId;
      }

      missingId = "stvLectureRoom";
      // findViewById infers the target type from the assignment, so a view of another class under
      // this ID fails with ClassCastException here instead of returning null.
      SectionTitleView stvLectureRoom = rootView.findViewById(R.id.stv_lecture_room);
      if (stvLectureRoom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new SelnotiaLectureRoomLayoutBinding((LinearLayout) rootView, ivImage1, ivImage2,
          ivImage3, stvLectureRoom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
