/*
 * Describes one feature field: its name, value type, and whether it is optional and indexed.
 */
package cn.callalin.android.jupiter.schema;

public final class FeatureSchema {

    public String name;
    public FeatureType type;
    public boolean optional;
    public boolean indexed;

    public enum FeatureType {
        INTEGER,
        LONG,
        DOUBLE,
        DYNAMIC_STRING,
        STATIC_STRING
    }

}
