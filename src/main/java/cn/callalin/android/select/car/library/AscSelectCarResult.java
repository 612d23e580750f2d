/*
 * Immutable answer the picker puts in its result Intent. When only a brand is picked, the series
 * id is 0 and the series name and logo URL are null; the brand name is null if the picker never
 * received one.
 */
package cn.callalin.android.select.car.library;

import java.io.Serializable;

/**
 * The picked brand and series.
 */
public class AscSelectCarResult implements Serializable {
    private long brandId;
    private String brandName;
    private long serialId;
    private String serialName;
    private String serialLogoUrl;

    public AscSelectCarResult(long brandId, String brandName, long serialId, String serialName, String serialLogoUrl) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.serialId = serialId;
        this.serialName = serialName;
        this.serialLogoUrl = serialLogoUrl;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getSerialLogoUrl() {
        return serialLogoUrl;
    }
}
