package cn.callalin.android.wallet.fragment.interaction;

/**
 * A step a wallet fragment finished, reported to its host with the step's values.
 */
public enum Event {
    /** AMOUNT (float). */
    WITHDRAW_CONFIRMED,
    /** withdraw_account, withdraw_account_name. */
    WITHDRAW_ACCOUNT_CONFIRMED,
    /** PASSWORD, checked by the server. */
    PASSWORD_VERIFIED,
    /** PASSWORD, a new one typed twice alike. */
    PASSWORD_SET,
    /** PHONE and the CODE sent to it. */
    PHONE_VERIFIED
}
