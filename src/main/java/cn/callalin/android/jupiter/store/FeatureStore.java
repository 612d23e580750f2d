/*
 * Looks up feature definitions by name in the map it was given. An unknown name returns null,
 * which JupiterProperties.set turns into an exception.
 */
package cn.callalin.android.jupiter.store;

import cn.callalin.android.jupiter.schema.FeatureSchema;

import java.util.Map;

public class FeatureStore {
    private final Map<String, FeatureSchema> schemas;

    public FeatureStore(Map<String, FeatureSchema> schemas) {
        this.schemas = schemas;
    }

    public FeatureSchema get(String name) {
        return schemas.get(name);
    }
}
