/*
 * Type token for the concrete TibiclubPresenter type that its provider creates.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.presentation.presenter.TibiclubPresenter
import org.kodein.di.TypeReference

class TibiclubPresenterProviderType : TypeReference<TibiclubPresenter>()
