/*
 * Holds an outcome: either Success with data, or Error with a message and a bundle.
 */
package cat.bcn.tibidabo.base.domain

sealed class Response<T> {
    data class Success<T>(val data: T) : Response<T>()
    data class Error<T>(val error: String = "", val bundle: Any = Any()) : Response<T>()
}
