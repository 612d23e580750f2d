/*
 * The mutable filter behind the car list, its chips and the subscriptions. toParams is the single
 * mapping from fields to query parameters. toQuery and filterQuery encode it and from decodes it,
 * while equals, hashCode and the Parcelable form all go through that query string. Open ends are
 * stored as the Integer extremes and left out of the query, so a key absent from the query reads
 * back as open. Lists hold sent values, comma-joined on the way out and split on the way back.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conditions of a car list. Prices are in 万, ages in years, mileage in 万公里;
 * Integer.MIN_VALUE / MAX_VALUE is an open end. Two filters are equal when their queries without the sort order are.
 */
public class FilterParam implements Parcelable, Serializable {
    /**
     * 0 means no brand; the brand name is only sent with a positive id, and seriesId works the
     * same way.
     */
    private int brandId;
    private String brandName;
    private int seriesId;
    private String seriesName;
    /**
     * Every range starts open, so a new filter matches all cars.
     */
    private int minPrice = Integer.MIN_VALUE;
    private int maxPrice = Integer.MAX_VALUE;
    private int minAge = Integer.MIN_VALUE;
    private int maxAge = Integer.MAX_VALUE;
    private int minMileAge = Integer.MIN_VALUE;
    private int maxMileAge = Integer.MAX_VALUE;
    /**
     * 0 means unset and is left out of the query.
     */
    private int dataSource;
    /**
     * Null and empty both mean no choice: toParams skips both, and from() gives null.
     */
    private List<String> label;
    private List<String> level;
    private List<String> gearBox;
    private List<String> country;
    private List<String> factoryType;
    private List<String> color;
    private List<String> seatNumbers;
    private List<String> emmisionStandard;
    private String displacement;
    private String sellerType;
    private String order;

    /**
     * Both ends set gives 3-5万, only min gives 3万以上, only max gives 5万以内. With both ends open it
     * takes the max branch and prints Integer.MAX_VALUE with the unit, so it expects at least one
     * end set.
     */
    private static String range(int min, int max, String unit, String above, String below) {
        if (min != Integer.MIN_VALUE && max != Integer.MAX_VALUE) {
            return min + "-" + max + unit;
        }
        return min != Integer.MIN_VALUE ? min + unit + above : max + unit + below;
    }

    public String getDisplayedPriceRange() {
        return range(minPrice, maxPrice, "万", "以上", "以内");
    }

    public String getDisplayedAgeRange() {
        return range(minAge, maxAge, "年", "以上", "以下");
    }

    public String getDisplayedMileAgeRange() {
        return range(minMileAge, maxMileAge, "万公里", "以上", "以下");
    }

    /**
     * The filter as query parameters, without open ends and empty values.
     */
    public Map<String, String> toParams() {
        // LinkedHashMap keeps this insertion order, so equal fields always give the same query
        // string; equals and hashCode depend on that.
        Map<String, String> p = new LinkedHashMap<>();
        put(p, "brandId", brandId > 0 ? brandId : null);
        put(p, "brandName", brandId > 0 ? brandName : null);
        put(p, "seriesId", seriesId > 0 ? seriesId : null);
        put(p, "seriesName", seriesId > 0 ? seriesName : null);
        // Open ends are omitted: minPrice 3 with maxPrice open yields only minPrice=3.
        put(p, "minPrice", minPrice != Integer.MIN_VALUE ? minPrice : null);
        put(p, "maxPrice", maxPrice != Integer.MAX_VALUE ? maxPrice : null);
        put(p, "minAge", minAge != Integer.MIN_VALUE ? minAge : null);
        put(p, "maxAge", maxAge != Integer.MAX_VALUE ? maxAge : null);
        put(p, "minMileAge", minMileAge != Integer.MIN_VALUE ? minMileAge : null);
        put(p, "maxMileAge", maxMileAge != Integer.MAX_VALUE ? maxMileAge : null);
        put(p, "dataSource", dataSource != 0 ? dataSource : null);
        // Lists are joined in their own order, so [suv, mpv] and [mpv, suv] make different queries
        // and unequal filters.
        put(p, "label", label);
        put(p, "level", level);
        put(p, "gearBox", gearBox);
        put(p, "country", country);
        put(p, "factoryType", factoryType);
        put(p, "color", color);
        put(p, "seatNumbers", seatNumbers);
        put(p, "emmisionStandard", emmisionStandard);
        put(p, "displacement", displacement);
        put(p, "sellerType", sellerType);
        put(p, "order", order);
        return p;
    }

    /**
     * A list becomes a comma-joined string, or null when empty. Null and empty strings are
     * skipped, so the key is absent rather than blank.
     */
    private static void put(Map<String, String> p, String key, Object value) {
        if (value instanceof List) {
            value = ((List<?>) value).isEmpty() ? null : String.join(",", (List<String>) value);
        }
        if (value != null && !value.toString().isEmpty()) {
            p.put(key, value.toString());
        }
    }

    /**
     * Includes the sort order; this is the parcel form.
     */
    public String toQuery() {
        return query(toParams());
    }

    /**
     * The query without its sort order: a subscription's, as subscriptions are read back.
     */
    String filterQuery() {
        // toParams builds a fresh map on each call, so removing order here changes nothing else.
        Map<String, String> params = toParams();
        params.remove("order");
        return query(params);
    }

