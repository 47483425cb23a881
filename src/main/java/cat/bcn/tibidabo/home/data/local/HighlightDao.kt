/*
 * Room queries on the FEATURED table that read every highlight, read one by id (null when no row
 * matches) and delete all rows.
 */
package cat.bcn.tibidabo.home.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.home.domain.model.Highlight

@Dao
interface HighlightDao : BaseDao<Highlight> {

    @Query("SELECT * FROM FEATURED")
    fun loadHighlights(): List<Highlight>

    @Query("SELECT * FROM FEATURED where id = :highlightId limit 1")
    fun loadHighlight(highlightId: String): Highlight?

    @Query("delete from FEATURED")
    fun deleteAllItems()
}
