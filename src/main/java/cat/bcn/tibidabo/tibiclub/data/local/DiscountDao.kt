/*
 * Room queries on the discounts table: read all rows, read one by id, or clear the table; further
 * operations come from BaseDao.
 */
package cat.bcn.tibidabo.tibiclub.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.tibiclub.domain.model.Discount

@Dao
interface DiscountDao : BaseDao<Discount> {

    @Query("SELECT * FROM discounts")
    fun loadDiscounts(): List<Discount>

    @Query("SELECT * FROM discounts WHERE id = :id")
    fun loadDiscount(id: String):Discount?

    @Query("DELETE FROM discounts")
    fun deleteAll()

}
