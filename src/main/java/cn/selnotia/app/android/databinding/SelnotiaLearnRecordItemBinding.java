/*
 * Binds the learn-record item: a LinearLayout root holding a cover image, a progress text, a name
 * text and an embedded live-status section that gets its own binding. inflate builds the tree from
 * R.layout.selnotia__learn_record_item and hands its root to bind. bind resolves the four children
 * by ID in a fixed order and throws on the first one that is absent.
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

import cn.selnotia.app.android.R;

public final class SelnotiaLearnRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView learningProgress;

  /**
   * This is a child binding, unlike the plain views around it; its root is the view found under
   * R.id.live_status.
   */
  @NonNull
  public final SelnotiaLiveStatusBinding liveStatus;

  @NonNull
  public final TextView name;

  public SelnotiaLearnRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView learningProgress, @NonNull SelnotiaLiveStatusBinding liveStatus,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.learningProgress = learningProgress;
    this.liveStatus = liveStatus;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLearnRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLearnRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, while parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.selnotia__learn_record_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLearnRecordItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is assigned before its lookup, so the thrown message reports the first failure.
    // For example, if cover is found but learning_progress is not, the message ends in
    // learningProgress.
    missingId: {
      missingId = "cover";
      ImageView cover = rootView.findViewById(R.id.cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "learningProgress";
      TextView learningProgress = rootView.findViewById(R.id.learning_progress);
      if (learningProgress == null) {
        break missingId;
      }

      missingId = "liveStatus";
      // The view is fetched as a plain View because it goes to SelnotiaLiveStatusBinding.bind,
      // which casts it to LinearLayout itself.
      View liveStatus = rootView.findViewById(R.id.live_status);
      if (liveStatus == null) {
        break missingId;
      }
      SelnotiaLiveStatusBinding binding_liveStatus = SelnotiaLiveStatusBinding.bind(liveStatus);

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SelnotiaLearnRecordItemBinding((LinearLayout) rootView, cover, learningProgress,
          binding_liveStatus, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
