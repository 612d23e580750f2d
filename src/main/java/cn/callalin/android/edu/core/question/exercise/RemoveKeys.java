/*
 * Singleton holding the string keys for the favourite and wrong-answer removal entries; the fields
 * are public and static, and the getters return their current values.
 */
package cn.callalin.android.edu.core.question.exercise;

import org.jetbrains.annotations.NotNull;

public final class RemoveKeys {
    public static final RemoveKeys INSTANCE = new RemoveKeys();
    @NotNull
    public static String favorRemoveKey = "key_remove_favor_index";
    @NotNull
    public static String wrongRemoveKey = "key_remove_wrong_index";

    private RemoveKeys() {
    }

    @NotNull
    public final String getWrongRemoveKey() {
        return wrongRemoveKey;
    }

    @NotNull
    public final String getFavorRemoveKey() {
        return favorRemoveKey;
    }
}
