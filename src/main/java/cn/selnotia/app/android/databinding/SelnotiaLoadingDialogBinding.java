/*
 * Binds the loading dialog layout: a LinearLayout root holding a content container, a progress bar
 * and a text view. inflate builds R.layout.selnotia__loading_dialog and hands the root to bind.
 * bind resolves the three children by ID in a fixed order and throws on the first one that is
 * absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * llContent is a LinearLayout found by ID within the root, held in a separate field from
   * rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tv;

  public SelnotiaLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root so bind receives it; parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.selnotia__loading_dialog, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLoadingDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // The name is set before each lookup, so the exception identifies the first absent child. For
    // example, a layout missing only R.id.tv yields a message ending in tv.
    missingId: {
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SelnotiaLoadingDialogBinding((LinearLayout) rootView, llContent, progressBar, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
