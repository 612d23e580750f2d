/*
 * A ShareListener that also receives a mini program's returned extMsg together with the share
 * params.
 */
package cn.callalin.android.share.callalin_share_sdk.contract;

import cn.callalin.android.share.refactor.ShareListener;
import cn.callalin.android.share.refactor.ShareManager;

public interface MiniProgramListener extends ShareListener {
    void onProgramResult(ShareManager.Params params, String extMsg);
}
