package event

/**
 * Asks the course tab to show the channel with this id.
 */
class CourseChannelEvent(val channelId: Long)
