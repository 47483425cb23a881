/*
 * Type token for the key that the untagged TibiclubPresenter is bound under.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.presentation.presenter.TibiclubPresenter
import org.kodein.di.TypeReference

class TibiclubPresenterBindType : TypeReference<TibiclubPresenter>()
