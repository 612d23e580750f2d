/*
 * Lists the stored favourite cars from FavoriteRepository in a MultiTypeAdapter, wrapping each
 * entity as a FavoriteItem with its CarInfo. initData rebuilds the list from scratch. When there
 * are no favourites, it shows the single EmptyItem row and hides the title bar's right button. The
 * right button goes to RightClickHandler, long presses go to FavoriteItemMenu, and showDeleteMode
 * puts the tip row at the top at most once.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.optimus.lib.views.TitleBar;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.model.entity.EmptyItem;
import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;
import cn.callalin.drunkremind.android.lib.model.entity.TipItem;
import cn.callalin.drunkremind.android.model.CarFavoriteEntity;
import cn.callalin.drunkremind.android.ui.FavoriteRepository;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The favourite cars; "编辑" shows how to delete (long press), an empty list says so.
 */
public class FavoriteFragment extends BaseFragment {
    TitleBar titleBar;
    MultiTypeAdapter adapter;
    /**
     * Replaced by a new list in initData, so code that holds the old reference does not see the
     * reload.
     */
    Items items = new Items();
    /**
     * Single instances compared by identity, since neither class overrides equals. This is what
     * lets contains() find them.
     */
    final EmptyItem emptyItem = new EmptyItem();
    final TipItem tipItem = new TipItem("长按车辆可删除收藏");

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__favorite_fragment, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitle("我的收藏");
        titleBar.setRightText("编辑");
        titleBar.setRightClickCallback(new RightClickHandler(this));
        adapter = new MultiTypeAdapter();
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(getContext(), "我的收藏-车辆", getChildFragmentManager());
        // A long press on a favourite row opens the delete menu; the menu keeps this fragment.
        favoriteAdapter.setLongClickListener(new FavoriteItemMenu(this));
        adapter.register(FavoriteItem.class, favoriteAdapter);
        adapter.register(EmptyItem.class, new EmptyBinder(getContext()));
        adapter.register(TipItem.class, new TipBinder(getContext()));
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        // Starting from a new list drops any tip row, so delete mode ends whenever the data is
        // reloaded.
        items = new Items();
        for (CarFavoriteEntity entity : FavoriteRepository.getInstance().getAll()) {
            FavoriteItem item = new FavoriteItem();
            item.setFavorite(entity);
            item.setCarInfo(entity.toCarInfo());
            items.add(item);
        }
        if (items.isEmpty()) {
            items.add(emptyItem);
        }
        // The edit button only appears when at least one favourite exists.
        titleBar.setShowRight(!items.contains(emptyItem));
        adapter.setItems(items);
        // The whole list is redrawn because it was replaced, not edited.
        adapter.notifyDataSetChanged();
    }

    void showDeleteMode() {
        // The guard stops a second tip and keeps the tip off an empty list.
        if (!items.contains(tipItem) && !items.contains(emptyItem)) {
            // Index 0 puts the tip above every car row.
            items.add(0, tipItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getStatName() {
        return "我的收藏";
    }
}
