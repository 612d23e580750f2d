package cn.callalin.android.edu.core.model

class CommonTitleModel(val title: String?)

class CommonArticleModel(val article: Article) {
    class Article(val title: String?, val publishTime: Long, val url: String?)
}

/** The loading row at the end of a list. */
class LoadingModel

class SubmitModel

class PaddedItemModel(val paddingDp: Float)

class TopPaddingModel(val paddingDp: Float)
