// Stand-in for androidx.viewbinding (the Android Gradle plugin's view binding runtime,
// not served on Maven Central): the one interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
