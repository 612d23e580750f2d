package cn.callalin.android.saturn.owners.role.utils;

/**
 * The roles a member can hold in a tag.
 */
public class OpenManager {
    public enum Role {
        huizhang(1), fuhuizhang(2);

        private final int value;

        Role(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
