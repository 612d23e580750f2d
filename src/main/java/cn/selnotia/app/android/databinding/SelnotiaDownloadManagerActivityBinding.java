/*
 * Binds a screen layout with a title bar (left and right icons, a title and a manage text), a tab
 * indicator, a pager, and a space container holding a progress bar and a text view. inflate
 * produces the root, and bind looks up the nine children in a fixed order. bind returns a binding
 * only when every lookup succeeds; a missing child stops the lookups and raises a
 * NullPointerException naming its field.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.selnotia.app.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed view references for R.layout.selnotia__download_manager_activity: nine child views plus the
 * LinearLayout root.
 */
public final class SelnotiaDownloadManagerActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSpaceContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar spaceProgress;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvSpace;

  public SelnotiaDownloadManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSpaceContainer, @NonNull ImageView leftIcon,
      @NonNull CommonViewPager pager, @NonNull ImageView rightIcon,
      @NonNull ProgressBar spaceProgress, @NonNull MagicIndicator tab, @NonNull TextView title,
      @NonNull TextView tvManage, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.flSpaceContainer = flSpaceContainer;
    this.leftIcon = leftIcon;
    this.pager = pager;
    this.rightIcon = rightIcon;
    this.spaceProgress = spaceProgress;
    this.tab = tab;
    this.title = title;
    this.tvManage = tvManage;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaDownloadManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes are not applied and the
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaDownloadManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams suited to that parent
    // without adding it, and inflate returns the root itself.
    View root = inflater.inflate(R.layout.selnotia__download_manager_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. addView places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaDownloadManagerActivityBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // The order of lookups matters only for the error text. If both R.id.pager and R.id.tab are
    // absent, the pager step runs first, so the message names "pager".
    missingId: {
      missingId = "flSpaceContainer";
      FrameLayout flSpaceContainer = (FrameLayout) rootView.findViewById(R.id.fl_space_container);
      if (flSpaceContainer == null) {
        break missingId;
      }

      missingId = "leftIcon";
      ImageView leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      missingId = "pager";
      // The views under R.id.pager and R.id.tab must be CommonViewPager and MagicIndicator or
      // their subclasses; otherwise the cast throws ClassCastException.
      CommonViewPager pager = (CommonViewPager) rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "rightIcon";
      ImageView rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        break missingId;
      }

      missingId = "spaceProgress";
      ProgressBar spaceProgress = (ProgressBar) rootView.findViewById(R.id.space_progress);
      if (spaceProgress == null) {
        break missingId;
      }

      missingId = "tab";
      MagicIndicator tab = (MagicIndicator) rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvManage";
      TextView tvManage = (TextView) rootView.findViewById(R.id.tv_manage);
      if (tvManage == null) {
        break missingId;
      }

      missingId = "tvSpace";
      TextView tvSpace = (TextView) rootView.findViewById(R.id.tv_space);
      if (tvSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order. Swapping two same-typed arguments, such as
      // title and tvManage, would compile but bind the wrong views.
      return new SelnotiaDownloadManagerActivityBinding((LinearLayout) rootView, flSpaceContainer,
          leftIcon, pager, rightIcon, spaceProgress, tab, title, tvManage, tvSpace);
    }
    // Only a break reaches this line, since the labeled block otherwise ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
