/*
 * Drives the events page list through the paging adapter's MVP pattern. Every row uses the same
 * EventView, and EventPresenter shapes it for its model: the view type is the model type's
 * ordinal, and the type count is the number of model types. bind shows or hides the image and the
 * info line by type, fills text by the model's class, and sets a click that logs an event and
 * opens the model's URL. Label rows get fixed text and no click.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.WebUtils;
import cn.callalin.android.saturn.core.refactor.hot.model.EventHeaderViewModel;
import cn.callalin.android.saturn.core.refactor.hot.model.EventItemViewModel;
import cn.callalin.android.saturn.core.refactor.hot.model.EventModel;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * The events page's rows: the banner, the "热门活动" label, the events; a tap opens its page.
 */
class EventAdapter extends PagingListAdapter<EventModel> {

    @Override
    public int getViewTypeCount() {
        // Every model type gets its own view type, so the count always matches the possible
        // ordinals.
        return EventModel.Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        // viewType is not used; one layout serves every type, and bind hides what a type doesn't
        // need.
        return new EventView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        return new EventPresenter((EventView) view);
    }

    static class EventView extends LinearLayout implements MvpView {
        final ImageView image;
        final TextView title;
        final TextView info;

        EventView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(32, 16, 32, 16);
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            addView(image, new LayoutParams(-1, -2));
            title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(0xFF333333);
            addView(title);
            info = new TextView(context);
            info.setTextColor(0xFF999999);
            addView(info);
        }

        @Override
        public View getView() {
            return this;
        }
    }

    static class EventPresenter extends BasePresenter<EventView, EventModel> {
        EventPresenter(EventView view) {
            super(view);
        }

        @Override
        public void bind(final EventModel model) {
            // The image is hidden only for labels. The info line shows only for event items, so
            // headers and labels lose it.
            view.image.setVisibility(model.getType() == EventModel.Type.LABEL ? View.GONE : View.VISIBLE);
            view.info.setVisibility(model.getType() == EventModel.Type.ITEM ? View.VISIBLE : View.GONE);
            // Rows are reused across types, so an old click is cleared first; otherwise a label
            // row could keep a header's or item's link.
            view.setOnClickListener(null);
            if (model instanceof EventHeaderViewModel) {
                final EventHeaderViewModel header = (EventHeaderViewModel) model;
                view.title.setText(header.getTitle());
                ImageLoadHelper.displayImage(header.getImageUrl(), view.image);
                view.setOnClickListener(v -> open(v, header.getUrl(), "活动频道-点击头图"));
            } else if (model instanceof EventItemViewModel) {
                final EventItemViewModel item = (EventItemViewModel) model;
                view.title.setText(item.getTitle());
                // Joins time, location and join count with two spaces each and ends with the "人参加"
                // suffix. For example, "周六  体育馆  12人参加".
                view.info.setText(item.getTimeText() + "  " + item.getLocation() + "  " + item.getJoinCount() + "人参加");
                ImageLoadHelper.displayImage(item.getImageUrl(), view.image);
                view.setOnClickListener(v -> open(v, item.getUrl(), "活动频道-点击活动"));
            } else {
                // Any other model counts as the label row: fixed text and no click.
                view.title.setText("热门活动");
            }
        }

        private static void open(View v, String url, String event) {
            // The event is logged before the page opens, so every tap is counted.
            EventLogger.onEvent(event);
            WebUtils.openUrl(v.getContext(), url);
        }
    }
}
