/*
 * Fetches the finished tasks as a list of TaskGroup mapped from the reply's data array;
 * JifenUnfinishTaskApi is the same call on another path.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.data.TaskGroup;

import java.util.List;

public class JifenFinishTaskApi extends JifenBaseApi {

    public List<TaskGroup> getTask() throws ApiException, HttpException, InternalException {
        return httpGet("/api/open/jifen/task-finished.htm").getDataArray(TaskGroup.class);
    }
}