    private static String query(Map<String, String> params) {
        // Uri.Builder percent-encodes each key and value. With no parameters the encoded query is
        // null, which is returned as an empty string.
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /**
     * The filter of a query string (a subscription's); keepOrder keeps its sort order too.
     */
    public static FilterParam from(String query, boolean keepOrder) {
        // The dummy scheme and host make a hierarchical URI that getQueryParameter can read; it
        // also decodes the values.
        Uri uri = Uri.parse("q://q?" + query);
        FilterParam f = new FilterParam();
        // Absent keys take a new filter's defaults: 0 ids, open ends, and null lists and strings.
        f.brandId = num(uri, "brandId", 0);
        f.brandName = uri.getQueryParameter("brandName");
        f.seriesId = num(uri, "seriesId", 0);
        f.seriesName = uri.getQueryParameter("seriesName");
        f.minPrice = num(uri, "minPrice", Integer.MIN_VALUE);
        f.maxPrice = num(uri, "maxPrice", Integer.MAX_VALUE);
        f.minAge = num(uri, "minAge", Integer.MIN_VALUE);
        f.maxAge = num(uri, "maxAge", Integer.MAX_VALUE);
        f.minMileAge = num(uri, "minMileAge", Integer.MIN_VALUE);
        f.maxMileAge = num(uri, "maxMileAge", Integer.MAX_VALUE);
        f.dataSource = num(uri, "dataSource", 0);
        f.label = FilterData.split(uri.getQueryParameter("label"));
        f.level = FilterData.split(uri.getQueryParameter("level"));
        f.gearBox = FilterData.split(uri.getQueryParameter("gearBox"));
        f.country = FilterData.split(uri.getQueryParameter("country"));
        f.factoryType = FilterData.split(uri.getQueryParameter("factoryType"));
        f.color = FilterData.split(uri.getQueryParameter("color"));
        f.seatNumbers = FilterData.split(uri.getQueryParameter("seatNumbers"));
        f.emmisionStandard = FilterData.split(uri.getQueryParameter("emmisionStandard"));
        f.displacement = uri.getQueryParameter("displacement");
        f.sellerType = uri.getQueryParameter("sellerType");
        // With keepOrder false the result has no sort order, whatever the query held.
        f.order = keepOrder ? uri.getQueryParameter("order") : null;
        return f;
    }

    private static int num(Uri uri, String key, int defaultValue) {
        String value = uri.getQueryParameter(key);
        // A present but non-numeric or empty value throws NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    @Override
    public boolean equals(Object o) {
        // Compares filterQuery strings, so the sort order, a brandName under brandId 0, and empty
        // versus null lists make no difference.
        return o instanceof FilterParam && filterQuery().equals(((FilterParam) o).filterQuery());
    }

    @Override
    public int hashCode() {
        // Hashes the same string equals compares, so equal filters collide as map keys and in
        // sets.
        return filterQuery().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole filter, sort order included, travels as one query string. createFromParcel
        // reads it back through from(..., true), so empty lists return as null.
        dest.writeString(toQuery());
    }

    public static final Creator<FilterParam> CREATOR = new Creator<FilterParam>() {
        @Override
        public FilterParam createFromParcel(Parcel in) {
            return from(in.readString(), true);
        }

        @Override
        public FilterParam[] newArray(int size) {
            return new FilterParam[size];
        }
    };

    public int getBrandId() { return brandId; }
    public void setBrandId(int brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public int getSeriesId() { return seriesId; }
    public void setSeriesId(int seriesId) { this.seriesId = seriesId; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
    public int getMinPrice() { return minPrice; }
    public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
    public int getMaxPrice() { return maxPrice; }
    public void setMaxPrice(int maxPrice) { this.maxPrice = maxPrice; }
    public int getMinAge() { return minAge; }
    public void setMinAge(int minAge) { this.minAge = minAge; }
    public int getMaxAge() { return maxAge; }
    public void setMaxAge(int maxAge) { this.maxAge = maxAge; }
    public int getMinMileAge() { return minMileAge; }
    public void setMinMileAge(int minMileAge) { this.minMileAge = minMileAge; }
    public int getMaxMileAge() { return maxMileAge; }
    public void setMaxMileAge(int maxMileAge) { this.maxMileAge = maxMileAge; }
    public int getDataSource() { return dataSource; }
    public void setDataSource(int dataSource) { this.dataSource = dataSource; }
    public List<String> getLabel() { return label; }
    public void setLabel(List<String> label) { this.label = label; }
    public List<String> getLevel() { return level; }
    public void setLevel(List<String> level) { this.level = level; }
    public List<String> getGearBox() { return gearBox; }
    public void setGearBox(List<String> gearBox) { this.gearBox = gearBox; }
    /**
     * country, factoryType, color and seatNumbers have no setters. They come from from() or are
     * edited in place through the returned list, which is null when unset.
     */
    public List<String> getCountry() { return country; }
    public List<String> getFactoryType() { return factoryType; }
    public List<String> getColor() { return color; }
    public List<String> getSeatNumbers() { return seatNumbers; }
    public List<String> getEmmisionStandard() { return emmisionStandard; }
    public void setEmmisionStandard(List<String> emmisionStandard) { this.emmisionStandard = emmisionStandard; }
    public String getDisplacement() { return displacement; }
    public void setDisplacement(String displacement) { this.displacement = displacement; }
    public String getSellerType() { return sellerType; }
    public void setSellerType(String sellerType) { this.sellerType = sellerType; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
}
