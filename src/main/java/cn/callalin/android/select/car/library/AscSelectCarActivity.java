/*
 * Car picker driven by the AscSelectCarParam in its extras; without one, shouldContinue reports
 * false. It opens on brands, asking BrandPresenter for hot brands and brand groups. It opens
 * straight on series when a brand id is given or brands are hidden. Presenter callbacks flatten
 * the groups into heading strings and entities in one ListView. A non-null brand means series
 * mode. A tap either returns a result through setResult and finish or opens that brand's series,
 * and back goes from series to the cached brand list.
 */
package cn.callalin.android.select.car.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.select.car.library.base.AscBaseActivity;
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscBrandGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialGroupEntity;
import cn.callalin.android.select.car.library.presenter.BrandPresenter;
import cn.callalin.android.select.car.library.presenter.SerialPresenter;
import cn.callalin.android.select.car.library.view.BrandGroupView;
import cn.callalin.android.select.car.library.view.SerialView;

/**
 * The car picker: hot brands and brands by initial, then the chosen brand's series; a series comes
 * back through SelectCarResultParser.
 */
public class AscSelectCarActivity extends AscBaseActivity implements BrandGroupView, SerialView {
    private AscSelectCarParam param;
    private ListView listView;
    /**
     * Rows now shown, heading strings mixed with entities, in the same order as the adapter's
     * labels, so a click position indexes this list directly.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Brand list kept for onBackPressed; stays null until brand groups arrive, as when the picker
     * opens straight on series.
     */
    private List<Object> brandRows;
    private List<AscBrandEntity> hotBrands;
    private List<AscBrandGroupEntity> brandGroups;
    private AscBrandEntity brand;
    private BrandPresenter brandPresenter;
    private SerialPresenter serialPresenter;

    @Override
    public String getStatName() {
        return "选择车系";
    }

    @Override
    protected boolean hasStateLayout() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.asc__select_car_list;
    }

    @Override
    protected void readExtras(Bundle extras) {
        param = (AscSelectCarParam) extras.getSerializable(SelectCarLauncher.EXTRA_PARAM);
    }

    @Override
    protected boolean shouldContinue() {
        return param != null;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.asc_list);
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(rows.get(position)));
        brandPresenter = new BrandPresenter(this);
        serialPresenter = new SerialPresenter(this);
    }

    @Override
    protected void initData() {
        // A brand made from the id alone has no name until showBrand supplies one; with brands
        // hidden and brand id 0, series are loaded for id 0.
        if (param.getBrandId() > 0 || !param.isShowBrand()) {
            brand = new AscBrandEntity();
            brand.setId(param.getBrandId());
            loadSerials();
        } else {
            brandPresenter.loadBrands();
            brandPresenter.loadBrandGroups(param);
        }
    }

    @Override
    protected void onRefreshRequested() {
        showLoading();
        if (brand != null) {
            loadSerials();
        } else {
            // Refresh reloads only the brand groups; hot brands already held are merged in again
            // by showBrandRows.
            brandPresenter.loadBrandGroups(param);
        }
    }

    private void loadSerials() {
        serialPresenter.loadSerials(String.valueOf(brand.getId()), false, param.getDataType());
    }

    private void onRowClick(Object row) {
        if (row instanceof AscBrandEntity) {
            brand = (AscBrandEntity) row;
            // With series hidden, tapping a brand returns it at once with series id 0.
            if (!param.isShowSeries()) {
                finishWith(null);
                return;
            }
            showLoading();
            loadSerials();
        } else if (row instanceof AscSerialEntity) {
            AscSerialEntity serial = (AscSerialEntity) row;
            // getId is boxed to Long, so contains compares by value: with selectedIds [12],
            // tapping series 12 shows the tip and the picker stays open.
            if (param.getSelectedIds() != null && param.getSelectedIds().contains(serial.getId())) {
                ToastUtils.showToast(param.getSelectedTip());
            } else {
                finishWith(serial);
            }
        }
    }

    /**
     * Needs brand set; the series fields are 0 or null when only a brand is returned.
     */
    private void finishWith(AscSerialEntity serial) {
        Intent data = new Intent();
        data.putExtra(SelectCarResultParser.EXTRA_RESULT, new AscSelectCarResult(brand.getId(), brand.getName(),
                serial == null ? 0 : serial.getId(), serial == null ? null : serial.getName(), serial == null ? null : serial.getLogoUrl()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void show(List<Object> items) {
        rows.clear();
        rows.addAll(items);
        List<String> labels = new ArrayList<>();
        for (Object row : rows) {
            // Headings are wrapped in dashes, so a group named A is listed as — A —.
            labels.add(row instanceof AscBrandEntity ? ((AscBrandEntity) row).getName()
                    : row instanceof AscSerialEntity ? ((AscSerialEntity) row).getName() : "— " + row + " —");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        showContent();
    }

    private void showBrandRows() {
        brandRows = new ArrayList<>();
        if (hotBrands != null) {
            brandRows.add("热门品牌");
            brandRows.addAll(hotBrands);
        }
        if (brandGroups != null) {
            for (AscBrandGroupEntity group : brandGroups) {
                brandRows.add(group.groupName);
                brandRows.addAll(group.brandList);
            }
        }
        // A brand answer that arrives after a brand was picked updates the cache but leaves the
        // series on screen.
        if (brand == null) {
            show(brandRows);
        }
    }

    @Override
    public void showBrandGroups(List<AscBrandGroupEntity> groups) {
        brandGroups = groups;
        showBrandRows();
    }

    @Override
    public void showBrands(List<AscBrandEntity> brands) {
        // Hot brands are drawn only once groups exist: if they come first they wait, and if they
        // come second they trigger a rebuild with them on top.
        hotBrands = brands;
        if (brandGroups != null) {
            showBrandRows();
        }
    }

    @Override
    public void showBrand(AscBrandEntity brand) {
        if (brand != null) {
            this.brand = brand;
            setTitle(brand.getName());
        }
    }

    @Override
    public void showSerials(List<AscSerialGroupEntity> seriesList) {
        List<Object> items = new ArrayList<>();
        // A null list shows an empty list.
        if (seriesList != null) {
            for (AscSerialGroupEntity group : seriesList) {
                items.add(group.groupName);
                items.addAll(group.serialList);
            }
        }
        show(items);
    }

    @Override
    public void showNetworkError() {
        showNoNetwork();
    }

    @Override
    public void showApiError() {
        showErrorView();
    }

    @Override
    public void onBackPressed() {
        // Goes back to the cached brand list instead of closing, and restores the title.
        if (brand != null && brandRows != null) {
            brand = null;
            setTitle(getStatName());
            show(brandRows);
        } else {
            super.onBackPressed();
        }
    }
}
