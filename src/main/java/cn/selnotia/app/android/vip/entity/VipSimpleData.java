package cn.selnotia.app.android.vip.entity;

/**
 * One label's card in the VIP question list: its name, a tip, how many VIP questions it has and
 * the colour of the card.
 */
public class VipSimpleData {
    public String title;
    public String tips;
    public int colorId;
    public int count;
    public long labelId;
}
