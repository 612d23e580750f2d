/*
 * Gives the Weixin sign-in platform its LoginPlatforms.WEIXIN third-party value.
 */
package platform;

import cn.callalin.android.account.third.LoginPlatforms;

public class WeixinPlatform implements LoginPlatform {
    @Override
    public String getThirdPartyValue() {
        return LoginPlatforms.WEIXIN;
    }
}
