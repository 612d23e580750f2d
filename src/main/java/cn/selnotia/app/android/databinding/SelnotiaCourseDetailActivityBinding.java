/*
 * Turns the inflated course-detail layout into typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up each view by resource ID in a fixed order and builds
 * the two included layouts through their own binding classes. Only when every lookup has succeeded
 * does it call the constructor, and the first missing view ends the search with an exception
 * instead. Each bind call does its own lookups, and instances share no state.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.player.SelnotiaPlayerView;
import cn.selnotia.app.android.widget.TitleBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.selnotia__course_detail_activity. Every field is non-null once bind
 * returns, because bind throws rather than return a binding with a view left out.
 */
public final class SelnotiaCourseDetailActivityBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to StateLayout. getRoot returns this exact object.
   */
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ConstraintLayout flCover;

  @NonNull
  public final ConstraintLayout flPlayer;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final SelnotiaPlayerView fullscreenPlayerView;

  /**
   * This is not a View but the nested binding built from the included introduction_layout root, so
   * its child views are reached through this object.
   */
  @NonNull
  public final SelnotiaCourseIntroductionLayoutForDetailBinding introductionLayout;

  @NonNull
  public final ImageView ivAdvice;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Also a nested binding, built from the root found under R.id.portrait_player.
   */
  @NonNull
  public final SelnotiaPlayerViewPortraitBinding portraitPlayer;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final ImageView share;

  /**
   * Found by its own lookup of R.id.state_layout, so it is set independently of rootView even
   * though both have the type StateLayout.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleBarFull;

  @NonNull
  public final TextView titleFull;

  @NonNull
  public final TextView tvCourseAttribute;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvEnterCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartLearn;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final CommonViewPager viewPager;

  public SelnotiaCourseDetailActivityBinding(@NonNull StateLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flBottom,
      @NonNull ConstraintLayout flCover, @NonNull ConstraintLayout flPlayer,
      @NonNull FrameLayout flTitleBar, @NonNull SelnotiaPlayerView fullscreenPlayerView,
      @NonNull SelnotiaCourseIntroductionLayoutForDetailBinding introductionLayout,
      @NonNull ImageView ivAdvice, @NonNull ImageView ivCover, @NonNull ImageView ivPlayBtn,
      @NonNull LinearLayout llVip, @NonNull SelnotiaPlayerViewPortraitBinding portraitPlayer,
      @NonNull RelativeLayout rlPrice, @NonNull ImageView share, @NonNull StateLayout stateLayout,
      @NonNull MagicIndicator tab, @NonNull TitleBar titleBar, @NonNull FrameLayout titleBarFull,
      @NonNull TextView titleFull, @NonNull TextView tvCourseAttribute, @NonNull TextView tvEnter,
      @NonNull TextView tvEnterCount, @NonNull TextView tvPrice, @NonNull TextView tvStartLearn,
      @NonNull TextView tvVipPrice, @NonNull CommonViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flBottom = flBottom;
    this.flCover = flCover;
    this.flPlayer = flPlayer;
    this.flTitleBar = flTitleBar;
    this.fullscreenPlayerView = fullscreenPlayerView;
    this.introductionLayout = introductionLayout;
    this.ivAdvice = ivAdvice;
    this.ivCover = ivCover;
    this.ivPlayBtn = ivPlayBtn;
    this.llVip = llVip;
    this.portraitPlayer = portraitPlayer;
    this.rlPrice = rlPrice;
    this.share = share;
    this.stateLayout = stateLayout;
    this.tab = tab;
    this.titleBar = titleBar;
    this.titleBarFull = titleBarFull;
    this.titleFull = titleFull;
    this.tvCourseAttribute = tvCourseAttribute;
    this.tvEnter = tvEnter;
    this.tvEnterCount = tvEnterCount;
    this.tvPrice = tvPrice;
    this.tvStartLearn = tvStartLearn;
    this.tvVipPrice = tvVipPrice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // Returns the same view that bind received, typed as StateLayout instead of View.
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with no parent. The inflater then has no parent to build layout
    // params from, so the layout_ attributes on the root element are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the inflated root when it attaches. The parent is still passed so that layout params for
    // the root can be generated from it.
    View root = inflater.inflate(R.layout.selnotia__course_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so if a view is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    // Each step records the field name before its lookup, so a break carries the name of the view
    // just tried. The order of steps decides which name is reported when several views are absent.
    // For example, with both R.id.back and R.id.tv_price missing, the message names "back". The
    // reported names are field names, not resource names, so a missing R.id.app_bar_layout is
    // reported as "appBarLayout".
    missingId: {
      missingId = "appBarLayout";
      // findViewById searches rootView itself and its descendants. The result is cast to the
      // declared type, so a view with the right ID but the wrong class throws a ClassCastException
      // rather than breaking out.
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "collapsingToolbarLayout";
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      missingId = "coordinatorLayout";
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      missingId = "flBottom";
      FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingId;
      }

      missingId = "flCover";
      ConstraintLayout flCover = rootView.findViewById(R.id.fl_cover);
      if (flCover == null) {
        break missingId;
      }

      missingId = "flPlayer";
      ConstraintLayout flPlayer = rootView.findViewById(R.id.fl_player);
      if (flPlayer == null) {
        break missingId;
      }

      missingId = "flTitleBar";
      FrameLayout flTitleBar = rootView.findViewById(R.id.fl_title_bar);
      if (flTitleBar == null) {
        break missingId;
      }

      missingId = "fullscreenPlayerView";
      SelnotiaPlayerView fullscreenPlayerView = rootView.findViewById(R.id.fullscreenPlayerView);
      if (fullscreenPlayerView == null) {
        break missingId;
      }

      missingId = "introductionLayout";
      // Only the root of the included layout is checked here. The views inside it are left to
      // SelnotiaCourseIntroductionLayoutForDetailBinding.bind.
      View introductionLayout = rootView.findViewById(R.id.introduction_layout);
      if (introductionLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before ivAdvice and the later lookups.
      // Anything it throws leaves this method ahead of those checks.
      SelnotiaCourseIntroductionLayoutForDetailBinding binding_introductionLayout = SelnotiaCourseIntroductionLayoutForDetailBinding.bind(introductionLayout);

      missingId = "ivAdvice";
      ImageView ivAdvice = rootView.findViewById(R.id.iv_advice);
      if (ivAdvice == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "ivPlayBtn";
      ImageView ivPlayBtn = rootView.findViewById(R.id.iv_play_btn);
      if (ivPlayBtn == null) {
        break missingId;
      }

      missingId = "llVip";
      LinearLayout llVip = rootView.findViewById(R.id.ll_vip);
      if (llVip == null) {
        break missingId;
      }

      missingId = "portraitPlayer";
      // As with introductionLayout, only the included root is checked here. Its children are left
      // to SelnotiaPlayerViewPortraitBinding.bind.
      View portraitPlayer = rootView.findViewById(R.id.portrait_player);
      if (portraitPlayer == null) {
        break missingId;
      }
      // Like the introduction binding, this nested bind runs before rlPrice and the remaining
      // lookups are tried.
      SelnotiaPlayerViewPortraitBinding binding_portraitPlayer = SelnotiaPlayerViewPortraitBinding.bind(portraitPlayer);

      missingId = "rlPrice";
      RelativeLayout rlPrice = rootView.findViewById(R.id.rl_price);
      if (rlPrice == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleBarFull";
      FrameLayout titleBarFull = rootView.findViewById(R.id.title_bar_full);
      if (titleBarFull == null) {
        break missingId;
      }

      missingId = "titleFull";
      TextView titleFull = rootView.findViewById(R.id.title_full);
      if (titleFull == null) {
        break missingId;
      }

      missingId = "tvCourseAttribute";
      TextView tvCourseAttribute = rootView.findViewById(R.id.tv_course_attribute);
      if (tvCourseAttribute == null) {
        break missingId;
      }

      missingId = "tvEnter";
      TextView tvEnter = rootView.findViewById(R.id.tv_enter);
      if (tvEnter == null) {
        break missingId;
      }

      missingId = "tvEnterCount";
      TextView tvEnterCount = rootView.findViewById(R.id.tv_enter_count);
      if (tvEnterCount == null) {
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

      missingId = "tvVipPrice";
      TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
      if (tvVipPrice == null) {
        break missingId;
      }

      missingId = "viewPager";
      CommonViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root of another type therefore
      // fails with a ClassCastException, not the missing-view exception.
      return new SelnotiaCourseDetailActivityBinding((StateLayout) rootView, appBarLayout, back,
          collapsingToolbarLayout, coordinatorLayout, flBottom, flCover, flPlayer, flTitleBar,
          fullscreenPlayerView, binding_introductionLayout, ivAdvice, ivCover, ivPlayBtn, llVip,
          binding_portraitPlayer, rlPrice, share, stateLayout, tab, titleBar, titleBarFull,
          titleFull, tvCourseAttribute, tvEnter, tvEnterCount, tvPrice, tvStartLearn, tvVipPrice,
          viewPager);
    }
    // Reached only through a break. The message is the fixed prefix plus the recorded field name,
    // for example "Missing required view with ID: tvVipPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
