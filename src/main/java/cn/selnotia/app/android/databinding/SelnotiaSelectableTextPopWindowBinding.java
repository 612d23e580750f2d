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
 * A view binding class for the view {@code R.layout.selnotia__selectable_text_pop_window}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaSelectableTextPopWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvUnmark;

  public SelnotiaSelectableTextPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCopy, @NonNull TextView tvMark, @NonNull TextView tvUnmark) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvMark = tvMark;
    this.tvUnmark = tvUnmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off keeps the parent's layout params on the root while still
    // returning the inflated view itself.
    View root = inflater.inflate(R.layout.selnotia__selectable_text_pop_window, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Each lookup sets missingId before it runs, so leaving this block reports only the first
    // absent view in the order tvCopy, tvMark, tvUnmark. Views after it are never looked up.
    missingId: {
      missingId = "tvCopy";
      TextView tvCopy = (TextView) rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      missingId = "tvMark";
      TextView tvMark = (TextView) rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missingId;
      }

      missingId = "tvUnmark";
      TextView tvUnmark = (TextView) rootView.findViewById(R.id.tv_unmark);
      if (tvUnmark == null) {
        break missingId;
      }

      return new SelnotiaSelectableTextPopWindowBinding((LinearLayout) rootView, tvCopy, tvMark,
          tvUnmark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
