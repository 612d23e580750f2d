package label

/**
 * The last cell of the label popup, which opens the target screen.
 */
class AllLabelsItem
