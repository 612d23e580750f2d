package cn.callalin.android.saturn.sdk.config;

import cn.callalin.android.saturn.platform.SaturnManager;

/**
 * What the community shows in this app.
 */
public class SaturnConfig {
    /** An upward drag closes the photo viewer too. */
    public boolean pullUpCloseEnabled = true;
    /** Bit mask of the profile editor's lines to hide; 0 shows all. */
    public int editItemType;
    public boolean carAuthEnabled = true;
    public boolean askViewEnabled = true;
    /** Publishing on a tag sets the tag's own id rather than the report tag. */
    public boolean paramsTagIdEnabled = true;
    public PublishTopicConfig publishTopicConfig = new PublishTopicConfig();

    public static SaturnConfig getInstance() {
        return SaturnManager.getInstance().getConfig();
    }

    public boolean useParamsTagId() {
        return paramsTagIdEnabled;
    }

    /**
     * The publish choice dialog: the tag new topics go to, and where they come from.
     */
    public static class PublishTopicConfig {
        public long tagId;
        public String from = "社区";
    }
}
