/*
 * Shows every channel tag in a plain list. The list is fetched from TagApiClient on a background
 * task and stored inside a ToastUtils.post callback. A tap subscribes or unsubscribes through
 * SubscribeManager, whose success callback redraws the rows so the subscribed mark follows the
 * change. The change listener is added when the view is made and removed when it is destroyed.
 */
package cn.callalin.android.saturn.app.tag.subscribe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.ClubJsonData;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeListener;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;

/**
 * Every channel tag; a tap subscribes to it or ends the subscription.
 */
public class AllTagsFragment extends BaseFragment {
    /**
     * Kept in the same order as the adapter's rows, so a click position indexes it directly. It
     * stays empty until the fetch returns.
     */
    private final List<ClubJsonData> tags = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final SubscribeListener changeListener = new SubscribeListener() {
        // Any success redraws every row from the current subscription state, whatever models it
        // carries. Failures are ignored and the rows stay as they were.
        public void onSuccess(List<SubscribeModel> models) {
            show();
        }

        public void onException(Exception e) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // The adapter starts empty; only show fills it.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(tags.get(position)));
        SubscribeManager.getInstance().addListener(changeListener);
        CallalinConfig.execute(() -> {
            try {
                final List<ClubJsonData> list = new TagApiClient().getChannelList();
                // tags is replaced together with the redraw inside the same posted callback, so
                // the stored list and the rows change together.
                ToastUtils.post(() -> {
                    tags.clear();
                    tags.addAll(list);
                    show();
                });
            } catch (Exception e) {
                // A failed fetch is only reported, and the list stays empty.
                ErrorReporter.e(e);
            }
        });
        return listView;
    }

    private void show() {
        adapter.clear();
        for (ClubJsonData tag : tags) {
            // Each row is the tag name, plus a mark when SubscribeManager reports the tag's club
            // id as subscribed.
            adapter.add(tag.getName() + (SubscribeManager.getInstance().isSubscribed(tag.getClubId()) ? "（已订阅）" : ""));
        }
    }

    private void toggle(ClubJsonData tag) {
        // The model is built fresh from the tag each time. Both calls get allowUnSubscribe true
        // and group 1.
        SubscribeModel model = new SubscribeModel();
        model.id = tag.getClubId();
        model.name = tag.getName();
        model.allowUnSubscribe = true;
        model.addGroup(1);
        // Whether to add or drop is decided from SubscribeManager's current state, not from the
        // row text.
        if (SubscribeManager.getInstance().isSubscribed(tag.getClubId())) {
            SubscribeManager.getInstance().unsubscribe(model, null);
        } else {
            SubscribeManager.getInstance().subscribe(model, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops later callbacks from redrawing the adapter of a
        // destroyed view.
        SubscribeManager.getInstance().removeListener(changeListener);
    }

    @Override
    public String getStatName() {
        return "全部标签";
    }
}
