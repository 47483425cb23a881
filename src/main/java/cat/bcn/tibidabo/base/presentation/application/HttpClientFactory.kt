/*
 * Creates the HttpClient for a Kodein singleton binding, pointed at a fixed base address; the
 * binding context is not used.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.remote.HttpClient

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object HttpClientFactory : (NoArgSimpleBindingKodein<*>) -> HttpClient {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>) = HttpClient("https://www.amusement-park.example/")
}
