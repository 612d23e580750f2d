package cn.callalin.android.saturn.core.refactor.manager.model;

/**
 * A row of a select dialog: its data, the label it shows and whether it is marked hot.
 */
public class RecommendItem<T> {
    private final T data;
    private final String label;
    private final boolean hot;

    public RecommendItem(T data, String label, boolean hot) {
        this.data = data;
        this.label = label;
        this.hot = hot;
    }

    public T getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHot() {
        return hot;
    }
}
