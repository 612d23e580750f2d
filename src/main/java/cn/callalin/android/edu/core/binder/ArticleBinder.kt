/*
 * Binds a CommonArticleModel to a row inflated from edu__common_article. onCreateViewHolder
 * inflates the row once per holder, and onBindViewHolder fills the title and publish-time text
 * views on every bind and attaches a click listener built from the item.
 */
package cn.callalin.android.edu.core.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.util.DateFormatter
import cn.callalin.android.edu.core.model.CommonArticleModel
import cn.callalin.android.edu.lib.R
import me.drakeet.multitype.ItemViewBinder

class ArticleBinder : ItemViewBinder<CommonArticleModel, ArticleBinder.ArticleViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ArticleViewHolder, item: CommonArticleModel) {
        holder.itemView
                .findViewById<TextView>(R.id.titleTv)
                .text = item.article.title
        // The publish time is formatted through DateFormatter with the year-month-day pattern
        // given here.
        holder.itemView
                .findViewById<TextView>(R.id.timeTv)
                .text = DateFormatter.format("yyyy年MM月dd日", item.article.publishTime)

        // A new listener replaces the old one on each bind, so a recycled row never keeps the
        // previous item's listener.
        holder.itemView.setOnClickListener(ArticleClickListener(item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ArticleViewHolder {
        val view = inflater.inflate(R.layout.edu__common_article, parent, false)
        return ArticleViewHolder(view)
    }

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
