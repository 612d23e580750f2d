/*
 * View contract for the brand screen: one method shows the brand groups, the other the hot brands,
 * each taking a list.
 */
package cn.callalin.android.select.car.library.view;

import java.util.List;

import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscBrandGroupEntity;
import cn.callalin.drunkremind.android.lib.base.mvp.MvpView;

public interface BrandGroupView extends MvpView {
    void showBrandGroups(List<AscBrandGroupEntity> groups);

    void showBrands(List<AscBrandEntity> hotBrands);
}
