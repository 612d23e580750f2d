/*
 * Holds direct references to the twelve views of the layout selnotia__prepare_exam_activity, so
 * callers reach them as fields instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or call bind on a view tree
 * they already have. bind looks up each child by id and returns a filled instance, or throws
 * naming the first view it could not find. An instance is immutable once built, and getRoot hands
 * back the top LinearLayout.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.widget.SettingItem;

public final class SelnotiaPrepareExamActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final LinearLayout llUnselected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final SettingItem settingCity;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found, so a caller building an instance directly carries that duty itself.
   */
  public SelnotiaPrepareExamActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llSelected,
      @NonNull LinearLayout llUnselected, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSelected, @NonNull SettingItem settingCity,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCheck, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llSelected = llSelected;
    this.llUnselected = llUnselected;
    this.recyclerView = recyclerView;
    this.recyclerViewSelected = recyclerViewSelected;
    this.settingCity = settingCity;
    this.stateLayout = stateLayout;
    this.tvCheck = tvCheck;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPrepareExamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPrepareExamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params suited to that parent for the root. When
    // attachToParent is true, parent has to be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.selnotia__prepare_exam_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPrepareExamActivityBinding bind(@NonNull View rootView) {
    // missingId is set to each field name just before its lookup, so when the labeled block is
    // left by break it still holds the name of the view that was not found.
    String missingId;
    missingId: {
      missingId = "flTitle";
      // Lookups run in field order and stop at the first null; if both ivBack and tvTitle are
      // absent, the exception names only ivBack.
      FrameLayout flTitle = rootView.findViewById(R.id.fl_title);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "llSelected";
      LinearLayout llSelected = rootView.findViewById(R.id.ll_selected);
      if (llSelected == null) {
        break missingId;
      }

      missingId = "llUnselected";
      LinearLayout llUnselected = rootView.findViewById(R.id.ll_unselected);
      if (llUnselected == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "recyclerViewSelected";
      RecyclerView recyclerViewSelected = rootView.findViewById(R.id.recycler_view_selected);
      if (recyclerViewSelected == null) {
        break missingId;
      }

      missingId = "settingCity";
      SettingItem settingCity = rootView.findViewById(R.id.setting_city);
      if (settingCity == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tvCheck";
      TextView tvCheck = rootView.findViewById(R.id.tv_check);
      if (tvCheck == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given view is not a LinearLayout.
      return new SelnotiaPrepareExamActivityBinding((LinearLayout) rootView, flTitle, ivBack,
          llSelected, llUnselected, recyclerView, recyclerViewSelected, settingCity, stateLayout,
          tvCheck, tvConfirm, tvTitle);
    }
    // Only reachable through a break, so the message always names a field, for example "Missing
    // required view with ID: flTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
