/*
 * Checks that TibiclubPresenter.login refuses empty fields by name, against a LocalServer that
 * records every request and answers none. Each refused field reaches the callback as a
 * Response.Error carrying one of the presenter's constants, and the list of requests must stay
 * empty.
 */
package cat.bcn.tibidabo.tibiclub

import android.os.Looper
import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.tibiclub.data.datasources.LocalTibiclubDataSource
import cat.bcn.tibidabo.tibiclub.data.datasources.RemoteTibiclubDataSource
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.presentation.presenter.TibiclubPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginRefusalTest {

    private val requests = mutableListOf<String>()
    private val server = LocalServer { uri -> requests += uri; null }
    private val database = memoryDatabase()
    private val presenter = TibiclubPresenter(
        TibiclubRepository(LocalTibiclubDataSource(context, database), RemoteTibiclubDataSource(context)))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun anEmptyFieldIsRefusedByNameAndTheClubIsNotAsked() {
        val results = mutableListOf<Response<Unit>>()
        // An empty password alone: one error is expected.
        presenter.login("ana@example.com", "") { results += it }
        // Both fields empty: this one call is expected to give two errors, email first and then
        // password.
        presenter.login("", null) { results += it }
        // Time for a login that should not have started to reach the server and answer
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // Three results from two calls. as? turns any success into null, and null would not match
        // the list.
        assertEquals(listOf(TibiclubPresenter.EMPTY_PASSWORD, TibiclubPresenter.EMPTY_EMAIL, TibiclubPresenter.EMPTY_PASSWORD),
            results.map { (it as? Response.Error)?.error })
        assertEquals(emptyList<String>(), requests)
    }
}
