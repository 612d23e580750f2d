/*
 * Gives the epub reading screen direct handles to its layout root and five required children.
 * inflate builds the tree from the layout resource and passes its root to bind. bind finds the
 * children in a fixed order and either returns a complete binding or throws, naming the first
 * missing one; getRoot exposes the root for whoever hosts it.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.ebook.epubreader.EpubToolbar;

import org.readium.r2.navigator.pager.R2ViewPager;

/**
 * Binding for selnotia__epub_activity. It holds an R2ViewPager and an EpubToolbar, so the layout's
 * view classes for those ids must match these types.
 */
public final class SelnotiaEpubActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout constraint;

  /**
   * resourcePager is the only field typed to a third-party class. If the layout's view class for
   * this id is not assignable to R2ViewPager, bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final R2ViewPager resourcePager;

  @NonNull
  public final EpubToolbar toolbar;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterPage;

  public SelnotiaEpubActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout constraint,
      @NonNull R2ViewPager resourcePager, @NonNull EpubToolbar toolbar,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterPage) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.resourcePager = resourcePager;
    this.toolbar = toolbar;
    this.tvChapterName = tvChapterName;
    this.tvChapterPage = tvChapterPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaEpubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEpubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout root, not the parent, comes back. The
    // parent only lends layout params, and addView below attaches the root when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__epub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEpubActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.constraint;
      missingId = "constraint";
      FrameLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      // The lookup id here is the camelCase resourcePager, unlike the snake_case ids of the other
      // children, so the reported name matches the id exactly.
      id = R.id.resourcePager;
      missingId = "resourcePager";
      R2ViewPager resourcePager = rootView.findViewById(id);
      if (resourcePager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      EpubToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      missingId = "tvChapterName";
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_page;
      missingId = "tvChapterPage";
      TextView tvChapterPage = rootView.findViewById(id);
      if (tvChapterPage == null) {
        break missingId;
      }

      return new SelnotiaEpubActivityBinding((FrameLayout) rootView, constraint, resourcePager,
          toolbar, tvChapterName, tvChapterPage);
    }
    // Reached only through a break, with missingId naming the field of the first absent view.
    // Example: if constraint and resourcePager were found but the toolbar id was not, the message
    // ends in "toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
