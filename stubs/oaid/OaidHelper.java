// Stand-in for the OAID helper: asks the vendor SDK (MdidSdkHelper) for the device's id and caches it.
package oaid;

public class OaidHelper {

    public static void start() {
        if (MdidInitializer.context == null || OaidCache.instance.get() != null) {
            return;
        }
        OaidCache.instance.put(MdidSdkHelper.InitSdk(MdidInitializer.context));
    }
}
