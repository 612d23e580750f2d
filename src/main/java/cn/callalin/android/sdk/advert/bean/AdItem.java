/*
 * A mutable ad record with a final advertId; every other field is set after construction. Tracking
 * URLs are grouped by a type string and extras by each value's class name, so each map holds at
 * most one entry per key. AdItemLogicModel is an inner class that reads the item's current images
 * and icon on every use.
 */
package cn.callalin.android.sdk.advert.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad: its texts, images (the icon is the advertiser's avatar), where a click goes, its place
 * in a list, the tracking URLs by track type and extras by class.
 */
public class AdItem implements Serializable {
    private final long advertId;
    private String title;
    private String description;
    private String label;
    private String icon;
    private String clickUrl;
    private int displayOrder;
    /**
     * Starts as an empty list; setImages must not pass null, since getAllImagesNoAvatar loops over
     * it.
     */
    private List<AdItemImages> images = new ArrayList<>();
    private final Map<String, List<String>> trackUrls = new HashMap<>();
    private final Map<String, Serializable> extras = new HashMap<>();

    public AdItem(long advertId) {
        this.advertId = advertId;
    }

    public long getAdvertId() {
        return advertId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<AdItemImages> getImages() {
        return images;
    }

    public void setImages(List<AdItemImages> images) {
        this.images = images;
    }

    /**
     * Never returns null: an unknown type, or one stored with a null list, gives an immutable
     * empty list.
     */
    public List<String> getTrackUrls(String type) {
        List<String> urls = trackUrls.get(type);
        return urls == null ? Collections.<String>emptyList() : urls;
    }

    public void setTrackUrls(String type, List<String> urls) {
        trackUrls.put(type, urls);
    }

    /**
     * Looks up by the exact class name, so an extra stored as a subclass is not found through its
     * superclass; a missing one gives null.
     */
    public <T extends Serializable> T getExtra(Class<T> type) {
        return type.cast(extras.get(type.getName()));
    }

    /**
     * One extra per class, so a second value of the same class replaces the first; a null extra
     * throws from getClass.
     */
    public void putExtra(Serializable extra) {
        extras.put(extra.getClass().getName(), extra);
    }

    public AdItemLogicModel getAdItemLogicModel() {
        return new AdItemLogicModel();
    }

    public class AdItemLogicModel {
        /**
         * Copies the images, leaving out any whose URL equals the icon; with a null icon every
         * image is kept. For three images where the second one's URL is the icon, two come back.
         */
        public List<AdItemImages> getAllImagesNoAvatar() {
            List<AdItemImages> list = new ArrayList<>();
            for (AdItemImages image : images) {
                if (icon == null || !icon.equals(image.getImage())) {
                    list.add(image);
                }
            }
            return list;
        }
    }
}
