package on;

/**
 * What a network's load reported beside the ad: how many ads it filled.
 */
public class LoadInfo {
    public final int adCount;

    public LoadInfo(int adCount) {
        this.adCount = adCount;
    }
}
