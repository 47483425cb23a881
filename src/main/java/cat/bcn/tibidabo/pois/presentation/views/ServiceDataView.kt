package cat.bcn.tibidabo.pois.presentation.views

import android.view.ViewGroup
import cat.bcn.tibidabo.R

/**
 * Detail data of a service, and of any POI with no data view of its own: the restaurant's header
 * actions, title and description, in a content layout that holds only the title and the
 * description.
 */
class ServiceDataView(container: ViewGroup?) : RestaurantDataView(container) {

    override fun getDataContentResource() = R.layout.element_service_data_content
}
