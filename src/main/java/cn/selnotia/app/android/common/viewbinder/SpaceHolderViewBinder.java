/*
 * Draws blank spacer rows: each SpaceHolderModel becomes an empty FrameLayout whose width, height
 * and background come from the model. By default it is full parent width, wrap-content height and
 * the transparent color resource, and the chained setters override these. For example, new
 * SpaceHolderModel().setHeight(24) gives a full-width strip 24 pixels tall.
 */
package cn.selnotia.app.android.common.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.ui.framework.mvp.BaseModel;
import cn.selnotia.app.android.R;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceHolderViewBinder extends ItemViewBinder<SpaceHolderViewBinder.SpaceHolderModel, SpaceHolderViewBinder.SpaceHolderViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull SpaceHolderViewHolder holder, @NonNull SpaceHolderModel data) {
        if (data != null) {
            View view = holder.itemView;
            // itemView is the FrameLayout made in onCreateViewHolder; a view of any other type is
            // left unchanged.
            if (view instanceof FrameLayout) {
                FrameLayout fl = (FrameLayout) view;
                ViewGroup.LayoutParams lp = fl.getLayoutParams();
                // A newly created view may have no params yet, so fresh ones are made; otherwise
                // the existing ones are edited in place.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(data.width, data.height);
                } else {
                    lp.width = data.width;
                    lp.height = data.height;
                }
                // Calling setLayoutParams even after an in-place edit makes the view request a new
                // layout at the new size.
                fl.setLayoutParams(lp);
                // Set on every bind so a recycled view never keeps the previous model's
                // background.
                fl.setBackgroundResource(data.backgroundResource);
            }
        }
    }

    @NonNull
    @Override
    public SpaceHolderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        FrameLayout retView = new FrameLayout(parent.getContext());
        return new SpaceHolderViewHolder(retView);
    }

    public static class SpaceHolderModel implements BaseModel {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int backgroundResource = R.color.transparent;

        public SpaceHolderModel setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public SpaceHolderModel setHeight(int height) {
            this.height = height;
            return this;
        }

        public SpaceHolderModel setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    public static class SpaceHolderViewHolder extends RecyclerView.ViewHolder {

        public SpaceHolderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
