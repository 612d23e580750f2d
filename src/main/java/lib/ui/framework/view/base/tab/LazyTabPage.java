package lib.ui.framework.view.base.tab;

/**
 * A tab's page that loads its data only once it is first shown.
 */
public interface LazyTabPage {
    boolean isDataLoaded();

    void loadData(boolean refresh);
}
