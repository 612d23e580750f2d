package common

/**
 * Posted on LiveBus when the exam targets were saved, so the main screen reloads them.
 */
class ObservableEvent
