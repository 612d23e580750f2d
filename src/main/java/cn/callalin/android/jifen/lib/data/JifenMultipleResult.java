/*
 * Carries the text of a reward popup's multiple-reward offer as a plain bean: a title, content, a
 * score and a share link. It implements Serializable, so it can be passed as a serializable extra,
 * for example in an Intent or a Bundle.
 */
package cn.callalin.android.jifen.lib.data;

import java.io.Serializable;

/**
 * The multiple reward a reward popup offers: sharing shareUrl earns score more coins.
 */
public class JifenMultipleResult implements Serializable {
    private String title;
    private String content;
    /**
     * Unlike TaskInfo's score, which is a String, this score is an int.
     */
    private int score;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
