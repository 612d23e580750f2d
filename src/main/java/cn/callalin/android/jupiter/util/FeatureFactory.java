package cn.callalin.android.jupiter.util;

import cn.callalin.android.jupiter.model.FeatureList;
import cn.callalin.android.jupiter.schema.FeatureSchema;

import java.util.HashMap;
import java.util.Map;

public class FeatureFactory {
    /**
     * The definitions by name; a name defined twice is a fault in the feature file.
     */
    public static Map<String, FeatureSchema> create(FeatureList list) {
        Map<String, FeatureSchema> schemas = new HashMap<>();
        for (FeatureSchema schema : list.features) {
            if (schemas.put(schema.name, schema) != null) {
                throw new IllegalStateException("特征重复定义：" + schema.name);
            }
        }
        return schemas;
    }
}
