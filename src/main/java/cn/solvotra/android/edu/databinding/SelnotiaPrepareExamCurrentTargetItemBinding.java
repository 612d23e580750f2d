/*
 * Gives typed access to the three child views of the layout
 * selnotia__prepare_exam_current_target_item under a LinearLayout root. The inflate overloads
 * create the view tree and hand it to bind. bind resolves ivDelete, tvTitle and vFlag in that
 * order, then either returns the binding or throws a NullPointerException naming the first one not
 * found.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

public final class SelnotiaPrepareExamCurrentTargetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any view type carrying the id v_flag satisfies the lookup in bind.
   */
  @NonNull
  public final View vFlag;

  public SelnotiaPrepareExamCurrentTargetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvTitle, @NonNull View vFlag) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvTitle = tvTitle;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPrepareExamCurrentTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPrepareExamCurrentTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__prepare_exam_current_target_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPrepareExamCurrentTargetItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is recorded before its lookup so the thrown message reports the view that failed.
    // ivDelete is checked first, so a layout missing all three reports ivDelete.
    missingId: {
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vFlag";
      View vFlag = rootView.findViewById(R.id.v_flag);
      if (vFlag == null) {
        break missingId;
      }

      return new SelnotiaPrepareExamCurrentTargetItemBinding((LinearLayout) rootView, ivDelete,
          tvTitle, vFlag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
