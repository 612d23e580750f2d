/*
 * Renders SectionTitleViewBinder.Model items as section header rows in a MultiType RecyclerView
 * list. onCreateViewHolder builds a SectionTitleView in code at full width and content height, and
 * onBindViewHolder copies the model's padding, title and action onto it. Taps on the action are
 * forwarded, with the bound model, to the listener set through setListener.
 */
package cn.selnotia.app.android.common.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.selnotia.app.android.widget.SectionTitleView;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

public class SectionTitleViewBinder extends ItemViewBinder<SectionTitleViewBinder.Model, SectionTitleViewBinder.SectionTitleViewHolder> {
    /**
     * May stay null. It is read when the action is tapped, not when the row is bound, so a
     * listener set after binding still receives the click.
     */
    public ItemClickListener listener;

    public SectionTitleViewBinder setListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionTitleViewHolder holder, @NonNull Model item) {
        SectionTitleView view = (SectionTitleView) holder.itemView;
        // Horizontal padding is forced to 0 on every bind; only top and bottom come from the
        // model, and both default to 0.
        view.setPadding(0, item.paddingTop, 0, item.paddingBottom);
        view.setTitleText(item.title);
        view.setActionVisible(item.showAction);
        view.setActionText(item.action);
        view.setActionClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, item);
            }
        });
    }

    @NonNull
    @Override
    public SectionTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout view = new SectionTitleView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionTitleViewHolder(view);
    }

    public interface ItemClickListener {
        void onClick(View view, Model model);
    }

    /**
     * The chained setters return the same Model, and unset fields keep Java defaults, so a Model
     * built only from a title shows no action and no vertical padding.
     */
    public static class Model implements Serializable {
        public String title;
        public String action;
        public boolean showAction;
        public int paddingTop;
        public int paddingBottom;

        public Model(String title) {
            this.title = title;
        }

        public Model setAction(String action) {
            this.action = action;
            return this;
        }

        public Model setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Model setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Model setShowAction(boolean showAction) {
            this.showAction = showAction;
            return this;
        }
    }

    public static class SectionTitleViewHolder extends RecyclerView.ViewHolder {

        public SectionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
