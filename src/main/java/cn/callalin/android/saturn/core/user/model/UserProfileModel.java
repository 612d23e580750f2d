/*
 * Holds the state of one profile page: the id and host flag are fixed at creation, while the
 * loaded user and the chosen tab change as the page is used.
 */
package cn.callalin.android.saturn.core.user.model;

import cn.callalin.android.saturn.sdk.data.UserJsonData;

/**
 * A user's page: the user (null until loaded), whether it is the signed-in user's own, and the
 * tab it shows ("topic", "ask" or "video").
 */
public class UserProfileModel {
    private final String userId;
    private final boolean hostMode;
    /**
     * Created with the model and never replaced, so every holder of this config sees later tab
     * changes.
     */
    private final ShowUserProfileConfig showUserProfileConfig = new ShowUserProfileConfig();
    private UserJsonData userJsonData;

    public UserProfileModel(String userId, boolean hostMode) {
        this.userId = userId;
        this.hostMode = hostMode;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHostMode() {
        return hostMode;
    }

    public UserJsonData getUserJsonData() {
        return userJsonData;
    }

    public void setUserJsonData(UserJsonData userJsonData) {
        this.userJsonData = userJsonData;
    }

    public ShowUserProfileConfig getShowUserProfileConfig() {
        return showUserProfileConfig;
    }

    public static class ShowUserProfileConfig {
        /**
         * Starts at "topic"; the setter accepts any string, null included.
         */
        private String selectedTabName = "topic";

        public String getSelectedTabName() {
            return selectedTabName;
        }

        public void setSelectedTabName(String selectedTabName) {
            this.selectedTabName = selectedTabName;
        }
    }
}
