package livedata;

import java.util.Collection;

import cn.callalin.android.core.api.exception.ApiException;

/**
 * A page's load state: loading, done with data, done with nothing to show, refused by the server
 * (with its error code) or failed to reach it.
 */
public abstract class PlayResultState {

    public static final class LoadingState extends PlayResultState {
    }

    public static final class SuccessState extends PlayResultState {
    }

    public static final class EmptyState extends PlayResultState {
    }

    public static final class ErrorState extends PlayResultState {
        private final int errorCode;
        private final String message;

        public ErrorState(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class FailedState extends PlayResultState {
        private final Throwable error;

        public FailedState(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static PlayResultState loading() {
        return new LoadingState();
    }

    public static PlayResultState success() {
        return new SuccessState();
    }

    public static PlayResultState done() {
        return new SuccessState();
    }

    public static PlayResultState empty() {
        return new EmptyState();
    }

    public static PlayResultState error(int errorCode, String message) {
        return new ErrorState(errorCode, message);
    }

    public static PlayResultState failed() {
        return new FailedState(null);
    }

    /**
     * Null data, an empty collection or EmptyCheckable data is the empty state; an ApiException is
     * the server's error; any other exception is a failure.
     */
    public static PlayResultState from(DataResult<?> result) {
        if (result.isFailure()) {
            Throwable e = result.getError();
            if (e instanceof ApiException) {
                return new ErrorState(((ApiException) e).getErrorCode(), e.getMessage());
            }
            return new FailedState(e);
        }
        Object data = result.getData();
        if (data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty())
                || (data instanceof EmptyCheckable && ((EmptyCheckable) data).isEmpty())) {
            return new EmptyState();
        }
        return new SuccessState();
    }
}
