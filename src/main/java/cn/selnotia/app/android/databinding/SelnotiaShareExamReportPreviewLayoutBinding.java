/*
 * Binds the exam-report share preview: a LinearLayout root holding a LineChartView, a
 * RecyclerView, a StateLayout and a score TextView. inflate builds the tree and passes it to bind,
 * which finds the four views by ID in a fixed order and throws a NullPointerException naming the
 * first one absent. Callers then reach the chart, list, state layout and score text through the
 * final fields.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.LineChartView;

/**
 * A view binding class for the view {@code R.layout.selnotia__share_exam_report_preview_layout}.
 * <p>
 * To use this class, call one of the {@code inflate} methods and then call
 * {@link ViewBinding#getRoot()} to get the view. This will return the root view for this view.
 */
public final class SelnotiaShareExamReportPreviewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout to obtain it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayoutInner;

  @NonNull
  public final TextView tvScore;

  public SelnotiaShareExamReportPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView lineChartView, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayoutInner, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.recyclerView = recyclerView;
    this.stateLayoutInner = stateLayoutInner;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach the returned root and the layout's root layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is handled by the next step so the
    // layout's own root is returned.
    View root = inflater.inflate(R.layout.selnotia__share_exam_report_preview_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found.
    String missingId;
    // Order is chart, list, state layout, score; missingId always holds the field being searched
    // when a null ends the block.
    missingId: {
      missingId = "lineChartView";
      // A view with this ID that is not a LineChartView throws a ClassCastException here instead
      // of the missing-view exception.
      LineChartView lineChartView = (LineChartView) rootView.findViewById(R.id.line_chart_view);
      if (lineChartView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "stateLayoutInner";
      StateLayout stateLayoutInner = (StateLayout) rootView.findViewById(R.id.state_layout_inner);
      if (stateLayoutInner == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = (TextView) rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      // All four views were found; a root that is not a LinearLayout fails this cast.
      return new SelnotiaShareExamReportPreviewLayoutBinding((LinearLayout) rootView, lineChartView,
          recyclerView, stateLayoutInner, tvScore);
    }
    // Example: with the chart and list present but state_layout_inner absent, the message ends in
    // "stateLayoutInner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
