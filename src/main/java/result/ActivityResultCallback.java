package result;

import android.content.Intent;

/**
 * Receives the result of a screen started through ActivityResultLauncher.
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
