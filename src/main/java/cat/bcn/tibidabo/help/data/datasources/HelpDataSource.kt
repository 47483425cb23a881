/*
 * Declares help storage operations whose default bodies report failure through the callback, so an
 * implementation overrides only what it supports and calls super to report an error.
 */
package cat.bcn.tibidabo.help.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.help.domain.model.Help

interface HelpDataSource {

    fun saveHelp(help: Help, onResult: (Response<Help>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_HELP))
    }

    fun loadHelp(onResult: (Response<Help>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_HELP))
    }

    fun updateHelp(onResult: (Response<Help>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_HELP))
    }

    companion object {
        const val ERROR_LOADING_HELP = "Unable to load help from DataSource"
        const val ERROR_SAVING_HELP = "Unable to save help to DataSource"
    }
}
