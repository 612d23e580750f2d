package cn.callalin.drunkremind.android.lib.detail;

/**
 * After the SMS check of a lead, the lead page closes.
 */
class AuthResultCallback implements AuthenticatePhoneDialog.DismissListener {
    final NextStepClickListener listener;

    AuthResultCallback(NextStepClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismissed() {
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().finish();
        }
    }
}
