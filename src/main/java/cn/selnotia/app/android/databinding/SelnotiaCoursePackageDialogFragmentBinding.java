/*
 * Holds typed references to the views of the course package dialog layout and builds them from a
 * fresh or existing view tree. Either inflate overload inflates
 * R.layout.selnotia__course_package_dialog_fragment and hands the root to bind. bind looks up nine
 * child views by ID and passes them to the constructor. All fields are final, so a binding never
 * changes once built.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.MaxHeightRecyclerView;

public final class SelnotiaCoursePackageDialogFragmentBinding implements ViewBinding {

  /**
   * The layout root returned by getRoot. bind casts whatever view it is given to LinearLayout, so
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Typed as the app's MaxHeightRecyclerView, so the layout must declare that class under
   * R.id.recycleView or the typed lookup fails on its cast.
   */
  @NonNull
  public final MaxHeightRecyclerView recycleView;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartLearn;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvVipPrice;

  public SelnotiaCoursePackageDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPrice,
      @NonNull MaxHeightRecyclerView recycleView, @NonNull TextView tvEnter,
      @NonNull TextView tvPrice, @NonNull TextView tvStartLearn, @NonNull TextView tvSure,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPrice = llPrice;
    this.recycleView = recycleView;
    this.tvEnter = tvEnter;
    this.tvPrice = tvPrice;
    this.tvStartLearn = tvStartLearn;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in field order and stops at the first one not found. Example: if the
   * layout lacks R.id.tv_price, ivClose through tvEnter are found, missingId is left as "tvPrice",
   * and the break skips the return. The exception then reads Missing required view with ID:
   * tvPrice, and the later views are never looked up.
   */
  @NonNull
  public static SelnotiaCoursePackageDialogFragmentBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when the labeled block is left early, it names the view
    // that failed; it is read only on that path.
    String missingId;
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "llPrice";
      LinearLayout llPrice = rootView.findViewById(R.id.ll_price);
      if (llPrice == null) {
        break missingId;
      }

      missingId = "recycleView";
      MaxHeightRecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "tvEnter";
      TextView tvEnter = rootView.findViewById(R.id.tv_enter);
      if (tvEnter == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvStartLearn";
      TextView tvStartLearn = rootView.findViewById(R.id.tv_start_learn);
      if (tvStartLearn == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvVipPrice";
      TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast happens here, after
      // the lookups.
      return new SelnotiaCoursePackageDialogFragmentBinding((LinearLayout) rootView, ivClose, llPrice,
          recycleView, tvEnter, tvPrice, tvStartLearn, tvSure, tvTitle, tvVipPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCoursePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the inflated root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCoursePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so a given parent only supplies layout parameters
    // and attachment is done by hand below. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.selnotia__course_package_dialog_fragment, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if binding then throws, the view stays attached to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
