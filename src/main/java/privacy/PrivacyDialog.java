package privacy;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The privacy notice shown before anything else runs. It cannot be dismissed: the user either
 * agrees or rejects, and the callback decides what follows.
 */
public class PrivacyDialog extends DialogFragment {

    public interface Callback {
        void onReject();

        void onAgree();
    }

    private Callback callback;

    public static void show(FragmentManager manager, Callback callback) {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.callback = callback;
        dialog.setCancelable(false);
        dialog.show(manager, "privacy_dialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after the process was recreated: the screen that showed it asks again.
        if (callback == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("用户协议与隐私政策")
                .setMessage("感谢您的信任！我们非常重视您的个人信息和隐私保护。使用前请仔细阅读《用户协议》与《隐私政策》，"
                        + "了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议。")
                .setPositiveButton("同意", (d, which) -> callback.onAgree())
                .setNegativeButton("不同意", (d, which) -> callback.onReject())
                .create();
    }
}
