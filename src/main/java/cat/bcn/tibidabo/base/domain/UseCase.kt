/*
 * Runs a subclass's run on one coroutine context and delivers its responses on another, IO and
 * Main by default. The two setters return the same instance for chaining and change the contexts
 * used by later execute calls.
 */
package cat.bcn.tibidabo.base.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class UseCase<Params, Result> {

    private var subscribeOn = Dispatchers.IO as CoroutineContext
    private var observeOn = Dispatchers.Main as CoroutineContext

    // Runs the use case on subscribeOn and delivers the result on observeOn
    fun execute(params: Params, onResult: ((Response<Result>) -> Unit) = {}) {
        CoroutineScope(subscribeOn).launch {
            try {
                run(params) { submitResponse(it, onResult) }
            } catch (e: Exception) {
                // Exceptions thrown by run become an Error holding the localized message, or an
                // empty string when the exception has none.
                submitResponse(Response.Error(e.localizedMessage ?: ""), onResult)
            }
        }
    }

    /**
     * The default does nothing, so onResult is never called unless a subclass overrides it.
     */
    open fun run(params: Params, onResult: ((Response<Result>) -> Unit) = {}) {

    }

    private fun submitResponse(response: Response<Result>, onResult: (Response<Result>) -> Unit = {}) = CoroutineScope(observeOn).launch {
        onResult.invoke(response)
    }

    fun subscribeOn(context: CoroutineContext): UseCase<Params, Result> {
        subscribeOn = context
        return this
    }

    fun observeOn(context: CoroutineContext): UseCase<Params, Result> {
        observeOn = context
        return this
    }
}
