/*
 * Writes a two-byte file into the cache directory, then checks that both FileProvider authorities
 * give it a URI whose query reports the file's name and size. It then inserts into the provider's
 * init URI and starts the OAID lookup. Finally it polls the shared OaidCache until a value appears
 * or ten seconds pass.
 */
package cn.callalin.android.core.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oaid.OaidCache;

/** The moon and ad-network file providers hand out the app's files; the OAID start goes through the provider to the SDK, which stores the device's id. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    @Test
    public void providersAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "apk/update.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "v2".getBytes(StandardCharsets.UTF_8));
        for (String authority : new String[]{".moon.fileprovider", ".gdt.fileprovider"}) {
            Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + authority, file);
            // Both authorities must expose the cache directory under a /cache prefix for this path
            // to match.
            assertEquals("/cache/apk/update.txt", uri.getPath());
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                cursor.moveToFirst();
                assertEquals("update.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                // SIZE is 2 because "v2" is two bytes in UTF-8.
                assertEquals(2, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            }
        }
        Uri init = Uri.parse("content://" + app.getPackageName() + ".oaid.no.one.use/init");
        // The insert must hand back the very URI it was given.
        assertEquals(init, app.getContentResolver().insert(init, new ContentValues()));
        OaidProviderForInit.initOaid(app);
        // Polls every 50 ms for at most 10000 ms, since the id may be stored off the test thread;
        // the assertion after the loop fails if it never appears.
        for (long end = System.currentTimeMillis() + 10000; OaidCache.instance.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertNotNull(OaidCache.instance.get());
    }
}
