package cn.callalin.android.wallet.model;

/**
 * The home list's row that stands where the transactions would be when there are none.
 */
public class HomeEmptyModel {
}
