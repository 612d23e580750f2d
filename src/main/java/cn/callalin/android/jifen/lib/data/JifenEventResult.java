/*
 * Holds the server's reply to one posted event, filled through its setters and read through its
 * getters. It has no logic of its own, so all decisions about showing a popup lie with the code
 * that reads it. Because it is Serializable, an instance can be placed whole in an Intent or
 * Bundle extra, provided the nested JifenMultipleResult is serializable too.
 */
package cn.callalin.android.jifen.lib.data;

import java.io.Serializable;

/**
 * The server's answer to one coin event. popupType 1 asks for the reward popup that offers a
 * multiple reward for sharing.
 */
public class JifenEventResult implements Serializable {
    /**
     * A yes-or-no flag; popupType refines it with an integer kind.
     */
    private boolean popup;
    private int popupType;
    /**
     * The score as an int, separate from the display texts below.
     */
    private int score;
    private String title;
    private String popupMsg;
    private String popupBtnTitle;
    private String shareUrl;
    /**
     * A flag together with a ready-made text; the text is kept as a String, not as a number.
     */
    private boolean unRealTimeTask;
    private String unRealTimeScoreString;
    /**
     * A nested object, null unless the server's reply fills it.
     */
    private JifenMultipleResult multipleResult;

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPopupMsg() {
        return popupMsg;
    }

    public void setPopupMsg(String popupMsg) {
        this.popupMsg = popupMsg;
    }

    public String getPopupBtnTitle() {
        return popupBtnTitle;
    }

    public void setPopupBtnTitle(String popupBtnTitle) {
        this.popupBtnTitle = popupBtnTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isUnRealTimeTask() {
        return unRealTimeTask;
    }

    public void setUnRealTimeTask(boolean unRealTimeTask) {
        this.unRealTimeTask = unRealTimeTask;
    }

    public String getUnRealTimeScoreString() {
        return unRealTimeScoreString;
    }

    public void setUnRealTimeScoreString(String unRealTimeScoreString) {
        this.unRealTimeScoreString = unRealTimeScoreString;
    }

    public JifenMultipleResult getMultipleResult() {
        return multipleResult;
    }

    public void setMultipleResult(JifenMultipleResult multipleResult) {
        this.multipleResult = multipleResult;
    }
}
