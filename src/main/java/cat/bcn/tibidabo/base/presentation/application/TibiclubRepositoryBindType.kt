/*
 * Type token for the key that TibiclubRepository is bound under.
 */
package cat.bcn.tibidabo.base.presentation.application

import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import org.kodein.di.TypeReference

class TibiclubRepositoryBindType : TypeReference<TibiclubRepository>()
