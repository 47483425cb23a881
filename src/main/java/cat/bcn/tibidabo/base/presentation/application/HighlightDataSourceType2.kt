package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import org.kodein.di.TypeReference

/**
 * Same captured type as HighlightDataSourceToken, but declared as its own class.
 */
class HighlightDataSourceType2 : TypeReference<HighlightDataSource>()
