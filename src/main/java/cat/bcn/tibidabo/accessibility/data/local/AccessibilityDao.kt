package cat.bcn.tibidabo.accessibility.data.local

import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.local.BaseDao

/**
 * Local store for Accessibility items and the categories they belong to.
 */
interface AccessibilityDao: BaseDao<Accessibility> {
    fun loadAccessibilityCategories(): List<Category>

    /**
     * Returns a non-null Accessibility, so the implementation must handle an unknown id itself.
     */
    fun loadAccessibilityDetail(accessibilityId: String): Accessibility

    fun loadAccessibilityItems(): List<Accessibility>

    fun loadAccessibilityItemsBy(categoryId: String): List<Accessibility>

    fun loadEntitySize(): Int
}
