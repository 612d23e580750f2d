/*
 * Loads the talent page for the fragment's tagId through talentApi and passes a non-null result to
 * TalentPageUpdater through ToastUtils.post. A null result, or an InternalException, ApiException
 * or HttpException, finishes the host activity instead.
 */
package cn.callalin.android.saturn.core.fragment;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.club.TalentPageJsonData;

class TalentPageLoader implements Runnable {

    final TalentFragment fragment;

    TalentPageLoader(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            TalentPageJsonData talentPageData = fragment.talentApi.getTalentPage(fragment.tagId);
            if (talentPageData != null) {
                ToastUtils.post(new TalentPageUpdater(this, talentPageData));
                return;
            }
        } catch (InternalException | ApiException | HttpException e) {
            // do nothing
        }
        // Finishing is skipped when the fragment is no longer added or has no activity.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
