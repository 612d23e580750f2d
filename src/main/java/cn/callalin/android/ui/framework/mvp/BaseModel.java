package cn.callalin.android.ui.framework.mvp;

/**
 * Marks a model that a presenter binds to a view.
 */
public interface BaseModel {
}
