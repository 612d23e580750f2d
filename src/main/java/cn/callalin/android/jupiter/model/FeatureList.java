package cn.callalin.android.jupiter.model;

import cn.callalin.android.jupiter.schema.FeatureSchema;

import java.util.List;

/**
 * The feature definitions read from R.raw.feature.
 */
public class FeatureList {
    public List<FeatureSchema> features;
}
