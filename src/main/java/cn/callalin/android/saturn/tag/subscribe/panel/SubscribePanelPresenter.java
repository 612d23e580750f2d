/*
 * Fills the panel's two lists: the user's subscriptions from SubscribeManager group 1, and the
 * channel tags not among them followed by an all-tags entry. bind copies the models and recomputes
 * both lists. load binds at once, then fetches the channels and recomputes the offered tags when
 * they arrive. changeListener rebinds whenever the manager reports new subscriptions.
 * SubscribeDragCallback and the click listeners call back into the final methods to reorder, save,
 * remove and switch edit mode.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.app.tag.subscribe.adapter.SubscribeAdapter;
import cn.callalin.android.saturn.app.tag.subscribe.adapter.TagAdapter;
import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.ClubJsonData;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeListener;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The subscription panel: the user's tags (group 1) and the channel tags not yet subscribed, with
 * an entry for all tags at the end.
 */
public class SubscribePanelPresenter extends BasePresenter<MvpView, List<SubscribeModel>> {
    /**
     * Marks the all-tags entry through localId; it is the only entry built without a channel id.
     */
    static final long ALL_TAGS_ID = -20000;
    final SubscribeAdapter subscribeAdapter = new SubscribeAdapter();
    final TagAdapter tagAdapter = new TagAdapter();
    final SubscribeDragCallback callback = new SubscribeDragCallback(this);
    List<SubscribeModel> subscribeList = new ArrayList<>();
    private List<ClubJsonData> channels = new ArrayList<>();
    final SubscribeListener changeListener = new SubscribeListener() {
        public void onSuccess(List<SubscribeModel> models) {
            bind(models);
        }

        // Errors from the manager are ignored, and the panel keeps showing what it had.
        public void onException(Exception e) {
        }
    };

    public SubscribePanelPresenter(TagSubscribePanelViewImpl view) {
        super(view);
        view.getSubscribeList().setAdapter(subscribeAdapter);
        view.getTagList().setAdapter(tagAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(view.getSubscribeList());
        subscribeAdapter.setOnSubscribeClickListener(new SubscribeItemClickListener(this));
        subscribeAdapter.setOnLongClickListener(new EditModeLongClickListener(this));
        tagAdapter.setOnTagClickListener(new TagListItemClickListener(this));
        // Registered at construction; release takes it off, and SubscribePanelController removes
        // and re-adds it whenever the view is attached again.
        SubscribeManager.getInstance().addListener(changeListener);
    }

    /** The panel is closed: changes of the subscriptions no longer reach it. */
    public void release() {
        SubscribeManager.getInstance().removeListener(changeListener);
    }

    /** Shows the user's tags and loads the channel tags to offer. */
    public void load() {
        bind(SubscribeManager.getInstance().getSubscribeList(1));
        CallalinConfig.execute(() -> {
            try {
                final List<ClubJsonData> list = new TagApiClient().getChannelList();
                ToastUtils.post(() -> {
                    // Computed on arrival against whatever subscribeList holds then. If the fetch
                    // fails, channels keep their earlier value (empty at first), which leaves only
                    // the all-tags entry.
                    channels = list;
                    refreshTagList(subscribeList);
                });
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
        });
    }

    @Override
    public void bind(List<SubscribeModel> models) {
        // Copied so that later removals and reorders change the panel's list, not the caller's.
        subscribeList = new ArrayList<>(models);
        subscribeAdapter.setSubscribeItems(subscribeList);
        refreshTagList(subscribeList);
    }

    final void refreshTagList(List<SubscribeModel> subscribed) {
        subscribeAdapter.setSubscribeItems(subscribed);
        Set<Long> ids = new HashSet<>();
        for (SubscribeModel model : subscribed) {
            ids.add(model.id);
        }
        List<SubscribeModel> tags = new ArrayList<>();
        for (ClubJsonData channel : channels) {
            // Example: with subscribed ids 1 and 2 and channels 1, 3 and 4, the offered list is 3,
            // 4 and then the all-tags entry, which always comes last.
            if (!ids.contains(channel.getClubId())) {
                SubscribeModel model = new SubscribeModel();
                model.id = channel.getClubId();
                model.name = channel.getName();
                model.allowUnSubscribe = true;
                tags.add(model);
            }
        }
        SubscribeModel all = new SubscribeModel();
        all.localId = ALL_TAGS_ID;
        all.name = "全部标签";
        tags.add(all);
        tagAdapter.setTagList(tags);
    }

    final void saveSubscribeList(List<SubscribeModel> list) {
        SubscribeManager.getInstance().setSubscribeList(new ArrayList<>(list), false, null);
    }

    final void saveSubscribeOrder() {
        // Takes the adapter's order, which drags change, as the panel's list before saving it.
        subscribeList = new ArrayList<>(subscribeAdapter.getSubscribeItems());
        saveSubscribeList(subscribeList);
    }

    final void removeSubscribeAt(int position) {
        SubscribeModel model = subscribeList.remove(position);
        // The removed tag is unsubscribed with no callback. The offered list is recomputed so the
        // tag can show up there again if it is a channel.
        SubscribeManager.getInstance().unsubscribe(model, null);
        refreshTagList(subscribeList);
    }

    final void refreshEditState(boolean edit) {
        TagSubscribePanelViewImpl panel = (TagSubscribePanelViewImpl) view;
        panel.getSubscribePanelEditBtn().setText(edit ? "完成" : "排序/删除");
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the label keeps its space while hidden.
        panel.getSubscribePanelDragLabel().setVisibility(edit ? 0 : 4);
        subscribeAdapter.setEditMode(edit);
        // Drag and swipe are switched on and off together with the adapter's edit mode.
        callback.setDragEnabled(edit);
        callback.setDeleteEnabled(edit);
        refreshTagList(subscribeList);
    }
}
