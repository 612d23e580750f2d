/*
 * Binds the selnotia__layout_item_course_resource layout: a name label, a download button, a
 * download ProgressBar and the frame around them, under a LinearLayout root. The inflate overloads
 * produce the root view and defer to bind. bind resolves the four children in field order and
 * builds the binding only when every one exists. A caller with an existing row view can call bind
 * on it directly and get the same checks.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binds selnotia__layout_item_course_resource under a LinearLayout root; llDownload is typed as a
 * FrameLayout, so changing that view's tag in the layout needs the field type changed too.
 */
public final class SelnotiaLayoutItemCourseResourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final FrameLayout llDownload;

  @NonNull
  public final TextView tvName;

  public SelnotiaLayoutItemCourseResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDownload, @NonNull ProgressBar downloadProgress,
      @NonNull FrameLayout llDownload, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.downloadProgress = downloadProgress;
    this.llDownload = llDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLayoutItemCourseResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLayoutItemCourseResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params, and addView attaches when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__layout_item_course_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLayoutItemCourseResourceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // Lookups stop at the first absent view. For example, if download_progress is missing,
    // btnDownload resolves and the message ends in "downloadProgress"; ll_download and tv_name are
    // not checked.
    missingId: {
      missingId = "btnDownload";
      TextView btnDownload = (TextView) rootView.findViewById(R.id.btn_download);
      if (btnDownload == null) {
        break missingId;
      }

      missingId = "downloadProgress";
      ProgressBar downloadProgress = (ProgressBar) rootView.findViewById(R.id.download_progress);
      if (downloadProgress == null) {
        break missingId;
      }

      missingId = "llDownload";
      // A view found under ll_download that is not a FrameLayout throws a ClassCastException here,
      // before the null check.
      FrameLayout llDownload = (FrameLayout) rootView.findViewById(R.id.ll_download);
      if (llDownload == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new SelnotiaLayoutItemCourseResourceBinding((LinearLayout) rootView, btnDownload,
          downloadProgress, llDownload, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
