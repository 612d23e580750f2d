/*
 * Binds compare entities to list rows for a multitype list and owns two selection sets, one for
 * normal mode and one for edit mode. editMode chooses which set every query, select-all and clear
 * acts on. Each row is drawn from a car looked up by car id in carInfoMap, falling back to the
 * entity's own car, and the row's click listeners change the sets directly. Deletion goes through
 * CompareCarStore, either for the whole edit selection or for one entry from a long press.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.model.CarCompareEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class CompareListAdapter extends ItemViewBinder<CarCompareEntity, CompareViewHolder> {
    private List<CarCompareEntity> carList;
    /**
     * Consulted by row clicks before a selection changes; a null value allows every change.
     */
    CompareSelectionListener listener;
    Set<String> selectedIds = new HashSet();
    Set<String> editSelectedIds = new HashSet();
    private boolean editMode = false;
    /**
     * Filled by setCarList and never cleared. A newer car for an id replaces the older one, and
     * ids from earlier lists stay.
     */
    private Map<String, CarInfo> carInfoMap = new HashMap();

    public int getSelectedCount() {
        // Returns 0 while no entities are set, even if ids remain selected.
        if (this.carList != null) {
            return this.editMode ? this.editSelectedIds.size() : this.selectedIds.size();
        }
        return 0;
    }

    public void deleteSelected() {
        if (!this.editMode || !CollectionUtils.isNotEmpty(this.editSelectedIds)) {
            return;
        }
        // Copied before the sets are changed, because clear() would otherwise empty the collection
        // handed to the store.
        ArrayList arrayList = new ArrayList(this.editSelectedIds);
        // Deleted cars also leave the normal selection, so switching back out of edit mode does
        // not count them.
        this.selectedIds.removeAll(this.editSelectedIds);
        this.editSelectedIds.clear();
        CompareCarStore.getInstance().removeByIds(arrayList);
    }

    public List<CarCompareEntity> getCarList() {
        return this.carList;
    }

    public List<String> getSelectedIds() {
        if (CollectionUtils.isNotEmpty(this.selectedIds)) {
            return new ArrayList(this.selectedIds);
        }
        return null;
    }

    public boolean isAllSelected() {
        List<CarCompareEntity> list = this.carList;
        // A null list counts as all selected. So does an empty one, since the loop never runs.
        if (list == null) {
            return true;
        }
        Iterator<CarCompareEntity> it = list.iterator();
        while (it.hasNext()) {
            if (this.editMode) {
                if (!this.editSelectedIds.contains(it.next().getCarId())) {
                    return false;
                }
            } else if (!this.selectedIds.contains(it.next().getCarId())) {
                return false;
            }
        }
        return true;
    }

    public void clearSelection() {
        if (this.editMode) {
            this.editSelectedIds.clear();
        } else {
            this.selectedIds.clear();
        }
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(this.carList);
    }

    public boolean isInEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean z) {
        this.editMode = z;
    }

    public void selectAll() {
        List<CarCompareEntity> list = this.carList;
        if (list != null) {
            if (this.editMode) {
                Iterator<CarCompareEntity> it = list.iterator();
                while (it.hasNext()) {
                    this.editSelectedIds.add(it.next().getCarId());
                }
                return;
            }
            Iterator<CarCompareEntity> it2 = list.iterator();
            while (it2.hasNext()) {
                this.selectedIds.add(it2.next().getCarId());
            }
        }
    }

    public void setCarList(List<CarInfo> list) {
        // Null or empty input leaves the map as it was.
        if (CollectionUtils.isNotEmpty(list)) {
            for (CarInfo carInfo : list) {
                this.carInfoMap.put(carInfo.getId(), carInfo);
            }
        }
    }

    public void setCompareEntities(List<CarCompareEntity> list) {
        this.carList = list;
    }

    public void setSelectionListener(CompareSelectionListener compareSelectionListener) {
        this.listener = compareSelectionListener;
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected CompareViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new CompareViewHolder(layoutInflater.inflate(R.layout.optimus__compare_item, viewGroup, false));
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected void onBindViewHolder(@NonNull CompareViewHolder compareViewHolder, @NonNull CarCompareEntity carCompareEntity) {
        CarInfo carInfo = this.carInfoMap.get(carCompareEntity.getCarId()) != null ? this.carInfoMap.get(carCompareEntity.getCarId()) : carCompareEntity.getCarInfo();
        Integer num = carInfo.status2;
        // A missing status is treated as 1. Outside edit mode, statuses 2, 3, 4 and 9 make the row
        // unselectable; in edit mode every row is selectable.
        int i = num != null ? num.intValue() : 1;
        boolean z2 = true;
        if (!this.editMode && (i == 2 || i == 3 || i == 4 || i == 9)) {
            z2 = false;
        }
        compareViewHolder.bindCar(carInfo, (this.editMode ? this.editSelectedIds : this.selectedIds).contains(carInfo.getId()), z2, null, 0);
        compareViewHolder.itemView.setOnClickListener(new CompareItemClickListener(this, carInfo, compareViewHolder, z2));
        // Long-press delete is offered only outside edit mode. Changing the mode alone does not
        // rebind rows; they pick up the new mode the next time they are bound.
        if (isInEditMode()) {
            compareViewHolder.itemView.setOnLongClickListener(null);
        } else {
            compareViewHolder.itemView.setOnLongClickListener(new CompareItemLongClickListener(this, carCompareEntity, carInfo));
        }
    }
}
