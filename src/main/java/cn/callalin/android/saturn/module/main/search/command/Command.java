package cn.callalin.android.saturn.module.main.search.command;

/**
 * Something a search entry does when it is chosen.
 */
public interface Command {
    void execute();
}
