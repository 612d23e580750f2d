/*
 * Binds the tips item layout, a FrameLayout root holding one text view found under the platform ID
 * android.R.id.text1 rather than an app ID. inflate builds the tree and bind looks up that single
 * view.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaTipsItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  public SelnotiaTipsItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent supplies layout params, and attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.selnotia__tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTipsItemBinding bind(@NonNull View rootView) {
    // With one required view there is nothing to track, so the field name goes straight into the
    // exception message.
    TextView text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }
    // The view passed to bind must be a FrameLayout or this cast throws.
    return new SelnotiaTipsItemBinding((FrameLayout) rootView, text1);
  }
}
