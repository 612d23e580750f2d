/*
 * Holds the picked images as strings. The list starts empty and mutable, and setImageList stores
 * the given list itself rather than a copy.
 */
package cn.callalin.android.saturn.core.topic.report.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a report.
 */
public class ReportModel {
    private List<String> imageList = new ArrayList<>();

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
