/*
 * True only for 11 digits starting with 1; null gives false.
 */
package cn.callalin.drunkremind.android.utils;

public class PhoneUtils {
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
