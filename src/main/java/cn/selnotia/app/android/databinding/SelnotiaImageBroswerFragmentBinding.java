/*
 * Binds the selnotia__image_broswer_fragment layout, exposing its FrameLayout root and a
 * CommonViewPager. inflate routes to bind, which performs the single required lookup and either
 * builds the binding or throws naming the absent view.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.selnotia.app.android.R;

/**
 * Wraps the selnotia__image_broswer_fragment layout, whose only required child is the
 * CommonViewPager.
 */
public final class SelnotiaImageBroswerFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonViewPager viewPager;

  public SelnotiaImageBroswerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CommonViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaImageBroswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaImageBroswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and never lets the inflater attach; addView does that
    // when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__image_broswer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaImageBroswerFragmentBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "viewPager";
      // The resource ID here is viewPager, matching the field name, so a failure message shows the
      // same name used in the layout. A view of another type under that ID throws a
      // ClassCastException here.
      CommonViewPager viewPager = (CommonViewPager) rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the layout's top level.
      return new SelnotiaImageBroswerFragmentBinding((FrameLayout) rootView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
