/*
 * Passes arguments to a hook and tracks whether the dialog has been torn down, so async results
 * can check before touching it.
 */
package cn.callalin.drunkremind.android.lib.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cn.callalin.android.core.api.view.ApiView;

/**
 * A dialog whose arguments go to restoreArguments; it counts as destroyed once gone.
 */
public abstract class BaseDialogFragment extends DialogFragment implements ApiView {
    private boolean destroyed;

    public void restoreArguments(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the hook is not called at all.
        if (getArguments() != null) {
            restoreArguments(getArguments());
        }
    }

    @Override
    public void onDestroy() {
        // Set before the superclass teardown and never cleared.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        // Also reports true while the fragment is detached from its activity.
        return destroyed || getActivity() == null;
    }
}
