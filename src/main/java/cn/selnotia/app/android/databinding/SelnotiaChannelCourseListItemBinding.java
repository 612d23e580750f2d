/*
 * Wraps a course list item layout with a LinearLayout root, a nested binding for an introduction
 * section, three teacher head images, a teacher/price RelativeLayout, three text views and a
 * divider. inflate creates the tree and passes it to bind. bind looks up nine IDs in a fixed
 * order; for the introduction section, it hands the found view to the nested binding's own bind
 * before continuing. Any missing ID stops the search with a NullPointerException naming it. Only
 * when every lookup succeeds is the root cast and the binding built.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Typed references for selnotia__channel_course_list_item; introductionLayout is a nested binding
 * rather than a plain view.
 */
public final class SelnotiaChannelCourseListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a binding object, not a view; it is built by passing the view found under
     * introduction_layout to SelnotiaCourseIntroductionLayoutBinding.bind.
     */
    @NonNull
    public final SelnotiaCourseIntroductionLayoutBinding introductionLayout;

    @NonNull
    public final ImageView ivTeacherHeadOne;

    @NonNull
    public final ImageView ivTeacherHeadThree;

    @NonNull
    public final ImageView ivTeacherHeadTwo;

    @NonNull
    public final RelativeLayout rlTeacherPrice;

    @NonNull
    public final TextView tvCourseUserCount;

    /**
     * Declared as AppCompatTextView, so the view under tv_price must be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final TextView tvTryListen;

    /**
     * Plain View, so any view class under v_divider is accepted.
     */
    @NonNull
    public final View vDivider;

    public SelnotiaChannelCourseListItemBinding(@NonNull LinearLayout rootView,
            @NonNull SelnotiaCourseIntroductionLayoutBinding introductionLayout,
            @NonNull ImageView ivTeacherHeadOne, @NonNull ImageView ivTeacherHeadThree,
            @NonNull ImageView ivTeacherHeadTwo, @NonNull RelativeLayout rlTeacherPrice,
            @NonNull TextView tvCourseUserCount, @NonNull AppCompatTextView tvPrice,
            @NonNull TextView tvTryListen, @NonNull View vDivider) {
        this.rootView = rootView;
        this.introductionLayout = introductionLayout;
        this.ivTeacherHeadOne = ivTeacherHeadOne;
        this.ivTeacherHeadThree = ivTeacherHeadThree;
        this.ivTeacherHeadTwo = ivTeacherHeadTwo;
        this.rlTeacherPrice = rlTeacherPrice;
        this.tvCourseUserCount = tvCourseUserCount;
        this.tvPrice = tvPrice;
        this.tvTryListen = tvTryListen;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaChannelCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaChannelCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the item's LinearLayout is returned and bound; parent
        // only shapes its layout parameters.
        View root = inflater.inflate(R.layout.selnotia__channel_course_list_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaChannelCourseListItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "introductionLayout";
            // The view found under introduction_layout becomes the root of the nested
            // SelnotiaCourseIntroductionLayoutBinding.
            View introductionLayout = rootView.findViewById(R.id.introduction_layout);
            if (introductionLayout == null) {
                break missing;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws leaves
            // this method at once and the later IDs are never checked.
            SelnotiaCourseIntroductionLayoutBinding binding_introductionLayout = SelnotiaCourseIntroductionLayoutBinding.bind(introductionLayout);

            missingId = "ivTeacherHeadOne";
            ImageView ivTeacherHeadOne = (ImageView) rootView.findViewById(R.id.iv_teacher_head_one);
            if (ivTeacherHeadOne == null) {
                break missing;
            }

            // Head three is checked before head two. Example: with both missing, the exception
            // names "ivTeacherHeadThree".
            missingId = "ivTeacherHeadThree";
            ImageView ivTeacherHeadThree = (ImageView) rootView.findViewById(R.id.iv_teacher_head_three);
            if (ivTeacherHeadThree == null) {
                break missing;
            }

            missingId = "ivTeacherHeadTwo";
            ImageView ivTeacherHeadTwo = (ImageView) rootView.findViewById(R.id.iv_teacher_head_two);
            if (ivTeacherHeadTwo == null) {
                break missing;
            }

            missingId = "rlTeacherPrice";
            RelativeLayout rlTeacherPrice = (RelativeLayout) rootView.findViewById(R.id.rl_teacher_price);
            if (rlTeacherPrice == null) {
                break missing;
            }

            missingId = "tvCourseUserCount";
            TextView tvCourseUserCount = (TextView) rootView.findViewById(R.id.tv_course_user_count);
            if (tvCourseUserCount == null) {
                break missing;
            }

            missingId = "tvPrice";
            // A tv_price view that is not an AppCompatTextView throws ClassCastException here
            // rather than the missing-view error.
            AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missing;
            }

            missingId = "tvTryListen";
            TextView tvTryListen = (TextView) rootView.findViewById(R.id.tv_try_listen);
            if (tvTryListen == null) {
                break missing;
            }

            missingId = "vDivider";
            // This last lookup has no cast, so only absence can fail it.
            View vDivider = rootView.findViewById(R.id.v_divider);
            if (vDivider == null) {
                break missing;
            }

            // The root cast is done only now; a root that is not a LinearLayout throws
            // ClassCastException after all children were found.
            return new SelnotiaChannelCourseListItemBinding((LinearLayout) rootView,
                    binding_introductionLayout, ivTeacherHeadOne, ivTeacherHeadThree,
                    ivTeacherHeadTwo, rlTeacherPrice, tvCourseUserCount, tvPrice, tvTryListen,
                    vDivider);
        }
        // missingId keeps the name set just before the failed lookup. Example: if rl_teacher_price
        // is absent, the message ends in "rlTeacherPrice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
