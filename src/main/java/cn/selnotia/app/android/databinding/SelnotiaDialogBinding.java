/*
 * Binds a dialog layout that holds a title, a message area, a check box, a close icon and a row of
 * two buttons with dividers. Callers either inflate the layout with one of the inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by ID
 * and stops at the first absent one, so a returned instance has every field filled.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Holds typed references to the views of R.layout.selnotia__dialog. Each field is set once, through
 * bind, and never reassigned.
 */
public final class SelnotiaDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final View buttonMiddleDivider;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as passed and does no lookup or null check of its own. The argument
   * order must match the field order: several arguments share the TextView type, so a swapped pair
   * still compiles but binds the wrong views.
   */
  public SelnotiaDialogBinding(@NonNull LinearLayout rootView, @NonNull View buttonDivider,
      @NonNull LinearLayout buttonLayout, @NonNull View buttonMiddleDivider,
      @NonNull CheckBox check, @NonNull ImageView ivClose, @NonNull TextView message,
      @NonNull FrameLayout messageContainer, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.buttonLayout = buttonLayout;
    this.buttonMiddleDivider = buttonMiddleDivider;
    this.check = check;
    this.ivClose = ivClose;
    this.message = message;
    this.messageContainer = messageContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the dialog root rather than the
    // parent. The parent, when given, still supplies LayoutParams, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.selnotia__dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaDialogBinding bind(@NonNull View rootView) {
    // Names the first required view that is missing from the layout.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the view just found
    // absent. For example, if R.id.button_layout is absent, buttonDivider passes, the second step
    // breaks, and the message ends in "buttonLayout".
    missingId: {
      missingId = "buttonDivider";
      View buttonDivider = rootView.findViewById(R.id.button_divider);
      if (buttonDivider == null) {
        break missingId;
      }

      missingId = "buttonLayout";
      // findViewById searches rootView and its descendants. If a view of a different class holds
      // this ID, the cast throws ClassCastException instead of producing the missing-ID message.
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "buttonMiddleDivider";
      View buttonMiddleDivider = rootView.findViewById(R.id.button_middle_divider);
      if (buttonMiddleDivider == null) {
        break missingId;
      }

      missingId = "check";
      CheckBox check = (CheckBox) rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missingId = "messageContainer";
      FrameLayout messageContainer = (FrameLayout) rootView.findViewById(R.id.message_container);
      if (messageContainer == null) {
        break missingId;
      }

      missingId = "negativeButton";
      TextView negativeButton = (TextView) rootView.findViewById(R.id.negative_button);
      if (negativeButton == null) {
        break missingId;
      }

      missingId = "positiveButton";
      TextView positiveButton = (TextView) rootView.findViewById(R.id.positive_button);
      if (positiveButton == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new SelnotiaDialogBinding((LinearLayout) rootView, buttonDivider, buttonLayout,
          buttonMiddleDivider, check, ivClose, message, messageContainer, negativeButton,
          positiveButton, title);
    }
    // Only a break reaches this line. The message uses the field name, not the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
