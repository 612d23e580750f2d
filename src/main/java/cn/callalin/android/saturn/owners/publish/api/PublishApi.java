/*
 * Posts the uploaded pictures' urls and sizes to the computer session named by a scanned token.
 * The list goes as one JSON string field, and failures surface as the three declared exceptions.
 */
package cn.callalin.android.saturn.owners.publish.api;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.owners.publish.sweep.upload.UploadImageParam;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Sends uploaded pictures to the computer whose code (token) was scanned, for its post.
 */
public class PublishApi extends BaseApi {
    public void uploadImages(String token, List<UploadImageParam> images) throws ApiException, HttpException, InternalException {
        post("/api/open/pc/upload-images.htm", "token", token, "images", JSON.toJSONString(images));
    }
}
