package cn.callalin.android.saturn.core.newly.search.data;

/**
 * What a search looks for, with the hint of its input.
 */
public enum SearchType {
    ALL("搜索话题、问答、车友"), ASK("搜索问答"), USER("搜索车友"), TAG("搜索标签");

    public final String hint;

    SearchType(String hint) {
        this.hint = hint;
    }

    /** null or an unknown name is ALL. */
    public static SearchType from(String name) {
        for (SearchType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return ALL;
    }
}
