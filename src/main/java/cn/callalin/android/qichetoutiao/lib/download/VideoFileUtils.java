/*
 * File helpers for offline videos: one reports the free space in the video directory, and the
 * other unpacks a downloaded archive entry by entry, making directories as needed.
 */
package cn.callalin.android.qichetoutiao.lib.download;

import cn.callalin.android.core.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VideoFileUtils {

    /** The free space where videos are kept, e.g. "1.2G". */
    public static String getAvailableSpace() {
        return StorageUtils.formatSize(VideoPathUtils.getVideoDir().getUsableSpace());
    }

    /** Unpacks the archive into dir; entries leaving dir are refused. */
    public static void unzip(File zip, File dir) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ../ and links; e.g. an entry "../a.mp4" resolves outside
                // dir and throws, leaving any files already written in place.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // File entries may come without their directory entries, so the parent directories
                // are made here.
                out.getParentFile().mkdirs();
                try (InputStream in = file.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of an entry; an existing file of the same name is
                    // overwritten.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
