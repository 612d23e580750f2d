package cn.callalin.android.core.runtimepermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.permission.model.PermissionModel;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the activity's own permission API, from a fragment without
 * a view that the request adds and the answer removes. Permissions already held are answered at
 * once; so is an activity that cannot host the fragment, with the permissions' current state.
 */
public class PermissionRequestFragment extends Fragment {
    public static final String TAG = "core__permission_request";
    private static final int REQUEST_CODE = 0x51;

    private PermissionsResultCallback callback;
    private String[] permissions;

    public static void request(Activity activity, PermissionsResultCallback callback, String... permissions) {
        PermissionsResult current = buildResult(activity, permissions);
        if (current.getGrantedAll() || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            callback.permissionsResult(current);
            return;
        }
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // A fragment rebuilt after the activity was recreated has lost its caller.
        if (callback != null && activity != null) {
            callback.permissionsResult(buildResult(activity, permissions));
        }
    }

    static PermissionsResult buildResult(Activity activity, String[] permissions) {
        List<PermissionModel> list = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            list.add(new PermissionModel(name, granted, !granted && activity.shouldShowRequestPermissionRationale(name)));
        }
        return new PermissionsResult(list);
    }
}
