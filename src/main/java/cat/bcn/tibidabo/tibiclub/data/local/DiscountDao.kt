package cat.bcn.tibidabo.tibiclub.data.local

import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.tibiclub.domain.model.Discount

interface DiscountDao : BaseDao<Discount> {

    fun loadDiscounts(): List<Discount>

    fun loadDiscount(id: String):Discount

    fun deleteAll()

}
