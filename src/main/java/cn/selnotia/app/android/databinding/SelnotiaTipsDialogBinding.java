/*
 * Holds the views of the tips dialog layout under a LinearLayout root: a content container, a
 * WrapViewPager and its SelnotiaCirclePageIndicator, an action button, and a skip text view. Both
 * inflate overloads inflate the layout detached, attach it to the parent only on request, and
 * delegate to bind. bind looks up the five children in the order button, contentContainer, pager,
 * pagerIndicator, skip. It reports only the first one missing, by field name, in a
 * NullPointerException.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.saturn.core.ui.WrapViewPager;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SelnotiaCirclePageIndicator;

public final class SelnotiaTipsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass in the layout, including Button, fits this
   * field.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final WrapViewPager pager;

  @NonNull
  public final SelnotiaCirclePageIndicator pagerIndicator;

  @NonNull
  public final TextView skip;

  public SelnotiaTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout contentContainer, @NonNull WrapViewPager pager,
      @NonNull SelnotiaCirclePageIndicator pagerIndicator, @NonNull TextView skip) {
    this.rootView = rootView;
    this.button = button;
    this.contentContainer = contentContainer;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot stays false,
    // and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.selnotia__tips_dialog, parent, false);
    // With attachToParent true, a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTipsDialogBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    // A break jumps straight to the throw after this block, and the return at its end is the only
    // normal exit. If every lookup succeeds, the exception is never reached.
    missingId: {
      missingView = "button";
      TextView button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      missingView = "contentContainer";
      RelativeLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      missingView = "pager";
      // WrapViewPager and SelnotiaCirclePageIndicator must be the real classes in the layout; a
      // different type here fails at the assignment with ClassCastException.
      WrapViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingView = "pagerIndicator";
      SelnotiaCirclePageIndicator pagerIndicator = rootView.findViewById(R.id.pager_indicator);
      if (pagerIndicator == null) {
        break missingId;
      }

      missingView = "skip";
      TextView skip = rootView.findViewById(R.id.skip);
      if (skip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the child lookups do not check the root's
      // own type.
      return new SelnotiaTipsDialogBinding((LinearLayout) rootView, button, contentContainer, pager,
          pagerIndicator, skip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
