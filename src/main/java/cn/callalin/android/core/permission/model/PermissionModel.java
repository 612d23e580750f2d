package cn.callalin.android.core.permission.model;

/**
 * One permission's outcome. shouldShowRequest is false for a denial the system no longer asks
 * about (denied for good), so only a trip to the settings can grant it.
 */
public class PermissionModel {
    private final String name;
    private final boolean granted;
    private final boolean shouldShowRequest;

    public PermissionModel(String name, boolean granted, boolean shouldShowRequest) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequest = shouldShowRequest;
    }

    public String getName() {
        return name;
    }

    public boolean getGranted() {
        return granted;
    }

    public boolean getShouldShowRequest() {
        return shouldShowRequest;
    }
}
