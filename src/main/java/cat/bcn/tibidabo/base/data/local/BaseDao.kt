/*
 * Declares the Room operations each feature DAO inherits: raw-query reads, replacing inserts of
 * one or many rows, and deletion by primary key.
 */
package cat.bcn.tibidabo.base.data.local

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

interface BaseDao<Item> {

    @RawQuery
    fun loadItems(query: SupportSQLiteQuery): List<Item>

    /**
     * A row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveItems(items: List<Item>): List<Long>

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveItem(item: Item): Long

    @Delete
    fun deleteItem(item: Item): Int

}
