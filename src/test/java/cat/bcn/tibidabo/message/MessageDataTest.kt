/*
 * Checks MessageRepository with a LocalServer serving the message list and an in-memory database.
 * The tests cover syncing, read and deleted state, lookup by id, title and body, and filtering by
 * language. The global Language.DEFAULT is set per test and reset to "en" in tearDown, because it
 * is shared by every test in the process.
 */
package cat.bcn.tibidabo.message

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.message.data.datasources.LocalMessageDataSource
import cat.bcn.tibidabo.message.data.datasources.RemoteMessageDataSource
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.model.Message
import cat.bcn.tibidabo.message.domain.model.MessageState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class MessageDataTest {

    /**
     * Only the list-messages path is answered, and it returns three Catalan messages inside a
     * payload object.
     */
    private val server = LocalServer { uri ->
        if (uri.startsWith("/index.php/api/notificaciones/es/list-messages")) """{"status": "OK", "payload": [
            {"id": "1", "createdAt": "2024-05-01 10:30:00", "titulo": "Obrim", "mensaje": "Avui", "language": "ca"},
            {"id": "2", "createdAt": "2024-05-02 09:00:00", "titulo": "Tanquem", "mensaje": "Demà", "language": "ca"},
            {"id": "3", "createdAt": "2024-05-03 09:00:00", "titulo": "Pluja", "mensaje": "Tancat", "language": "ca"}]}"""
        else null
    }
    private val database = memoryDatabase()
    private val repository = MessageRepository(LocalMessageDataSource(database),
        RemoteMessageDataSource(context, LocalConfigurationDataSource(context)))

    @After
    fun tearDown() {
        server.close()
        database.close()
        // Language.DEFAULT is restored because it is global and a test changes it.
        Language.DEFAULT = "en"
    }

    @Test
    fun theListShowsReadAndUnreadMessagesNewestFirstButNotDeletedOnes() {
        Language.DEFAULT = "ca"
        repository.updateMessages {}
        // Message 1 is marked read and message 3 deleted, the first by id and the second through a
        // Message that carries only its id.
        repository.updateMessageState("1", MessageState.READ)
        repository.deleteMessage(Message(id = "3"))

        var messages: List<Message>? = null
        repository.loadMessages { messages = (it as Response.Success).data }
        // Deleted message 3 is left out even though it is the newest. Message 2, from 2 May, comes
        // before message 1, from 1 May.
        assertEquals(listOf("2", "1"), messages!!.map { it.id })
        // The server's date text "2024-05-02 09:00:00" is expected to be parsed into this
        // LocalDateTime.
        assertEquals(LocalDateTime.of(2024, 5, 2, 9, 0), messages!![0].date)
    }

    @Test
    fun aStoredMessageIsFoundByItsIdAndTitle() {
        // The message is saved without any sync, so the lookup must find it in the database.
        repository.saveMessage(Message("9", LocalDateTime.of(2024, 5, 1, 8, 0), "Hola", "Bon dia", "ca", MessageState.READ))

        var message: Response<Message>? = null
        repository.loadMessageDetail("9", "Hola", "Bon dia") { message = it }
        assertEquals(MessageState.READ, (message as Response.Success).data.state)
        assertEquals("ca", (message as Response.Success).data.language)
    }

    @Test
    fun aMessageReceivedByPushIsListedAndCountsAsUnreadBesideTheSyncedOnes() {
        Language.DEFAULT = "ca"
        // A push stores its message for all languages
        repository.saveMessage(Message("5", LocalDateTime.of(2024, 5, 4, 9, 0), "Cua", "Deu minuts", Language.ALL))
        // Message 6 is Catalan and read, and message 7 is Spanish, so with the default set to "ca"
        // it should not be listed.
        repository.saveMessage(Message("6", LocalDateTime.of(2024, 5, 1, 9, 0), "Hola", "Bon dia", "ca", MessageState.READ))
        repository.saveMessage(Message("7", LocalDateTime.of(2024, 5, 2, 9, 0), "Hola", "Buenos días", "es"))

        var messages: List<Message>? = null
        repository.loadMessages { messages = (it as Response.Success).data }
        var unread: Response<Unit>? = null
        repository.areUnreadMessages { unread = it }
        // Message 5, stored for all languages and dated 4 May, comes before message 6, dated 1
        // May.
        assertEquals(listOf("5", "6"), messages!!.map { it.id })
        // Message 5 was saved without a state, so the test expects it to count as unread.
        assertTrue(unread is Response.Success)
    }
}
