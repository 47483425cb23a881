/*
 * Builds a LocalHighlightDataSource from an untagged AppDatabase, resolved through the binding's
 * dkodein. It is shaped as a Function1 so it can serve as a Kodein no-arg provider creator.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.home.data.datasources.LocalHighlightDataSource
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object LocalHighlightFactory : Function1<NoArgSimpleBindingKodein<out Any>, LocalHighlightDataSource> {
  /**
   * The database lookup runs on every call, so a missing AppDatabase binding fails here.
   */
  override fun invoke(binding: NoArgSimpleBindingKodein<out Any>): LocalHighlightDataSource = LocalHighlightDataSource(binding.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null))
}
