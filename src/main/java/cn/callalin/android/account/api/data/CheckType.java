/*
 * Yes-or-no check flag carried by a login request; FALSE by default.
 */
package cn.callalin.android.account.api.data;

public enum CheckType {
    TRUE, FALSE
}
