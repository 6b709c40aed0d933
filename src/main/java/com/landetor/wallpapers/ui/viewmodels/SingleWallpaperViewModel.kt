/*
 * Backs a single-wallpaper screen. It passes repository queries through as LiveData or suspend
 * calls, tracks the pager's current item, and turns a set, save or share request into an image
 * download followed by an action. The lateinit dependencies must be supplied through
 * initDependencies before any other call, because that call also builds the Volley queue.
 * saveWallpaper and setAsWallpaper download the current item's full image into bitmapForUsage; the
 * response then branches on lastInvokeType to UseImage for set or share, or to SaveImageToGallery
 * for save. Results reach the UI only through the SingleLiveData streams, which carry loader
 * toggles, intents to launch, permission prompts and save notifications.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.entrydata.EntryData
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.utils.webrequests.BitmapCacheRequest
import com.landetor.wallpapers.ui.dialogs.DialogGoPremium
import com.landetor.wallpapers.ui.viewevent.ImageUsageEvent

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

class SingleWallpaperViewModel : ViewModel() {
    /**
     * Each lateinit field stays unset until initDependencies runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var inAppHelper: InAppHelper
    lateinit var permissionsManager: PermissionsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var requestQueue: RequestQueue
    lateinit var context: Context


    val favStateChangedByUser: SingleLiveData<Boolean> = SingleLiveData()
    /**
     * eventForLoader carries show and hide toggles around the download. eventForImageUse carries
     * intents to start, download errors and gallery-save results. eventForPermissionFragment asks
     * the UI to open its settings-permission screen.
     */
    val eventForLoader: SingleLiveData<ImageUsageEvent> = SingleLiveData()
    val eventForImageUse: SingleLiveData<ImageUsageEvent> = SingleLiveData()
    val eventForPermissionFragment: SingleLiveData<ImageUsageEvent> = SingleLiveData()

    companion object {
        // These codes are posted alongside each intent in UseImageIntentEvent, so the receiver can
        // tell set-as-wallpaper (5000) from share (5001).
        val ACTIVITY_SET_WALLPAPER = 5000
        val ACTIVITY_SHARE_WALLPAPER = 5001

        // None is the starting value. With None or null, a finished download only hides the
        // loader.
        enum class UseImageInvokeType {
            SetAsWallPaper,
            Save,
            Share,
            None
        }
    }

    /**
     * Decides what happens after the image download. It is read when the loader is shown and again
     * when the response arrives, so it must be set before saveWallpaper or setAsWallpaper is
     * called. onPermissionResult also checks it for Save to resume a save.
     */
    var lastInvokeType: UseImageInvokeType? = UseImageInvokeType.None
    /**
     * Carries the last downloaded bitmap from the Volley response to UseImage or
     * SaveImageToGallery. Each new download replaces it.
     */
    var bitmapForUsage: Bitmap? = null
    var lastSearchTerm: String = ""
    var lastClickedWallaperID: String = ""
    /**
     * saveWallpaper, setAsWallpaper and changeFavoritesState cast this to WallpaperFullData, so it
     * must hold one before they are called. Any other value, including null, makes the cast throw.
     */
    var currentViewPagerItem: Any? = null
    var saveImageToGalerryOperation = false

    var searchLiveData: MutableLiveData<List<WallpaperFullData>> = MutableLiveData()


    /**
     * A path relative to the shared Pictures folder. It is used as RELATIVE_PATH on Android Q and
     * later, and as the public directory on older versions.
     */
    var directory = Environment.DIRECTORY_PICTURES + File.separator + EntryData.folder_name_for_saved_wallpapers
    var mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    init {
        Timber.tag("testsavingbmp")
    }

    /**
     * Fills every lateinit dependency and builds a new Volley queue from the given context. That
     * context is used later for the temp folder, FileProvider, the content resolver and
     * broadcasts.
     */
    fun initDependencies(wR: WallpapersRepository,
                         iH: InAppHelper,
                         pM: PermissionsManager,
                         aEH: AppEventsHelper,
                         ctx: Context){

        this.wallpapersRepository = wR
        this.inAppHelper = iH
        this.permissionsManager = pM
        this.appEventsHelper = aEH
        this.context = ctx
        requestQueue = Volley.newRequestQueue(context)
    }

    /**
     * Thin pass-throughs to the repository. Callers observe the LiveData results, and the suspend
     * ones must be called from a coroutine.
     */
    fun getWallpapersByCategoryId(categoryId: String): LiveData<List<WallpaperFullData>>{
        return wallpapersRepository.getAllWallpapersById(categoryId)
    }
    fun getFavorites(): LiveData<List<WallpaperFullData>>{
        return wallpapersRepository.getFavorites()
    }
    suspend fun getWallpaperById(id: String): Wallpaper? {
        return wallpapersRepository.getSingleWallpaperById(id)
    }
    suspend fun getCategoryByCategoryId(categoryId: String, appLocalization: String):WallpaperFullCategoryData{
        return wallpapersRepository.getCategoryById(categoryId, appLocalization)
    }


    /**
     * Stores the query and clicked id, then moves the clicked wallpaper to the front. For example,
     * results [A, B, C] with id B become [B, A, C]. If the id is absent, the order is unchanged.
     * postValue lets this run off the main thread.
     */
    suspend fun refreshSearchList(searchTerm: String, wallpaperId: String){

        lastSearchTerm = searchTerm
        lastClickedWallaperID = wallpaperId

        var list = wallpapersRepository.searchWallpapers(searchTerm).toMutableList()
        val targetItem = list.firstOrNull { it.wallpaper.id == wallpaperId }

        // removeAll drops every entry with that id, so duplicates collapse into the single item
        // put back at index 0.
        list.removeAll { it.wallpaper.id == wallpaperId }
        if (targetItem != null) list.add(0, targetItem)
        searchLiveData.postValue(list.toList())
    }

    /**
     * Without storage permission, it either asks the UI for the settings screen or requests the
     * permission with code 2000; onPermissionResult later calls back here. With permission, it
     * downloads the current item's full image. A null URL does nothing and shows no loader.
     */
    fun saveWallpaper(activity: Activity, fragment: Fragment? = null){

        saveImageToGalerryOperation = true
        if (!permissionsManager.isExternalStoragePermissionGranted(activity)){
            if(permissionsManager.shouldGoToSettingsBeFired(permissionRequestCode = 2000,
                    activity = activity))
                eventForPermissionFragment.postValue(ImageUsageEvent.ActivatePermissionsFragment())
            else
                permissionsManager.requestPermission(activity = activity,
                    permissionRequestCode = 2000,
                    fragment = fragment)
        }
        else {

            val wallpaperItemFull = currentViewPagerItem as WallpaperFullData
            val imageURl = wallpaperItemFull.wallpaper.full_image_url
            imageURl?.let { CacheImageWithVolley(it) }
        }
    }
    /**
     * Downloads without any permission check. What follows the download is still chosen by
     * lastInvokeType, not by this call.
     */
    fun setAsWallpaper(){
        saveImageToGalerryOperation = false
        val wallpaperItemFull = currentViewPagerItem as WallpaperFullData
        val imageURl = wallpaperItemFull.wallpaper.full_image_url
        imageURl?.let { CacheImageWithVolley(it) }
    }


    fun viewPagerItemClicked(){
        eventForImageUse.postValue(ImageUsageEvent.UseImageFromPagerAdapter())
    }

    /**
     * The item is captured before launching, so a page change while the coroutine runs does not
     * change which wallpaper is handled. The coroutine is cancelled when the view model is
     * cleared.
     */
    fun changeFavoritesState(){
        val wallpaperItemFull = currentViewPagerItem as WallpaperFullData
        viewModelScope.launch() {
            changeFavoritesStateCoroutine(wallpaperItemFull, this@SingleWallpaperViewModel)
        }
    }

    /////////////////////////////// Volley part ///////////////////////////////

    private fun CacheImageWithVolley(imageUrl: String) {

        // The loader is shown with the pending usage type before the request is queued.
        eventForLoader.postValue(ImageUsageEvent.ActivateLoader(true, usageType = lastInvokeType))

        // BitmapCacheRequest hands the decoded bitmap to onResponse, or a failure to the error
        // listener. Both paths hide the loader.
        val request2: Request<Bitmap> = BitmapCacheRequest(imageUrl, object : Response.Listener<Bitmap> {
            override fun onResponse(response: Bitmap) {

                bitmapForUsage = response
                // Hiding the loader is queued on the current thread's looper with zero delay, so
                // the action chosen below runs first, synchronously.
                Handler().postDelayed({

                    eventForLoader.postValue(ImageUsageEvent.ActivateLoader(false))
                }, 0)

                // Set and Share both go through UseImage, which branches on lastInvokeType again.
                // Save goes to SaveImageToGallery.
                when (lastInvokeType) {
                    UseImageInvokeType.SetAsWallPaper -> {
                        UseImage()
                    }
                    UseImageInvokeType.Save -> {
                        SaveImageToGallery()
                    }
                    UseImageInvokeType.Share -> {
                        UseImage()

                    }
                    else -> {

                    }
                }
            }
        }, Response.ErrorListener {
            eventForImageUse.postValue(ImageUsageEvent.GettingImageErrorEvent())

            Handler().postDelayed({

                eventForLoader.postValue(ImageUsageEvent.ActivateLoader(false))
            }, 0)

        })
        requestQueue.add(request2)
    }

    /**
     * Writes bitmapForUsage as a JPEG into a private temp folder, exposes it through FileProvider
     * and posts an intent for the UI to launch. Every exception is caught here, so a failure posts
     * no event at all.
     */
    fun UseImage(){

        try{


            // Only one temp image is kept: the folder is emptied before each write, and errors
            // from listing or deleting are ignored.
            var path  = context.filesDir.absolutePath + File.separator + "temp_image_folder"
            val myDir =  File(path)
            myDir.mkdirs()
            // clear previously written temporary images
            try {
                for (child in myDir.list()!!) {
                    try {
                        File(myDir, child).delete()
                    }
                    catch (e: Exception){
                    }

                }
            }
            catch (e: Exception){
            }

            // Names take the form yyyy_MM_dd_HH_mm_ss.jpg. Locale.ENGLISH keeps the name
            // independent of the device locale.
            val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(
                Date()
            )
            val fname = "$timeStamp.jpg"
            val file = File(myDir, fname)
            val out = FileOutputStream(file)
            bitmapForUsage?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()


            // The authority must match a FileProvider declared in the manifest. Otherwise
            // getUriForFile throws, and the outer catch swallows it.
            val fUri = FileProvider.getUriForFile(
                context,
                "com.bestringtonesapps.newringtones.fileProvider",
                file
            )

            when(lastInvokeType){
                UseImageInvokeType.SetAsWallPaper -> {
                    try {
                        // Each activity that answers the crop-and-set intent gets read and write
                        // access to the content URI. Without that grant, another app cannot open a
                        // FileProvider URI.
                        var intent = WallpaperManager.getInstance(context).getCropAndSetWallpaperIntent(fUri)

                        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
                            val pkgName = it.activityInfo.packageName
                            context.grantUriPermission(pkgName, fUri, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                        }

                        eventForImageUse.postValue(ImageUsageEvent.UseImageIntentEvent(intent,
                            ACTIVITY_SET_WALLPAPER))
                    }
                    catch (e: Exception) {
                        // Fallback chain: first try the first app that answers the crop action
                        // directly. If there is none, offer a chooser over ACTION_ATTACH_DATA. A
                        // failure at that last step is ignored.
                        try {
                            failWithDefaultCropperIntentFix(fUri)
                        }
                        catch (e2: Exception) {
                            // last resort: let the user pick an app that can use the image
                            try {
                                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.setDataAndType(fUri, "image/jpeg")
                                intent.putExtra("mimeType", "image/jpeg")

                                context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
                                    val pkgName = it.activityInfo.packageName
                                    context.grantUriPermission(pkgName, fUri, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                                }

                                eventForImageUse.postValue(ImageUsageEvent.UseImageIntentEvent(
                                    Intent.createChooser(
                                        intent,
                                        ""
                                    ),
                                    ACTIVITY_SET_WALLPAPER))
                            }
                            catch (e3: Exception) {
                            }
                        }
                    }
                }
                UseImageInvokeType.Share -> {
                    // Share posts a plain ACTION_SEND with the image URI as EXTRA_STREAM, tagged
                    // with code 5001.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/jpg"
                    intent.putExtra(Intent.EXTRA_STREAM, fUri)

                    eventForImageUse.postValue(ImageUsageEvent.UseImageIntentEvent(intent,
                        ACTIVITY_SHARE_WALLPAPER))

                }

                else ->{

                }
            }

        } catch (e: Exception) {
        }
    }


    /**
     * Picks the first activity that answers the crop-and-set action, grants it access to the URI,
     * pins the intent to its package and posts it. It throws when no activity matches, which
     * UseImage treats as the signal to fall back to its chooser.
     */
    private fun failWithDefaultCropperIntentFix(standardUriScheme: Uri) {
        val cropperIntent = Intent("android.service.wallpaper.CROP_AND_SET_WALLPAPER")
        cropperIntent.setDataAndType(standardUriScheme, "image/*")
        // make sure there is a cropper available in the system

        // grant permissions to the first cropper found
        var pkgName: String? = null
        // The break after the first match means only one package is granted and targeted.
        for (targetedShareIntent in context.packageManager.queryIntentActivities(cropperIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            pkgName = targetedShareIntent.activityInfo.packageName
            context.grantUriPermission(pkgName, standardUriScheme, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
            break
        }
        if (pkgName == null) throw Exception("Cropper not found")
        cropperIntent.`package` = pkgName
        eventForImageUse.postValue(ImageUsageEvent.UseImageIntentEvent(cropperIntent, ACTIVITY_SET_WALLPAPER))
    }

    /**
     * Compresses to JPEG at quality 100, then flushes and closes the stream. Any exception yields
     * false instead of being thrown.
     */
    fun WriteBitmapToStream(bitmap: Bitmap, outStream: FileOutputStream):Boolean{
        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.flush()
            outStream.close()
            true
        }
        catch (e: Exception) {
            false
        }

    }

    /**
     * Returns the saved image's URI, or null. On Q and later, it inserts a MediaStore row, writes
     * into it, then updates IS_PENDING to false. If the write throws, the row is deleted. Older
     * versions write a file into the public directory and return a file URI.
     */
    private fun saveImageToStorage(bitmap: Bitmap, context: Context, fileOutputName: String): Uri?{

        Timber.i("saveImageToStorage fired")

        var result: Uri? = null

        return try {

            if (SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileOutputName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                val uri: Uri? = context.contentResolver?.insert(mediaContentUri, values)
                uri?.let {
                    try {
                        if (WriteBitmapToStream(bitmap, context.contentResolver?.openOutputStream(uri)
                                    as FileOutputStream)){

                            values.put(MediaStore.Images.Media.IS_PENDING, false)
                            context.contentResolver.update(uri, values, null, null)
                            result = uri
                        }

                    }
                    catch (e: Exception) {
                        context.contentResolver.delete(uri, null, null)
                    }
                }
                result
            }
            else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(directory).absolutePath
                val file = File(imagesDir)
                // mkdir creates only the last path segment, so the parent directory must already
                // exist.
                file.mkdir()
                val image = File(file, fileOutputName)
                val fos = FileOutputStream(image)

                if (WriteBitmapToStream(bitmap, fos)){
                    result = Uri.fromFile(image)
                }

                result
            }

        }
        catch (e: Exception) {
            // After an exception, result still holds whatever was assigned before it, which is
            // null unless the write had already finished.
            result
        }
    }

    /**
     * Saves bitmapForUsage under a timestamped name and posts success or failure. A null bitmap
     * throws at the non-null assertion and is reported as a failure.
     */
    fun SaveImageToGallery(){

        try{
            var timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(Date())
            var fname = "$timeStamp.jpg"
            val imageUri = saveImageToStorage(bitmapForUsage!!, context, fileOutputName = fname)


            if (imageUri != null){

                // Success is posted through a zero-delay Handler callback, so the media scan
                // broadcast below is sent before the notification event.
                Handler().postDelayed({

                    eventForImageUse.postValue(ImageUsageEvent.GallerySaveNotificationEvent(true))

                }, 0)

                galleryAddPic(imageUri)

            }
            else {
                eventForImageUse.postValue(ImageUsageEvent.GallerySaveNotificationEvent(false))
            }



        }
        catch (e: Exception) {
            eventForImageUse.postValue(ImageUsageEvent.GallerySaveNotificationEvent(false))

        }

    }

    /**
     * Broadcasts a media-scanner request for the saved URI so gallery apps can index the new
     * image.
     */
    private fun galleryAddPic(contentUri: Uri) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }


    fun markSettingsDialogRequired(requestCode: Int){
        permissionsManager.markSettingsDialogRequired(requestCode)
    }

    /**
     * Only a pending save is resumed, and only when permission is now granted. A denied request
     * ends here instead of prompting again.
     */
    fun onPermissionResult(activity: Activity, fragment: Fragment?){
        when(lastInvokeType){
            UseImageInvokeType.Save -> {
                if (permissionsManager.isExternalStoragePermissionGranted(activity)) saveWallpaper(activity, fragment)
            }
            else -> {}
        }

    }

    fun IscategoryLocked(categoryId: String): LiveData<Boolean>{
        return wallpapersRepository.isCategoryLocked(categoryId)
    }
    fun isUserPremium(): LiveData<Boolean>{
        return inAppHelper.isUserPremium
    }



    fun getCategoryLockType(categoryId: String): LiveData<Int>{
        return wallpapersRepository.getCategoryLockType(categoryId)
    }
    /**
     * Passes the category name, image and item count to DialogGoPremium as string arguments. The
     * dialog is shown in the fragment's child fragment manager under the GoPremium tag.
     */
    fun OpenGoPremiumDialog(
        frag: Fragment,
        categoryName: String,
        categoryImage: String,
        wallpapersNumber: String,
    ) {
        var dialog = DialogGoPremium()
        var args: Bundle = Bundle()
        args.putString("categoryName", categoryName)
        args.putString("categoryImage", categoryImage)
        args.putString("itemNum", wallpapersNumber)
        dialog.arguments = args
        dialog.show(frag.childFragmentManager, BaseDialogClass.Companion.DialogTags.GoPremium.toString())
    }

    /**
     * The update runs in viewModelScope and is cancelled if the view model is cleared before it
     * finishes.
     */
    fun updateCategoryLockState(categoryId: String, lockState: Boolean){
        viewModelScope.launch {
            wallpapersRepository.updateCategoryLockState(categoryId, lockState)
        }

    }

}
