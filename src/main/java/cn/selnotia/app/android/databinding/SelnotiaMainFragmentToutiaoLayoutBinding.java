/*
 * Binds the main fragment toutiao section: a LinearLayout root holding a SectionTitleView header
 * and a RecyclerView. inflate builds R.layout.selnotia__main_fragment_toutiao_layout and hands its
 * root to bind. bind resolves the list first and then the title, throwing on the first one that is
 * absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SectionTitleView;

public final class SelnotiaMainFragmentToutiaoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding only holds the RecyclerView reference; nothing here sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionTitleView stvToutiao;

  public SelnotiaMainFragmentToutiaoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SectionTitleView stvToutiao) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvToutiao = stvToutiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainFragmentToutiaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMainFragmentToutiaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the section root rather than parent, so bind searches the right subtree.
    View root = inflater.inflate(R.layout.selnotia__main_fragment_toutiao_layout, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainFragmentToutiaoLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // If recycler_view is missing the message ends in recyclerView and the title is not searched;
    // if only the title is missing, it ends in stvToutiao.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "stvToutiao";
      SectionTitleView stvToutiao = rootView.findViewById(R.id.stv_toutiao);
      if (stvToutiao == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new SelnotiaMainFragmentToutiaoLayoutBinding((LinearLayout) rootView, recyclerView,
          stvToutiao);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
