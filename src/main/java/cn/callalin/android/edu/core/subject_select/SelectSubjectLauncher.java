package cn.callalin.android.edu.core.subject_select;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.activity.OnActivityResultListener;

/**
 * Opens the subject choice from a host screen; a saved choice closes the host with the same
 * result (request 1001).
 */
public final class SelectSubjectLauncher {
    final FragmentActivity activity;

    public SelectSubjectLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void launch(int flag) {
        ResultFragment fragment = new ResultFragment();
        fragment.listener = new ActivityResultForwarder(new SelectResultCallback(this));
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "edu_select_subject").commitNow();
        fragment.startActivityForResult(SelectSubjectActivity.createIntent(activity, flag), 1001);
    }

    /** Hears the subject choice's result for the host. */
    public static final class ResultFragment extends Fragment {
        OnActivityResultListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
