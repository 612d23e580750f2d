/*
 * Click listeners for list rows. The article listener opens the item's url through UrlNavigator
 * and does nothing when the url is null. The two internal listeners hand each click to their
 * binder's onClick, and ClickRouter only holds a replaceable handler.
 */
package cn.callalin.android.edu.core.binder

import android.view.View
import cn.callalin.android.core.navigation.UrlNavigator
import cn.callalin.android.edu.core.model.CommonArticleModel

/** Opens the article's page. */
class ArticleClickListener(private val item: CommonArticleModel) : View.OnClickListener {
    override fun onClick(v: View) {
        item.article.url?.let { UrlNavigator.navigate(it) }
    }
}

/** Holds the handler a ClickForwarder passes clicks to. */
class ClickRouter {
    var clickHandler: View.OnClickListener? = null
}

internal class PaddedItemClickListener(private val binder: PaddedItemBinder) : View.OnClickListener {
    override fun onClick(v: View) = binder.onClick()
}

internal class TopPaddingClickListener(private val binder: TopPaddingBinder) : View.OnClickListener {
    override fun onClick(v: View) = binder.onClick()
}
