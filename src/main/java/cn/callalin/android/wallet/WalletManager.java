/*
 * Holds wallet state in static fields shared by the whole process. loadWalletInfo runs a
 * WalletInfoCallback through RequestExecutor, and its success calls setWalletInfo, which replaces
 * walletInfo and derives loggedIn, verified and cachedKey from it; until then the getters return
 * null or false.
 */
package cn.callalin.android.wallet;

import android.content.Context;

import cn.callalin.android.pay.PayManager;
import cn.callalin.android.wallet.activity.HomeActivity;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.RequestExecutor;

public class WalletManager {
    public static WalletInfo walletInfo;
    private static boolean verified;
    private static String cachedKey;
    private static boolean loggedIn;
    public static int lastStatus = -1;

    public static void openHome(Context context) {
        HomeActivity.start(context);
    }

    public static WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public static String getCachedKey() {
        return cachedKey;
    }

    public static boolean isVerified() {
        return verified;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void loadWalletInfo() {
        RequestExecutor.execute(new WalletInfoCallback());
    }

    public static void setWalletInfo(WalletInfo walletInfo) {
        WalletManager.walletInfo = walletInfo;
        loggedIn = walletInfo != null;
        // With a null walletInfo, loggedIn is false and the && stops before getHasPassword, so
        // verified is false too; cachedKey is still copied from PayManager.
        verified = loggedIn && walletInfo.getHasPassword();
        cachedKey = PayManager.wexinAppId;
    }
}
