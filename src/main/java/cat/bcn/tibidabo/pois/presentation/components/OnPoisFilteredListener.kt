/*
 * Callback that receives a list of Poi together with a searching flag.
 */
package cat.bcn.tibidabo.pois.presentation.components

import cat.bcn.tibidabo.pois.domain.model.Poi

interface OnPoisFilteredListener {
    fun showPois(pois: List<Poi>, searching: Boolean)
}
