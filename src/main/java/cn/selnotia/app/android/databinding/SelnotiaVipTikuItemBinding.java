/*
 * Binds a list item layout with a ConstraintLayout root holding four text views (count,
 * start-practice, tips and title) and two plain views used as background and symbol. inflate
 * builds the item and passes its root to bind. bind resolves all six children by ID in field order
 * and either constructs the binding or throws naming the first absent one.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaVipTikuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStartPractice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSymbol;

  public SelnotiaVipTikuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvStartPractice, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull View viewSymbol) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvStartPractice = tvStartPractice;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewSymbol = viewSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaVipTikuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaVipTikuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, such as a RecyclerView's,
    // while false keeps the returned view as the item root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.selnotia__vip_tiku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaVipTikuItemBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    // For a layout missing only tv_tips and view_bg, tvCount and tvStartPractice are found and
    // missingId becomes "tvTips". The message is then "Missing required view with ID: tvTips", and
    // view_bg is never checked.
    missingId: {
      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvStartPractice";
      TextView tvStartPractice = rootView.findViewById(R.id.tv_start_practice);
      if (tvStartPractice == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewBg";
      // viewBg and viewSymbol are typed as plain View, so any widget class under these IDs is
      // accepted.
      View viewBg = rootView.findViewById(R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      missingId = "viewSymbol";
      View viewSymbol = rootView.findViewById(R.id.view_symbol);
      if (viewSymbol == null) {
        break missingId;
      }

      // The fields are final, so a binding always refers to the views of this one tree.
      return new SelnotiaVipTikuItemBinding((ConstraintLayout) rootView, tvCount, tvStartPractice,
          tvTips, tvTitle, viewBg, viewSymbol);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
