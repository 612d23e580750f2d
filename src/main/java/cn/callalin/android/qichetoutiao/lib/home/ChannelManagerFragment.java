/*
 * Channel-management screen: it loads the categories on a background executor and fills a
 * drag-and-drop DynamicGridView through CategoryAdapter. saveChannelOrder writes the renumbered
 * order back to ArticleManager when the adapter reports changes. confirmAndFinish broadcasts the
 * chosen category id locally and then closes the activity. A receiver for manual categories is
 * registered in onActivityCreated and unregistered in onDestroy. The grid is found in
 * onViewCreated, which runs before onActivityCreated starts the load, so setupGrid can use it.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.BaseChannelFragment;
import cn.callalin.android.qichetoutiao.lib.QCConst;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.bind.BindGuide;
import cn.callalin.android.qichetoutiao.lib.bind.PopupBindGuide;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.search.SearchSwitch;
import cn.callalin.android.qichetoutiao.lib.util.StatHelper;
import cn.callalin.android.qichetoutiao.lib.widget.dynamicgrid.DynamicGridView;

import java.util.ArrayList;
import java.util.List;

public class ChannelManagerFragment extends BaseChannelFragment {
    DynamicGridView gridView;
    CategoryAdapter adapter;
    /**
     * These are grid positions that cannot be dragged; setupGrid builds a longer array with one
     * more entry added.
     */
    int[] noMovePositions = QCConst.CHANNEL_NO_MOVE_POSITIONS;  //不能拖拽的位置
    /**
     * This list backs the adapter. It is filled from ArticleManager and may gain a trailing
     * manual-category cell.
     */
    List<CategoryEntity> categories = new ArrayList<>();//数据源

    /**
     * The tab index is stored in the arguments under selected_index, and getSelectedCategoryId
     * reads it back to find the channel highlighted at start.
     */
    public static ChannelManagerFragment newInstance(int selectedIndex) {
        ChannelManagerFragment fragment = new ChannelManagerFragment();
        Bundle args = new Bundle();
        args.putInt("selected_index", selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_channel_manager, container, false);
    }

    @Override
    public String getStatName() {
        return "频道管理";
    }

    /**
     * 加载分类并填充显示控件
     */
    final void loadCategories(final long categoryId) {
        // Read on CallalinConfig's executor; the grid is filled on the main thread.
        CallalinConfig.execute(() -> {
            List<CategoryEntity> list = ArticleManager.getInstance().getCategories(3);
            ToastUtils.post(() -> {
                // Entries are appended, not replaced, so the list must be empty when this runs;
                // onActivityCreated calls it once with -1.
                categories.addAll(list);
                setupGrid(categoryId);
            });
        });
    }

    final void setupGrid(final long categoryId) {
        // The fixed positions are copied and categories.size() is appended, taken before the
        // manual cell is added; for example, 8 channels and fixed positions {0,1} give {0,1,8},
        // which pins the slot where that cell lands.
        int[] realNoMovePositions = new int[noMovePositions.length + 1];
        for (int i = 0; i < noMovePositions.length; i++) {  //填充固定拖拽
            realNoMovePositions[i] = noMovePositions[i];
        }
        realNoMovePositions[realNoMovePositions.length - 1] = categories.size();//栏目选项卡管理类别数
        gridView.setNoMovePosition(realNoMovePositions);
        if (SearchSwitch.manualCategoryEnabled) {
            CategoryEntity manualCategoryCell = new CategoryEntity();
            // A non-null tag marks this cell as the non-channel entry, and saveChannelOrder skips
            // any item whose tag is non-null.
            manualCategoryCell.tag = true;
            categories.add(manualCategoryCell);
        }
        adapter = new CategoryAdapter(this.getActivity(), gridView, categories);//初始化对象
        // A positive categoryId wins; the -1 passed from onActivityCreated falls through to the
        // lookup based on the arguments.
        if (categoryId > 0) {
            adapter.selectedCategoryId = categoryId;
        } else {
            adapter.selectedCategoryId = getSelectedCategoryId();
        }
        gridView.setAdapter(adapter);//为DynamicGridView添加适配器
        gridView.setOnDragListener(adapter);//监听drag事件
        //显示绑定引导
        if (!OpenWithToutiaoManager.isBound(getContext()) && !OpenWithToutiaoManager.isGuideShown(getContext())) {
            // The guide is created only when the app is neither bound nor has shown the guide, and
            // it is shown only if its own shouldShow also agrees.
            BindGuide guide = new PopupBindGuide(getActivity().getWindow().getDecorView());
            if (guide.shouldShow()) {
                guide.show();
            }
        }
    }

    private long getSelectedCategoryId() {
        // The argument index is used when it is in range, otherwise the first category, otherwise
        // -10000 for an empty list. For example, index 5 with 3 categories returns the first
        // category's id.
        int index = getArguments().getInt("selected_index");
        if (index >= 0 && index < categories.size()) {
            return categories.get(index).getCategoryId();
        }
        if (CollectionUtils.isNotEmpty(categories)) {
            return categories.get(0).getCategoryId();
        }
        return -10000;
    }

    /**
     * 保存频道排序和是否编辑情况
     */
    public void saveChannelOrder() {
        // Edit mode is left and the activity switches back to the channel list before the adapter
        // is checked; this cast requires the host to be a CategoryManagerActivity.
        gridView.stopEditMode();
        ((CategoryManagerActivity) getActivity()).showChannelList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (adapter != null
                && adapter.getItems() != null
                && adapter.changed) {
            List<CategoryEntity> newCategories = new ArrayList<>();
            // Tagged cells are dropped before numbering so the sort values have no gap.
            for (int i = 0; i < adapter.getItems().size(); i++) {//循环添加排序值
                // 排除 Tag 标签
                if (adapter.getItem(i).tag == null) {
                    newCategories.add(adapter.getItem(i).copy());
                }
            }
            // Sort values start at 1 in display order; for example, the third kept channel gets 3.
            for (int i = 0, n = newCategories.size(); i < n; i++) {
                newCategories.get(i).setSort(i + 1);
            }
            ArticleManager.getInstance().saveCategories(newCategories);
        }
    }

    /**
     * 发出选中的栏目，并退出activity
     */
    public void confirmAndFinish() {
        // With no categories, or before setupGrid has built the adapter, the screen closes without
        // broadcasting.
        if (CollectionUtils.isEmpty(categories) || adapter == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("clicked_category_id", adapter.selectedCategoryId);
        intent.setAction("cn.callalin.android.qichetoutiao.change.category.data");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        StatHelper.logEvent("dzpd");

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCategories(-1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.callalin.android.qichetoutiao.add_manual_category");
        // The receiver is registered on the config context, and onDestroy unregisters it with the
        // same context.
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new ManualCategoryReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView = view.findViewById(R.id.channel_edit_drag_grid);
        gridView.setWobbleInEditMode(false); //频道编辑时，摇摇效果
        //item 的点击事件
        gridView.setOnItemClickListener(new ChannelItemClickListener(this));
        //Item 的长按事件
        gridView.setOnItemLongClickListener(new ChannelItemLongClickListener(this));
    }
}
