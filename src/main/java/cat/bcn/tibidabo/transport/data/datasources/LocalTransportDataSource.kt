/*
 * Reads and writes transports through the app database's transports DAO and reports every outcome
 * to the callback as Success or Error. A load that yields null or no rows reports an Error, so an
 * empty table looks the same as a failure. Saving clears the table, writes the items, then answers
 * with a full reload. Each exception is printed and mapped to the loading or saving message.
 */
package cat.bcn.tibidabo.transport.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.Response.Error
import cat.bcn.tibidabo.base.domain.Response.Success
import cat.bcn.tibidabo.transport.domain.model.Transport

class LocalTransportDataSource(private val database: AppDatabase) : TransportDataSource {

    override fun loadTransports(onResult: (Response<List<Transport>>) -> Unit) {
        try {
            database.transportsDao().loadTransports().apply {
                if (isNullOrEmpty()) onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
                else onResult(Success(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
        }
    }

    override fun loadTransportsBy(type: Int, onResult: (Response<List<Transport>>) -> Unit) {
        try {
            database.transportsDao().loadTransportsBy(type).apply {
                if (isNullOrEmpty()) onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
                else onResult(Success(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_LOADING_TRANSPORTS))
        }
    }

    override fun saveTransports(items: List<Transport>, onResult: (Response<List<Transport>>) -> Unit) {
        try {
            // The old rows are deleted before the write, so if saving then fails the table is left
            // empty.
            database.transportsDao().deleteAllItems()
            save(items, onResult)
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_SAVING_TRANSPORTS))
        }
    }

    // Merges each item into its stored copy when one exists, then saves the result
    private fun update(items: List<Transport>, onResult: (Response<List<Transport>>) -> Unit = {}) {
        try {
            // An item with no stored copy passes through as it is.
            items.map { item ->
                database.transportsDao().loadTransportDetail(item.id)?.apply { update(item) }
                        ?: item
            }.also {
                save(it, onResult)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_SAVING_TRANSPORTS))
        }
    }

    private fun save(items: List<Transport>, onResult: (Response<List<Transport>>) -> Unit = {}) {
        try {
            // A non-empty result from saveItems counts as success. The reply then comes from
            // loadTransports, so the callback receives everything the database now holds, not only
            // the input list.
            val saved: Boolean = database.transportsDao().saveItems(items).isNotEmpty()
            if (saved) loadTransports(onResult)
            else if (!saved) onResult(Error(TransportDataSource.ERROR_SAVING_TRANSPORTS))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Error(TransportDataSource.ERROR_SAVING_TRANSPORTS))
        }
    }
}
