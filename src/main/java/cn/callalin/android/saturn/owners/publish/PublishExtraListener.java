package cn.callalin.android.saturn.owners.publish;

/**
 * Hears the publish page's pictures change.
 */
public interface PublishExtraListener {
    void onImageDeleted();
}
