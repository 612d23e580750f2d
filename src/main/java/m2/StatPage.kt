package m2

/**
 * A page whose events are counted under its name.
 */
interface StatPage {
    val statName: String
}
