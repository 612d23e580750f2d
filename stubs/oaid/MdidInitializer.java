// Stand-in for the OAID vendor SDK's initialiser (MSA mdid): loads the SDK through JLibrary, which
// keeps the context for OaidHelper.
package oaid;

import android.content.Context;

public class MdidInitializer {
    static Context context;

    public static void init(Context ctx) {
        JLibrary.InitEntry(ctx);
    }
}
