/*
 * Turns the course home fragment layout into typed references to its state container, tab
 * indicator and pager. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each required view by id in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of selnotia__course_home_fragment. The root must be a StateLayout, or bind fails
 * with a ClassCastException.
 */
public final class SelnotiaCourseHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  /**
   * findViewById also checks the root itself, so if the root carries state_layout, this is the
   * same object as rootView.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final CommonViewPager viewpager;

  public SelnotiaCourseHomeFragmentBinding(@NonNull StateLayout rootView,
      @NonNull StateLayout stateLayout, @NonNull MagicIndicator tab,
      @NonNull CommonViewPager viewpager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it. Attaching happens through addView only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.selnotia__course_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseHomeFragmentBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step sets missingId before its null check, so a break leaves the name of the failed
    // view. For example, a missing tab gives "Missing required view with ID: tab".
    missingId: {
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

      missingId = "viewpager";
      CommonViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new SelnotiaCourseHomeFragmentBinding((StateLayout) rootView, stateLayout, tab,
          viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
