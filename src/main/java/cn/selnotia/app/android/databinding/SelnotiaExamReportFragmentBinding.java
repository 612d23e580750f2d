/*
 * Gives the exam report screen direct handles to its LinearLayout root, a line chart, a list, two
 * state layouts, a section title and a score text, plus a nested binding for the bottom bar.
 * inflate builds the tree from the layout resource and passes the root to bind. bind finds the
 * bottom bar view first and binds it with its own class's bind, then resolves the remaining
 * children in order. It returns a complete instance or throws, naming the first missing field.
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
import cn.selnotia.app.android.widget.SectionTitleView;

/**
 * Binding for selnotia__exam_report_fragment. bottomBar is a nested binding for an included layout
 * rather than a single view.
 */
public final class SelnotiaExamReportFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelnotiaBottomBarExamAndShareBinding bottomBar;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * stateLayout and stateLayoutInner are both StateLayout, found by different ids, and sit next to
   * each other in the constructor, so swapping them in a call would still compile.
   */
  @NonNull
  public final StateLayout stateLayoutInner;

  @NonNull
  public final SectionTitleView stvTitle;

  @NonNull
  public final TextView tvScore;

  /**
   * bottomBar arrives already bound as a SelnotiaBottomBarExamAndShareBinding, not as a raw View.
   */
  public SelnotiaExamReportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SelnotiaBottomBarExamAndShareBinding bottomBar,
      @NonNull LineChartView lineChartView, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull StateLayout stateLayoutInner, @NonNull SectionTitleView stvTitle,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.lineChartView = lineChartView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.stateLayoutInner = stateLayoutInner;
    this.stvTitle = stvTitle;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaExamReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaExamReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. addView then attaches it when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__exam_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaExamReportFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_bar;
      missingId = "bottomBar";
      // The bottom bar is fetched as a plain View because its own binding class, not this one,
      // resolves the views inside it.
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the remaining lookups. An
      // exception it throws propagates directly and does not pass through this method's missingId
      // message.
      SelnotiaBottomBarExamAndShareBinding binding_bottomBar = SelnotiaBottomBarExamAndShareBinding.bind(bottomBar);

      id = R.id.line_chart_view;
      missingId = "lineChartView";
      LineChartView lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.state_layout_inner;
      missingId = "stateLayoutInner";
      StateLayout stateLayoutInner = rootView.findViewById(id);
      if (stateLayoutInner == null) {
        break missingId;
      }

      id = R.id.stv_title;
      missingId = "stvTitle";
      SectionTitleView stvTitle = rootView.findViewById(id);
      if (stvTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The nested binding, not the raw bottom bar view, is stored, so callers reach its children
      // through the nested binding.
      return new SelnotiaExamReportFragmentBinding((LinearLayout) rootView, binding_bottomBar,
          lineChartView, llContent, recyclerView, stateLayout, stateLayoutInner, stvTitle, tvScore);
    }
    // Example: with bottom_bar and line_chart_view present and ll_content absent, the break leaves
    // missingId as "llContent", giving "Missing required view with ID: llContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
