/*
 * Finishes a DialogDataLoader run: it clears the manager's loading flag, then shows the dialog
 * only if the loader was asked to show after loading.
 */
package cn.callalin.android.saturn.owners.dialog;

final class ShowDialogRunnable implements Runnable {

    final DialogDataLoader loader;

    @Override
    public final void run() {
        GlobalDialogManager.setLoading(loader.owner, false);
        if(loader.showAfterLoad){
            GlobalDialogManager.showDialog(loader.owner);
        }
    }

    ShowDialogRunnable(DialogDataLoader loader){
        this.loader = loader;
    }
}
