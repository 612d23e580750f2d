/*
 * Note editor row holding one full-width ImageView that keeps the picture's aspect ratio.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.ViewGroup;
import android.widget.ImageView;

public class EditImageItem extends AbsEditNoteItem {
    public ImageView imageView;

    public EditImageItem(ViewGroup parent) {
        super(parent);
        imageView = (ImageView) container.getChildAt(0);
    }

    @Override
    protected void inflateContent(ViewGroup container) {
        ImageView image = new ImageView(container.getContext());
        image.setAdjustViewBounds(true);
        // -1 and -2 mean match_parent width and wrap_content height.
        container.addView(image, -1, -2);
    }
}
