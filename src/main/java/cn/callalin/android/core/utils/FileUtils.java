/*
 * File-system helpers over java.io: existence checks, making and recursively deleting directories,
 * and copying, writing and reading whole files. Streams are opened in try-with-resources, so they
 * close even when an IOException propagates to the caller. The delete helpers report no more than
 * File.delete's boolean, and deleteDir reports nothing at all.
 */
package cn.callalin.android.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean exists(String path) {
        return StringUtils.isNotEmpty(path) && new File(path).exists();
    }

    /**
     * A path on this device that exists, as against an http(s) address.
     */
    public static boolean isLocalFile(String path) {
        return exists(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * Makes the directory with its parents when missing.
     */
    public static File createDir(String path) {
        File dir = new File(path);
        // The result of mkdirs is not checked, so the File comes back whether or not the directory
        // was made.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        // Children are removed depth-first because File.delete only removes an empty directory.
        // listFiles gives null for a plain file or an unreadable directory, which then goes
        // straight to the final delete.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            copy(in, dest);
        }
    }

    public static void writeToFile(byte[] data, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            out.write(data);
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        // The buffer is sized from the file's length at the start. The loop keeps reading because
        // one read may return fewer bytes. At end of stream it stops early and leaves the rest of
        // the buffer zeroed.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    private static void copy(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        // Missing parent directories are made first so that FileOutputStream can create dest.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
