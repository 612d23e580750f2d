/*
 * Holds one page entry's title and actionLink. The fragment keeps the coin shop and earn-coin
 * entries taken from SignInRules.
 */
package cn.callalin.android.jifen.lib.signin.mvp.http;

public class SignInEntry {
    private String title;
    private String actionLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }
}
