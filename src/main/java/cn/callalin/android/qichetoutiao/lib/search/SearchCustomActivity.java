/*
 * Opens a standalone search-results page from a serialized search Config. launch puts the config
 * in the intent, and onCreate reads it back and hosts a SearchResultTabFragment built from it
 * under a title bar. The status bar colour and the posted theme task depend on night mode, and the
 * left button closes the page. A missing config shows an error and ends the page at once.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.search.tab.SearchResultTabAllFragment;
import cn.callalin.android.qichetoutiao.lib.search.tab.SearchResultTabFragment;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.ThemeUtils;

public class SearchCustomActivity extends NoSaveStateBaseActivity implements View.OnClickListener {

    public static void launch(SearchResultTabAllFragment.Config config) {
        Intent intent = new Intent(CallalinConfig.getContext(), SearchCustomActivity.class);
        intent.putExtra("searchConfig", config);
        // The intent is started from the application context, and Android needs NEW_TASK to start
        // an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CallalinConfig.getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int window = Color.BLACK;
        boolean dark = false;
        // Night mode flips the status bar colour to white and passes dark=true to the posted
        // ApplyThemeTask; otherwise the bar is black and dark stays false.
        if (ThemeUtils.isNightMode()) {
            dark = true;
            window = Color.WHITE;
        }
        setContentView(R.layout.toutiao__activity_custom_search);
        setStatusBarColor(window);
        ToastUtils.post(new ApplyThemeTask(this, dark));
        findViewById(R.id.btn_left).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        SearchResultTabAllFragment.Config config = (SearchResultTabAllFragment.Config) getIntent().getSerializableExtra("searchConfig");
        // The config is required to build the fragment, so without it the page shows an error and
        // closes instead of showing an empty container.
        if (config == null) {
            SearchActivity.showError();
            finish();
        } else {
            // A null or empty pageName falls back to the default title, which is also what the
            // event below reports.
            String title = StringUtils.isEmpty(config.pageName) ? "搜索" : config.pageName;
            tvTitle.setText(title);
            SearchResultTabFragment tabFragment = SearchResultTabFragment.newInstance(config);
            FragmentManager supportFm = getSupportFragmentManager();
            FragmentTransaction ft = supportFm.beginTransaction();
            ft.replace(R.id.container_for_fragment, tabFragment);
            // commitAllowingStateLoss lets the transaction go through even if state was already
            // saved, at the cost of not keeping it in that state.
            ft.commitAllowingStateLoss();

            EventUtil.onEvent("打开了搜索标签页面--" + title);
        }
    }

    @Override
    public String getStatName() {
        return "自定义搜索页面";
    }
}
