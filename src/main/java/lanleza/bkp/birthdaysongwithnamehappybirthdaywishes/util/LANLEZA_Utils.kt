/*
 * Collects stateless helpers shared by the app's screens, plus one progress dialog kept between
 * showProgress and dismissProgress. Layout helpers scale design pixel values against the width and
 * height fields. Callers must assign those fields first, or every scaled size comes out as 0. File
 * helpers build storage folder paths, filter directory listings by extension, wrap each file in a
 * LANLEZA_FileSelectionModel through FileSelectionModelMapper, and sort the results. Other helpers
 * check and request permissions, launch pickers and share sheets, decode and compress bitmaps, and
 * download songs, either by a blocking stream copy moved onto an Rx io thread or by queuing
 * DownloadManager requests into app-specific external folders.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

/**
 * The type Utils.
 */
object LANLEZA_Utils {



    /**
     * showProgress replaces this reference on every call. Once replaced, an earlier dialog can no
     * longer be reached from here, so each showProgress is meant to be paired with dismissProgress
     * before the next one.
     */
    private var progress: ProgressDialog? = null


    /**
     * Two-way conversion between a stored entity type and a domain model type;
     * FileSelectionModelMapper is the implementation in this object.
     */
    interface EntityMapper<Entity, DomainModel> {

        fun mapFromEntity(entity: Entity): DomainModel

        fun mapToEntity(domainModel: DomainModel): Entity
    }

    /**
     * Files become selection models that start unselected (the false argument). Models turn back
     * into File objects rebuilt from absolutePath, so the selection flag does not survive the
     * reverse mapping.
     */
    object FileSelectionModelMapper : EntityMapper<File, LANLEZA_FileSelectionModel> {
        override fun mapFromEntity(entity: File): LANLEZA_FileSelectionModel {
            return LANLEZA_FileSelectionModel(entity,false)
        }

        override fun mapToEntity(domainModel: LANLEZA_FileSelectionModel): File {
            return File(domainModel.absolutePath)
        }
    }

    /**
     * Accepts a file when its lower-cased name ends with one of the listed extensions.
     * Lower-casing with Locale.ROOT makes "Photo.JPG" match "jpg" whatever the device locale is.
     * The test is a suffix match on the whole name.
     */
    class ImageFileFilter : FileFilter {
        private val okFileExtensions = arrayOf("jpg", "png", "gif","jpeg")

