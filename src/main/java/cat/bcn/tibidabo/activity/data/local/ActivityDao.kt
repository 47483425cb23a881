/*
 * Room access to the activities table: queries for the full list, one item, the highlighted,
 * favourite and latest rows, and a count, plus one transactional sync. The sync deletes rows whose
 * id is missing from the incoming list. It then inserts new rows with IGNORE and rewrites the
 * content fields of rows that already existed.
 */
package cat.bcn.tibidabo.activity.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.domain.model.ActivityUpdate
import cat.bcn.tibidabo.base.data.local.BaseDao

@Dao
interface ActivityDao : BaseDao<Activity> {

    @Query("DELETE FROM activities ")
    fun deleteAllItems()

    /**
     * Returns the number of rows changed, so 0 means no activity has that id.
     */
    @Query("UPDATE activities SET favourite = :favourite WHERE id = :id")
    fun changeFavouriteStatus(id: String, favourite: Boolean): Int

    @Query("SELECT * FROM activities ORDER BY title ASC")
    fun loadActivities(): List<Activity>

    @Query("SELECT * FROM activities WHERE id=:id LIMIT 1")
    fun loadActivityDetail(id: String): Activity?

    @Query("SELECT * FROM activities WHERE highlighted = 1 ORDER BY startDate, title ASC")
    fun loadHighlightedActivities(): List<Activity>

    @Query("SELECT * FROM activities WHERE favourite = 1")
    fun loadFavouriteActivities(): List<Activity>

    /**
     * SQLite sorts null start dates lowest, so with DESC they come after every dated row.
     */
    @Query("SELECT * FROM activities ORDER BY startDate DESC LIMIT 1")
    fun loadLastActivity(): Activity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveActivities(items: List<Activity>): List<Long>

    /**
     * Partial update keyed by id: only the columns in ActivityUpdate are written, so the favourite
     * flag of existing rows survives a sync.
     */
    @Update(entity = Activity::class, onConflict = OnConflictStrategy.REPLACE)
    fun updateActivities(activityUpdates: List<ActivityUpdate>)

    @Query("DELETE FROM activities WHERE id NOT IN (:ids)")
    fun deleteActivitiesNotIn(ids: List<String>): Int

    /**
     * The delete, insert and update steps run as one transaction, so readers never see the table
     * halfway through a sync.
     */
    @Transaction
    fun deleteActivitiesAndUpsert(activities: List<Activity>): List<Long> {
        val ids: MutableList<String> = mutableListOf()
        activities.map { activity ->
            ids.add(activity.id)
        }
        // Skipped for an empty list, which then deletes nothing and keeps every stored row.
        if (ids.isNotEmpty()) deleteActivitiesNotIn(ids)
        // Results line up by index with activities, and an id that is already stored yields -1.
        val insertResults = saveActivities(activities)
        val updateList: MutableList<ActivityUpdate> = mutableListOf()
        // Rows that already existed (insert ignored, -1) get their fields updated instead
        insertResults.mapIndexed { index, result ->
            if (result.toInt() == -1) {
                val item: Activity = activities[index]
                val updatedItem = ActivityUpdate(
                        item.id,
                        item.startDate,
                        item.endDate,
                        item.data,
                        item.highlighted
                )
                updateList.add(updatedItem)
            }
        }
        if (updateList.isNotEmpty()) updateActivities(updateList)
        // The caller gets the raw insert results: a new row id for each inserted activity and -1
        // for each updated one.
        return insertResults
    }

    @Query("SELECT COUNT(*) FROM activities")
    fun loadEntitySize(): Int
}
