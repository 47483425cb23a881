/*
 * Coordinates help between a remote source that fetches updates and a local source that stores and
 * serves them.
 */
package cat.bcn.tibidabo.help.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.help.data.datasources.HelpDataSource
import cat.bcn.tibidabo.help.domain.model.Help

class HelpRepository (private val localDataSource: HelpDataSource,
                      private val remoteDataSource: HelpDataSource) {

    /**
     * A remote success is saved locally, and the caller gets only the save's result. A response
     * that is neither Success nor Error never reaches onResult.
     */
    fun updateHelp(onResult:(Response<Help>) -> Unit) {
        this.remoteDataSource.updateHelp {
            if (it is Response.Success) {
                this.localDataSource.saveHelp(it.data as Help, onResult)
            } else if (it is Response.Error) {
                onResult(it)
            }
        }
    }

    fun loadHelp(onResult:(Response<Help>) -> Unit){
        this.localDataSource.loadHelp(onResult)
    }
}
