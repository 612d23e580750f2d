// Stands in for the QQ SDK (not served): the listener the QQ app's answers arrive on.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
