/*
 * Counts rapid clicks on a view. After a long enough burst it shows a toast, turns on the
 * easter-egg switch and opens the article-id dialog.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;
import android.widget.Toast;

import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;

class EasterEggClickListener implements View.OnClickListener {
    final NewsHomePageFragment fragment;
    /**
     * Number of consecutive clicks that each came within 500 ms of the previous one; a slower
     * click resets it to 0.
     */
    int count;
    long startTime;

    EasterEggClickListener(NewsHomePageFragment fragment) {
        this.fragment = fragment;
        this.count = 0;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - startTime < 500) {
            count++;
        } else {
            count = 0;
        }
        startTime = System.currentTimeMillis();
        // Trace: a slow click sets count to 0, and each quick click adds one. The 21st quick
        // follow-up, 22 clicks in all, makes count 21 and passes this check.
        if (count <= 20) {
            return;
        }
        // Reset so that a whole new burst is needed to trigger again.
        count = 0;
        Toast.makeText(fragment.getActivity(), "恭喜开启彩蛋模式!!!!!!!!!!!!!\n\n然而，蛋吃多了并不好......", Toast.LENGTH_LONG).show();
        EasterEggSwitch.enableEasterEgg();
        fragment.showArticleIdDialog();
    }
}
