package cat.bcn.tibidabo.base.data.remote

import retrofit2.Call

/**
 * Extension method for unwrap Call
 *
 * @param success callback in case of success
 * @param <U> return entity
 * @return processed entity
 */
fun <T: Any?, U: Any> Call<T>.unwrapCall(success: (T) -> U): U? {
    try {
        // Blocking call: it must not run on the main thread.
        val body = execute()
        val result = body.body()
        // A null body, as for error statuses, returns null without calling success.
        return if (result != null) success(result) else null
    } catch (ex: Exception) {
        // Failures thrown inside success are wrapped too. Only the message is kept, not the cause.
        throw IllegalStateException(ex.localizedMessage ?: "")
    }
}
