/*
 * Opens the result's share URL with every registered extra parameter added as a query parameter,
 * then finishes the activity that showed it; the share URL is read only at click time.
 */
package cn.callalin.android.jifen.lib.ui.view;

import android.net.Uri;
import android.view.View;

import cn.callalin.android.core.api.params.ExtraParams;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.jifen.lib.data.JifenMultipleResult;

import java.util.HashMap;

class ShareClickListener implements View.OnClickListener {
    final MultiplePopActivity activity;
    final JifenMultipleResult result;

    ShareClickListener(MultiplePopActivity multiplePopActivity, JifenMultipleResult jifenMultipleResult) {
        this.activity = multiplePopActivity;
        this.result = jifenMultipleResult;
    }

    public void onClick(View view) {
        Uri.Builder buildUpon = Uri.parse(this.result.getShareUrl()).buildUpon();
        HashMap<String, String> params = ExtraParams.getAll();
        for (String str : params.keySet()) {
            // appendQueryParameter adds rather than replaces, so a key already present in the
            // share URL ends up in it twice.
            buildUpon.appendQueryParameter(str, params.get(str));
        }
        UrlNavigator.navigate(buildUpon.toString());
        this.activity.finish();
    }
}
