/*
 * Posted by showExceptionToast, so the described exception reaches showToast and from there the
 * loading dialog.
 */
package cn.callalin.android.saturn.core.controller;

class ShowMessageTask implements Runnable {

    final CommonFetchMoreController controller;
    final String message;

    ShowMessageTask(CommonFetchMoreController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.showToast(message);
    }
}
