/*
 * Binds the course download screen. inflate produces the layout root without letting the inflater
 * attach it, adds the root to the parent only when asked, and passes it to bind. bind finds six
 * views in a fixed order and either builds the binding or throws with the field name of the first
 * absent one. Callers then read the public fields directly, and getRoot returns the LinearLayout
 * that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;

/**
 * Holds the views of R.layout.selnotia__course_download_activity. bind either fills every field or
 * throws.
 */
public final class SelnotiaCourseDownloadActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView list;

  /**
   * A child found under R.id.state_layout, separate from the LinearLayout root.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView title;

  public SelnotiaCourseDownloadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView btnAdd, @NonNull TextView btnRight,
      @NonNull RecyclerView list, @NonNull StateLayout stateLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnAdd = btnAdd;
    this.btnRight = btnRight;
    this.list = list;
    this.stateLayout = stateLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, and the
    // method still returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.selnotia__course_download_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseDownloadActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    // Lookups run in the order back, btnAdd, btnRight, list, stateLayout, title. If only R.id.list
    // and R.id.title are missing, the message ends in "list" because list is tried first.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnAdd";
      TextView btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      missingId = "btnRight";
      TextView btnRight = rootView.findViewById(R.id.btn_right);
      if (btnRight == null) {
        break missingId;
      }

      missingId = "list";
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException, but only after all six lookups succeed.
      return new SelnotiaCourseDownloadActivityBinding((LinearLayout) rootView, back, btnAdd, btnRight,
          list, stateLayout, title);
    }
    // Reached only through a break, for example "Missing required view with ID: btnRight" when
    // R.id.btn_right is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
