/*
 * Subclassing TypeReference keeps TibiclubDataSource's generic type available to Kodein at
 * runtime.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.datasources.TibiclubDataSource
import org.kodein.di.TypeReference

class TibiclubDataSourceToken : TypeReference<TibiclubDataSource>()
