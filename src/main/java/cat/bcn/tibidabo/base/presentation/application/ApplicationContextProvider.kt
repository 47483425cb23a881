/*
 * Supplies a Kodein binding with the application context of the given TibidaboApplication; the
 * binding context passed in is ignored.
 */
package cat.bcn.tibidabo.base.presentation.application

import android.content.Context

import org.kodein.di.bindings.NoArgBindingKodein

internal class ApplicationContextProvider(private val application: TibidaboApplication) : (NoArgBindingKodein<*>) -> Context {
    override fun invoke(provider: NoArgBindingKodein<*>): Context = application.applicationContext
}
