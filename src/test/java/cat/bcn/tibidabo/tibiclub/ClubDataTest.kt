/*
 * Checks TibiclubRepository against a LocalServer that answers a login for one email and password,
 * and an invitations list for the club code that login returns. Any other uri gets null. After the
 * login, loadDiscounts stores the user's discounts in the in-memory database, and loadDiscount
 * then finds one of them by its id.
 */
package cat.bcn.tibidabo.tibiclub

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.tibiclub.data.datasources.LocalTibiclubDataSource
import cat.bcn.tibidabo.tibiclub.data.datasources.RemoteTibiclubDataSource
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClubDataTest {

    private val server = LocalServer { uri ->
        when {
            // Matching is on substrings of the request uri, with the @ of the email encoded as
            // %40.
            uri.contains("elem=loginAmic&email=ana%40example.com&password=secret") ->
                """[{"error": "0", "numAmic": "U1", "nomComplet": "Ana Puig"}]"""
            uri.contains("elem=invitacions&codiAmic=U1") ->
                """[{"codiAmici": "D1", "nom": "Ana Puig", "descTipus": "DESCOMPTE DEL 30%", "dataFinal": "31-12-2024 00:00"}]"""
            else -> null
        }
    }
    private val database = memoryDatabase()
    private val repository = TibiclubRepository(LocalTibiclubDataSource(context, database), RemoteTibiclubDataSource(context))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun afterLoginTheUsersDiscountsAreStoredAndOpenedById() {
        var login: Response<Unit>? = null
        repository.login("ana@example.com", "secret") { login = it }
        // Its result is ignored. The call is made so the list gets stored, which loadDiscount
        // reads next.
        repository.loadDiscounts {}

        var discount: Discount? = null
        // As with the login, the callback is read with no waiting, so the calls are expected to
        // answer before they return. The cast fails the test on an error.
        repository.loadDiscount("D1") { discount = (it as Response.Success).data }
        assertTrue(login is Response.Success)
        // type comes from the descTipus field of the invitations answer.
        assertEquals("DESCOMPTE DEL 30%", discount!!.type)
    }
}
