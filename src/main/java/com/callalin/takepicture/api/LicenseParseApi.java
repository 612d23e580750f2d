/*
 * Reads the whole photo file, Base64-encodes it and posts it with a bucket and key to the
 * licence-parse path on the host from getApiHost. The response's data is read into a
 * ParseLicenseData. parse is the variant with no storage and goes through parseWithBucket.
 */
package com.callalin.takepicture.api;

import android.util.Base64;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a licence photo to be read; with a bucket, the server also keeps the photo there under
 * the key.
 */
public class LicenseParseApi extends BaseApi {
    @Override
    protected String getApiHost() {
        return "https://license.app.example";
    }

    public ParseLicenseData parse(File file) throws ApiException, HttpException, InternalException, IOException {
        // Bucket and key are passed as null, so both pairs are still added to the request, holding
        // null values.
        return parseWithBucket(file, null, null);
    }

    public ParseLicenseData parseWithBucket(File file, String bucket, String key) throws ApiException, HttpException, InternalException, IOException {
        List<KeyValuePair> params = new ArrayList<>();
        // The whole file is read into memory. NO_WRAP keeps the Base64 text to one line, and that
        // text is about four thirds the size of the file.
        params.add(new KeyValuePair("image", Base64.encodeToString(FileUtils.readBytes(file), Base64.NO_WRAP)));
        params.add(new KeyValuePair("bucket", bucket));
        params.add(new KeyValuePair("key", key));
        return httpPost("/api/open/platform/license-parse.htm", params).getData(ParseLicenseData.class);
    }
}
