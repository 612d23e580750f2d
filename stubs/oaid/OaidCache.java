// Stand-in for the OAID vendor SDK's cache of the device's advertising id.
package oaid;

public class OaidCache {
    public static final OaidCache instance = new OaidCache();

    private volatile String oaid;

    public String get() {
        return oaid;
    }

    void put(String value) {
        oaid = value;
    }
}
