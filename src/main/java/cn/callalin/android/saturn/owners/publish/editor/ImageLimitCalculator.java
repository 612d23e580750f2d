/*
 * Counts the picture items in a note's list and returns how many more may be added under the limit
 * of 9.
 */
package cn.callalin.android.saturn.owners.publish.editor;

import java.util.List;

import cn.callalin.android.saturn.owners.publish.advance.model.AbsEditBaseModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditImageModel;

/**
 * A note holds at most 9 pictures, as a topic does.
 */
public class ImageLimitCalculator {
    public static final int MAX_IMAGE_COUNT = 9;

    public int getRemainingImageCount(List<? extends AbsEditBaseModel> dataList) {
        int count = 0;
        for (AbsEditBaseModel model : dataList) {
            if (model instanceof EditImageModel) {
                count++;
            }
        }
        // Never negative: 4 pictures leave 5, and 11 leave 0.
        return Math.max(MAX_IMAGE_COUNT - count, 0);
    }
}
