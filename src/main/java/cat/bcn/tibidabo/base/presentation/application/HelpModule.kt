/*
 * Wires the help feature into Kodein. Two HelpDataSource bindings, tagged "local" and "remote",
 * feed a HelpRepository tagged "repository", and an untagged HelpPresenter is built on that
 * repository. Every binding is a Provider, so each retrieval of the presenter runs these lambdas
 * again and builds a new repository and new data sources.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.configuration.data.datasources.ConfigurationDataSource
import cat.bcn.tibidabo.help.data.datasources.HelpDataSource
import cat.bcn.tibidabo.help.data.datasources.LocalHelpDataSource
import cat.bcn.tibidabo.help.data.datasources.RemoteHelpDataSource
import cat.bcn.tibidabo.help.data.repository.HelpRepository
import cat.bcn.tibidabo.help.presentation.presenter.HelpPresenter
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.Provider

object HelpModule : (Kodein.Builder) -> Unit {
  override fun invoke(builder: Kodein.Builder): Unit = with(builder) {
    Bind(TT(object : TypeReference<HelpDataSource>() {}), tag = "local").with(Provider(
      builder.contextType, TT(object : TypeReference<LocalHelpDataSource>() {}),
      { LocalHelpDataSource(dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null)) }
    ))
    Bind(TT(object : TypeReference<HelpDataSource>() {}), tag = "remote").with(Provider(
      builder.contextType, TT(object : TypeReference<RemoteHelpDataSource>() {}),
      {
        // Needs an untagged HttpClient and a ConfigurationDataSource tagged "local", both bound in
        // other modules.
        RemoteHelpDataSource(dkodein.Instance(TT(object : TypeReference<HttpClient>() {}), null), dkodein.Instance(TT(object : TypeReference<ConfigurationDataSource>() {}), "local"))
      }
    ))
    Bind(TT(object : TypeReference<HelpRepository>() {}), tag = "repository").with(Provider(
      builder.contextType, TT(object : TypeReference<HelpRepository>() {}),
      {
        // Both arguments share the HelpDataSource type, so only the tags pick which is which. The
        // local one comes first, then the remote one, so renaming a tag above breaks this lookup.
        HelpRepository(dkodein.Instance(TT(object : TypeReference<HelpDataSource>() {}), "local"), dkodein.Instance(TT(object : TypeReference<HelpDataSource>() {}), "remote"))
      }
    ))
    // The presenter asks for the "repository" tag, so the tag on the HelpRepository binding above
    // must stay "repository".
    Bind(TT(object : TypeReference<HelpPresenter>() {}), tag = null).with(Provider(
      builder.contextType, TT(object : TypeReference<HelpPresenter>() {}),
      { HelpPresenter(dkodein.Instance(TT(object : TypeReference<HelpRepository>() {}), "repository")) }
    ))
  }
}
