package cn.callalin.android.saturn.owners.publish.sweep.upload;

/**
 * A picture sent to the computer: its address and size.
 */
public class UploadImageParam {
    public String url;
    public int width;
    public int height;
}
