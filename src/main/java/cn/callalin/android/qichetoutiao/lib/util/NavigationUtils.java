/*
 * Hands a protocol string to ProtocolNavigator and returns whether it navigated.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import cn.callalin.android.core.protocol.ProtocolNavigator;

public class NavigationUtils {
    public static boolean navigate(String protocol) {
        return ProtocolNavigator.tryNavigate(protocol, true);
    }
}
