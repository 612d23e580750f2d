/*
 * Plain bean filled from the rules response. content feeds both SignInDialog and the rules text on
 * the page, and SerialSignInPresenter copies both entries onto the fragment on every bind.
 */
package cn.callalin.android.jifen.lib.signin.mvp.http;

/**
 * The rules text and the links of the page's coin mall and earn-coin entries.
 */
public class SignInRules {
    private String content;
    /**
     * May be null; the fragment then stores null.
     */
    private SignInEntry coinShopEntry;
    private SignInEntry earnCoinEntry;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SignInEntry getCoinShopEntry() {
        return coinShopEntry;
    }

    public void setCoinShopEntry(SignInEntry coinShopEntry) {
        this.coinShopEntry = coinShopEntry;
    }

    public SignInEntry getEarnCoinEntry() {
        return earnCoinEntry;
    }

    public void setEarnCoinEntry(SignInEntry earnCoinEntry) {
        this.earnCoinEntry = earnCoinEntry;
    }
}
