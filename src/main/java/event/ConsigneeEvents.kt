package event

/**
 * The user's shipping addresses changed (one added, edited, deleted or made the default).
 */
class ConsigneeChangedEvent

/**
 * An address was saved from the edit screen.
 */
class ConsigneeSavedEvent
