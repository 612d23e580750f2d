/*
 * A mutable Serializable holder, filled through its setters, that pairs a subscription's listener
 * id with the openId, action and scene values.
 */
package cn.callalin.android.share.callalin_share_sdk.data;

import java.io.Serializable;

/**
 * One subscription request; WeChat's answer fills openId, action and scene.
 */
public class WXSubscribeMessage implements Serializable {
    /**
     * This is zero until it is set, and so is scene; openId and action stay null until set.
     */
    private long listenerId;
    private String openId;
    private String action;
    private int scene;

    public long getListenerId() {
        return listenerId;
    }

    public void setListenerId(long listenerId) {
        this.listenerId = listenerId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
