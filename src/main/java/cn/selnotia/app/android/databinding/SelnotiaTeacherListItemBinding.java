/*
 * Holds direct references to the views of the teacher list item layout: a picture, a name, a
 * rating bar with its rating text, an introduction, and a row of three tag labels. Both inflate
 * overloads build the view tree and hand it to bind, and a caller with an existing tree can call
 * bind directly. bind looks up all nine children by ID and constructs the object only when every
 * one is present. The fields are final, so an instance stays tied to the single view tree it was
 * bound to.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaTeacherListItemBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the passed view to LinearLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTagOne;

  @NonNull
  public final TextView tvTagThree;

  @NonNull
  public final TextView tvTagTwo;

  public SelnotiaTeacherListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTeacher,
      @NonNull LinearLayout llTags, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView tvIntroduction, @NonNull TextView tvName, @NonNull TextView tvRating,
      @NonNull TextView tvTagOne, @NonNull TextView tvTagThree, @NonNull TextView tvTagTwo) {
    this.rootView = rootView;
    this.ivTeacher = ivTeacher;
    this.llTags = llTags;
    this.ratingBar = ratingBar;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvTagOne = tvTagOne;
    this.tvTagThree = tvTagThree;
    this.tvTagTwo = tvTagTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTeacherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaTeacherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit parent without adding it, so the view returned is the item root and not parent.
    View root = inflater.inflate(R.layout.selnotia__teacher_list_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaTeacherListItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingView;
    // Each lookup records its field name first, so a break leaves missingView naming the first
    // absent view in lookup order; with both tv_tag_one and tv_tag_two missing, the message names
    // tvTagOne, since tvTagThree and tvTagTwo are checked after it.
    missingId: {
      missingView = "ivTeacher";
      ImageView ivTeacher = rootView.findViewById(R.id.iv_teacher);
      if (ivTeacher == null) {
        break missingId;
      }

      missingView = "llTags";
      LinearLayout llTags = rootView.findViewById(R.id.ll_tags);
      if (llTags == null) {
        break missingId;
      }

      missingView = "ratingBar";
      AppCompatRatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
      if (ratingBar == null) {
        break missingId;
      }

      missingView = "tvIntroduction";
      TextView tvIntroduction = rootView.findViewById(R.id.tv_introduction);
      if (tvIntroduction == null) {
        break missingId;
      }

      missingView = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingView = "tvRating";
      TextView tvRating = rootView.findViewById(R.id.tv_rating);
      if (tvRating == null) {
        break missingId;
      }

      missingView = "tvTagOne";
      TextView tvTagOne = rootView.findViewById(R.id.tv_tag_one);
      if (tvTagOne == null) {
        break missingId;
      }

      missingView = "tvTagThree";
      TextView tvTagThree = rootView.findViewById(R.id.tv_tag_three);
      if (tvTagThree == null) {
        break missingId;
      }

      missingView = "tvTagTwo";
      TextView tvTagTwo = rootView.findViewById(R.id.tv_tag_two);
      if (tvTagTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even after
      // every child was found.
      return new SelnotiaTeacherListItemBinding((LinearLayout) rootView, ivTeacher, llTags, ratingBar,
          tvIntroduction, tvName, tvRating, tvTagOne, tvTagThree, tvTagTwo);
    }
    // Only a break reaches this line, so missingView always holds a name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
