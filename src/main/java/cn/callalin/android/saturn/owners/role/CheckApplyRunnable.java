/*
 * Wraps RoleApplyActivity.checkCanApply for a role and a callback so that startApply can hand it
 * to BackgroundTaskRunner as a task.
 */
package cn.callalin.android.saturn.owners.role;

final class CheckApplyRunnable implements Runnable {
    final int role;
    final Runnable callback;

    CheckApplyRunnable(int role, Runnable run) {
        this.role = role;
        this.callback = run;
    }

    @Override
    public void run() {
        RoleApplyActivity.checkCanApply(this.role, this.callback);
    }
}
