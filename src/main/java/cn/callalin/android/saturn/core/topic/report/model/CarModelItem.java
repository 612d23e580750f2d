/*
 * Holds a car model's id and full name, both fixed at construction; being Serializable, it can be
 * put into an Intent or Bundle.
 */
package cn.callalin.android.saturn.core.topic.report.model;

import java.io.Serializable;

/**
 * The car a report is about.
 */
public class CarModelItem implements Serializable {
    private final long modelId;
    private final String fullName;

    public CarModelItem(long modelId, String fullName) {
        this.modelId = modelId;
        this.fullName = fullName;
    }

    public long getModelId() {
        return modelId;
    }

    public String getFullName() {
        return fullName;
    }
}
