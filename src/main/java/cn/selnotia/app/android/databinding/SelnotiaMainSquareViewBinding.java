/*
 * Binds the main screen's square view to the views its code updates: a main entrance with a
 * GradientProgressView, a title and a subtitle, and four corner cells. Each cell has an icon, a
 * name and a plain View used as a red dot. Only the three-argument inflate exists, so callers
 * always give a parent and say whether to attach. bind looks up the sixteen child views in field
 * order. Unlike the bindings that keep an int id, it reports a missing view by the field name held
 * in a string, not by its resource name.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.progress.GradientProgressView;

/**
 * Binds selnotia__main_square_view: the main entrance with its progress and the four cells of
 * MainSquareView.
 */
public final class SelnotiaMainSquareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainEntrance;

  /**
   * The declared type makes bind's assignment cast to GradientProgressView, so any other view
   * class at main_entrance_progress throws ClassCastException instead of giving null.
   */
  @NonNull
  public final GradientProgressView mainEntranceProgress;

  @NonNull
  public final TextView mainEntranceSubtitle;

  @NonNull
  public final TextView mainEntranceTitle;

  /**
   * Top-left cell. The same icon, name and red dot triple repeats for the top-right, bottom-left
   * and bottom-right cells.
   */
  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final TextView topLeftName;

  /**
   * Typed as a plain View, so bind accepts any view class at top_left_red_dot.
   */
  @NonNull
  public final View topLeftRedDot;

  @NonNull
  public final ImageView topRightIcon;

  @NonNull
  public final TextView topRightName;

  @NonNull
  public final View topRightRedDot;

  @NonNull
  public final ImageView bottomLeftIcon;

  @NonNull
  public final TextView bottomLeftName;

  @NonNull
  public final View bottomLeftRedDot;

  @NonNull
  public final ImageView bottomRightIcon;

  @NonNull
  public final TextView bottomRightName;

  @NonNull
  public final View bottomRightRedDot;

  /**
   * Private. The arguments are the root followed by the sixteen child views in field order, and
   * bind has checked each one for null first.
   */
  private SelnotiaMainSquareViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainEntrance, @NonNull GradientProgressView mainEntranceProgress, @NonNull TextView mainEntranceSubtitle, @NonNull TextView mainEntranceTitle, @NonNull ImageView topLeftIcon, @NonNull TextView topLeftName, @NonNull View topLeftRedDot, @NonNull ImageView topRightIcon, @NonNull TextView topRightName, @NonNull View topRightRedDot, @NonNull ImageView bottomLeftIcon, @NonNull TextView bottomLeftName, @NonNull View bottomLeftRedDot, @NonNull ImageView bottomRightIcon, @NonNull TextView bottomRightName, @NonNull View bottomRightRedDot) {
    this.rootView = rootView;
    this.mainEntrance = mainEntrance;
    this.mainEntranceProgress = mainEntranceProgress;
    this.mainEntranceSubtitle = mainEntranceSubtitle;
    this.mainEntranceTitle = mainEntranceTitle;
    this.topLeftIcon = topLeftIcon;
    this.topLeftName = topLeftName;
    this.topLeftRedDot = topLeftRedDot;
    this.topRightIcon = topRightIcon;
    this.topRightName = topRightName;
    this.topRightRedDot = topRightRedDot;
    this.bottomLeftIcon = bottomLeftIcon;
    this.bottomLeftName = bottomLeftName;
    this.bottomLeftRedDot = bottomLeftRedDot;
    this.bottomRightIcon = bottomRightIcon;
    this.bottomRightName = bottomRightName;
    this.bottomRightRedDot = bottomRightRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false and adds the root itself when asked, which needs a
   * non-null parent. A non-null parent also gives the root its layout parameters.
   */
  @NonNull
  public static SelnotiaMainSquareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__main_square_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainSquareViewBinding bind(@NonNull View rootView) {
    // A String here, holding the field name of the view being looked up. Java keeps labels and
    // variables in separate namespaces, so the label below can share the name.
    String missingId;
    missingId: {
      // Set before each lookup so that a break leaves the name of the first view not found. For
      // example, if the four entrance views are found but top_right_icon is absent, the name is
      // "topRightIcon".
      missingId = "mainEntrance";
      LinearLayout mainEntrance = rootView.findViewById(R.id.main_entrance);
      if (mainEntrance == null) {
        break missingId;
      }

      missingId = "mainEntranceProgress";
      GradientProgressView mainEntranceProgress = rootView.findViewById(R.id.main_entrance_progress);
      if (mainEntranceProgress == null) {
        break missingId;
      }

      missingId = "mainEntranceSubtitle";
      TextView mainEntranceSubtitle = rootView.findViewById(R.id.main_entrance_subtitle);
      if (mainEntranceSubtitle == null) {
        break missingId;
      }

      missingId = "mainEntranceTitle";
      TextView mainEntranceTitle = rootView.findViewById(R.id.main_entrance_title);
      if (mainEntranceTitle == null) {
        break missingId;
      }

      missingId = "topLeftIcon";
      ImageView topLeftIcon = rootView.findViewById(R.id.top_left_icon);
      if (topLeftIcon == null) {
        break missingId;
      }

      missingId = "topLeftName";
      TextView topLeftName = rootView.findViewById(R.id.top_left_name);
      if (topLeftName == null) {
        break missingId;
      }

      missingId = "topLeftRedDot";
      // Lookups go on in field order, and an early miss stops the rest, so only the first missing
      // view is named.
      View topLeftRedDot = rootView.findViewById(R.id.top_left_red_dot);
      if (topLeftRedDot == null) {
        break missingId;
      }

      missingId = "topRightIcon";
      ImageView topRightIcon = rootView.findViewById(R.id.top_right_icon);
      if (topRightIcon == null) {
        break missingId;
      }

      missingId = "topRightName";
      TextView topRightName = rootView.findViewById(R.id.top_right_name);
      if (topRightName == null) {
        break missingId;
      }

      missingId = "topRightRedDot";
      View topRightRedDot = rootView.findViewById(R.id.top_right_red_dot);
      if (topRightRedDot == null) {
        break missingId;
      }

      missingId = "bottomLeftIcon";
      ImageView bottomLeftIcon = rootView.findViewById(R.id.bottom_left_icon);
      if (bottomLeftIcon == null) {
        break missingId;
      }

      missingId = "bottomLeftName";
      TextView bottomLeftName = rootView.findViewById(R.id.bottom_left_name);
      if (bottomLeftName == null) {
        break missingId;
      }

      missingId = "bottomLeftRedDot";
      View bottomLeftRedDot = rootView.findViewById(R.id.bottom_left_red_dot);
      if (bottomLeftRedDot == null) {
        break missingId;
      }

      missingId = "bottomRightIcon";
      ImageView bottomRightIcon = rootView.findViewById(R.id.bottom_right_icon);
      if (bottomRightIcon == null) {
        break missingId;
      }

      missingId = "bottomRightName";
      TextView bottomRightName = rootView.findViewById(R.id.bottom_right_name);
      if (bottomRightName == null) {
        break missingId;
      }

      missingId = "bottomRightRedDot";
      View bottomRightRedDot = rootView.findViewById(R.id.bottom_right_red_dot);
      if (bottomRightRedDot == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new SelnotiaMainSquareViewBinding((LinearLayout) rootView, mainEntrance, mainEntranceProgress, mainEntranceSubtitle, mainEntranceTitle, topLeftIcon, topLeftName, topLeftRedDot, topRightIcon, topRightName, topRightRedDot, bottomLeftIcon, bottomLeftName, bottomLeftRedDot, bottomRightIcon, bottomRightName, bottomRightRedDot);
    }
    // No resource lookup is needed, because missingId already holds a readable field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
