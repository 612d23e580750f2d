/*
 * Binds the look-answer item: a LinearLayout root with a hint text and an answer text. inflate
 * builds R.layout.selnotia__look_answer_item and passes its root to bind. bind finds both
 * TextViews by ID and throws a NullPointerException naming the first one that is absent.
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

public final class SelnotiaLookAnswerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView lookAnswer;

  public SelnotiaLookAnswerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintContent, @NonNull TextView lookAnswer) {
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.lookAnswer = lookAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLookAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLookAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false gives back the item root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.selnotia__look_answer_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLookAnswerItemBinding bind(@NonNull View rootView) {
    String missingId;
    // If hint_content is missing the block exits at once with missingId still hintContent, and
    // look_answer is never searched.
    missingId: {
      missingId = "hintContent";
      TextView hintContent = rootView.findViewById(R.id.hint_content);
      if (hintContent == null) {
        break missingId;
      }

      missingId = "lookAnswer";
      TextView lookAnswer = rootView.findViewById(R.id.look_answer);
      if (lookAnswer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException for any other type.
      return new SelnotiaLookAnswerItemBinding((LinearLayout) rootView, hintContent, lookAnswer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
