package ny

/**
 * The package a course detail page now shows, when the user switches it.
 */
class CoursePackageEvent(val coursePackageId: Long)
