/*
 * One shared thread that runs submitted tasks one at a time, in order.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final Executor instance = Executors.newSingleThreadExecutor();
}
