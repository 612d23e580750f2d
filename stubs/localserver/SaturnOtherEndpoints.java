package localserver;

/**
 * The local server's answers for the community's Other part.
 */
final class SaturnOtherEndpoints {

    static void register() {
    }
}
