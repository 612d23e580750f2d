package cn.callalin.android.jifen.lib.signin;

/**
 * Outcomes on the sign-in page; a listener takes the ones it needs.
 */
public interface SignInListener {
    default void onSignInSuccess() {
    }

    default void onSignInFailed() {
    }

    default void onSignInCanceled() {
    }

    default void onBonusReceived() {
    }

    default void onRedoSignInSucceeded() {
    }
}
