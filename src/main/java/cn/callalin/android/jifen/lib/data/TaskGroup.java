/*
 * Groups tasks under one heading: title names the group and list holds its TaskInfo entries, and
 * list is null until setList is called.
 */
package cn.callalin.android.jifen.lib.data;

import java.util.List;

public class TaskGroup {
    private String title;
    private List<TaskInfo> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TaskInfo> getList() {
        return list;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }
}
