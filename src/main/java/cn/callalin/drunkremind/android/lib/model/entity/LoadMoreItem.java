package cn.callalin.drunkremind.android.lib.model.entity;

/**
 * The row at the end of a paged list: 0 idle, 1 loading, 2 no more, 3 failed.
 */
public class LoadMoreItem {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean canLoadMore() {
        return state == 0 || state == 3;
    }
}
