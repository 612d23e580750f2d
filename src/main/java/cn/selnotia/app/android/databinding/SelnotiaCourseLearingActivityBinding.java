/*
 * Binds the course learning screen: back, download and share images, three DrawableTextView action
 * buttons, a list, a state container and four text views. Either inflate overload inflates the
 * layout and passes its root to bind. bind searches the tree for each of the twelve ids in
 * constructor-parameter order. It builds the binding only when every lookup succeeds, and
 * otherwise throws naming the first missing field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.DrawableTextView;

/**
 * Binding for selnotia__course_learing_activity. Twelve descendant views are required, and the root
 * is cast to LinearLayout.
 */
public final class SelnotiaCourseLearingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each ImageView field requires its id to resolve to an ImageView; a view of another class under
   * the same id would fail the implicit cast in findViewById.
   */
  @NonNull
  public final ImageView back;

  /**
   * The three action buttons use this package's DrawableTextView, so a plain TextView with these
   * ids fails the implicit cast in findViewById.
   */
  @NonNull
  public final DrawableTextView btnActionConcat;

  @NonNull
  public final DrawableTextView btnActionHomework;

  @NonNull
  public final DrawableTextView btnActionInfo;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView share;

  /**
   * Found as a descendant by id; unlike in the home fragment binding, the root here is cast to
   * LinearLayout, not StateLayout.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public SelnotiaCourseLearingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawableTextView btnActionConcat, @NonNull DrawableTextView btnActionHomework,
      @NonNull DrawableTextView btnActionInfo, @NonNull ImageView download,
      @NonNull RecyclerView list, @NonNull TextView name, @NonNull TextView period,
      @NonNull ImageView share, @NonNull StateLayout stateLayout, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnActionConcat = btnActionConcat;
    this.btnActionHomework = btnActionHomework;
    this.btnActionInfo = btnActionInfo;
    this.download = download;
    this.list = list;
    this.name = name;
    this.period = period;
    this.share = share;
    this.stateLayout = stateLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaCourseLearingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no container layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaCourseLearingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // adding it is left to the branch below.
    View root = inflater.inflate(R.layout.selnotia__course_learing_activity, parent, false);
    // Only when asked is the root added to parent, which then must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaCourseLearingActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step records its field name and then searches. If download is absent, the message is
    // "Missing required view with ID: download", and the seven lookups after it, from list to
    // title, never run.
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnActionConcat";
      DrawableTextView btnActionConcat = rootView.findViewById(R.id.btn_action_concat);
      if (btnActionConcat == null) {
        break missingId;
      }

      missingId = "btnActionHomework";
      DrawableTextView btnActionHomework = rootView.findViewById(R.id.btn_action_homework);
      if (btnActionHomework == null) {
        break missingId;
      }

      missingId = "btnActionInfo";
      DrawableTextView btnActionInfo = rootView.findViewById(R.id.btn_action_info);
      if (btnActionInfo == null) {
        break missingId;
      }

      missingId = "download";
      ImageView download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "list";
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "period";
      TextView period = rootView.findViewById(R.id.period);
      if (period == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      // Lookup continues in the same sequence. A miss at any of the last four stops before the
      // remaining ones, so a single run reports at most one absent id.
      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order; after twelve successful lookups,
      // only the root cast can still throw.
      return new SelnotiaCourseLearingActivityBinding((LinearLayout) rootView, back, btnActionConcat,
          btnActionHomework, btnActionInfo, download, list, name, period, share, stateLayout, time,
          title);
    }
    // Reached only through a break, so missingId always holds the field whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
