/*
 * Immutable pairing of a username with a medal list, bound by the history, market and other-user
 * sections; OtherOwnMedalPresenter puts the username into both its title and its empty text.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.model;

import java.util.List;

import cn.callalin.android.saturn.core.user.data.MedalJsonData;

public class UserMedalModel {
    private final String username;
    private final List<MedalJsonData> medalList;

    public UserMedalModel(String username, List<MedalJsonData> medalList) {
        this.username = username;
        this.medalList = medalList;
    }

    public String getUsername() {
        return username;
    }

    public List<MedalJsonData> getMedalList() {
        return medalList;
    }
}
