/*
 * Mutable holder that is shared through WalletManager's cache. HomeLoadCallback stores a freshly
 * fetched one, and WithdrawAccountCallback changes fundAccount and fundName on the cached object
 * after a save. HomeHeaderHolder reads it at click time, so those changes to the same object reach
 * it.
 */
package cn.callalin.android.wallet.model;

/**
 * The signed-in user's wallet (view.htm): balance in yuan, whether a transaction password is set,
 * frozen state, bound phone and withdrawal (fund) account.
 */
public class WalletInfo {
    /**
     * The balance; HomeHeaderHolder shows it with two decimals.
     */
    private float account;
    /**
     * When false, the home header offers opening the wallet instead of withdrawal.
     */
    private boolean hasPassword;
    /**
     * Read only when hasPassword is true; a frozen wallet gets a toast instead of the withdraw
     * screen.
     */
    private boolean accountFrozen;
    /**
     * Prefills VerifyPhoneFragment in CREATE and BOUND_PHONE modes.
     */
    private String phone;
    /**
     * Updated in place by WithdrawAccountCallback after a successful save, together with fundName.
     */
    private String fundAccount;
    private String fundName;

    public float getAccount() {
        return account;
    }

    public void setAccount(float account) {
        this.account = account;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public boolean getAccountFrozen() {
        return accountFrozen;
    }

    public void setAccountFrozen(boolean accountFrozen) {
        this.accountFrozen = accountFrozen;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
}
