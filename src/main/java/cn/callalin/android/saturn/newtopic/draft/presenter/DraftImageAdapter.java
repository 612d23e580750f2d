/*
 * Keeps the draft's pictures in data and shows them in a RecyclerView whose cells are built in
 * code. While fewer than maxCount pictures are held, a trailing add cell is shown. Taps on a
 * picture, on the add cell and on a delete mark go only to the OnImageActionListener, by adapter
 * position. The adapter never removes an item itself: removal is left to the listener, for example
 * through the live list that getData returns. updateImage merges a loaded picture by its path.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

/**
 * The draft's pictures in a grid, each with a delete mark, and while fewer than maxCount an add
 * cell at the end that asks for more.
 */
public class DraftImageAdapter extends RecyclerView.Adapter<DraftImageAdapter.Holder> {

    /**
     * Positions passed here are adapter positions, which equal data indexes for picture cells.
     */
    public interface OnImageActionListener {
        void onItemSelected(int position);

        void onSelectImageRequested();

        void onImageDeleted(int position);
    }

    /**
     * Upper bound on pictures: once data reaches it, the add cell disappears.
     */
    private final int maxCount;
    private final List<DraftImageEntity> data = new ArrayList<>();
    private OnImageActionListener listener;

    public DraftImageAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show only after a notify call.
     */
    public List<DraftImageEntity> getData() {
        return data;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    /** Asks for more pictures, as the add cell does. */
    public void requestImages() {
        if (listener != null) {
            listener.onSelectImageRequested();
        }
    }

    /** Shows the picture in its cell (same path), or adds it when it isn't shown yet. */
    public void updateImage(DraftImageEntity image) {
        // Matching is by image path with equals, so the first cell with the same path is replaced
        // in place. A picture reloaded with its URL now set keeps its cell.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getImagePath().equals(image.getImagePath())) {
                data.set(i, image);
                notifyItemChanged(i);
                return;
            }
        }
        // A new path is appended, and the whole set is refreshed because reaching maxCount also
        // removes the add cell.
        data.add(image);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three pictures give 4 items and nine pictures give 9 items with no add
        // cell. More than maxCount pictures are all shown.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type: a bare FrameLayout that Holder fills.
        return new Holder(new FrameLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Any position past the last picture is the add cell.
        boolean add = position >= data.size();
        holder.deleteView.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.addView.setVisibility(add ? View.VISIBLE : View.GONE);
        if (!add) {
            DraftImageEntity image = data.get(position);
            // The remote URL is used when it is non-empty; otherwise the local path is used.
            ImageLoadHelper.displayImage(StringUtils.isNotEmpty(image.getImageUrl()) ? image.getImageUrl() : image.getImagePath(), holder.imageView);
        } else {
            // Clears any picture Glide left in a recycled cell, so the add cell shows only its
            // plus sign.
            Glide.with(holder.imageView).clear(holder.imageView);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The position is read at click time rather than captured at bind time, so taps stay
            // correct after items shift without a rebind.
            if (holder.getAdapterPosition() >= data.size()) {
                listener.onSelectImageRequested();
            } else {
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
        holder.deleteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageDeleted(holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView addView;
        final TextView deleteView;

        Holder(FrameLayout cell) {
            super(cell);
            // Each cell is 240 pixels tall and fills its span's width, with 6 pixels of padding
            // around the picture.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            cell.setPadding(6, 6, 6, 6);
            imageView = new ImageView(cell.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            cell.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            addView = new TextView(cell.getContext());
            addView.setText("+");
            addView.setTextSize(32);
            addView.setTextColor(0xFF999999);
            addView.setGravity(Gravity.CENTER);
            cell.addView(addView, new FrameLayout.LayoutParams(-1, -1));
            deleteView = new TextView(cell.getContext());
            deleteView.setText("×");
            deleteView.setTextColor(0xFFFFFFFF);
            deleteView.setBackgroundColor(0x99000000);
            deleteView.setPadding(12, 0, 12, 0);
            // Added last, so the delete mark draws above the picture in the top end corner.
            cell.addView(deleteView, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        }
    }
}
