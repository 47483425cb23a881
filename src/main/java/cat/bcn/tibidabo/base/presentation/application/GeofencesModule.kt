/*
 * Registers three Kodein bindings on the given builder, tagged "local", "repository" and untagged,
 * each as a Provider, so its factory object runs again on every retrieval.
 */
package cat.bcn.tibidabo.base.presentation.application

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.Provider

object GeofencesModule : (Kodein.Builder) -> Unit {
  override fun invoke(builder: Kodein.Builder): Unit = with(builder) {
    // Retrieval must use these same tags, because a lookup with a different tag does not find the
    // binding.
    Bind(TT(GeofencesBindDataSourceType()), tag = "local").with(Provider(
      builder.contextType,
      TT(GeofencesProviderLocalDataSourceType()),
      GeofencesLocalDataSourceFactory
    ))
    Bind(TT(GeofencesBindRepositoryType()), tag = "repository").with(Provider(
      builder.contextType,
      TT(GeofencesProviderRepositoryType()),
      GeofencesRepositoryFactory
    ))
    Bind(TT(GeofencesBindServiceType()), tag = null).with(Provider(
      builder.contextType,
      TT(GeofencesProviderServiceType()),
      GeofencesServiceFactory
    ))
  }
}
