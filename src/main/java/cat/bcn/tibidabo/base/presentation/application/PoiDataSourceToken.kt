package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource

import org.kodein.di.TypeReference

// Type token used to look up a PoiDataSource binding.
class PoiDataSourceToken : TypeReference<PoiDataSource>()
