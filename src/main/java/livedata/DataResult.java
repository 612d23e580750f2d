package livedata;

import java.util.concurrent.Callable;

/**
 * The outcome of one load: the data, or the exception that stopped it.
 */
public class DataResult<T> {
    private final T data;
    private final Throwable error;

    private DataResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> DataResult<T> success(T data) {
        return new DataResult<>(data, null);
    }

    public static <T> DataResult<T> failure(Throwable error) {
        return new DataResult<>(null, error);
    }

    /**
     * Runs the task on the calling thread and keeps what it returns or throws.
     */
    public static <T> DataResult<T> runCatching(Callable<T> task) {
        try {
            return success(task.call());
        } catch (Throwable e) {
            return failure(e);
        }
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isFailure() {
        return error != null;
    }
}
