package cn.callalin.android.saturn.core.newly.search.mvp.model;

/**
 * What one search result shows: a topic, a user or a tag.
 */
public abstract class SearchContentModel {
}
