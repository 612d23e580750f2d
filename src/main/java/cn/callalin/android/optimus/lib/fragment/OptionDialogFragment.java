/*
 * Builds an AlertDialog from the title and option strings stored in its arguments, so both survive
 * when the fragment is recreated. A tap reports the option index to the listener, if one is set.
 */
package cn.callalin.android.optimus.lib.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A list of actions; the chosen position goes to the ActionListener.
 */
public class OptionDialogFragment extends DialogFragment {
    public interface ActionListener {
        void onActionSelected(int position);
    }

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it is null
     * until set again, and taps are ignored.
     */
    private ActionListener listener;

    public static OptionDialogFragment newInstance(String title, String... options) {
        OptionDialogFragment fragment = new OptionDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("options", options);
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(requireArguments().getString("title"))
                .setItems(requireArguments().getStringArray("options"), (d, which) -> {
                    if (listener != null) {
                        // which is the zero-based index into options, and AlertDialog dismisses
                        // itself after an item click.
                        listener.onActionSelected(which);
                    }
                }).create();
    }
}
