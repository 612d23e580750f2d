/*
 * Click listener that opens the car series page for one car of a PK. It builds a navigation URL
 * from the car's id, its encoded name and the page location, and hands it to Navigator.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.net.Uri;
import android.view.View;

import cn.callalin.android.core.navigation.Navigator;
import cn.callalin.android.saturn.core.api.data.topic.CarVote;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

/**
 * Opens the car series page of the PK's car.
 */
class CarImageRightClickListener implements View.OnClickListener {
    final TopicDetailPkPresenter presenter;
    final CarVote car;
    final PageLocation pageLocation;

    CarImageRightClickListener(TopicDetailPkPresenter presenter, CarVote car, PageLocation pageLocation) {
        this.presenter = presenter;
        this.car = car;
        this.pageLocation = pageLocation;
    }

    @Override
    public void onClick(View v) {
        // Uri.encode turns a name like "A B" into "A%20B", so spaces or & in the name cannot break
        // the query.
        Navigator.navigate("http://car.nav.example/car-serial/view?serialId=" + car.getCarId() + "&serialName=" + Uri.encode(car.getCarName()) + "&from=" + pageLocation);
    }
}