        override fun accept(file: File): Boolean {
            for (extension in okFileExtensions) {
                if (file.name.lowercase(Locale.ROOT).endsWith(extension)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * A ".3gp" name is accepted both here and by VideoFileFilter, so the same file can appear in
     * both audio and video listings.
     */
    class AudioFileFilter : FileFilter {
        private val okFileExtensions = arrayOf("mp3", "3gp")

        override fun accept(file: File): Boolean {
            for (extension in okFileExtensions) {
                if (file.name.lowercase(Locale.ROOT).endsWith(extension)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Same suffix matching as ImageFileFilter, for the three listed video extensions.
     */
    class VideoFileFilter : FileFilter {
        private val okFileExtensions = arrayOf("mp4", "3gp","mkv")

        override fun accept(file: File): Boolean {
            for (extension in okFileExtensions) {
                if (file.name.lowercase(Locale.ROOT).endsWith(extension)) {
                    return true
                }
            }
            return false
        }
    }

    class TextFileFilter : FileFilter {
        private val okFileExtensions = arrayOf("txt")

        override fun accept(file: File): Boolean {
            for (extension in okFileExtensions) {
                if (file.name.lowercase(Locale.ROOT).endsWith(extension)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Linear scan that compares only absolutePath, so two separate model objects for the same path
     * count as a match. Returns the index of the first match, or -1 when the list is empty or has
     * no such path.
     */
    @JvmStatic
    fun getPositionSimilar(
        model: LANLEZA_FileSelectionModel,
        models: ArrayList<LANLEZA_FileSelectionModel>
    ): Int {
        var positionTemp = 0
        for (iterable in models) {
            if (model.absolutePath == iterable.absolutePath)
                return positionTemp
            positionTemp++
        }
        return -1
    }


    /**
     * Request code that requestAppPermissions passes to ActivityCompat.requestPermissions; the
     * activity's permission result callback compares against this value.
     */
    const val REQUEST_ID_MULTIPLE_PERMISSIONS: Int = 101


    /**
     * Screen width in pixels read by w; it starts at 0, so w returns 0 until a caller assigns the
     * real width.
     */
    @JvmStatic
    var width: Int = 0
    /**
     * Screen height in pixels read by h; it also starts at 0 and has to be assigned before h gives
     * real sizes.
     */
    @JvmStatic
    var height: Int = 0

    /**
     * Scales a value designed for a 1080-pixel-wide screen to the current width, multiplying
     * before dividing in integer arithmetic. With width 720, w(300) = 720*300/1080 = 200, and any
     * remainder is dropped.
     */
    @JvmStatic
    fun w(value: Int): Int {
        return (width * value / 1080)
    }

    /**
     * Picks the design height by range: screens 1281 to 1919 pixels tall scale from a 1280 base,
     * all others from 1920. Height 1600 gives h(100) = 160000/1280 = 125, height 2400 gives
     * 240000/1920 = 125, and height 1280 itself falls in the 1920 branch, giving 66.
     */
    @JvmStatic
    fun h(value: Int): Int {
        return if (1281 <= height && 1919 >= height)
            (height * value / 1280)
        else
            (height * value / 1920)
    }


    /**
     * Writes into the view's existing layoutParams, so the view must already have them (set
     * directly or received from a parent) before this call.
     */
    @JvmStatic
    fun setSize(
        view: View,
        width: Int,
        height: Int,
        isHeightMatch: Boolean
    ) {
        /*
         * width = This is the ratio of width that you have set according to your current device width and
         * adjusting the ratio of new device width Height = This is the ratio of height that you have set
         * according to your current device height and adjusting the ratio of new device height
         */
        view.layoutParams.width = w(width)
        // Scaling the height with w instead keeps the design proportions. With width 720,
        // setSize(v, 300, 300, false) gives a 200 by 200 square whatever the screen height is.
        if (isHeightMatch) {
            view.layoutParams.height = h(height)
        } else {
            view.layoutParams.height = w(height)
        }
    }

    /**
     * Sets only the height, always through h, so it follows the 1280 or 1920 height base.
     */
    @JvmStatic
    fun setHeight(
        view: View,
        height: Int
    ) {
        view.layoutParams.height = h(height)
    }

    /**
     * Sets only the width, through w and the 1080 base.
     */
    @JvmStatic
    fun setWidth(
        view: View,
        width: Int
    ) {
        view.layoutParams.width = w(width)
    }

    /**
     * Casts layoutParams to MarginLayoutParams, which throws ClassCastException when the parent
     * supplies plain LayoutParams. Left and right margins are always scaled with w; top and bottom
     * use h when isHeight is true and w otherwise.
     */
    @JvmStatic
    fun setMargin(
        view: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        isHeight: Boolean
    ) {
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        if (isHeight) {
            mlp.setMargins(w(l), h(t), w(r), h(b))
        } else {
            mlp.setMargins(w(l), w(t), w(r), w(b))
        }
    }

    /**
     * Same scaling as setSize, written through a local reference to the same layoutParams object.
     */
    @JvmStatic
    fun setLay(
        layout: View,
        width: Int,
        height: Int,
        isHeight: Boolean
    ) {
        val lp = layout.layoutParams
        lp.width = w(width)
        if (isHeight) {
            lp.height = h(height)
        } else {
            lp.height = w(height)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showProgress(
        context: Activity,
        title: String,
        message: String = "Please Wait"
    ) {
        progress = ProgressDialog(context)
        progress?.apply {
            setTitle(title)
            setMessage(message)
            show()
        }
    }

    /**
     * Does nothing when no dialog is stored. Clearing the field after dismissing makes repeated
     * calls no-ops.
     */
    @JvmStatic
    fun dismissProgress() {
        progress?.dismiss()
        progress = null
    }

    /**
     * These relative folder names are used in two places. One is the shared public storage root,
     * through getAppStorageStringPath. The other is the app-specific external files folder,
     * through the getExternalFilesDir paths and the DownloadManager helpers. The same name
     * therefore points to two different folders.
     */
    const val APP_PUBLIC_DIR = "Pictures/Birthday Song With Name"
    const val APP_PUBLIC_DIRSong = "Pictures/Birthday Song With Voice"
    const val APP_PUBLIC_DIRSongList = "Pictures/Birthday Song Download"


    /**
     * Returns the public-storage folder for APP_PUBLIC_DIR without a trailing separator. Most
     * category paths below append a folder name and a separator to it.
     */
    @JvmStatic
    fun getAppStorageStringPath(context: Context): String {
        return Environment.getExternalStoragePublicDirectory(APP_PUBLIC_DIR).absolutePath
    }


    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and the !! then throws
     * NullPointerException. The trailing separator lets a file name be appended directly.
     */
    @JvmStatic
    fun getBirthDaySongWithNameStorageStringPath(context: Context): String {
        // The folder downloadFile saves the songs for a name into.
        return context.getExternalFilesDir(APP_PUBLIC_DIR)!!.absolutePath + File.separator
    }

    @JvmStatic
    fun getBirthDaySongStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Songs" + File.separator
    }

    /**
     * Unlike its siblings, this path has no trailing separator;
     * getBirthDaySongForRecordedVoicesStorageStringPath adds one before its own subfolder.
     */
    @JvmStatic
    fun getBirthDaySongWithVoiceStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Songs With Voice"
    }

    /**
     * Same null behaviour as getBirthDaySongWithNameStorageStringPath, but under
     * APP_PUBLIC_DIRSong, which is the destination downloadFileSong uses.
     */
    @JvmStatic
    fun getBirthDaySongForVoiceMp3sStorageStringPath(context: Context): String {
        // The folder downloadFileSong saves the songs into.
        return context.getExternalFilesDir(APP_PUBLIC_DIRSong)!!.absolutePath + File.separator
    }

    /**
     * The subfolder name starts with a dot, so by Unix naming convention many file browsers hide
     * it. The result looks like ".../Birthday Songs With Voice/.recordedVoice/".
     */
    @JvmStatic
    fun getBirthDaySongForRecordedVoicesStorageStringPath(context: Context): String {
        return getBirthDaySongWithVoiceStorageStringPath(context) + File.separator + ".recordedVoice" + File.separator
    }

    /**
     * This and the category paths after it share one pattern: public app folder, separator,
     * category name, trailing separator. None of them creates the folder; makeDirIfNotExist or the
     * mkdirs in saveBitmapCardToImage does that.
     */
    @JvmStatic
    fun getBirthdayCardStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Cards" + File.separator
    }

    @JvmStatic
    fun getBirthdayPhotoFrameStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Photo Frames" + File.separator
    }

    @JvmStatic
    fun getBirthdayCakeImageStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Cake" + File.separator
    }

    @JvmStatic
    fun getBirthdayQuoteImageStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Quote Image" + File.separator
    }

    @JvmStatic
    fun getBirthdayWishImageStorageStringPath(context: Context): String {
        return getAppStorageStringPath(context) + File.separator + "Birthday Wishes Image" + File.separator
    }

    /**
     * Null title or button texts fall back to the defaults shown. A null negativeListener is
     * replaced by an empty listener, so No just closes the dialog. The dialog is built and shown
     * at once, so context must be able to host a window, such as an Activity.
     */
    @JvmStatic
    fun showCustomAlertDialog(
        context: Context,
        title: String?,
        message: String,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title ?: "Are You Sure?")
            setMessage(message)
            setPositiveButton(positiveText ?: "Yes", positiveListener)
            setNegativeButton(negativeText ?: "No", negativeListener ?: object :
                DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                }
            })

            create().show()
        }
    }

    /**
     * Returns true only when read storage, record audio and camera are all granted. Otherwise it
     * asks for the missing ones under REQUEST_ID_MULTIPLE_PERMISSIONS and returns false at once,
     * before the user answers; the outcome arrives later in the activity's permission callback.
     */
    @JvmStatic
    fun requestAppPermissions(activity: Activity): Boolean {
        val result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO)
        val result2 = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)

        val listPermissionsNeeded: MutableList<String> = ArrayList()
        // Write storage is requested together with read storage but never checked on its own, so a
        // missing write grant alone does not start a request.
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.RECORD_AUDIO)
        }

        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }

