/*
 * Extends the SignInListener callbacks with one more, which receives the OpenTreasureBoxModel
 * produced when a treasure box is opened.
 */
package cn.callalin.android.jifen.lib.taskcenter.callback;

import cn.callalin.android.jifen.lib.signin.SignInListener;
import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;

public interface TreasureBoxListener extends SignInListener {

    void onTreasureBoxOpened(OpenTreasureBoxModel data);
}
