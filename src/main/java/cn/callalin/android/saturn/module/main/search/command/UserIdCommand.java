/*
 * Wraps a user id in a Command, so executing it later opens that user's page through
 * TagDetailNavigator.
 */
package cn.callalin.android.saturn.module.main.search.command;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

public class UserIdCommand implements Command {
    private final String userId;

    public UserIdCommand(String userId) {
        this.userId = userId;
    }

    @Override
    public void execute() {
        TagDetailNavigator.openUserPage(userId);
    }
}
