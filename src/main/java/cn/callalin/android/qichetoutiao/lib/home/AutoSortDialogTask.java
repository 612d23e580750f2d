/*
 * Runs after the home categories are loaded and decides whether to offer an automatic channel
 * sort. When ChannelSortManager says the list should be sorted, the first run shows a
 * non-cancelable dialog whose buttons hand off to AutoSortConfirmListener and
 * AutoSortCancelListener, and records in EasterEggSwitch that the dialog was shown; later runs
 * sort without asking. It then puts the list on the fragment's tabs. When the list is empty or the
 * saved category time is old enough, it starts a network category request.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.sort.ChannelSortManager;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

class AutoSortDialogTask implements Runnable {
    final InitCategoryTask outer;
    final List categories;

    AutoSortDialogTask(InitCategoryTask task, List list) {
        this.outer = task;
        this.categories = list;
    }

    @Override
    public void run() {
        // All work is skipped once the host activity is gone or finishing, because the dialog and
        // the tab updates need a live activity.
        if (outer.fragment.getActivity() == null
                || outer.fragment.getActivity().isFinishing()) {
            return;
        }

        if (ChannelSortManager.getInstance().shouldAutoSort(categories)) {
            boolean hasShow = EasterEggSwitch.getBoolean("sp_key_auto_sort_dialog_has_show", false);

            if (!hasShow) {
                final Dialog dialog = new Dialog(outer.fragment.getContext());
                // The width is the screen width minus CountFormatter.getPxByDipReal(70); for
                // example, on a 1080px screen where that call returns 210, the dialog is 870px
                // wide.
                dialog.getWindow().getAttributes().width = (Resources.getSystem().getDisplayMetrics().widthPixels - CountFormatter.getPxByDipReal(70));
                // The changed attributes are written back so that the window applies the new
                // width.
                dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                View view = LayoutInflater.from(outer.fragment.getContext()).inflate(R.layout.toutiao__auto_sort_channel_dialog, null);
                dialog.setContentView(view);

                view.findViewById(R.id.tv_yes).setOnClickListener(new AutoSortConfirmListener(this, dialog));
                view.findViewById(R.id.tv_no).setOnClickListener(new AutoSortCancelListener(this, dialog));

                dialog.show();

                // The flag is set right after showing, so later runs take the silent applySort
                // branch instead of showing the dialog again.
                EasterEggSwitch.putBoolean("sp_key_auto_sort_dialog_has_show", true);
                EventUtil.onEvent("头条-总数据-自动排序弹窗-展示总次数");

            } else {
                ChannelSortManager.getInstance().applySort(categories);
            }

        }

        // This runs whether or not the dialog is open, so the tabs first appear in the current
        // order; the confirm listener rebuilds them after sorting.
        if (CollectionUtils.isNotEmpty(categories)) {
            outer.fragment.categoryList = categories;
            outer.fragment.updateTabs(outer.fragment.categoryList);
            outer.fragment.tabView.selectTab(outer.fragment.findTabIndex(outer.fragment.getSelectedCategoryId()), true);
        }

        long lastCategorySaveTime = EasterEggSwitch.getLongValue("__save__has_got_category_time__");

        // 1000 * 60 * 10 is 600,000 ms. A save 11 minutes ago gives 660,000 ≥ 600,000 and triggers
        // a request, while a save 5 minutes ago skips it unless the list is empty.
        if(CollectionUtils.isEmpty(categories) || System.currentTimeMillis() - lastCategorySaveTime >= 1000 * 60 * 10) {
            ApiTasks.execute(new NewsHomePageFragment.CategoryRequestCallback(outer.fragment));
        }
    }
}
