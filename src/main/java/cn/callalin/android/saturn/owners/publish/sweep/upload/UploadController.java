/*
 * Sends the URLs and sizes of uploaded images to PublishApi under a token, and routes the outcome
 * back to UploadImageFragment. The request is started through ApiTasks and reaches the controller
 * with WeakApiTask's get(). Success goes to onUploadSuccess and failure goes to onUploadFailure.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.api.task.WeakApiTask;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.publish.api.PublishApi;

import java.util.ArrayList;
import java.util.List;

public class UploadController {
    private UploadImageFragment fragment;

    public UploadController(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static nested class, so it keeps no implicit outer reference; the controller is handed to
     * the WeakApiTask constructor instead.
     */
    private static final class UploadRequest extends WeakApiTask<UploadController, Void> {
        private String token;
        private List<DraftImageEntity> images;

        public UploadRequest(UploadController controller, String token, List<DraftImageEntity> images) {
            super(controller);
            this.token = token;
            this.images = images;
        }

        @Override
        public void onApiSuccess(Void data) {
            get().notifySuccess();
        }

        @Override
        public void onApiFailure(Exception exception) {
            // Base failure handling runs first, then the fragment's own failure handling.
            super.onApiFailure(exception);
            get().onApiFailure(exception);
        }

        @Override
        public Void request() throws Exception {
            // Only images with a non-empty URL become params, so 5 images with 3 URLs sends 3. If
            // none have a URL, the API is still called with an empty list.
            List<UploadImageParam> params = new ArrayList<>();
            int count = images.size();
            for (int i = 0; i < count; i++) {
                if (StringUtils.isNotEmpty(images.get(i).getImageUrl())) {
                    UploadImageParam param = new UploadImageParam();
                    param.url = images.get(i).getImageUrl();
                    param.width = images.get(i).getWidth();
                    param.height = images.get(i).getHeight();
                    params.add(param);
                }
            }
            new PublishApi().uploadImages(token, params);
            return null;
        }
    }

    public void notifySuccess() {
        fragment.onUploadSuccess();
    }

    public void onApiFailure(Exception exception) {
        fragment.onUploadFailure(exception);
    }

    /**
     * The list is the presenter's live grid list, and the request reads it when request() runs,
     * not at this call.
     */
    public void upload(String token, List<DraftImageEntity> images) {
        ApiTasks.execute(new UploadRequest(this, token, images));
    }
}
