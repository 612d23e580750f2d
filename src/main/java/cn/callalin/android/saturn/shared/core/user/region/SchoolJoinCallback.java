package cn.callalin.android.saturn.shared.core.user.region;

/**
 * The answer to joining a driving school's circle.
 */
public interface SchoolJoinCallback {
    void onSuccess();

    void onFailure(Exception e);

    void onCancel();
}
