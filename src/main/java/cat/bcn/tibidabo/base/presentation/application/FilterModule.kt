/*
 * Registers the filter feature's data source, repository and presenter in a Kodein container, each
 * built from the one below it. The presenter takes the repository tagged "repository", which takes
 * the data source tagged "local", which takes an untagged Context the container must supply. The
 * data source and repository are singletons per scope. The presenter is a provider, so each
 * request builds a new one over the shared repository.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context
import cat.bcn.tibidabo.filter.data.datasources.FilterDataSource
import cat.bcn.tibidabo.filter.data.datasources.LocalFilterDataSource
import cat.bcn.tibidabo.filter.data.repository.FilterRepository
import cat.bcn.tibidabo.pois.presentation.presenter.FilterPresenter
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

internal object FilterModule : Function1<Kodein.Builder, Unit> {
    override fun invoke(builder: Kodein.Builder): Unit = builder.run {
        Bind(TT(object : TypeReference<FilterDataSource>() {}), "local", null) with Singleton(scope, contextType,
        TT(object : TypeReference<LocalFilterDataSource>() {}), null, true,
        fun NoArgSimpleBindingKodein<Any?>.(): LocalFilterDataSource {
            // Retrieval fails unless the container has a Context bound with no tag.
            return LocalFilterDataSource(dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
        })
        Bind(TT(object : TypeReference<FilterRepository>() {}), "repository", null) with Singleton(scope, contextType,
        TT(object : TypeReference<FilterRepository>() {}), null, true,
        fun NoArgSimpleBindingKodein<Any?>.(): FilterRepository {
            return FilterRepository(dkodein.Instance(TT(object : TypeReference<FilterDataSource>() {}), "local"))
        })
        Bind(TT(object : TypeReference<FilterPresenter>() {}), "presenter", null) with Provider(contextType,
        TT(object : TypeReference<FilterPresenter>() {}),
        fun NoArgBindingKodein<Any?>.(): FilterPresenter {
            return FilterPresenter(dkodein.Instance(TT(object : TypeReference<FilterRepository>() {}), "repository"))
        })
    }
}
