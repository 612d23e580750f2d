/*
 * Hosts any fragment class named in an intent, under the title bar of SaturnBaseTitleActivity. The
 * static helpers put the class name, title and argument bundle into the intent. onCreate reads
 * them back, creates the fragment by reflection and sets it as the content, while getTitleText
 * feeds the title bar.
 */
package cn.callalin.android.saturn.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shows one fragment, named by its class, under a title bar.
 */
public class FragmentContainerActivity extends SaturnBaseTitleActivity {
    private static final String EXTRA_CLASS = "__fragment_class__";
    private static final String EXTRA_TITLE = "__fragment_title__";
    private static final String EXTRA_ARGS = "__fragment_args__";

    public static Intent buildIntent(Context context, Class<? extends Fragment> fragmentClass, String title, Bundle args) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_CLASS, fragmentClass.getName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ARGS, args);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, Class<? extends Fragment> fragmentClass, String title, Bundle args) {
        context.startActivity(buildIntent(context, fragmentClass, title, args));
    }

    public static void launch(Context context, Class<? extends Fragment> fragmentClass, String title) {
        start(context, fragmentClass, title, null);
    }

    public static void startForResult(Fragment from, Class<? extends Fragment> fragmentClass, String title, Bundle args, int requestCode) {
        // from must be attached, since its activity is used as the intent's context.
        from.startActivityForResult(buildIntent(from.getActivity(), fragmentClass, title, args), requestCode);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a second copy.
        if (savedInstanceState == null) {
            setFragment(Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_CLASS), getIntent().getBundleExtra(EXTRA_ARGS)));
        }
    }
}