    /**
     * Runs the same three checks as requestAppPermissions without prompting. A missing read grant
     * is listed under the write permission's name, which changes nothing because only the list's
     * emptiness is returned.
     */
    @JvmStatic
    fun isPermissionGiven(activity: Activity): Boolean {
        val result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO)
        val result2 = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)

        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.RECORD_AUDIO)
        }

        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA)
        }

        return !listPermissionsNeeded.isNotEmpty()
    }

    /**
     * Below Android M, overlay drawing needs no runtime grant, so the method returns true. From M
     * on, without the grant it opens the system overlay settings screen for this package under
     * request code 12345 and returns false. The caller learns the result only by checking
     * Settings.canDrawOverlays again later.
     */
    @JvmStatic
    fun allowDrawOverApp(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android M Or Over
            if (!Settings.canDrawOverlays(activity)) {
                activity.startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}")
                    ),
                    12345
                )
                return false
            }
        }
        return true
    }

    /**
     * Turns the percent into a fraction rounded to two decimals by formatting and parsing it back,
     * then multiplies the full display height. On a 2400-pixel screen, 33.333 becomes 0.33 and
     * returns 792. DecimalFormat rounds half-even, so 12.5 percent becomes 0.12, not 0.13.
     * Resources.getSystem reports whole-display metrics, not the calling window's size.
     */
    @JvmStatic
    fun getDisplayHeightPercent(percent: Float): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        // the formatted text is parsed back, so it must not depend on the device locale
        df.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT)

        return (displayMetrics.heightPixels * df.format(percent / 100.toDouble()).toFloat()).toInt()
    }

    /**
     * Same rounding as getDisplayHeightPercent, applied to widthPixels: on a 1080-pixel width, 50
     * percent gives 0.5 and returns 540.
     */
    @JvmStatic
    fun getDisplayWidthPercent(percent: Float): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        // the formatted text is parsed back, so it must not depend on the device locale
        df.decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT)

        return (displayMetrics.widthPixels * df.format(percent / 100.toDouble()).toFloat()).toInt()
    }

    /**
     * Screen density bucket in dots per inch, taken from the system display metrics.
     */
    @JvmStatic
    fun getDisplayDPI(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.densityDpi
    }

    /**
     * Compares class names against the services ActivityManager reports as running. Since Android
     * O, getRunningServices lists only the caller's own services, which still covers checking one
     * of this app's services.
     */
    @JvmStatic
    fun isMyServiceRunning(activity: Activity, serviceClass: Class<*>): Boolean {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Measures the view with UNSPECIFIED specs, so the size compared is the size the view asks
     * for, not its laid-out size. The view is placed at its screen position. Every comparison is
     * strict, so boxes that only touch at an edge do not count as overlapping.
     */
    @JvmStatic
    private fun isViewOverlapping(firstView: View, rect: Rect): Boolean {
        val location = IntArray(2)
        firstView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        firstView.getLocationOnScreen(location)

        return location[0] < rect.right && location[0] + firstView.measuredWidth > rect.left &&
                location[1] < rect.bottom && location[1] + firstView.measuredHeight > rect.top

    }

    /**
     * Opens an image picker inside a chooser. The picked image's Uri comes back to the activity's
     * onActivityResult under requestCode, and getBitmap can decode it.
     */
    @JvmStatic
    fun getImagesFromStorage(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), requestCode)
    }

    /**
     * On Android P and later, decodes through ImageDecoder, which throws on a source it cannot
     * read. Earlier versions use BitmapFactory and return null when the stream cannot be opened or
     * decoded.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getBitmap(context: Context, imageUri: Uri): Bitmap? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, imageUri)
            ImageDecoder.decodeBitmap(source)
        } else {
            context.contentResolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it)
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks every 76 characters. A null bitmap gives null.
     */
    @JvmStatic
    fun convertImageToStringForServer(imageBitmap: Bitmap?): String? {
        val stream = ByteArrayOutputStream()
        imageBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)

        return imageBitmap?.let { Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT) }
    }

    /**
     * mkdirs also creates missing parent folders. Its result is ignored, so a failure only shows
     * up later when a write into the folder fails.
     */
    @JvmStatic
    fun makeDirIfNotExist(path: String) {
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Re-encodes the image as JPEG at quality 10 into a timestamp-named file in the public
     * SnapTrans folder, keeping pixel dimensions, then deletes the source. On a write failure it
     * removes any partial output and returns null. If decodeFile returns null for an unreadable
     * source, the compress call throws NullPointerException outside the try.
     */
    @JvmStatic
    fun compressImageFile(file: File): File? {
        val path = Environment.getExternalStoragePublicDirectory("SnapTrans").absolutePath
        makeDirIfNotExist(path)
        val destinationPath = Environment.getExternalStoragePublicDirectory(
            "SnapTrans"
        ).absolutePath + File.separator
        // Millisecond timestamp as the file name, so two calls within the same millisecond target
        // the same file.
        val pathOfCompressedImage =
            System.currentTimeMillis().toString() + ".jpg"   //for creating the image file(compressed)
        val destFile = File(destinationPath, pathOfCompressedImage)

        //file path of the image file(source)

        val bitmap =
            BitmapFactory.decodeFile(file.absolutePath) //creates bitmap from the image file(source)

        val buffer = ByteArrayOutputStream() //variable for holding the image data(compressed)

        // reducing the image quality to reduce the size of the file maintaining height and width
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, buffer)

        try {
            FileOutputStream(destFile.absolutePath).use { out ->
                out.write(buffer.toByteArray())
                Log.d("COMPRESS_FILE", "Image Saved.")
            }

            // The original is deleted only after the compressed bytes are written and use has
            // closed the stream; the delete result is not checked.
            file.delete() //deleting the original photo
            return destFile
        } catch (e: IOException) {
            e.printStackTrace()
            //deleting the compressed file
            if (destFile.exists())
                destFile.delete()

            Log.d("COMPRESS_FILE", "Error - ${e.message}")

            return null
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a non-Activity
     * context such as a Service. The flag is added to the caller's own intent object.
     */
    @JvmStatic
    fun startActivityFromService(context: Context, intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Read again on each access, so a rotation or display change shows up at the next call.
     */
    private val pixelsInHeight: Int
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return metrics.heightPixels
        }

    private val pixelsInWidth: Int
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return metrics.widthPixels
        }

    /**
     * Receives the reduced ratio as two ints; as a fun interface it lets Kotlin callers pass a
     * lambda.
     */
    fun interface CalculateDisplayRatio {
        fun onCalculateComplete(heightRatio: Int, widthRatio: Int)
    }

    /**
     * Divides height and width by their greatest common divisor: for 2400 by 1080 the gcd is 120,
     * so the callback gets 20 and 9. The callback runs synchronously on the calling thread.
     */
    @JvmStatic
    fun getDisplayRatio(calculateDisplayRatio: CalculateDisplayRatio) {
        val Y = pixelsInHeight
        val X = pixelsInWidth
        val r = gcd(Y, X)
        calculateDisplayRatio.onCalculateComplete(Y / r, X / r)
    }

    /**
     * Euclid's algorithm by recursion: gcd(2400, 1080) goes to (1080, 240), then (240, 120), then
     * (120, 0), and returns 120. gcd(0, 0) returns 0, so both callers throw ArithmeticException
     * when both sizes are zero.
     */
    private fun gcd(p: Int, q: Int): Int {
        return if (q == 0) {
            p
        } else gcd(q, p % q)
    }

    /**
     * Same reduction for any given size: h 600 and w 400 give gcd 200, and the callback gets 3 and
     * 2.
     */
    @JvmStatic
    fun getViewSizeRatio(
        calculateDisplayRatio: CalculateDisplayRatio,
        h: Int,
        w: Int
    ) {
        val r = gcd(h, w)
        calculateDisplayRatio.onCalculateComplete(h / r, w / r)
    }


    /**
     * Sends the text through the system chooser with a fixed subject; the same phrase is also the
     * chooser title.
     */
    @JvmStatic
    fun sharePlainText(activity: Activity, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Birthday Quote")
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(shareIntent, "Share Birthday Quote"))
    }

    /**
     * When the clipboard service lookup returns null, nothing is copied, but the Copied toast
     * still appears.
     */
    @JvmStatic
    fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, "Copied", Toast.LENGTH_LONG).show()
    }

    /**
     * Sends a HEAD request and returns true only for status 200. Any exception, including one from
     * a null or malformed url, gives false. The request runs on the calling thread, and Android
     * forbids network calls on the main thread.
     */
    @JvmStatic
    fun urlFileExists(url: String?): Boolean {
        var exists = false

        try {
            // setFollowRedirects is a static switch, so a redirect status counts as missing here.
            // It also stops redirect following for HttpURLConnection instances created later
            // anywhere in the process.
            HttpURLConnection.setFollowRedirects(false)
            val con = URL(url).openConnection() as HttpURLConnection

            con.requestMethod = "HEAD"
            exists = con.responseCode == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return exists
    }

    /**
     * Upper-cases the first character of each space-separated word, leaves the rest unchanged,
     * then trims: " hello  world" becomes "Hello  World". Only the space character separates
     * words, so a letter after a tab or newline is not upper-cased.
     */
    @JvmStatic
    fun capitalizeWord(str: String): String {
        val stringBuffer = StringBuffer()
        // a letter is upper-cased when it follows a space or starts the text
        var previous = ' '
        for (i in str.indices) {
            if (previous == ' ' && str[i] != ' ') {
                stringBuffer.append(Character.toUpperCase(str[i]))
            } else {
                stringBuffer.append(str[i])
            }
            previous = str[i]
        }
        return stringBuffer.toString().trim { it <= ' ' }
    }

    /**
     * Runs RxDownloadSong on an Rx io thread and emits one value to an empty consumer on the main
     * thread. The returned Disposable is not kept, so nothing here can cancel the download.
     */
    @JvmStatic
    fun CallDown(cn: Context, output: String) {
        Observable.create(ObservableOnSubscribe<Int> { emitter: ObservableEmitter<Int> ->
            RxDownloadSong(cn, output)
            emitter.onNext(1)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Int> { })
    }

    /**
     * Blocking download of the named file from a fixed base URL into a folder under Pictures on
     * external storage, named by R.string.foldyu. A file with the same name is overwritten.
     * Exceptions are only logged, and the blocking network read is why CallDown moves this call
     * onto Schedulers.io().
     */
    @JvmStatic
    fun RxDownloadSong(cn: Context, output: String) {
        val url = "https://downloads.example/songs/$output"
        Log.e("Link: ", url)
        try {
            val u = URL(url)
            val inputStream = BufferedInputStream(u.openStream(), 8192)
            val buffer = ByteArray(1024)
            var length: Int
            val nameFol = cn.resources.getString(R.string.foldyu)
            val full = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + nameFol
            val folder = File(full)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val strs = folder.absolutePath + File.separator + output
            val fos = FileOutputStream(strs)
            // read returns -1 at end of stream. Each chunk writes only the count actually read,
            // which can be less than the 1024-byte buffer.
            while (inputStream.read(buffer).also { length = it } != -1) {
                fos.write(buffer, 0, length)
            }
            fos.flush()
            fos.close()
            inputStream.close()
        } catch (mue: Exception) {
            Log.e("Error: ", mue.toString())
        }
    }

    /**
     * Queues the download with the system DownloadManager and returns its id at once. The file
     * lands in the app-specific APP_PUBLIC_DIR folder that
     * getBirthDaySongWithNameStorageStringPath returns. DownloadManager announces completion with
     * an ACTION_DOWNLOAD_COMPLETE broadcast carrying this id, and setVisibleInDownloadsUi(false)
     * keeps the entry out of the Downloads listing.
     */
    @JvmStatic
    fun downloadFile(
        context: Context,
        filename: String,
        downloadUrlOfImage: Uri,
        extPublicFolderName: String
    ): Long {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val mRequest = DownloadManager.Request(downloadUrlOfImage).apply {
            setTitle(filename)
            setDescription("Downloading Song")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setVisibleInDownloadsUi(false)

            setDestinationInExternalFilesDir(context, APP_PUBLIC_DIR, filename)
        }
        return dm.enqueue(mRequest)
    }

    /** Releases a download receiver that is still registered when its screen closes before the download completes. */
    @JvmStatic
    fun unregisterDownloadReceiver(context: Context, receiver: BroadcastReceiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets callers run this on every screen close without tracking the
        // state.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Not registered: no download was left running.
        }
    }

    /**
     * Same request as downloadFile, saved under APP_PUBLIC_DIRSong instead, the folder
     * getBirthDaySongForVoiceMp3sStorageStringPath returns.
     */
    @JvmStatic
    fun downloadFileSong(
        context: Context,
        filename: String,
        downloadUrlOfImage: Uri,
        extPublicFolderName: String
    ): Long {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val mRequest = DownloadManager.Request(downloadUrlOfImage).apply {
            setTitle(filename)
            setDescription("Downloading Song")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setVisibleInDownloadsUi(false)

            setDestinationInExternalFilesDir(context, APP_PUBLIC_DIRSong, filename)
        }
        return dm.enqueue(mRequest)
    }

    /**
     * Same request again with APP_PUBLIC_DIRSongList as the app-specific destination; none of the
     * path helpers in this object points to that folder.
     */
    @JvmStatic
    fun downloadFileSongList(
        context: Context,
        filename: String,
        downloadUrlOfImage: Uri,
        extPublicFolderName: String
    ): Long {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val mRequest = DownloadManager.Request(downloadUrlOfImage).apply {
            setTitle(filename)
            setDescription("Downloading Song")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setVisibleInDownloadsUi(false)

            setDestinationInExternalFilesDir(context, APP_PUBLIC_DIRSongList, filename)
        }
        return dm.enqueue(mRequest)
    }


    /**
     * Returns true when the mobile or wifi network reports CONNECTED; other transports are not
     * checked, and a null ConnectivityManager gives false. CONNECTED means a link is up, not that
     * a server can be reached.
     */
    @JvmStatic
    fun internetAvailable(context: Context): Boolean {
        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivity?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED ||
            connectivity?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED
        ) {
            return true
        }
        return false
    }


    /**
     * The true flag overwrites an existing target. copyTo creates missing parent folders, throws
     * if the source does not exist, and returns the target.
     */
    @JvmStatic
    fun copyFile(fileSource: File, fileTarget: File): File {
        return fileSource.copyTo(fileTarget, true)
    }

    /**
     * Creates the folder when it is missing, so a first call lists an empty folder instead of a
     * missing one.
     */
    @JvmStatic
    fun getFilesFromDirectory(
        dir: String,
        fileFilter: FileFilter
    ): ArrayList<LANLEZA_FileSelectionModel> {
        val directory = File(dir)
        if (!directory.exists())
            directory.mkdirs()
        // listFiles returns entries in no set order, and null for a folder it cannot list (an
        // empty list then).
        val files = directory.listFiles(fileFilter)

        // map builds an ArrayList at runtime, which the cast depends on; a null listing becomes a
        // new empty ArrayList.
        return files?.map {
            FileSelectionModelMapper.mapFromEntity(it)
        } as ArrayList<LANLEZA_FileSelectionModel>? ?: ArrayList()
    }

    /**
     * Sorts in place, largest lastModified() value first; lists with fewer than two entries are
     * left untouched.
     */
    @JvmStatic
    fun sortFilesByLastCreated(files: ArrayList<LANLEZA_FileSelectionModel>) {
        if (files.size > 1)
            files.sortByDescending { it.lastModified() }
    }

    /**
     * Sorts in place by each model's filename, ascending.
     */
    @JvmStatic
    fun sortByName(files: ArrayList<LANLEZA_FNCY_Model_online>) {
        if (files.size > 1)
            files.sortBy { it.filename }

    }


    /**
     * Writes the bitmap losslessly as PNG into root under a timestamp name, then asks the media
     * scanner to index it so gallery apps can find it. If compression throws, a toast is shown,
     * but the file, possibly empty, is still flushed, closed, scanned and returned.
     */
    @JvmStatic
    fun saveBitmapCardToImage(finalBitmap: Bitmap, context: Context, root: String): File {
        val myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val fname = "Image-" + System.currentTimeMillis() + ".png"
        val file = File(myDir, fname)
        if (file.exists()) file.delete()
        val out = FileOutputStream(file)
        try {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Unable to card. Try Again", Toast.LENGTH_LONG).show()
        } finally {
            out.flush()
            out.close()
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath),
                null
            ) { _, _ -> }
        }
        return file
    }

    @JvmStatic
    fun shareFile(
        file: File,
        activity: Activity,
        fileType: String,
        msg: String
    ) {
        val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            FileProvider.getUriForFile(
                activity.baseContext,
                "lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.provider",
                file
            )
        else
            Uri.fromFile(file)

        ShareCompat.IntentBuilder.from(activity)
            .setStream(photoURI)
            .setType(fileType)
            .setChooserTitle(msg)
            .startChooser()
    }

    /**
     * Milliseconds from System.nanoTime, a monotonic clock with an arbitrary origin: useful only
     * for measuring intervals, not as a wall-clock time.
     */
    @JvmStatic
    fun getCurrentTime(): Long = System.nanoTime() / 1000000

    /**
     * Loads the whole file into memory. A length too big for an Int is caught by converting back
     * and comparing: 3,000,000,000 bytes truncates to -1,294,967,296, which no longer matches, so
     * the method throws. use closes the file on every path.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFile(file: File): ByteArray {
        RandomAccessFile(file, "r").use { randomAccessFile ->
            val length = randomAccessFile.length()
            val intLength = length.toInt()
            if (intLength.toLong() != length) throw IOException("File size >= 2 GB")
            val bytes = ByteArray(intLength)
            randomAccessFile.readFully(bytes)
            return bytes
        }
    }

    /**
     * Constant 500, exposed to Java as a static getter.
     */
    @JvmStatic
    val clickHandlerDelay: Int = 500


    /**
     * MIME type and file extension for mp3 audio, kept next to each other.
     */
    const val AUDIO_MIME_TYPE = "audio/mp3"
    const val AUDIO_FORMAT = ".mp3"

}
