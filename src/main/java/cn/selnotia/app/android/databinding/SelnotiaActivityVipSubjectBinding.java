/*
 * Typed handle on the views of the selnotia_activity_vip_subject layout, whose root must be a
 * LinearLayout. inflate inflates the layout and passes the root to bind. bind resolves each child
 * by id and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing field.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for selnotia_activity_vip_subject; all seven child views are required.
 */
public final class SelnotiaActivityVipSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView title;

  /**
   * No checks happen here; bind is the path that guarantees every argument is non-null.
   */
  public SelnotiaActivityVipSubjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnVip, @NonNull FrameLayout container, @NonNull CommonViewPager pager,
      @NonNull StateLayout stateLayout, @NonNull MagicIndicator tab, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnVip = btnVip;
    this.container = container;
    this.pager = pager;
    this.stateLayout = stateLayout;
    this.tab = tab;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaActivityVipSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaActivityVipSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left unattached. When attachToParent is true
    // the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.selnotia_activity_vip_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaActivityVipSubjectBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is updated just before each lookup, in alphabetical field order, so a break
    // carries the name of the view that just failed. Example: if pager and tab are both absent,
    // only pager is reported.
    missingId: {
      missingId = "back";
      // A view found with this id but of another class fails here with ClassCastException, not as
      // a missing view.
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnVip";
      TextView btnVip = rootView.findViewById(R.id.btn_vip);
      if (btnVip == null) {
        break missingId;
      }

      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "stateLayout";
      // A failure here would report stateLayout, the field name, not the id state_layout.
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new SelnotiaActivityVipSubjectBinding((LinearLayout) rootView, back, btnVip, container,
          pager, stateLayout, tab, title);
    }
    // Only a break reaches this line, since a successful pass returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
