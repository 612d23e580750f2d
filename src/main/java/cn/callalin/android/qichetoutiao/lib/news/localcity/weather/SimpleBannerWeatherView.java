/*
 * Inflates the weather banner layout into itself and exposes its child views as public fields.
 * LocalWeatherPresenter and its tasks write to these fields directly.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.ui.framework.mvp.MvpView;

public class SimpleBannerWeatherView extends RelativeLayout implements MvpView {

    public View rootView;
    public ImageView weatherIcon;
    public TextView detail;
    public TextView degree;
    public TextView changeCityView;

    public SimpleBannerWeatherView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.toutiao__weather_simple_banner, this);
        // rootView is the child with id weather_root, not this layout. Hiding it on a failed fetch
        // leaves this container in place, so showWeather can make it visible again.
        rootView = findViewById(R.id.weather_root);
        weatherIcon = findViewById(R.id.iv_weather_icon);
        detail = findViewById(R.id.tv_detail);
        degree = findViewById(R.id.tv_degree);
        changeCityView = findViewById(R.id.change_city);
    }

    @Override
    public View getView() {
        return this;
    }
}
