/*
 * Shows a loaded talent page on the TalentFragment reached through its loader, hiding the progress
 * bar first.
 */
package cn.callalin.android.saturn.core.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.api.data.club.TalentPageJsonData;

class TalentPageUpdater implements Runnable {

    final TalentPageLoader loader;
    final TalentPageJsonData talentPage;

    TalentPageUpdater(TalentPageLoader loader, TalentPageJsonData talentPage) {
        this.loader = loader;
        this.talentPage = talentPage;
    }

    @Override
    public void run() {
        // Skipped when the fragment is no longer added, so views of a removed fragment are never
        // touched.
        if (loader.fragment.isAdded()) {
            loader.fragment.progressBar.setVisibility(View.GONE);
            loader.fragment.showTalentPage(talentPage);
        }
    }
}
