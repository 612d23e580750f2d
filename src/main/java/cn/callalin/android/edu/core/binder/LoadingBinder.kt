/*
 * Shows a LoadingModel as a row from edu__common_loading. The row's image is looked up once when
 * the holder is created, and it is given the rotate animation each time the row is bound.
 */
package cn.callalin.android.edu.core.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.model.LoadingModel
import cn.callalin.android.edu.lib.R
import me.drakeet.multitype.ItemViewBinder

class LoadingBinder : ItemViewBinder<LoadingModel, LoadingBinder.LoadingViewHolder>() {
    protected override fun onBindViewHolder(holder: LoadingViewHolder, item: LoadingModel) {
        val loadingView = holder.loadingView
        // The lookup gives null when the layout has no iv_loading view, and in that case binding
        // does nothing.
        if (loadingView != null) {
            loadingView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.context, R.anim.rotate))
        }
    }

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.edu__common_loading, parent, false)
        return LoadingViewHolder(view)
    }

    class LoadingViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val loadingView: ImageView?

        init {
            // Looked up once per holder, so repeated binds of a recycled row do not search the
            // view tree again.
            this.loadingView = v.findViewById(R.id.iv_loading)
        }
    }
}
