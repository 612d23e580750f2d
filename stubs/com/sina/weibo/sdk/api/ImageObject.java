// Stands in for the Weibo SDK (not served).
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
}
