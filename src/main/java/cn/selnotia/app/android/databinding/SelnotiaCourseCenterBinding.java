/*
 * Binds the course center screen's layout, which is a paging view, a tab indicator and a title bar
 * under a LinearLayout root. bind resolves the three children by id in order and throws with the
 * name of the first absent one. inflate supplies the root to bind, after attaching it to a parent
 * if asked. The class only holds these references and does no wiring between the views.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SelnotiaCourseCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaCourseCenterBinding(@NonNull LinearLayout rootView, @NonNull CommonViewPager pager,
      @NonNull MagicIndicator tab, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tab = tab;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params declared on the root in XML are dropped until the
    // root is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root can be attached through addView below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__course_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseCenterBinding bind(@NonNull View rootView) {
    // The field name of each lookup is recorded first so a missing view can be reported by name.
    String missingId;
    // The check order is pager, then tab, then titleBar. When several are missing, the message
    // names the earliest of them.
    missingId: {
      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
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

      // The cast expects a LinearLayout root.
      return new SelnotiaCourseCenterBinding((LinearLayout) rootView, pager, tab, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
