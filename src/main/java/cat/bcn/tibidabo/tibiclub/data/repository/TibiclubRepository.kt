package cat.bcn.tibidabo.tibiclub.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.tibiclub.data.datasources.TibiclubDataSource
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.domain.model.User

/**
 * Clase que se encarga de gestionar las diferentes fuentes en que los datos de la aplicación estan almacenados.
 */
class TibiclubRepository constructor(private val localDataSource: TibiclubDataSource,
                                     private val remoteDataSource: TibiclubDataSource) {

    /**
     * Obtener el usuario.
     * @param onResult Función callback.
     */
    fun loadUser(onResult: (Response<User>) -> Unit = {}) {
        localDataSource.loadUser(onResult)
    }

    /**
     * Obtener todos los descuentos.
     * @param onResult Función callback.
     */
    fun loadDiscounts(onResult: (Response<List<Discount>>) -> Unit = {}) {
        // Discounts are looked up by the stored user's id, so they depend on a user saved by
        // login; a user error is passed on with the same error.
        loadUser { response ->
            if (response is Response.Success) {
                loadDiscountsFromLocal(response.data.id, onResult)
            } else if (response is Response.Error) {
                onResult(Response.Error(response.error))
            }
        }
    }

    /**
     * Usuario logado.
     * @param onResult Función callback.
     */
    fun isUserLogged(onResult: (Response<Unit>) -> Unit = {}) {
        localDataSource.isUserLogged(onResult)
    }

    /**
     * Obtener un descuento.
     * @param id ID del descuento.
     * @param onResult Función callback.
     */
    fun loadDiscount(id: String, onResult: (Response<Discount>) -> Unit) {
        localDataSource.loadDiscount(id, onResult)
    }

    /**
     * Descarga un PDF.
     * @param refId Referencia.
     * @param discount Descuento.
     * @param onResult Función callback.
     */
    fun downloadPdf(refId: String, discount: Discount, onResult: (Response<String>) -> Unit) {
        // The local copy is tried first; any local error falls back to loading the user and
        // downloading from the remote source with the user's name.
        localDataSource.downloadDiscount(refId, discount, "") { response ->
            if (response is Response.Success) {
                onResult(response)
            } else if (response is Response.Error) {
                loadUserDataAnDownloadPdf(refId, discount, onResult)
            }
        }
    }

    /**
     * Login.
     * @param email Email.
     * @param password Contraseña.
     * @param onResult Función callback.
     */
    fun login(email: String, password: String, onResult: (Response<Unit>) -> Unit) {
        remoteDataSource.login(email, password) { response ->
            if (response is Response.Success) {
                // The user is stored locally before success is reported, so a later loadUser or
                // loadDiscounts can find it.
                localDataSource.saveUser(response.data)
                onResult(Response.Success(Unit))
            } else if (response is Response.Error) {
                onResult(Response.Error(response.error))
            }
        }
    }

    /**
     * Cerrar sesión.
     * @param onResult Función callback.
     */
    fun closeSession(onResult: (Response<Unit>) -> Unit) {
        localDataSource.closeSession(onResult)
    }

    /**
     * Actualizar usuario.
     * @param user Usuario.
     * @param onResult Función callback.
     */
    fun saveUser(user: User, onResult: (Response<User>) -> Unit) {
        // The remote update must succeed before the local copy is written, so the stored user only
        // changes once the server accepts it.
        remoteDataSource.saveUser(user) { response ->
            if (response is Response.Success) {
                localDataSource.saveUser(user, onResult)
            } else if  (response is Response.Error) {
                onResult(response)
            }
        }
    }

    /**
     * Carga de datos de descuento desde el repositorio local.
     * @param userId ID del usuario.
     * @param onResult Función callback.
     */
    private fun loadDiscountsFromLocal(userId: String, onResult: (Response<List<Discount>>) -> Unit) {
        localDataSource.loadDiscounts(userId) { response ->
            if (response is Response.Success) {
                onResult(response)
            }
            // Runs whether or not the local read succeeded, so onResult may fire twice: first with
            // the stored discounts, then with the remote ones once saved. A local error is never
            // passed on, and a remote error only when there were no stored discounts to show.
            loadDiscountsFromRemote(userId) { remote ->
                if (remote is Response.Success || response !is Response.Success) onResult(remote)
            }
        }
    }

    /**
     * Carga de datos de descuento desde el repositorio remoto.
     * @param userId ID del usuario.
     * @param onResult Función callback.
     */
    private fun loadDiscountsFromRemote(userId: String, onResult: (Response<List<Discount>>) -> Unit) {
        // A remote success reaches onResult after the list is stored locally through
        // saveDiscounts; a remote error is passed on with the same error.
        remoteDataSource.loadDiscounts(userId) { response ->
            if (response is Response.Success) {
                localDataSource.saveDiscounts(response.data, onResult)
            } else if (response is Response.Error) {
                onResult(Response.Error(response.error))
            }
        }
    }

    /**
     * Obtención de los datos del usuario y descarga del PDF.
     * @param refId Referencia.
     * @param discount Descuento.
     * @param onResult Función callback.
     */
    private fun loadUserDataAnDownloadPdf(refId: String, discount: Discount, onResult: (Response<String>) -> Unit) {
        loadUser { response ->
            if (response is Response.Success) {
                downloadPdfFromRemote(refId, response.data.name, discount, onResult)
            } else if (response is Response.Error) {
                onResult(Response.Error(response.error))
            }
        }
    }

    /**
     * Descarga de PDF desde un remoto.
     * @param refId Referencia.
     * @param userName Nombre del usuario.
     * @param discount Descuento.
     * @param onResult Función callback.
     */
    private fun downloadPdfFromRemote(refId: String, userName: String, discount: Discount, onResult: (Response<String>) -> Unit) {
        remoteDataSource.downloadDiscount(refId, discount, userName, onResult)
    }

}
