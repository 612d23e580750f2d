/*
 * Hosts a CommonFetchMoreController in a pull-to-refresh list with a loading-tips view laid over
 * it. bindController stores the controller along with its arguments; when Android recreates the
 * fragment without a controller, onCreate builds a new one from the class name in those arguments
 * and restores its state. The views are then handed to the controller and loading starts, and
 * onDestroy releases its adapter.
 */
package cn.callalin.android.saturn.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.saturn.core.controller.CommonFetchMoreController;
import cn.callalin.android.saturn.core.ui.LoadingTipsView;
import cn.callalin.android.saturn.core.ui.SaturnPullToRefreshListView;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * Shows a controller's list: made again from its arguments (the controller's class and state)
 * when the fragment is restored.
 */
public class ControllerFragment extends StatFragment {
    private CommonFetchMoreController controller;

    public void bindController(CommonFetchMoreController controller) {
        this.controller = controller;
        // The controller's arguments become the fragment's own, so they survive recreation and
        // carry the class name that onCreate needs.
        setArguments(controller.getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller == null && getArguments() != null) {
            try {
                // The named class needs a public no-argument constructor; any failure is reported,
                // not thrown, and one that happens before the assignment leaves controller null,
                // so the views then show with nothing bound.
                controller = (CommonFetchMoreController) Class.forName(getArguments().getString("__controller_class_name__")).newInstance();
                controller.restoreState(getArguments());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SaturnPullToRefreshListView listView = new SaturnPullToRefreshListView(inflater.getContext());
        root.addView(listView, new FrameLayout.LayoutParams(-1, -1));
        LoadingTipsView tipsView = new LoadingTipsView(inflater.getContext());
        root.addView(tipsView, new FrameLayout.LayoutParams(-1, -1));
        if (controller != null) {
            root.setBackgroundColor(controller.getBackgroundColor());
            // bind comes first so that initViews has the views; loadData runs last, once the
            // controller is set up.
            controller.bind(inflater.getContext(), listView, tipsView);
            controller.initViews();
            controller.onInitialized();
            controller.loadData();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.releaseAdapter();
        }
    }

    @Override
    public String getStatName() {
        return "列表";
    }
}
