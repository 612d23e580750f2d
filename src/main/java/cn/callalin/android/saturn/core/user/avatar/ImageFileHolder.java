/*
 * Holds the file that FileUploader reports to UploadFileCallback, which uploads it.
 */
package cn.callalin.android.saturn.core.user.avatar;

import java.io.File;

public class ImageFileHolder {
    private File file;

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
