/*
 * A shared server record for today's sign-in, each day of the strip and each serial bonus, so
 * status reads differently in each list. MySignInInfoPresenter treats 3 as signed in.
 */
package cn.callalin.android.jifen.lib.signin.mvp.http;

/**
 * One sign-in day, or one serial sign-in bonus.
 */
public class SignInData {
    private int status;
    private String date;
    private int score;
    private String awardIconUrl;
    /**
     * Keys a bonus: ReceiveBonusClickListener passes it to receiveBonus, and SerialSignInPresenter
     * shows it as the serial day count.
     */
    private int serialDays;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAwardIconUrl() {
        return awardIconUrl;
    }

    public void setAwardIconUrl(String awardIconUrl) {
        this.awardIconUrl = awardIconUrl;
    }

    public int getSerialDays() {
        return serialDays;
    }

    public void setSerialDays(int serialDays) {
        this.serialDays = serialDays;
    }
}
