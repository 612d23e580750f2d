/*
 * Binds the home screen layout: a LinearLayout root with a CommonViewPager, a MagicIndicator and a
 * MainActivityTitleBar. inflate builds the tree from the layout resource, and bind finds pager,
 * tab and title bar by id in that order. bind returns a binding holding all three, or throws a
 * NullPointerException naming the first one missing.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.selnotia.app.android.widget.MainActivityTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页
 */
public final class SelnotiaMainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final MainActivityTitleBar titleBar;

  public SelnotiaMainActivityBinding(@NonNull LinearLayout rootView, @NonNull CommonViewPager pager,
      @NonNull MagicIndicator tab, @NonNull MainActivityTitleBar titleBar) {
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
  public static SelnotiaMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout parameters from it; addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainActivityBinding bind(@NonNull View rootView) {
    // Each missing child reports its field name in the exception message.
    String missingId;
    // For example, with pager present and tab missing, missingId becomes "tab" and title_bar is
    // never looked up.
    missingId: {
      // Each cast is to the exact class the field declares. If the view found under an id is of
      // another class, ClassCastException is thrown rather than the missing-view error.
      CommonViewPager pager = (CommonViewPager) rootView.findViewById(R.id.pager);
      if (pager == null) {
        missingId = "pager";
        break missingId;
      }

      MagicIndicator tab = (MagicIndicator) rootView.findViewById(R.id.tab);
      if (tab == null) {
        missingId = "tab";
        break missingId;
      }

      MainActivityTitleBar titleBar = (MainActivityTitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The inflated root itself must be a LinearLayout for this cast.
      return new SelnotiaMainActivityBinding((LinearLayout) rootView, pager, tab, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
