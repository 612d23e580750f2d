/*
 * Backs a draft's picture grid: data holds the picked images, getCount adds one trailing add cell
 * while data.size() is below maxCount, and getView builds a new cell on every call without reusing
 * convertView. Taps are routed by position to the Listener. Callers change getData() directly, and
 * the adapter never notifies the grid on its own, so they must call notifyDataSetChanged
 * themselves.
 */
package cn.callalin.android.saturn.base.topic.publish.image.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

/**
 * A grid of picked pictures, each with a delete button, and an add cell while there is room for
 * more than the pictures (at most maxCount).
 */
public class ImageAdapter extends BaseAdapter {
    public interface Listener {
        void onAddImage();

        void onImageClick(int position);

        void onDeleteImage(int position);
    }

    private final int maxCount;
    private final List<DraftImageEntity> data = new ArrayList<>();
    private Listener listener;

    public ImageAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<DraftImageEntity> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // With maxCount 9, five images give 6 cells, the last being the add cell; nine images give
        // 9 cells and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public DraftImageEntity getItem(int position) {
        // Positions past the data, which is only the add cell, yield null, and getView uses that
        // null to build the add layout.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are a quarter of the parent's width. Before the parent is laid out its width is 0,
        // so a fixed 240 is used and early cells can differ in size from later ones.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : 240;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        DraftImageEntity image = getItem(position);
        if (image == null) {
            TextView add = new TextView(parent.getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            cell.addView(add);
            // The listener is read at tap time, so one set after binding still gets the tap; with
            // no listener set, taps are ignored.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddImage();
                }
            });
            return cell;
        }
        ImageView picture = new ImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty remote URL wins; otherwise the local file path is shown.
        ImageLoadHelper.displayImage(StringUtils.isNotEmpty(image.getImageUrl()) ? image.getImageUrl() : image.getImagePath(), picture);
        cell.addView(picture);
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(position);
            }
        });
        TextView delete = new TextView(parent.getContext());
        delete.setText("✕");
        delete.setTextColor(0xFFFFFFFF);
        delete.setBackgroundColor(0x99000000);
        delete.setPadding(12, 4, 12, 4);
        // The delete button takes its own click, so a tap on it reaches onDeleteImage and not
        // onImageClick. The position is captured at bind time and is current only until the grid
        // is redrawn.
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteImage(position);
            }
        });
        // -2 is WRAP_CONTENT; the button sits over the picture in the cell's top end corner.
        cell.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        return cell;
    }
}
