/*
 * Carries the photo file from ImageCaptureTask to its callback; the file is null when capture did
 * not succeed.
 */
package cn.callalin.android.saturn.core.user.avatar;

import java.io.File;

public class CaptureResult {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
