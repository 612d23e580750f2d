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

/**
 * A view binding class for the view {@code R.layout.selnotia__section_title_view}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaSectionTitleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionAction;

  @NonNull
  public final TextView tvSectionTitle;

  public SelnotiaSectionTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionAction, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionAction = tvSectionAction;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left to the next step, because inflating with attach set would return the
    // parent instead of the inflated view.
    View root = inflater.inflate(R.layout.selnotia__section_title_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "tvSectionAction";
      TextView tvSectionAction = (TextView) rootView.findViewById(R.id.tv_section_action);
      if (tvSectionAction == null) {
        break missingId;
      }

      missingId = "tvSectionTitle";
      TextView tvSectionTitle = (TextView) rootView.findViewById(R.id.tv_section_title);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root of this layout must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new SelnotiaSectionTitleViewBinding((LinearLayout) rootView, tvSectionAction,
          tvSectionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
