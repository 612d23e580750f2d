package cn.callalin.android.core.config;

import androidx.fragment.app.Fragment;

/**
 * Base of the framework's fragments.
 */
public class CallalinFragment extends Fragment {
}
