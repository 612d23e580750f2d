/*
 * Reads a user's profile through BaseApi.getData and writes changes through save, which all four
 * update methods call with the info unchanged, so each sends all six fields. save posts first and
 * only then updates the account, so a call that throws leaves the local account as it was.
 */
package cn.callalin.android.saturn.core.user.request;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A user's profile on the server. Each update sends the signed-in user's whole profile and, once
 * the server has it, puts it on the account.
 */
public class UserAvatarRepository extends BaseApi {

    /**
     * The profile to read is named by the profileUserId request field.
     */
    public AuthUser fetchUser(String userId) throws ApiException, HttpException, InternalException {
        return getData("/api/open/user/detail.htm", AuthUser.class, "profileUserId", userId);
    }

    public void updateNickname(UpdateUserInfo info) throws ApiException, HttpException, InternalException {
        save(info);
    }

    public void updateGender(UpdateUserInfo info) throws ApiException, HttpException, InternalException {
        save(info);
    }

    public void updateArea(UpdateUserInfo info) throws ApiException, HttpException, InternalException {
        save(info);
    }

    public void updateDesc(UpdateUserInfo info) throws ApiException, HttpException, InternalException {
        save(info);
    }

    public void save(UpdateUserInfo info) throws ApiException, HttpException, InternalException {
        // A null gender is sent as null; otherwise the enum constant's name is sent.
        post("/api/open/user/update.htm", "nickname", info.getNickname(), "avatar", info.getAvatar(),
                "gender", info.getGender() == null ? null : info.getGender().name(), "cityCode", info.getCityCode(),
                "cityName", info.getCityName(), "description", info.getDescription());
        AccountManager.getInstance().updateUserInfo(info);
    }
}
