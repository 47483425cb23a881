/*
 * Room DAO for the pois table, pairing a transactional sync with plain queries.
 * deleteRemovedPoisAndUpsert first deletes rows whose ids are absent from the new list. It then
 * inserts with IGNORE, so existing rows are left untouched by the insert. Finally it updates those
 * existing rows through PoiUpdate values built from the listed fields, instead of replacing them.
 */
package cat.bcn.tibidabo.pois.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cat.bcn.tibidabo.base.data.local.BaseDao
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiUpdate

@Dao
interface PoiDao: BaseDao<Poi>{

    @Transaction
    fun deleteRemovedPoisAndUpsert(pois: List<Poi>) : List<Long>{
        val ids = mutableListOf<String>()
        pois.map { poi -> ids.add(poi.id)}
        // An empty input list skips the delete, so existing rows are kept rather than cleared.
        if (ids.isNotEmpty()) deletePoisNotIn(ids)
        val mapPoi = mutableListOf<PoiUpdate>()
        // With IGNORE, each id that already exists yields -1, at the same index as in pois. For
        // example, if A exists, [A, B] gives [-1, 2], so only A is updated.
        val updateIds = savePois(pois)
        updateIds.mapIndexed { index, id ->
            if (id.toInt() == -1) pois[index].let {
                mapPoi.add(PoiUpdate(it.id, it.data, it.type, it.coordinates, it.inactive, it.wifi, it.price, it.heights, it.highlighted))
            }
        }
        if (mapPoi.isNotEmpty()) updatePois(mapPoi)
        // The returned list still holds -1 for rows that were updated rather than inserted.
        return updateIds
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun savePois(items: List<Poi>): List<Long>

    /**
     * Rows are matched by Poi's primary key, and only the PoiUpdate columns are written.
     */
    @Update(entity = Poi::class) fun updatePois(obj: List<PoiUpdate>)

    @Query("delete from pois where id not in(:ids)")
    fun deletePoisNotIn(ids: List<String>): Int

    @Query("update pois set favourite =:favourite where id =:id")
    fun changeFavouriteStatus(id: String, favourite: Boolean): Int

    @Query("select * from pois where type =:type order by title asc")
    fun loadPoisByType(type: String): List<Poi>

    @Query("select * from pois where id =:id")
    fun loadPoiDetail(id: String): Poi?

    @Query("select * from pois order by title asc")
    fun loadPois(): List<Poi>

    /**
     * There is no order by, so which 16 rows are returned is left to SQLite.
     */
    @Query("select * from pois where highlighted = 1 limit 16")
    fun loadHighlightedPois(): List<Poi>

    @Query("select * from pois where favourite = 1")
    fun loadFavouritePois(): List<Poi>

    @Query("select count(*) from pois")
    fun loadEntitySize(): Int

    @Query("DELETE FROM pois")
    fun deleteAllItems(): Int
}
