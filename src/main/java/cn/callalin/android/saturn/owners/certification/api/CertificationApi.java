/*
 * Two blocking requests over BaseApi, to be called off the UI thread: list reads the certification
 * records, and submit posts a new one. submit discards the response body, so a server refusal
 * reaches the caller only as an ApiException with its error code.
 */
package cn.callalin.android.saturn.owners.certification.api;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.sdk.model.CarVerifyListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The signed-in user's car certifications, and a new one (with an appeal's reason when another
 * owner holds the car).
 */
public class CertificationApi extends BaseApi {
    public List<CarVerifyListJsonData> list() throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/certification/list.htm", CarVerifyListJsonData.class);
    }

    public void submit(String carNo, String registerDate, String licenseDate, String reason) throws ApiException, HttpException, InternalException {
        // reason is null on a normal submission and holds the appeal text when the form resubmits
        // after a refusal.
        post("/api/open/certification/submit.htm", "carNo", carNo, "registerDate", registerDate, "licenseDate", licenseDate, "reason", reason);
    }
}
