package cat.bcn.tibidabo

import android.os.Looper
import cat.bcn.tibidabo.base.domain.Response
import org.robolectric.Shadows.shadowOf

/**
 * Calls a presenter and waits for the answer its use case posts to the main looper (at most 5 s).
 */
fun <T> awaitResult(call: ((Response<T>) -> Unit) -> Unit): Response<T> {
    var result: Response<T>? = null
    call { result = it }
    val deadline = System.currentTimeMillis() + 5000
    while (result == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result ?: throw AssertionError("no answer")
}
