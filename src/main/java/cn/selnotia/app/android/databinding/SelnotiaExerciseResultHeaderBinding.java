/*
 * Gives typed access to the fourteen child views of selnotia__exercise_result_header plus its
 * LinearLayout root. The views are text counters and labels, two progress views, a label frame and
 * an action row. Both inflate overloads route through the three-argument one, which inflates
 * without attaching, optionally adds the root to the parent, and then calls bind. bind resolves
 * every child in a fixed order; a single absent ID aborts construction, so a returned binding
 * never holds a null field. The same instance is meant to be reused for all later view access
 * instead of repeated lookups.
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
import cn.selnotia.app.android.widget.progress.GradientProgressView;

/**
 * Holds the fifteen views of the selnotia__exercise_result_header layout, root included; all are
 * required, so a layout lacking any one of them fails in bind.
 */
public final class SelnotiaExerciseResultHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView answeredCount;

  @NonNull
  public final TextView averageTime;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView continuePractice;

  @NonNull
  public final TextView mainProgressText;

  @NonNull
  public final TextView practiceTime;

  @NonNull
  public final GradientProgressView progress;

  @NonNull
  public final FrameLayout progressLabelLayout;

  @NonNull
  public final TextView reviewErrorQuestions;

  @NonNull
  public final TextView secondaryProgressText;

  @NonNull
  public final TextView totalAnsweredCount;

  @NonNull
  public final ProgressBar totalProgress;

  @NonNull
  public final TextView totalRemainCount;

  public SelnotiaExerciseResultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView answeredCount,
      @NonNull TextView averageTime, @NonNull TextView categoryTitle,
      @NonNull TextView continuePractice, @NonNull TextView mainProgressText,
      @NonNull TextView practiceTime, @NonNull GradientProgressView progress,
      @NonNull FrameLayout progressLabelLayout, @NonNull TextView reviewErrorQuestions,
      @NonNull TextView secondaryProgressText, @NonNull TextView totalAnsweredCount,
      @NonNull ProgressBar totalProgress, @NonNull TextView totalRemainCount) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.answeredCount = answeredCount;
    this.averageTime = averageTime;
    this.categoryTitle = categoryTitle;
    this.continuePractice = continuePractice;
    this.mainProgressText = mainProgressText;
    this.practiceTime = practiceTime;
    this.progress = progress;
    this.progressLabelLayout = progressLabelLayout;
    this.reviewErrorQuestions = reviewErrorQuestions;
    this.secondaryProgressText = secondaryProgressText;
    this.totalAnsweredCount = totalAnsweredCount;
    this.totalProgress = totalProgress;
    this.totalRemainCount = totalRemainCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaExerciseResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaExerciseResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. Passing parent with false still lets the
    // inflater build layout params for that parent, and addView below does the actual attaching.
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.selnotia__exercise_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaExerciseResultHeaderBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // The fourteen lookups run in field order, and the first absent view stops the chain. For
    // example, if the progress ID is missing, actionLayout through practiceTime resolve and the
    // message ends in "progress"; later views such as totalRemainCount are not looked up at all.
    missingId: {
      missingId = "actionLayout";
      LinearLayout actionLayout = (LinearLayout) rootView.findViewById(R.id.action_layout);
      if (actionLayout == null) {
        break missingId;
      }

      missingId = "answeredCount";
      TextView answeredCount = (TextView) rootView.findViewById(R.id.answered_count);
      if (answeredCount == null) {
        break missingId;
      }

      missingId = "averageTime";
      TextView averageTime = (TextView) rootView.findViewById(R.id.average_time);
      if (averageTime == null) {
        break missingId;
      }

      missingId = "categoryTitle";
      TextView categoryTitle = (TextView) rootView.findViewById(R.id.category_title);
      if (categoryTitle == null) {
        break missingId;
      }

      missingId = "continuePractice";
      TextView continuePractice = (TextView) rootView.findViewById(R.id.continue_practice);
      if (continuePractice == null) {
        break missingId;
      }

      missingId = "mainProgressText";
      TextView mainProgressText = (TextView) rootView.findViewById(R.id.main_progress_text);
      if (mainProgressText == null) {
        break missingId;
      }

      missingId = "practiceTime";
      TextView practiceTime = (TextView) rootView.findViewById(R.id.practice_time);
      if (practiceTime == null) {
        break missingId;
      }

      missingId = "progress";
      // The view with ID progress must be a GradientProgressView or a subclass; a different view
      // type under that ID throws a ClassCastException here, before the null check runs.
      GradientProgressView progress = (GradientProgressView) rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "progressLabelLayout";
      // findViewById searches rootView and all its descendants, so a child need not sit directly
      // under the root to be found; the first match in the subtree wins.
      FrameLayout progressLabelLayout =
          (FrameLayout) rootView.findViewById(R.id.progress_label_layout);
      if (progressLabelLayout == null) {
        break missingId;
      }

      missingId = "reviewErrorQuestions";
      TextView reviewErrorQuestions = (TextView) rootView.findViewById(R.id.review_error_questions);
      if (reviewErrorQuestions == null) {
        break missingId;
      }

      missingId = "secondaryProgressText";
      TextView secondaryProgressText =
          (TextView) rootView.findViewById(R.id.secondary_progress_text);
      if (secondaryProgressText == null) {
        break missingId;
      }

      missingId = "totalAnsweredCount";
      TextView totalAnsweredCount = (TextView) rootView.findViewById(R.id.total_answered_count);
      if (totalAnsweredCount == null) {
        break missingId;
      }

      missingId = "totalProgress";
      ProgressBar totalProgress = (ProgressBar) rootView.findViewById(R.id.total_progress);
      if (totalProgress == null) {
        break missingId;
      }

      missingId = "totalRemainCount";
      TextView totalRemainCount = (TextView) rootView.findViewById(R.id.total_remain_count);
      if (totalRemainCount == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; a different root type
      // fails with a ClassCastException even when every child was found.
      return new SelnotiaExerciseResultHeaderBinding((LinearLayout) rootView, actionLayout,
          answeredCount, averageTime, categoryTitle, continuePractice, mainProgressText,
          practiceTime, progress, progressLabelLayout, reviewErrorQuestions, secondaryProgressText,
          totalAnsweredCount, totalProgress, totalRemainCount);
    }
    // Reached only through a break, and every break follows an assignment, so missingId holds the
    // name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
