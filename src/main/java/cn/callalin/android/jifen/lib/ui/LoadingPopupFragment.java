/*
 * Abstract fragment that lays a popup over its view, showing either a loading indicator or a retry
 * text. onViewCreated builds the popup. startLoading and showContentDelayed post runnables that,
 * after 500 ms, pick one of the two states and open the popup over rootView; dismissLoadingDelayed
 * posts its dismissal. Subclasses set rootView, without which the popup never opens, and implement
 * onRetry.
 */
package cn.callalin.android.jifen.lib.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;

public abstract class LoadingPopupFragment extends CallalinFragment {
    View loadingView;
    protected View rootView;
    View retryView;
    PopupWindow popupWindow;

    /**
     * Like the other two posts, this runs 500 ms later and relies on onViewCreated having built
     * the popup.
     */
    public void dismissLoadingDelayed() {
        ToastUtils.postDelayed(new DismissPopupRunnable(this), 500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    // Called when the retry text in the popup is clicked
    public abstract void onRetry();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LayoutInflater layoutinflater = LayoutInflater.from(getActivity());
        View popupView = layoutinflater.inflate(R.layout.loading_pop_window, null);
        View popupRoot = popupView.findViewById(R.id.root);
        loadingView = popupView.findViewById(R.id.progress_loading_view);
        retryView = popupView.findViewById(R.id.retry_text);
        // -1 is MATCH_PARENT for both sizes, and true makes the popup focusable; its background is
        // fully transparent.
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        ColorDrawable background = new ColorDrawable(Color.parseColor("#00ffffff"));
        popupWindow.setBackgroundDrawable(background);
        popupRoot.setOnClickListener(new PopupRootClickListener(this));
        retryView.setOnClickListener(new RetryClickListener(this));
    }

    public void startLoading() {
        ToastUtils.postDelayed(new ShowLoadingRunnable(this), 500L);
    }

    /**
     * The posted runnable hides the spinner and shows the retry text.
     */
    public void showContentDelayed() {
        ToastUtils.postDelayed(new ShowContentRunnable(this), 500L);
    }
}
