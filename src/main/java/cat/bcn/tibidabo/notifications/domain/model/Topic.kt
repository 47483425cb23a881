/*
 * A notification topic with a flag for whether it applies inside the park and its sync state;
 * EMPTY, the all-default instance, stands for no topic.
 */
package cat.bcn.tibidabo.notifications.domain.model

import cat.bcn.tibidabo.base.domain.model.SynchroState

data class Topic(
    var topic: String = "",
    var insidePark: Boolean = false,
    var state: SynchroState = SynchroState.UNSYNCHRO
) {

    companion object {
        val EMPTY = Topic()
        const val INSIDE_PARK = "IN"
        const val APP_VERSION = "tibidabo_android_"
        const val SUBSCRIBE_TO = "subscribeTo"
        const val UNSUBSCRIBE_FROM = "unsubscribeFrom"
    }
}
