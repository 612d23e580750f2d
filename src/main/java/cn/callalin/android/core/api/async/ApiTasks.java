package cn.callalin.android.core.api.async;

/**
 * Runs an API call as ApiExecutor does.
 */
public final class ApiTasks {

    private ApiTasks() {
    }

    public static <T> void execute(AsyncCallback<T> callback) {
        ApiExecutor.execute(callback);
    }
}
