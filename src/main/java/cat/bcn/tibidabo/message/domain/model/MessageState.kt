/*
 * The states a stored message can be in: unread, read or deleted.
 */
package cat.bcn.tibidabo.message.domain.model

enum class MessageState {
    UNREAD, READ, DELETED
}
