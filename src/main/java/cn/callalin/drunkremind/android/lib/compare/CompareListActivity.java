/*
 * Shows the stored compare entries in a list whose bottom button switches between starting a
 * comparison and deleting. The title-bar toggle flips the binder's edit mode and relabels both
 * buttons. The bottom button then does one of three things: it deletes the selected entries and
 * reloads, asks for at least two picks, or passes the selected car ids to the side-by-side screen.
 * The binder asks this activity, as its selection listener, whether a pick is allowed.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.optimus.lib.views.TitleBar;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;
import cn.callalin.drunkremind.android.model.CarCompareEntity;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The compare list: pick up to four cars to compare side by side; "编辑" picks cars to delete.
 */
public class CompareListActivity extends BaseActivity implements CompareSelectionListener {
    /**
     * Item binder that holds edit mode and the current selection; both click handlers read from
     * it.
     */
    final CompareListAdapter binder = new CompareListAdapter();
    final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private TitleBar titleBar;
    private TextView actionView;

    @Override
    protected int getLayoutId() {
        return R.layout.optimus__compare_list_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getStatName());
        titleBar.setRightText("编辑");
        titleBar.setRightClickCallback(() -> {
            binder.setEditMode(!binder.isInEditMode());
            titleBar.setRightText(binder.isInEditMode() ? "完成" : "编辑");
            actionView.setText(binder.isInEditMode() ? "删除" : "开始对比");
            // A full refresh, so every row redraws in the new mode.
            adapter.notifyDataSetChanged();
        });
        actionView = findViewById(R.id.tv_submit);
        actionView.setOnClickListener(v -> {
            if (binder.isInEditMode()) {
                binder.deleteSelected();
                // Reload from the store so the deleted entries leave both the adapter and the
                // binder.
                initData();
            } else if (binder.getSelectedCount() < 2) {
                ToastUtils.showToast("请至少选择两辆车");
            } else {
                // The selected ids travel as the car_ids extra, which the compare screen matches
                // against the stored entries.
                startActivity(new Intent(this, ComprehensiveCompareActivity.class)
                        .putStringArrayListExtra("car_ids", new ArrayList<>(binder.getSelectedIds())));
            }
        });
        binder.setSelectionListener(this);
        adapter.register(CarCompareEntity.class, binder);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Items items = new Items(CompareCarStore.getInstance().getAll());
        binder.setCompareEntities(new ArrayList<>(CompareCarStore.getInstance().getAll()));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows entries added on other screens, such as by the detail
        // page's compare button.
        initData();
    }

    @Override
    public boolean canSelect() {
        // In edit mode any number may be picked; otherwise a fifth pick is refused: with 4
        // selected, 4 < 4 is false.
        return binder.isInEditMode() || binder.getSelectedCount() < 4;
    }

    @Override
    public boolean canDeselect() {
        return true;
    }

    @Override
    public String getStatName() {
        return "车辆对比";
    }
}
