/*
 * Room queries over the transport table. Both list loads sort rows by their order column, and one
 * also filters by the numeric type. deleteAllItems returns the number of rows removed, and the
 * detail load returns null when no id matches.
 */
package cat.bcn.tibidabo.transport.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.transport.domain.model.Transport

@Dao
interface TransportDao : BaseDao<Transport> {

    /**
     * The order column is backquoted because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM transport ORDER BY `order` ASC")
    fun loadTransports(): MutableList<Transport>

    @Query("SELECT * FROM transport WHERE type = :type ORDER BY `order` ASC")
    fun loadTransportsBy(type: Int): MutableList<Transport>

    @Query("DELETE FROM transport")
    fun deleteAllItems(): Int

    @Query("SELECT * FROM transport WHERE id = :id")
    fun loadTransportDetail(id: String): Transport?

    @Query("SELECT COUNT(*) FROM transport")
    fun loadEntitySize(): Int
}
