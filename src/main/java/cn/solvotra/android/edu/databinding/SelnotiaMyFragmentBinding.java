/*
 * Binds the views of layout selnotia__my_fragment to typed final fields, so callers reach each
 * view without their own findViewById and cast. A call to inflate(inflater) goes to the
 * three-argument inflate. That method inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up every required id under the root in a fixed order, then
 * either builds the binding from all the views found or throws. An instance holds only final
 * references set once in the constructor, and no state is shared between instances.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.message.view.MessageCenterView;
import cn.callalin.android.sdk.advert.ad.AdView;
import cn.selnotia.app.android.widget.SettingItem;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds typed references to the views of R.layout.selnotia__my_fragment. Instances from bind exist
 * only after every lookup succeeded, so none of the fields is null.
 */
public final class SelnotiaMyFragmentBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns. bind casts the view it was given to
   * ScrollView, so a root of any other type fails with ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout clVipContainer;

  @NonNull
  public final FrameLayout flUserInfo;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipBook;

  @NonNull
  public final ImageView ivVipCourse;

  @NonNull
  public final ImageView ivVipStatus;

  /**
   * Typed as plain View, so code that needs a more specific type must cast it. bind checks only
   * that some view carries R.id.ll_share_channel_layout, not what kind of view it is.
   */
  @NonNull
  public final View llShareChannelLayout;

  @NonNull
  public final MessageCenterView messageCenterView;

  /**
   * One of seven SettingItem fields, each mapped to its own setting_ id. All seven must be found
   * for bind to return a binding.
   */
  @NonNull
  public final SettingItem settingBookshelf;

  @NonNull
  public final SettingItem settingConsignee;

  @NonNull
  public final SettingItem settingCoupon;

  @NonNull
  public final SettingItem settingCourseCenter;

  @NonNull
  public final SettingItem settingFeedback;

  @NonNull
  public final SettingItem settingMyCache;

  @NonNull
  public final SettingItem settingSetting;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tabExerciseType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrepareExam;

  /**
   * The book, course and status groups each have a TextView, a Tips TextView and an ImageView.
   * bind finds each of these views separately, so having one of them says nothing about the
   * others.
   */
  @NonNull
  public final TextView tvVipBook;

  @NonNull
  public final TextView tvVipBookTips;

  @NonNull
  public final TextView tvVipCourse;

  @NonNull
  public final TextView tvVipCourseTips;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVipStatusTips;

  /**
   * The last of the thirty-one lookups in bind. It is reported missing only when all thirty
   * earlier views were found.
   */
  @NonNull
  public final CommonViewPager viewPager;

  public SelnotiaMyFragmentBinding(@NonNull ScrollView rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout clVipContainer, @NonNull FrameLayout flUserInfo,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVipBook, @NonNull ImageView ivVipCourse,
      @NonNull ImageView ivVipStatus, @NonNull View llShareChannelLayout,
      @NonNull MessageCenterView messageCenterView, @NonNull SettingItem settingBookshelf,
      @NonNull SettingItem settingConsignee, @NonNull SettingItem settingCoupon,
      @NonNull SettingItem settingCourseCenter, @NonNull SettingItem settingFeedback,
      @NonNull SettingItem settingMyCache, @NonNull SettingItem settingSetting,
      @NonNull StateLayout stateLayout, @NonNull MagicIndicator tabExerciseType,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvPrepareExam,
      @NonNull TextView tvVipBook, @NonNull TextView tvVipBookTips, @NonNull TextView tvVipCourse,
      @NonNull TextView tvVipCourseTips, @NonNull TextView tvVipStatus,
      @NonNull TextView tvVipStatusTips, @NonNull CommonViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.clVipContainer = clVipContainer;
    this.flUserInfo = flUserInfo;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivVipBook = ivVipBook;
    this.ivVipCourse = ivVipCourse;
    this.ivVipStatus = ivVipStatus;
    this.llShareChannelLayout = llShareChannelLayout;
    this.messageCenterView = messageCenterView;
    this.settingBookshelf = settingBookshelf;
    this.settingConsignee = settingConsignee;
    this.settingCoupon = settingCoupon;
    this.settingCourseCenter = settingCourseCenter;
    this.settingFeedback = settingFeedback;
    this.settingMyCache = settingMyCache;
    this.settingSetting = settingSetting;
    this.stateLayout = stateLayout;
    this.tabExerciseType = tabExerciseType;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrepareExam = tvPrepareExam;
    this.tvVipBook = tvVipBook;
    this.tvVipBookTips = tvVipBookTips;
    this.tvVipCourse = tvVipCourse;
    this.tvVipCourseTips = tvVipCourseTips;
    this.tvVipStatus = tvVipStatus;
    this.tvVipStatusTips = tvVipStatusTips;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast to
   * use scroll methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params from a
   * parent until something adds it to one.
   */
  @NonNull
  public static SelnotiaMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing null with true throws NullPointerException.
   */
  @NonNull
  public static SelnotiaMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. LayoutInflater would otherwise
    // return the parent instead of the layout root, and bind would then look up ids and cast
    // starting from the wrong view. A non-null parent is still passed so the root gets layout
    // params generated by that parent.
    View root = inflater.inflate(R.layout.selnotia__my_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view. It
      // also adds it to parent as the last child.
      parent.addView(root);
    }
    // Lookup runs after any attaching, so a failed bind leaves the inflated view already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not just one made by inflate. The cast at the
   * end still requires rootView itself to be a ScrollView.
   */
  @NonNull
  public static SelnotiaMyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // A labeled block, not a loop. Each break jumps straight to the throw after the block, and
    // falling off the end never happens because the block ends in a return.
    missingId: {
      // missingId is set before each lookup, so a break reports the field that was being looked
      // for at that moment.
      missingId = "adView";
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id. That null is the only signal that triggers the break.
      AdView adView = rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      missingId = "clVipContainer";
      // The reported name is the Java field name, not the resource name. A missing
      // R.id.cl_vip_container yields "clVipContainer" in the exception message.
      ConstraintLayout clVipContainer = rootView.findViewById(R.id.cl_vip_container);
      if (clVipContainer == null) {
        break missingId;
      }

      missingId = "flUserInfo";
      FrameLayout flUserInfo = rootView.findViewById(R.id.fl_user_info);
      if (flUserInfo == null) {
        break missingId;
      }

      missingId = "guideline1";
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      missingId = "guideline2";
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivVipBook";
      ImageView ivVipBook = rootView.findViewById(R.id.iv_vip_book);
      if (ivVipBook == null) {
        break missingId;
      }

      missingId = "ivVipCourse";
      ImageView ivVipCourse = rootView.findViewById(R.id.iv_vip_course);
      if (ivVipCourse == null) {
        break missingId;
      }

      missingId = "ivVipStatus";
      ImageView ivVipStatus = rootView.findViewById(R.id.iv_vip_status);
      if (ivVipStatus == null) {
        break missingId;
      }

      missingId = "llShareChannelLayout";
      // Assigned to a plain View variable, so any view type with this id passes.
      View llShareChannelLayout = rootView.findViewById(R.id.ll_share_channel_layout);
      if (llShareChannelLayout == null) {
        break missingId;
      }

      missingId = "messageCenterView";
      MessageCenterView messageCenterView = rootView.findViewById(R.id.message_center_view);
      if (messageCenterView == null) {
        break missingId;
      }

      missingId = "settingBookshelf";
      SettingItem settingBookshelf = rootView.findViewById(R.id.setting_bookshelf);
      if (settingBookshelf == null) {
        break missingId;
      }

      missingId = "settingConsignee";
      SettingItem settingConsignee = rootView.findViewById(R.id.setting_consignee);
      if (settingConsignee == null) {
        break missingId;
      }

      missingId = "settingCoupon";
      SettingItem settingCoupon = rootView.findViewById(R.id.setting_coupon);
      if (settingCoupon == null) {
        break missingId;
      }

      missingId = "settingCourseCenter";
      SettingItem settingCourseCenter = rootView.findViewById(R.id.setting_course_center);
      if (settingCourseCenter == null) {
        break missingId;
      }

      missingId = "settingFeedback";
      SettingItem settingFeedback = rootView.findViewById(R.id.setting_feedback);
      if (settingFeedback == null) {
        break missingId;
      }

      missingId = "settingMyCache";
      SettingItem settingMyCache = rootView.findViewById(R.id.setting_my_cache);
      if (settingMyCache == null) {
        break missingId;
      }

      missingId = "settingSetting";
      SettingItem settingSetting = rootView.findViewById(R.id.setting_setting);
      if (settingSetting == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tabExerciseType";
      MagicIndicator tabExerciseType = rootView.findViewById(R.id.tab_exercise_type);
      if (tabExerciseType == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPrepareExam";
      TextView tvPrepareExam = rootView.findViewById(R.id.tv_prepare_exam);
      if (tvPrepareExam == null) {
        break missingId;
      }

      missingId = "tvVipBook";
      TextView tvVipBook = rootView.findViewById(R.id.tv_vip_book);
      if (tvVipBook == null) {
        break missingId;
      }

      missingId = "tvVipBookTips";
      TextView tvVipBookTips = rootView.findViewById(R.id.tv_vip_book_tips);
      if (tvVipBookTips == null) {
        break missingId;
      }

      missingId = "tvVipCourse";
      TextView tvVipCourse = rootView.findViewById(R.id.tv_vip_course);
      if (tvVipCourse == null) {
        break missingId;
      }

      missingId = "tvVipCourseTips";
      TextView tvVipCourseTips = rootView.findViewById(R.id.tv_vip_course_tips);
      if (tvVipCourseTips == null) {
        break missingId;
      }

      missingId = "tvVipStatus";
      TextView tvVipStatus = rootView.findViewById(R.id.tv_vip_status);
      if (tvVipStatus == null) {
        break missingId;
      }

      missingId = "tvVipStatusTips";
      TextView tvVipStatusTips = rootView.findViewById(R.id.tv_vip_status_tips);
      if (tvVipStatusTips == null) {
        break missingId;
      }

      missingId = "viewPager";
      CommonViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. Each local is then passed in
      // the same order as the constructor's parameters.
      return new SelnotiaMyFragmentBinding((ScrollView) rootView, adView, clVipContainer, flUserInfo,
          guideline1, guideline2, ivArrow, ivAvatar, ivVipBook, ivVipCourse, ivVipStatus,
          llShareChannelLayout, messageCenterView, settingBookshelf, settingConsignee,
          settingCoupon, settingCourseCenter, settingFeedback, settingMyCache, settingSetting,
          stateLayout, tabExerciseType, tvDesc, tvName, tvPrepareExam, tvVipBook, tvVipBookTips,
          tvVipCourse, tvVipCourseTips, tvVipStatus, tvVipStatusTips, viewPager);
    }
    // Only the first missing view in lookup order is named. If tvName and viewPager are both
    // absent, the message is "Missing required view with ID: tvName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
