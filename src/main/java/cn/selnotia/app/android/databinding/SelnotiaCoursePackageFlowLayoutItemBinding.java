/*
 * Inflates the flow layout item layout and binds its one text view. inflate delegates to bind,
 * which throws NullPointerException when the view with R.id.tv_tag is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaCoursePackageFlowLayoutItemBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  /**
   * The root is a TextView and so has no children, and View.findViewById also matches the view
   * itself. The lookup therefore succeeds only when the root carries R.id.tv_tag, and then tvTag
   * and rootView are the same object.
   */
  @NonNull
  public final TextView tvTag;

  public SelnotiaCoursePackageFlowLayoutItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCoursePackageFlowLayoutItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      return new SelnotiaCoursePackageFlowLayoutItemBinding((TextView) rootView, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCoursePackageFlowLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCoursePackageFlowLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.selnotia__course_package_flow_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
