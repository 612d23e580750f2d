/*
 * Binds the spec item layout, a LinearLayout holding a FlowLayout and a name TextView. The inflate
 * overloads inflate R.layout.selnotia__course_package_spec_item and pass the root to bind. bind
 * checks flContent, then tvName, and throws NullPointerException naming the first one missing.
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

import com.nex3z.flowlayout.FlowLayout;

public final class SelnotiaCoursePackageSpecItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * The FlowLayout from the com.nex3z.flowlayout library; its children are not bound here, so
   * callers add or read them through this reference.
   */
  @NonNull
  public final FlowLayout flContent;

  @NonNull
  public final TextView tvName;

  public SelnotiaCoursePackageSpecItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only after both lookups succeed, so a missing view is
   * reported before a wrong root type would be.
   */
  @NonNull
  public static SelnotiaCoursePackageSpecItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flContent";
      FlowLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new SelnotiaCoursePackageSpecItemBinding((LinearLayout) rootView, flContent, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelnotiaCoursePackageSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCoursePackageSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand just after, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.selnotia__course_package_spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
