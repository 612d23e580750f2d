/*
 * Drives the report editor's navigation bar over two pages. showPage(0) shows a back image and a
 * next button whose colour and click binding follow the cleared flag. showPage(1) shows previous
 * and submit text buttons. Text buttons pass their ClickType through bindClick, and the
 * constructor registers a NextActionListener with TopicDataManager.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.base.util.config.UserActionStat;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerEvent;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerType;
import cn.callalin.android.saturn.core.newly.common.listener.TypedListener;
import cn.callalin.android.saturn.core.ui.NavigationBarLayout;

public class ReportTitleBarPresenter {
    public NavigationBarLayout nav;

    /**
     * Registered in the constructor. release only drops this field.
     */
    private NextActionListener listener = new NextActionReceiver(this);
    /**
     * Set by showPage. It is 0 until the first call, so updateNextButton behaves as on the first
     * page before then.
     */
    private int currentPage;
    ClickListener clickCallback;

    public ReportTitleBarPresenter(NavigationBarLayout nav, ClickListener clickCallback) {
        this.nav = nav;
        this.clickCallback = clickCallback;

        this.nav.getDivider().setVisibility(View.GONE);

        // The title text depends on the UserActionStat flag.
        if(UserActionStat.useShowTitle()) {
            this.nav.setTitle("提车秀");
        }else {
            this.nav.setTitle("提车作业");
        }

        TopicDataManager.getInstance().addListener(listener);
    }

    /**
     * Page 1 returns early, so the submit button in the right panel is not replaced by the next
     * button.
     */
    final void updateNextButton(boolean cleared) {
        if (currentPage == 1) {
            return;
        }

        LinearLayout rightPanel = nav.getRightPanel();
        TextView tvNext = nav.setDefaultText(rightPanel, null);
        tvNext.setText("下一步");
        // When enabled, the text is dark and bound to a NEXT click. When disabled, the text is
        // grey and the panel's click listener is removed, so taps do nothing.
        if (cleared) {
            tvNext.setTextColor(Color.parseColor("#333333"));
            bindClick(rightPanel, ClickType.NEXT);
        } else {
            tvNext.setTextColor(Color.parseColor("#999999"));
            rightPanel.setOnClickListener(null);
        }
    }

    private void showBackButton() {
        nav.setImage(nav.getLeftPanel(), new ClickBackButtonListener(this));
    }

    private void showPrevButton() {
        LinearLayout leftPanel = nav.getLeftPanel();
        TextView tvPrev = nav.setDefaultText(leftPanel, null);
        tvPrev.setText("上一步");
        tvPrev.setTextColor(Color.parseColor("#333333"));
        // The previous button is bound with ClickType.FORWARD, not BACK.
        bindClick(leftPanel, ClickType.FORWARD);
    }

    private void showSubmitButton() {
        LinearLayout rightPanel = nav.getRightPanel();
        TextView tvSubmit = nav.setDefaultText(rightPanel, null);
        tvSubmit.setText("发表");
        tvSubmit.setTextColor(Color.parseColor("#333333"));
        bindClick(rightPanel, ClickType.SUBMIT);
    }

    public void release() {
        this.listener = null;
    }

    /**
     * Indexes other than 0 and 1 only update currentPage and leave the bar unchanged.
     */
    public void showPage(int index, boolean cleared) {
        currentPage = index;

        if (index == 0) {
            showBackButton();
            updateNextButton(cleared);
        } else if (index == 1) {
            showPrevButton();
            showSubmitButton();
        }
    }

    /**
     * Listens on the NEXT_ACTION_ENABLE channel; subclasses handle the flag in onChange.
     */
    public static abstract class NextActionListener implements TypedListener {
        @Override
        public ListenerType getType() {
            return ListenerType.NEXT_ACTION_ENABLE;
        }

        abstract void onChange(boolean nextActionEnable);

        /**
         * An event on the same channel carrying one enable flag. dispatch passes the flag to the
         * given listener's onChange.
         */
        public static class EnableChangeEvent implements ListenerEvent<NextActionListener> {
            private final boolean enable;

            public EnableChangeEvent(boolean enable) {
                this.enable = enable;
            }

            @Override
            public ListenerType getType() {
                return ListenerType.NEXT_ACTION_ENABLE;
            }

            @Override
            public void dispatch(@NonNull NextActionListener listener) {
                listener.onChange(enable);
            }
        }
    }

    /**
     * Replaces any earlier click listener on the view with one built from this presenter and the
     * click type.
     */
    private void bindClick(View v, ClickType ct) {
        v.setOnClickListener(new ActionClickListener1(this, ct));
    }

    public enum ClickType {
        BACK,
        NEXT,
        FORWARD,
        SUBMIT,
    }

    /**
     * The callback given to the constructor, which takes the ClickType of a tap.
     */
    public interface ClickListener {
        void onClick(ClickType clickType);
    }
}
