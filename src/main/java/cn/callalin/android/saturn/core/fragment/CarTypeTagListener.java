package cn.callalin.android.saturn.core.fragment;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.compatible.BjTagsContainView;
import cn.callalin.android.saturn.core.compatible.ToastView;

import java.util.List;

/**
 * Restricts car type tag selection to at most 3 items.
 * All state accessed through fragment package-private fields.
 */
class CarTypeTagListener implements BjTagsContainView.OnTagClickListener {

    final HelpSelectFragment fragment;

    CarTypeTagListener(HelpSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(View view, int index, String tag) {
        // Package-private access to carTypeTags on the fragment.
        List<String> selectedTags = fragment.carTypeTags.getAllSelectedTags();
        // With nothing selected the click is a plain toggle. buildSelectedTagsText runs only if
        // the view is unselected after toggleTag.
        if (CollectionUtils.isEmpty(selectedTags)) {
            fragment.toggleTag(view, tag, "carType");
            if (!view.isSelected()) {
                fragment.buildSelectedTagsText();
            }
            return;
        }
        // At three or more selections, a click on an unselected tag keeps it deselected and a
        // toast is shown instead of the toggle.
        if (selectedTags.size() >= 3 && !selectedTags.contains(tag)) {
            fragment.carTypeTags.deselectTag(index);
            ToastView.showToast("最多只能同时选中三项");
            return;
        }

        fragment.toggleTag(view, tag, "carType");
        fragment.buildSelectedTagsText();
    }
}
