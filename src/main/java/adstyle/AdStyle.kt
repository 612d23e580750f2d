package adstyle

/**
 * The display style code an ad slot asks the ad SDK for (e.g. 8: the mine page's banner).
 */
class AdStyle(val style: Int)
