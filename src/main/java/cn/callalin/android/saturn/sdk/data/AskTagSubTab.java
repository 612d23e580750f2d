package cn.callalin.android.saturn.sdk.data;

/**
 * The sub-tabs of a tag's questions, each its own list.
 */
public enum AskTagSubTab {
    SOLVED("已解决", "/api/open/ask/solved-list.htm"),
    UNSOLVED("待解决", "/api/open/ask/unsolved-list.htm");

    private final String name;
    private final String urlPath;

    AskTagSubTab(String name, String urlPath) {
        this.name = name;
        this.urlPath = urlPath;
    }

    public String getName() {
        return name;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
