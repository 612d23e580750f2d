/*
 * Holds one reward entry as plain fields; nothing here formats the HTML description, checks the
 * link or interprets rewardType.
 */
package cn.callalin.android.saturn.core.api.data.detail;

import java.io.Serializable;

/**
 * A reward the topic brought: its text (HTML), the page it links to, the amount (rewardType 1
 * money, else coins) and any extra allowance.
 */
public class TopicRewardItemData implements Serializable {
    private String rewardDescription;
    private String actionLink;
    private int rewardType;
    /**
     * Example: rewardType 1 with amount 8.8 reads as money 8.8, and rewardType 2 with amount 50
     * reads as 50 coins.
     */
    private double amount;
    /**
     * allowance is kept apart from amount and is 0 when not set.
     */
    private double allowance;

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAllowance() {
        return allowance;
    }

    public void setAllowance(double allowance) {
        this.allowance = allowance;
    }
}
