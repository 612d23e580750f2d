/*
 * Binds the course fragment layout, whose root must be a NestedScrollView. inflate creates the
 * tree without letting the inflater attach it and passes the root to bind. bind finds the ad
 * banner, the list and the scroll view in that order, and throws naming the first one that is
 * missing.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.sdk.advert.ad.AdView;
import cn.selnotia.app.android.R;

/**
 * Holds the views of R.layout.selnotia__course_fragment. The root must be a NestedScrollView.
 */
public final class SelnotiaCourseFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView and returned by getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdView adBanner;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Found by a lookup of R.id.scrollView. Because findViewById also checks the view it is called
   * on, if the root itself carries that ID this field and rootView refer to the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public SelnotiaCourseFragmentBinding(@NonNull NestedScrollView rootView, @NonNull AdView adBanner,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the fragment root is returned. The parent only provides
    // layout params for that root.
    View root = inflater.inflate(R.layout.selnotia__course_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // adBanner is tried first, so if it is missing the message names "adBanner" whatever else is
      // also absent.
      missingId = "adBanner";
      AdView adBanner = rootView.findViewById(R.id.ad_banner);
      if (adBanner == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The cast is reached only after the three lookups succeed. A root of another type then
      // throws a ClassCastException.
      return new SelnotiaCourseFragmentBinding((NestedScrollView) rootView, adBanner, recycleView,
          scrollView);
    }
    // Reached only through a break, for example "Missing required view with ID: recycleView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
