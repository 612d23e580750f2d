package cn.callalin.android.jifen.lib.data;

import java.util.List;

/**
 * One page of the coin history; page is the number of pages there are.
 */
public class JifenHistoryPage {
    private int page;
    private List<JifenHistoryItem> itemList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<JifenHistoryItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<JifenHistoryItem> itemList) {
        this.itemList = itemList;
    }
}
