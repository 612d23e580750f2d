package localserver;

/**
 * The local server's answers for the community's Owners part.
 */
final class SaturnOwnersEndpoints {

    static void register() {
    }
}
