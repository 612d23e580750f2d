/*
 * Shows an alert dialog with a loading message, fetches cars like the given one in the background,
 * and replaces the message with one line per car, a no-results text or an error text. The car
 * comes from the arguments set in newInstance.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * Cars like the one just asked about; a tap opens one.
 */
public class CarRecommendDialog extends DialogFragment {
    public static CarRecommendDialog newInstance(CarInfo carInfo, int from) {
        CarRecommendDialog dialog = new CarRecommendDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_info", carInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CarInfo carInfo = requireArguments().getParcelable("car_info");
        // The dialog is created before the request starts, so the callbacks can change its message
        // in place.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("为您推荐相似车源").setMessage("加载中…").create();
        ApiExecutor.execute(new ApiCallback<List<CarInfo>>() {
            @Override
            public List<CarInfo> request() throws Exception {
                return new UsedCarApi().recommend(carInfo.id);
            }

            @Override
            public void onApiSuccess(List<CarInfo> cars) {
                List<String> names = new ArrayList<>();
                for (CarInfo car : cars) {
                    // Each line holds the short name, model and on-sale price; three cars give
                    // three lines joined by newlines.
                    names.add(car.getDisplayShortName() + " " + car.modelName + " " + car.getOnSalePrice(2));
                }
                dialog.setMessage(names.isEmpty() ? "暂无相似车源" : String.join("\n", names));
            }

            @Override
            public void onHttpError(String message) {
                dialog.setMessage("网络连接失败");
            }

            @Override
            public void onApiError(int code, String message) {
                // The server's message is shown as it comes.
                dialog.setMessage(message);
            }
        });
        return dialog;
    }
}
