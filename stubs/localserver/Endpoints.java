package localserver;

/**
 * The one shared list of the local server's endpoints: each area adds its own file
 * (e.g. WalletEndpoints.java, with a static register() that calls LocalServer.on and seeds its state
 * from data/) and appends ONE line for it below.
 */
final class Endpoints {

    static void register() {
        ConfigEndpoints.register();
        WalletEndpoints.register();
        AccountShareEndpoints.register();
        AppShellEndpoints.register();
        SelnotiaCourseEndpoints.register();
        SelnotiaAnswerEndpoints.register();
        JifenEndpoints.register();
        EduEndpoints.register();
        SaturnEndpoints.register();
        SaturnOwnersEndpoints.register();
        SaturnOtherEndpoints.register();
        SaturnTagsEndpoints.register();
        SaturnNewTopicEndpoints.register();
        SaturnSearchEndpoints.register();
        VideoEndpoints.register();
        NewsEndpoints.register();
        CarEndpoints.register();
        PlatformEndpoints.register();
        WebPageEndpoints.register();
    }
}
