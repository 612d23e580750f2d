/*
 * Reports a wallet event to StatisticsUtils under the category 钱包. The event id is the enum
 * constant's name, with no extra data.
 */
package cn.callalin.android.wallet.util;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * The wallet's usage events.
 */
public class WalletLogHelper {

    public enum Event {
        WITHDRAW_CLICK_CONFIRM, WITHDRAW_CLICK_SETTING_ACCOUNT,
        WITHDRAW_ACCOUNT_MANAGE_CLICK_CONFIRM, WITHDRAW_ACCOUNT_ERROR_NAME, WITHDRAW_ACCOUNT_ERROR_ACCOUNT,
        FIND_PASSWORD_SUCCESS, MODIFY_PASSWORD_SUCCESS, MODIFY_BIND_PHONE_SUCCESS,
        MODIFY_BIND_PHONE_ERROR_CODE_EXPIRED, MODIFY_BIND_PHONE_ERROR_CODE_INVALID, MODIFY_BIND_PHONE_ERROR_CODE_FROZEN
    }

    public static void logEvent(Event event) {
        // Uses name(), so renaming a constant changes the event id that gets recorded.
        StatisticsUtils.onEvent("钱包", event.name(), null, 0);
    }
}
