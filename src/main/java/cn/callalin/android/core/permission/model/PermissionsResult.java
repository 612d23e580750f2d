package cn.callalin.android.core.permission.model;

import java.util.List;

/**
 * The outcome of one request, one model per permission in the order asked.
 */
public class PermissionsResult {
    private final List<PermissionModel> list;

    public PermissionsResult(List<PermissionModel> list) {
        this.list = list;
    }

    public List<PermissionModel> getList() {
        return list;
    }

    public boolean getGrantedAll() {
        for (PermissionModel model : list) {
            if (!model.getGranted()) {
                return false;
            }
        }
        return true;
    }
}
