/*
 * Shows a draft's pictures as fixed square cells and appends an add cell while fewer than maxCount
 * are chosen. getData hands out the adapter's own backing list, so callers edit it directly and
 * then notify; updateImage redraws one cell when an upload moves on. Taps reach the optional
 * Callback with the current adapter position.
 */
package cn.callalin.android.saturn.shared.core.topic.image.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

/**
 * The pictures of a draft, each with a delete mark (dimmed until uploaded), and an add cell while
 * fewer than the limit are chosen.
 */
public class DraftImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Callback {
        void onImageClick(int position);

        void onAddImage();

        void onImageDelete(int position);
    }

    private final int maxCount;
    private final List<DraftImageEntity> data = new ArrayList<>();
    private Callback callback;

    public DraftImageAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<DraftImageEntity> getData() {
        return data;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Redraws the cell of a picture whose upload moved on. */
    public void updateImage(DraftImageEntity entity) {
        // Matched by equals first; failing that, the loop compares non-empty image paths and stops
        // at the first hit because its condition checks index < 0. An entity with no equal element
        // and no matching path is ignored.
        int index = data.indexOf(entity);
        for (int i = 0; index < 0 && i < data.size(); i++) {
            index = StringUtils.isNotEmpty(entity.getImagePath()) && entity.getImagePath().equals(data.get(i).getImagePath()) ? i : -1;
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 3 pictures give 4 items, the last one being the add cell; 9 pictures
        // give 9 and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Child order matters, because binding reads the image as child 0 and the mark as child 1.
        // The image fills the cell (-1) and the mark wraps its text (-2) at the end corner.
        cell.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(-1, -1));
        TextView mark = new TextView(parent.getContext());
        mark.setGravity(Gravity.CENTER);
        cell.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView mark = (TextView) cell.getChildAt(1);
        if (position >= data.size()) {
            // Cells are recycled, so the add cell clears any picture and delete listener that an
            // image cell left behind.
            Glide.with(image).clear(image);
            mark.setText("+");
            mark.setOnClickListener(null);
            cell.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onAddImage();
                }
            });
            return;
        }
        DraftImageEntity entity = data.get(position);
        ImageLoadHelper.displayImage(entity.getImagePath(), image);
        image.setAlpha(StringUtils.isEmpty(entity.getImageUrl()) ? 0.5f : 1f);
        mark.setText("×");
        mark.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it stays right
            // after items move or are removed. NO_POSITION (-1), seen while an item is leaving, is
            // ignored.
            if (callback != null && holder.getAdapterPosition() >= 0) {
                callback.onImageDelete(holder.getAdapterPosition());
            }
        });
        cell.setOnClickListener(v -> {
            if (callback != null && holder.getAdapterPosition() >= 0) {
                callback.onImageClick(holder.getAdapterPosition());
            }
        });
    }
}
