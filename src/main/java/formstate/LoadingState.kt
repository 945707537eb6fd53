package formstate

import resource.ResourceItem

/** Loading state of the consultation form: whether the banner shows, and the banner. */
data class LoadingState(val isVisible: Boolean = false, val data: ResourceItem? = null)
