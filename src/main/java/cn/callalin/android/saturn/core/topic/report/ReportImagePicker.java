/*
 * Opens the album picker with a cap and the paths already chosen, then turns the picker's answer
 * into a ReportModel through the base task's result path. pickImages starts the pick, and the
 * callback set on the task gets the model.
 */
package cn.callalin.android.saturn.core.topic.report;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.topic.report.model.ReportModel;

/**
 * Picks pictures from the album; the result holds their paths (none when cancelled).
 */
public class ReportImagePicker extends ReportTaskBase<ReportModel> {
    /**
     * Request code for the album page; buildResult ignores it, because the base task delivers
     * whatever comes back.
     */
    private static final int REQUEST_PICK = 1991;

    public void pickImages(int maxCount, List<String> selected) {
        Intent intent = new Intent(CallalinConfig.getContext(), SelectImageActivity.class);
        intent.putExtra("image_select_count", maxCount);
        // With no earlier choice the extra is left out; a copy goes in because the extra needs an
        // ArrayList.
        if (selected != null) {
            intent.putStringArrayListExtra("image_selected", new ArrayList<>(selected));
        }
        startForResult(REQUEST_PICK, intent);
    }

    @Override
    protected ReportModel buildResult(int resultCode, Intent data) {
        ReportModel model = new ReportModel();
        // A cancel, a missing intent or a missing list all give a model with no image list set,
        // never null.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringArrayListExtra("image_selected") != null) {
            model.setImageList(data.getStringArrayListExtra("image_selected"));
        }
        return model;
    }
}
