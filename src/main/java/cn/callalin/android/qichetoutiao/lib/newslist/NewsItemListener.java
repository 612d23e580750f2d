package cn.callalin.android.qichetoutiao.lib.newslist;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

public interface NewsItemListener {
    /** The row's "not interested" mark was tapped. */
    void onNoInterestingClick(View view, ArticleListEntity entity);
}
