/*
 * Builds the AppDatabase for a Kodein eager-singleton binding by passing AppDatabase.getDatabase
 * the instance Kodein resolves for that call's parameter type.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.base.data.local.AppDatabase

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

private object AppDatabaseFactory : (NoArgSimpleBindingKodein<*>) -> AppDatabase {
    override fun invoke(eagerSingleton: NoArgSimpleBindingKodein<*>): AppDatabase = AppDatabase.getDatabase(eagerSingleton.instance())
}
