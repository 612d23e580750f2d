/*
 * Gives the QQ space sign-in platform its LoginPlatforms.QQ_SPACE third-party value.
 */
package platform;

import cn.callalin.android.account.third.LoginPlatforms;

public class QqSpacePlatform implements LoginPlatform {
    @Override
    public String getThirdPartyValue() {
        return LoginPlatforms.QQ_SPACE;
    }
}
