/*
 * Binds layout selnotia__practice_sub_fragment, whose root is a NestedScrollView. inflate
 * inflates, optionally attaches, and passes the root to bind. bind finds ten ids in a fixed order.
 * For two of them, ebook_layout and lecture_room_layout, the found view is passed on to
 * SelnotiaSectionRecyclerLayoutBinding.bind, and the child binding it returns is stored in place
 * of the view. Any missing id ends the lookups and throws a NullPointerException naming the field
 * that was being searched.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.sdk.advert.ad.AdView;
import cn.selnotia.app.android.widget.MainSquareView;

/**
 * Typed references for R.layout.selnotia__practice_sub_fragment. ebookLayout and lectureRoomLayout
 * hold child bindings of included layouts rather than views.
 */
public final class SelnotiaPracticeSubFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdView adBanner;

  /**
   * A child binding built from the view found under R.id.ebook_layout, not that view itself. Its
   * views are reached through this object.
   */
  @NonNull
  public final SelnotiaSectionRecyclerLayoutBinding ebookLayout;

  @NonNull
  public final MainSquareView examLayout;

  /**
   * Also a SelnotiaSectionRecyclerLayoutBinding, built from the view with
   * R.id.lecture_room_layout. It and ebookLayout are two separate instances of the same class.
   */
  @NonNull
  public final SelnotiaSectionRecyclerLayoutBinding lectureRoomLayout;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final MainSquareView practiceLayout;

  /**
   * shareLayout, tikuUpdateLayout, toutiaoLayout and vipActionLayout are all typed as plain View.
   * bind only checks that their ids exist, so callers cast as needed.
   */
  @NonNull
  public final View shareLayout;

  @NonNull
  public final View tikuUpdateLayout;

  @NonNull
  public final View toutiaoLayout;

  @NonNull
  public final View vipActionLayout;

  public SelnotiaPracticeSubFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AdView adBanner, @NonNull SelnotiaSectionRecyclerLayoutBinding ebookLayout,
      @NonNull MainSquareView examLayout, @NonNull SelnotiaSectionRecyclerLayoutBinding lectureRoomLayout,
      @NonNull LinearLayout llMainContent, @NonNull MainSquareView practiceLayout,
      @NonNull View shareLayout, @NonNull View tikuUpdateLayout, @NonNull View toutiaoLayout,
      @NonNull View vipActionLayout) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.ebookLayout = ebookLayout;
    this.examLayout = examLayout;
    this.lectureRoomLayout = lectureRoomLayout;
    this.llMainContent = llMainContent;
    this.practiceLayout = practiceLayout;
    this.shareLayout = shareLayout;
    this.tikuUpdateLayout = tikuUpdateLayout;
    this.toutiaoLayout = toutiaoLayout;
    this.vipActionLayout = vipActionLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPracticeSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called without a check.
   */
  @NonNull
  public static SelnotiaPracticeSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so the NestedScrollView cast
    // in bind applies to the right view.
    View root = inflater.inflate(R.layout.selnotia__practice_sub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPracticeSubFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // The labeled block exits at the first null lookup, and the throw after the block reports
    // missingId as it stood at that moment.
    missingId: {
      missingId = "adBanner";
      AdView adBanner = rootView.findViewById(R.id.ad_banner);
      if (adBanner == null) {
        break missingId;
      }

      missingId = "ebookLayout";
      // Found as a plain View first, because it is not stored directly. It only feeds the child
      // bind below.
      View ebookLayout = rootView.findViewById(R.id.ebook_layout);
      if (ebookLayout == null) {
        break missingId;
      }
      // The child bind runs before examLayout and later views are searched. Whatever it does with
      // the view happens even if a later lookup then fails, and missingId still reads
      // "ebookLayout" while it runs.
      SelnotiaSectionRecyclerLayoutBinding binding_ebookLayout = SelnotiaSectionRecyclerLayoutBinding.bind(ebookLayout);

      missingId = "examLayout";
      MainSquareView examLayout = rootView.findViewById(R.id.exam_layout);
      if (examLayout == null) {
        break missingId;
      }

      missingId = "lectureRoomLayout";
      View lectureRoomLayout = rootView.findViewById(R.id.lecture_room_layout);
      if (lectureRoomLayout == null) {
        break missingId;
      }
      // Handled like ebookLayout: a null lookup breaks with "lectureRoomLayout", and a non-null
      // view is handed to the child bind.
      SelnotiaSectionRecyclerLayoutBinding binding_lectureRoomLayout = SelnotiaSectionRecyclerLayoutBinding.bind(lectureRoomLayout);

      missingId = "llMainContent";
      LinearLayout llMainContent = rootView.findViewById(R.id.ll_main_content);
      if (llMainContent == null) {
        break missingId;
      }

      missingId = "practiceLayout";
      MainSquareView practiceLayout = rootView.findViewById(R.id.practice_layout);
      if (practiceLayout == null) {
        break missingId;
      }

      missingId = "shareLayout";
      View shareLayout = rootView.findViewById(R.id.share_layout);
      if (shareLayout == null) {
        break missingId;
      }

      missingId = "tikuUpdateLayout";
      View tikuUpdateLayout = rootView.findViewById(R.id.tiku_update_layout);
      if (tikuUpdateLayout == null) {
        break missingId;
      }

      missingId = "toutiaoLayout";
      View toutiaoLayout = rootView.findViewById(R.id.toutiao_layout);
      if (toutiaoLayout == null) {
        break missingId;
      }

      missingId = "vipActionLayout";
      View vipActionLayout = rootView.findViewById(R.id.vip_action_layout);
      if (vipActionLayout == null) {
        break missingId;
      }

      // Passes the two child bindings, not the raw views, into the ebookLayout and
      // lectureRoomLayout parameters. The NestedScrollView cast needs the root to be of that type.
      return new SelnotiaPracticeSubFragmentBinding((NestedScrollView) rootView, adBanner,
          binding_ebookLayout, examLayout, binding_lectureRoomLayout, llMainContent, practiceLayout,
          shareLayout, tikuUpdateLayout, toutiaoLayout, vipActionLayout);
    }
    // Names only the first missing field in lookup order. With both examLayout and vipActionLayout
    // absent, the message is "Missing required view with ID: examLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
