/*
 * Room access to the help table, adding a delete-all and a read-all query to the inherited BaseDao
 * operations.
 */
package cat.bcn.tibidabo.help.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.help.domain.model.Help

@Dao
interface HelpDao: BaseDao<Help> {

    @Query("DELETE FROM help")
    fun deleteAllItems()

    @Query("SELECT * FROM help")
    fun loadHelp(): List<Help>
}
