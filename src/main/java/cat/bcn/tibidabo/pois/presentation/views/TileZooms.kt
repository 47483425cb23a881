/*
 * A SparseArray that maps each integer key from 16 to 19 to a fixed Rect, filled once at
 * construction.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.graphics.Rect
import android.util.SparseArray

internal class TileZooms() :  SparseArray<Rect>() {
    /**
     * A lookup for any other key returns null.
     */
    init {
        put(16, Rect(33152, 24468, 33154, 24469))
        put(17, Rect(66305, 48936, 66309, 48939))
        put(18, Rect(132611, 97872, 132619, 97880))
        put(19, Rect(265222, 195744, 265239, 195760))
    }
}
