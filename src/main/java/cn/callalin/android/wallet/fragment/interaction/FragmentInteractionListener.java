package cn.callalin.android.wallet.fragment.interaction;

import android.os.Bundle;

/**
 * Implemented by the activity that hosts the wallet's step fragments.
 */
public interface FragmentInteractionListener {
    void onInteraction(Event event, Bundle bundle);
}
