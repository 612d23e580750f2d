package platform;

/**
 * A third-party platform an account can sign in with, named by its third-party value.
 */
public interface LoginPlatform {
    String getThirdPartyValue();
}
