package cat.bcn.tibidabo.base.data.local

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Shared operations for entity DAOs. Item must be a Room entity.
 */
interface BaseDao<Item> {

    /**
     * SQL built at runtime is not checked by Room when compiling.
     */
    @RawQuery
    fun loadItems(query: SupportSQLiteQuery): List<Item>

    /**
     * Default ABORT strategy: a duplicate primary key throws.
     */
    @Insert
    fun saveItems(items: List<Item>): List<Long>

    @Insert
    fun saveItem(item: Item): Long

    @Delete
    fun deleteItem(item: Item): Int

}
