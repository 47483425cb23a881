/*
 * Builds a RemoteHighlightDataSource from an untagged HttpClient, resolved through the binding's
 * dkodein. It is shaped as a Function1 so it can serve as a Kodein no-arg provider creator.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.home.data.datasources.RemoteHighlightDataSource
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object RemoteHighlightFactory : Function1<NoArgSimpleBindingKodein<out Any>, RemoteHighlightDataSource> {
  /**
   * The client lookup runs on every call, so a missing HttpClient binding fails here.
   */
  override fun invoke(binding: NoArgSimpleBindingKodein<out Any>): RemoteHighlightDataSource = RemoteHighlightDataSource(binding.dkodein.Instance(TT(object : TypeReference<HttpClient>() {}), null))
}
