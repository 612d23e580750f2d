/*
 * Wraps the detail-screen variant of the course introduction layout with the same typed fields.
 * The R.id constants are shared, but each lookup searches only the tree under the root passed to
 * bind, so a detail root never picks up views from another inflated layout. inflate and bind
 * follow the same inflate-then-check flow: the root is inflated, optionally attached, and each id
 * is resolved until one is missing.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Same seven views and ids as SelnotiaCourseIntroductionLayoutBinding, but bound to
 * selnotia__course_introduction_layout_for_detail. This layout must keep all these ids for bind to
 * succeed.
 */
public final class SelnotiaCourseIntroductionLayoutForDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id on the whole tree, not as a parent of tvCourseTime, so the two lookups are
   * independent.
   */
  @NonNull
  public final LinearLayout llCourseTime;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Any view class works here, since the field and lookup use View.
   */
  @NonNull
  public final View vDivider;

  public SelnotiaCourseIntroductionLayoutForDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseTime, @NonNull RecyclerView rvTags,
      @NonNull TextView tvCourseCount, @NonNull TextView tvCourseDesc,
      @NonNull TextView tvCourseTime, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.llCourseTime = llCourseTime;
    this.rvTags = rvTags;
    this.tvCourseCount = tvCourseCount;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseTime = tvCourseTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseIntroductionLayoutForDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no layout params are built from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseIntroductionLayoutForDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only difference from the non-detail binding's inflate; the parent
    // gives layout params without attaching.
    View root = inflater.inflate(R.layout.selnotia__course_introduction_layout_for_detail, parent, false);
    // Attaching is done by hand, and it dereferences parent, so parent must be non-null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseIntroductionLayoutForDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Lookups run llCourseTime, rvTags, tvCourseCount, tvCourseDesc, tvCourseTime, tvTitle,
    // vDivider. If rv_tags is missing, the message ends in "rvTags" and the other five views are
    // not searched.
    missingId: {
      missingId = "llCourseTime";
      LinearLayout llCourseTime = rootView.findViewById(R.id.ll_course_time);
      if (llCourseTime == null) {
        break missingId;
      }

      missingId = "rvTags";
      RecyclerView rvTags = rootView.findViewById(R.id.rv_tags);
      if (rvTags == null) {
        break missingId;
      }

      missingId = "tvCourseCount";
      TextView tvCourseCount = rootView.findViewById(R.id.tv_course_count);
      if (tvCourseCount == null) {
        break missingId;
      }

      missingId = "tvCourseDesc";
      TextView tvCourseDesc = rootView.findViewById(R.id.tv_course_desc);
      if (tvCourseDesc == null) {
        break missingId;
      }

      missingId = "tvCourseTime";
      TextView tvCourseTime = rootView.findViewById(R.id.tv_course_time);
      if (tvCourseTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all seven ids resolve; a root of any class other than LinearLayout
      // fails at the cast.
      return new SelnotiaCourseIntroductionLayoutForDetailBinding((LinearLayout) rootView, llCourseTime,
          rvTags, tvCourseCount, tvCourseDesc, tvCourseTime, tvTitle, vDivider);
    }
    // missingId holds the name set just before the failed lookup, so the message reports one view
    // even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
