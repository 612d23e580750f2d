/*
 * Binds a dialog layout with a title, a progress bar, a percent text, an action text, and a
 * divider inside a message container. The inflate overloads produce the root view and pass it to
 * bind. bind checks six child IDs in order and either returns a fully filled binding or throws a
 * NullPointerException naming the first missing field.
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

/**
 * Typed view references for R.layout.selnotia__ebook_download_dialog. Here messageContainer is a
 * LinearLayout, while SelnotiaDialogBinding reads the same R.id.message_container as a FrameLayout.
 */
public final class SelnotiaEbookDownloadDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as already resolved; bind is the path that checks them. The same-typed
   * TextView arguments must keep this order.
   */
  public SelnotiaEbookDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonDivider, @NonNull LinearLayout messageContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAction, @NonNull TextView tvPercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.tvAction = tvAction;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaEbookDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEbookDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root itself. Until the explicit
    // addView below, the parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.selnotia__ebook_download_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEbookDownloadDialogBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // A break leaves missingId holding the field of the failed lookup. For example, if
    // R.id.tv_percent is missing, buttonDivider through tvAction are found, and then the break
    // reports "tvPercent".
    missingId: {
      missingId = "buttonDivider";
      View buttonDivider = rootView.findViewById(R.id.button_divider);
      if (buttonDivider == null) {
        break missingId;
      }

      missingId = "messageContainer";
      // If the view under this ID in this layout is not a LinearLayout, the cast throws
      // ClassCastException.
      LinearLayout messageContainer = (LinearLayout) rootView.findViewById(R.id.message_container);
      if (messageContainer == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "tvAction";
      TextView tvAction = (TextView) rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvPercent";
      TextView tvPercent = (TextView) rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast of the root to LinearLayout is the last
      // check before the binding exists.
      return new SelnotiaEbookDownloadDialogBinding((LinearLayout) rootView, buttonDivider,
          messageContainer, progressBar, tvAction, tvPercent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
