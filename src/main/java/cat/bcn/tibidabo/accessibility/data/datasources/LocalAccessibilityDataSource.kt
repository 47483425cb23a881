/*
 * Reads and writes accessibility items and categories through the database's accessibility DAO,
 * and turns each outcome into a Success or Error passed to the callback. Saving picks a plain
 * insert or a merge with stored rows, depending on the entity size. Both paths end in save, which
 * on success reloads the whole table, so the callback receives every stored item rather than only
 * those just written. Every call runs synchronously, and any exception is printed and reported as
 * an error instead of being thrown.
 */
package cat.bcn.tibidabo.accessibility.data.datasources

import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource.Companion.ERROR_LOADING_ACCESSIBILITY
import cat.bcn.tibidabo.accessibility.data.datasources.AccessibilityDataSource.Companion.ERROR_SAVING_ACCESSIBILITY
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response

class LocalAccessibilityDataSource(
    private val database: AppDatabase
) : AccessibilityDataSource {

    override fun loadAccessibilityItems(onResult: (Response<List<Accessibility>>) -> Unit) {
        try {
            database.accessibilityDao().loadAccessibilityItems().let { accessibility ->
                if (accessibility.isNullOrEmpty()) {
                    onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
                } else {
                    onResult(Response.Success(accessibility))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
        }
    }

    override fun loadAccessibilityItemsBy(
        categoryId: String, onResult: (Response<List<Accessibility>>) -> Unit
    ) {
        try {
            database.accessibilityDao().loadAccessibilityItemsBy(categoryId).let { accessibility ->
                if (accessibility.isNullOrEmpty()) {
                    onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
                } else {
                    onResult(Response.Success(accessibility))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
        }
    }

    override fun saveAccessibilityItems(
        items: List<Accessibility>, onResult: (Response<List<Accessibility>>) -> Unit
    ) {
        try {
            // A positive entity size routes to the merge path. Zero or less sends the items
            // straight to save unchanged.
            if (database.accessibilityDao().loadEntitySize() > 0) {
                update(items, onResult)
            } else {
                save(items, onResult)
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_SAVING_ACCESSIBILITY))
        }
    }

    /**
     * Looks up each incoming item by id and produces one entry per input item, in the same order,
     * then hands the list to save. The entry is the stored object after it has been updated from
     * the incoming one, or the incoming item when nothing is stored. Exceptions thrown inside save
     * are caught there, so this catch only sees failures from the lookups or updates.
     */
    private fun update(
        items: List<Accessibility>,
        onResult: (Response<List<Accessibility>>) -> Unit = {}
    ) {
        try {
            val deletionCandidates = mutableListOf<Accessibility>()
            items.forEach { accessibility ->
                // Merge into the stored item when one exists, otherwise keep the incoming one
                val local = database.accessibilityDao().loadAccessibilityDetail(accessibility.id)
                local?.update(accessibility)
                deletionCandidates.add(local ?: accessibility)
            }
            save(deletionCandidates, onResult)
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_SAVING_ACCESSIBILITY))
        }
    }

    private fun save(
        items: List<Accessibility>,
        onResult: (Response<List<Accessibility>>) -> Unit = {}
    ) {
        try {
            // Success requires the DAO to return a non-empty list. The callback then gets the full
            // reloaded table from loadAccessibilityItems, which can still report an error if that
            // reload comes back empty.
            if (database.accessibilityDao().saveItems(items).isNotEmpty()) {
                loadAccessibilityItems(onResult)
            } else {
                onResult(Response.Error(ERROR_SAVING_ACCESSIBILITY))
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_SAVING_ACCESSIBILITY))
        }
    }

    override fun loadAccessibilityCategories(onResult: (Response<List<Category>>) -> Unit) {
        try {
            // Category.EMPTY entries are dropped before the emptiness check, so a table holding
            // only such entries yields an error.
            database.accessibilityDao().loadAccessibilityCategories().filter {
                it != Category.EMPTY
            }.let { categories ->
                if (categories.isEmpty()) {
                    onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
                } else {
                    onResult(Response.Success(categories))
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            onResult(Response.Error(ERROR_LOADING_ACCESSIBILITY))
        }
    }
}
