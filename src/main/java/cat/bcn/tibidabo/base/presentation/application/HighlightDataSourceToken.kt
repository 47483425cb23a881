/*
 * Declares a named TypeReference that captures HighlightDataSource for Kodein type tokens.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import org.kodein.di.TypeReference

class HighlightDataSourceToken : TypeReference<HighlightDataSource>()
