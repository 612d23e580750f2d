/*
 * Settings for the car picker, Serializable so SelectCarLauncher can pass it as an Intent extra.
 * Each setter returns this, so calls chain from create(). Unset values default to showing brands
 * and series, brand id 0 and ON_SALE data.
 */
package cn.callalin.android.select.car.library;

import java.io.Serializable;
import java.util.List;

import cn.callalin.android.select.car.library.model.AscDataType;

/**
 * What the car picker shows: brands then series, an optional brand to start in, and series already
 * chosen (picking one again only shows selectedTip).
 */
public class AscSelectCarParam implements Serializable {
    private boolean showBrand = true;
    private boolean showSeries = true;
    private boolean seriesOnly = true;
    /**
     * Above 0, the picker opens straight on this brand's series.
     */
    private long brandId;
    /**
     * Null blocks nothing. The list is kept as given and must itself be Serializable, such as an
     * ArrayList, for the param to travel in an Intent.
     */
    private List<Long> selectedIds;
    /**
     * Shown as a toast when a blocked series is tapped.
     */
    private String selectedTip;
    /**
     * Passed to series loading.
     */
    private AscDataType dataType = AscDataType.ON_SALE;

    public static AscSelectCarParam create() {
        return new AscSelectCarParam();
    }

    public AscSelectCarParam setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
        return this;
    }

    public AscSelectCarParam setShowSeries(boolean showSeries) {
        this.showSeries = showSeries;
        return this;
    }

    public AscSelectCarParam setBrandId(long brandId) {
        this.brandId = brandId;
        return this;
    }

    public AscSelectCarParam setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
        return this;
    }

    public AscSelectCarParam setSelectedTip(String selectedTip) {
        this.selectedTip = selectedTip;
        return this;
    }

    public AscSelectCarParam setDataType(AscDataType dataType) {
        this.dataType = dataType;
        return this;
    }

    public AscSelectCarParam setSeriesOnly(boolean seriesOnly) {
        this.seriesOnly = seriesOnly;
        return this;
    }

    public boolean isShowBrand() {
        return showBrand;
    }

    public boolean isShowSeries() {
        return showSeries;
    }

    public boolean isSeriesOnly() {
        return seriesOnly;
    }

    public long getBrandId() {
        return brandId;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public String getSelectedTip() {
        return selectedTip;
    }

    public AscDataType getDataType() {
        return dataType;
    }
}
