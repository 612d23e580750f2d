package cn.callalin.android.core.config;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.callalin.android.core.annotation.Injector;

/**
 * Base of the framework's activities. onCreate fills the @Extra fields and, for a class with
 * @ContentView, shows that layout and applies @ViewById, @Click and @AfterViews.
 */
public abstract class CallalinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.injectExtras(this, getIntent().getExtras());
        int layout = Injector.contentLayout(this, this);
        if (layout != 0) {
            setContentView(layout);
            Injector.injectViews(this, getWindow().getDecorView());
        }
    }

    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The page's name in usage statistics.
     */
    public abstract String getStatName();
}
