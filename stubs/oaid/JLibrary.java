// Stand-in for the OAID vendor SDK's (MSA mdid) library entry JLibrary.InitEntry, which loads the SDK
// before its first use; with no native library here it only keeps the application context.
package oaid;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
        MdidInitializer.context = context.getApplicationContext();
    }
}
