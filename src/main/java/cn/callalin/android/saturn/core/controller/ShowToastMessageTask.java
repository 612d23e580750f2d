/*
 * Posted by showToast; shows the message as a failure on the controller's lazily created loading
 * dialog.
 */
package cn.callalin.android.saturn.core.controller;

class ShowToastMessageTask implements Runnable {

    final CommonFetchMoreController controller;
    final String message;

    ShowToastMessageTask(CommonFetchMoreController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.getLoadingDialog().showFailure(message);
    }
}
