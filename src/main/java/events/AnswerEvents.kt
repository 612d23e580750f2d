package events

/** The user closed the review of a paper. */
class ReviewClosedEvent(val paperId: Long)

/** The answer screen's settings were opened. */
class SettingOpenedEvent
