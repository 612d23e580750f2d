package media.image.decode.format.gif;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a gif file by its header ("GIF87a" or "GIF89a"), whatever its name.
 */
public class GifChecker {
    public static boolean isGif(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[6];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8'
                    && (head[4] == '7' || head[4] == '9') && head[5] == 'a';
        } catch (IOException e) {
            return false;
        }
    }
}
