package cn.callalin.android.saturn.core.newly.search.mvp.model;

/**
 * A user found, whether the signed-in user follows them, and how many follow them.
 */
public class SearchUserItemModel extends SearchContentModel {
    public String userId;
    public String name;
    public String avatar;
    public String description;
    public boolean following;
    public int followCount;
}
