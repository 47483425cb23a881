/*
 * Wraps the legacy android.hardware.Camera API to open a camera by facing, show a preview on a
 * SurfaceHolder, toggle the torch and save JPEG photos into the app's files directory. start opens
 * the camera through createCamera. If setPreviewSize has already stored a desired size, start
 * applies the best matching preview and picture size pair before starting the preview. stop
 * releases the camera and clears the field so the next start reopens it. takePhoto passes the JPEG
 * bytes to an IO coroutine, which writes them as they are or, when grill shows a drawable, crops
 * them to that view's area; the resulting FileItem reaches onMediaFileCreatedListener on the main
 * dispatcher.
 */
package com.melbebex.narciso.capturer.recorders

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import android.widget.ImageView

import androidx.exifinterface.media.ExifInterface

import com.google.android.gms.common.images.Size
import com.melbebex.narciso.FileItem

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class CameraSource constructor(protected var context: Context) {

    companion object {
        /**
         * Largest allowed difference between a preview size's and a picture size's width-to-height
         * ratios for them to be paired; the preview-to-desired check uses a looser 0.2.
         */
        private const val ASPECT_RATIO_TOLERANCE = 0.01f
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        const val CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT
    }

    /**
     * Receives each saved photo on Dispatchers.Main after the file is written, and is never called
     * if saving throws.
     */
    var onMediaFileCreatedListener: OnMediaFileCreated? = null

    /**
     * Camera facing read by the next createCamera; 0 matches CAMERA_FACING_BACK.
     */
    private var facing: Int = 0
    private var camera: Camera? = null
    /**
     * When this view holds a drawable, takePhoto crops the captured photo to its bounds instead of
     * saving the full image.
     */
    var grill: ImageView? = null
    /**
     * Zero until setPreviewSize is called; start applies a size only when both stored dimensions
     * are non-zero.
     */
    private var desiredHeight: Int = 0
    fun getCamera(): Camera? = camera
    private var desiredWidth: Int = 0

    /**
     * With a single camera, its facing is adopted so createCamera can find it even when it is not
     * back-facing.
     */
    init {
        if (Camera.getNumberOfCameras() == 1) {
            val cameraInfo = CameraInfo()
            Camera.getCameraInfo(0, cameraInfo)
            this.facing = cameraInfo.facing
        }
    }

    /**
     * Calling start while a camera is open returns at once, without reopening the camera or
     * changing its surface.
     */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {

        if (camera != null) {
            return this
        }

        // Throws IOException if no camera matches facing, and camera stays null.
        camera = createCamera()

        // setPreviewSize attaches the surface and starts the preview itself, so this branch must
        // not do it again.
        if (desiredHeight != 0 && desiredWidth != 0) {
            setPreviewSize(surfaceHolder, desiredWidth, desiredHeight)
        } else {
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.startPreview()
        }

        return this
    }

    @Synchronized
    fun stop() {
        // The preview is stopped and the callback and display are detached before release, which
        // frees the device so another open can succeed.
        camera?.let {
            it.stopPreview()
            it.setPreviewCallbackWithBuffer(null)
            try {
                it.setPreviewDisplay(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.release()
        }
        // Clearing the field lets a later start open a fresh camera.
        camera = null
    }

    fun release() {
        stop()
    }

    fun switchFlash() {
        camera?.let {
            try {
                val parameters = it.parameters
                // Toggles between off and torch; any other current mode, including null, ends up
                // off. Errors from setting the parameters are printed and ignored.
                parameters.flashMode = if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                    Camera.Parameters.FLASH_MODE_TORCH
                } else {
                    Camera.Parameters.FLASH_MODE_OFF
                }
                it.parameters = parameters
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun switchCameraFacing() {
        // Only the stored facing changes; an open camera keeps running, so the switch takes effect
        // after stop and then start.
        facing = if (facing == CAMERA_FACING_BACK) {
            CAMERA_FACING_FRONT
        } else {
            CAMERA_FACING_BACK
        }
    }

    fun takePhoto() {

        camera?.let {
            // Only the JPEG callback is registered, and its bytes are handled in a new IO
            // coroutine rather than on the callback's thread.
            it.takePicture(null, null, { data, _ ->

                CoroutineScope(Dispatchers.IO).launch {

                    // A grill with no drawable means no crop: the camera's JPEG bytes are written
                    // unchanged, EXIF orientation included.
                    if (grill?.drawable == null) {
                        val fileItem = FileItem(
                            "Image_${System.currentTimeMillis()}.jpg",
                            mimeType = "image/jpeg"
                        )

                        saveFile(fileItem, data)
                    } else {
                        cropPhotoByGrill(data)
                    }
                }
            })
        }
    }

    @Throws(IOException::class)
    private fun createCamera(): Camera {

        // This local shadows the field and holds a camera id, not a facing.
        val facing = getIdForRequestedCamera(facing)

        if (facing == -1) {
            throw IOException("Could not find requested camera.")
        }

        val camera = Camera.open(facing)

        setInitialParameters(camera)

        return camera
    }

    private fun setInitialParameters(camera: Camera) {
        val parameters = camera.parameters
        parameters.previewFormat = ImageFormat.NV21

        setRotation(camera, parameters, getIdForRequestedCamera(facing))

        // Continuous video focus is set only when supported, because an unsupported mode makes the
        // parameters assignment throw.
        @Suppress("DEPRECATION")
        if (parameters.supportedFocusModes
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
        ) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        }

        camera.parameters = parameters
    }

    /**
     * Returns the first camera id whose facing matches, or -1 when none does.
     */
    private fun getIdForRequestedCamera(facing: Int): Int {
        val cameraInfo = CameraInfo()

        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == facing) {
                return i
            }
        }

        return -1
    }

    /**
     * Stores the size even when no camera is open, so a later start applies it. With a camera
     * open, it stops the preview, sets the chosen sizes and rotation, reattaches holder and
     * restarts the preview.
     */
    @Throws(IOException::class)
    fun setPreviewSize(holder: SurfaceHolder, desiredWidth: Int, desiredHeight: Int) {
        this.desiredHeight = desiredHeight
        this.desiredWidth = desiredWidth

        camera?.let {

            it.stopPreview()

            val parameters = it.parameters

            val pair = selectSizePair(it, desiredWidth, desiredHeight)

            // For example, a desired 0 x 0 gives a NaN ratio, no pair passes, and this throws with
            // the preview left stopped.
            if (pair == null) {
                throw IOException(
                    "Could not find suitable preview size."
                )
            }

            val picture = pair.picture
            val preview = pair.preview
            parameters.setPictureSize(picture.width, picture.height)
            parameters.setPreviewSize(preview.width, preview.height)

            setRotation(
                it,
                parameters,
                getIdForRequestedCamera(facing)
            )

            it.parameters = parameters
            it.setPreviewDisplay(holder)
            it.startPreview()

        }

    }

    private fun selectSizePair(
        camera: Camera,
        desiredWidth: Int,
        desiredHeight: Int
    ): SizePair? {
        val validPreviewSizes = getCameraAvailableSizes(camera, desiredWidth, desiredHeight)

        // Selects the pair with the largest combined preview and picture dimensions.
        var selectedPair: SizePair? = null
        var minDiff = 0
        for (sizePair in validPreviewSizes) {
            Log.d("Posible Camera Size", sizePair.toString())
            val previewWidth = sizePair.preview.width
            val previewHeight = sizePair.preview.height
            val picWidth = sizePair.picture.width
            val picHeight = sizePair.picture.height

            val diff =
                previewWidth + previewHeight + picWidth + picHeight

            // The strict comparison keeps the first of equal sums, which after the descending sort
            // has the widest preview. For example, a 1920x1080 preview with a 3840x2160 picture
            // sums to 9000 and beats a 1280x720 preview with a 4000x2250 picture at 8250.
            if (diff > minDiff) {
                minDiff = diff
                selectedPair = sizePair
            }
        }

        Log.d("Selected Camera Size", selectedPair.toString())

        return selectedPair
    }

    private fun getCameraAvailableSizes(camera: Camera,
                                        desiredWidth: Int,
                                        desiredHeight: Int
    ): List<SizePair> {

        val parameters = camera.parameters

        val previewSizes = parameters.supportedPreviewSizes
            .sortedBy { it.width }

        val pictureSizes = parameters.supportedPictureSizes
            .sortedBy { it.width }

        val validPreviewSizes = mutableListOf<SizePair>()

        // The ratio is long side over short side, so it is at least 1 in either orientation; 1080
        // x 1920 gives 1.777, which is compared with each preview's width / height.
        val aspectRatio = if (desiredWidth > desiredHeight) {
            desiredWidth.toFloat() / desiredHeight.toFloat()
        } else {
            desiredHeight.toFloat() / desiredWidth
        }

        Log.d("Desired Aspect Ratio", aspectRatio.toString())

        for (previewSize in previewSizes) {

            val ar = previewSize.width.toFloat() / previewSize.height.toFloat()

            // Loose preview filter: a 1920x1080 preview (1.777) passes for 1.777, while 1280x960
            // (1.333) is 0.44 away and is skipped.
            if (abs(ar - aspectRatio) < 0.2) {

                for (pictureSize in pictureSizes) {
                    val pr = pictureSize.width.toFloat() / pictureSize.height.toFloat()
                    // Each picture size must match this preview's own ratio within
                    // ASPECT_RATIO_TOLERANCE, so both sizes in a pair share one aspect.
                    if (abs(ar - pr) < ASPECT_RATIO_TOLERANCE) {
                        validPreviewSizes.add(
                            SizePair(previewSize, pictureSize)
                        )
                    }
                }
            }

        }

        return validPreviewSizes.sortedByDescending { it.preview.width }
    }

    /**
     * Combines the display rotation with the sensor's mounting angle. The JPEG rotation goes into
     * parameters and takes effect once the caller assigns them; the preview orientation is set on
     * the camera at once.
     */
    private fun setRotation(
        camera: Camera, parameters: Camera.Parameters, cameraId: Int
    ) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val info = CameraInfo()
        Camera.getCameraInfo(cameraId, info)

        val angle: Int
        val displayAngle: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front sensor at 270 with the display at 0 gives angle 270 and display
            // angle 90.
            angle = (info.orientation + degrees) % 360
            displayAngle = (360 - angle) % 360 // compensate for it being mirrored
        } else {  // back-facing
            // For example, a back sensor at 90 gives 90 with the display at 0 and 0 with the
            // display at 90; adding 360 keeps the result non-negative.
            angle = (info.orientation - degrees + 360) % 360
            displayAngle = angle
        }

        camera.setDisplayOrientation(displayAngle)
        parameters.setRotation(angle)
    }

    /**
     * Holds one preview size and one picture size whose aspect ratios match.
     */
    private class SizePair(previewSize: Camera.Size, pictureSize: Camera.Size) {
        val preview: Size = Size(previewSize.width, previewSize.height)
        val picture: Size = Size(pictureSize.width, pictureSize.height)

    }

    /**
     * Decodes the JPEG and bakes in its EXIF rotation, since the decoded bitmap has no orientation
     * tag. It then maps the grill's left, top, right and bottom from screen pixels to bitmap
     * pixels and saves that region as a new JPEG.
     */
    internal fun cropPhotoByGrill(data: ByteArray) {

        grill?.let {
            val orientation = shouldBeRotated(data)

            val bitmap = if (orientation.first) {
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)

                rotateBitmap(
                    orientation.second.toFloat(),
                    bitmap
                )
            } else {
                BitmapFactory.decodeByteArray(data, 0, data.size)
            }

            val screenWidth = getScreenDimensions().first
            val screenHeight = getScreenDimensions().second

            // Scales by the bitmap-to-screen ratio in integer math: left 270 on a 1080 px wide
            // screen with a 3024 px wide bitmap gives 270*3024/1080 = 756.
            val left = it.left * bitmap.width / screenWidth
            val top = it.top * bitmap.height / screenHeight
            val right = it.right * bitmap.width / screenWidth
            val bottom = it.bottom * bitmap.height / screenHeight

            val width = right - left
            val height = bottom - top

            // createBitmap throws IllegalArgumentException when the region falls outside the
            // bitmap or has zero width or height, and no file is saved then.
            val resizedBitmap =
                Bitmap.createBitmap(bitmap, left, top, width, height)

            val fileItem = FileItem(
                "Image_${System.currentTimeMillis()}.jpg",
                mimeType = "image/jpeg"
            )

            saveFile(fileItem, resizedBitmap)
        }
    }

    /**
     * Requires context to be an Activity, or the cast throws; returns the default display's width
     * and height in pixels.
     */
    private fun getScreenDimensions() =
        with(DisplayMetrics()) {
            (context as Activity).windowManager.defaultDisplay.getMetrics(this)
            Pair(widthPixels, heightPixels)
        }

    private fun shouldBeRotated(data: ByteArray): Pair<Boolean, Int> {
        val exif = ExifInterface(ByteArrayInputStream(data))

        // A missing orientation tag defaults to 1 (normal), and mirrored orientations also map to
        // no rotation.
        return when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> Pair(true, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> Pair(true, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> Pair(true, 270)
            else -> Pair(false, 0)
        }
    }

    private fun rotateBitmap(degrees: Float, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        // With a matrix, createBitmap sizes the result to the rotated bounds, so 90 and 270 swap
        // width and height.
        matrix.postRotate(degrees)

        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height,
            matrix, true
        )
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into filesDir under fileItem.name, replacing any
     * file with that name, fills in path and uri, then notifies. Any exception skips the
     * notification, and the stream is closed either way.
     */
    private fun saveFile(fileItem: FileItem, bitmap: Bitmap) {

        var outputStream: FileOutputStream? = null
        try {
            val file = File(context.filesDir, fileItem.name)
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            fileItem.path = file.absolutePath
            fileItem.uri = Uri.fromFile(file)

            onFileCreated(fileItem)
        } catch (e: Exception) {
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Same flow as the bitmap overload, but the camera bytes are written verbatim.
     */
    private fun saveFile(fileItem: FileItem, data: ByteArray) {
        var outputStream: FileOutputStream? = null
        try {
            val file = File(context.filesDir, fileItem.name)
            outputStream = FileOutputStream(file)
            outputStream.write(data)

            fileItem.path = file.absolutePath
            fileItem.uri = Uri.fromFile(file)

            onFileCreated(fileItem)
        } catch (e: Exception) {
        } finally {
            outputStream?.close()
        }
    }

    /**
     * The listener is read only when the main coroutine runs, so a listener cleared in between is
     * not called.
     */
    private fun onFileCreated(fileItem: FileItem) {
        CoroutineScope(Dispatchers.Main).launch {
            onMediaFileCreatedListener?.onFileCreated(fileItem)
        }
    }
}
