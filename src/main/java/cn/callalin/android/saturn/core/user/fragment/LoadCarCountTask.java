/*
 * Fetches the car list and posts the combined car count in an AdeptTopicCountRunnable.
 */
package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.owners.model.CarListResponse;
import cn.callalin.android.saturn.owners.model.api.CarListRequest;

class LoadCarCountTask implements Runnable {
    final EditProfileFragment owner;

    LoadCarCountTask(EditProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CarListResponse data = new CarListRequest().request();
            // countLoaded is set only on a non-null response, so a null or failed request leaves
            // it false and loadCarCount retries on the next resume.
            if (data != null) {
                this.owner.countLoaded = true;

                int carCount = 0;
                // Empty or missing lists add nothing; e.g. 2 cars plus 1 extra car gives 3.
                if (CollectionUtils.isNotEmpty(data.carList)) {
                    carCount += data.carList.size();
                }
                if (CollectionUtils.isNotEmpty(data.extraCars)) {
                    carCount += data.extraCars.size();
                }

                ToastUtils.post(new AdeptTopicCountRunnable(this, carCount));
            }
        } catch (InternalException e) {
            // Failures are only printed, and no count is posted.
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
