package e5;

/**
 * A screen a feedback presenter drives.
 */
public interface BaseView {
}
