package cat.bcn.tibidabo.help.data.local

import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.help.domain.model.Help

/**
 * Local store for Help items, adding bulk delete and load to the BaseDao operations.
 */
interface HelpDao: BaseDao<Help> {

    fun deleteAllItems()

    fun loadHelp(): List<Help>
}
