/*
 * Room queries over the accessibility table. They read one row by id, all rows, or the rows of one
 * category, and they also list categories and count rows. Inserts and updates come from the shared
 * BaseDao.
 */
package cat.bcn.tibidabo.accessibility.data.local

import androidx.room.Dao
import androidx.room.Query
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.local.BaseDao

@Dao
interface AccessibilityDao: BaseDao<Accessibility> {
    /**
     * Grouping by categoryId yields one Category per distinct id, with its title taken from one of
     * that group's rows.
     */
    @Query("SELECT categoryId, categoryTitle FROM accessibility GROUP BY categoryId")
    fun loadAccessibilityCategories(): List<Category>

    /**
     * Null when no item has this id.
     */
    @Query("SELECT * FROM accessibility WHERE id = :accessibilityId")
    fun loadAccessibilityDetail(accessibilityId: String): Accessibility?

    @Query("SELECT * FROM accessibility")
    fun loadAccessibilityItems(): List<Accessibility>

    @Query("SELECT * FROM accessibility WHERE categoryId = :categoryId")
    fun loadAccessibilityItemsBy(categoryId: String): List<Accessibility>

    @Query("SELECT COUNT(*) FROM accessibility")
    fun loadEntitySize(): Int
}
