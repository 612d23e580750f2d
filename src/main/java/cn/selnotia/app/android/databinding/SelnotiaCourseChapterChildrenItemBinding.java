/*
 * Holds the views of one child row in a course chapter list: a divider, a nested live-status
 * binding and five text views, including a status label and coming-soon and try-listen texts. bind
 * looks up each child by id in a fixed order. For the live_status view it builds a
 * SelnotiaLiveStatusBinding from that view, so the included layout's own fields are reached
 * through liveStatus. inflate creates the row under an optional parent and hands it to bind.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaCourseChapterChildrenItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds a binding object rather than a View, so the children of the live_status view are reached
   * through this field's members.
   */
  @NonNull
  public final SelnotiaLiveStatusBinding liveStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tvComingSoon;

  @NonNull
  public final TextView tvTryListen;

  public SelnotiaCourseChapterChildrenItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull SelnotiaLiveStatusBinding liveStatus, @NonNull TextView name,
      @NonNull TextView period, @NonNull TextView statusLabel, @NonNull TextView tvComingSoon,
      @NonNull TextView tvTryListen) {
    this.rootView = rootView;
    this.divider = divider;
    this.liveStatus = liveStatus;
    this.name = name;
    this.period = period;
    this.statusLabel = statusLabel;
    this.tvComingSoon = tvComingSoon;
    this.tvTryListen = tvTryListen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseChapterChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseChapterChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row can be attached through addView below, which requires
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__course_chapter_children_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseChapterChildrenItemBinding bind(@NonNull View rootView) {
    // The field name of each lookup is recorded first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "liveStatus";
      // The view is looked up as a plain View because it is only passed to the nested bind and is
      // not stored as a field of its own.
      View liveStatus = rootView.findViewById(R.id.live_status);
      if (liveStatus == null) {
        break missingId;
      }
      // The nested bind runs before name, period and the remaining views are checked, so any
      // exception it raises appears ahead of this layout's own missing-view error.
      SelnotiaLiveStatusBinding bindingLiveStatus = SelnotiaLiveStatusBinding.bind(liveStatus);

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "period";
      TextView period = rootView.findViewById(R.id.period);
      if (period == null) {
        break missingId;
      }

      missingId = "statusLabel";
      TextView statusLabel = rootView.findViewById(R.id.status_label);
      if (statusLabel == null) {
        break missingId;
      }

      missingId = "tvComingSoon";
      TextView tvComingSoon = rootView.findViewById(R.id.tv_coming_soon);
      if (tvComingSoon == null) {
        break missingId;
      }

      missingId = "tvTryListen";
      TextView tvTryListen = rootView.findViewById(R.id.tv_try_listen);
      if (tvTryListen == null) {
        break missingId;
      }

      return new SelnotiaCourseChapterChildrenItemBinding((LinearLayout) rootView, divider,
          bindingLiveStatus, name, period, statusLabel, tvComingSoon, tvTryListen);
    }
    // Reached only through a break. For example, a row lacking R.id.period throws with a message
    // ending in period.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
