package http

/** One parameter of a request, as a name and its value. */
class RequestParam(val name: String, val value: String?)
