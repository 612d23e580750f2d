/*
 * Wraps the inflated ebook home activity layout in an object whose final fields point at six
 * required child views, so screen code reaches them without repeated findViewById calls. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks the children up in a fixed order and either returns a fully populated instance or throws,
 * so it never returns one with a null field.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds direct references to the views of selnotia__ebook_home_activity so callers skip repeated
 * lookups. The root must be a LinearLayout.
 */
public final class SelnotiaEbookHomeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bookshelf;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView title;

  public SelnotiaEbookHomeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView bookshelf, @NonNull CommonViewPager pager,
      @NonNull StateLayout stateLayout, @NonNull MagicIndicator tab, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.bookshelf = bookshelf;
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
  public static SelnotiaEbookHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEbookHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root instead of the
    // parent, which is what bind needs, while a non-null parent still supplies layout params.
    // Attaching happens below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__ebook_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEbookHomeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    // Every failed lookup breaks out to the throw after this block, and the return inside it runs
    // only when all six views are found. Example: if back is found and bookshelf is absent,
    // missingId is "bookshelf" when the break fires.
    missingId: {
      id = R.id.back;
      missingId = "back";
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bookshelf;
      missingId = "bookshelf";
      TextView bookshelf = rootView.findViewById(id);
      if (bookshelf == null) {
        break missingId;
      }

      id = R.id.pager;
      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SelnotiaEbookHomeActivityBinding((LinearLayout) rootView, back, bookshelf, pager,
          stateLayout, tab, title);
    }
    // The message uses the Java field name, such as stateLayout, rather than the resource name
    // state_layout, so map it back to snake_case when searching the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
