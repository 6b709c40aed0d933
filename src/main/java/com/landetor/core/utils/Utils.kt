/*
 * Provides shared app helpers: it picks resolution-specific media URLs from the screen width,
 * formats durations, and reads and writes counters and flags in SharedPreferences. Companion
 * methods open the preferences file named after the package, and instance methods go through the
 * injected SharedPrefsManager. A single companion Stopwatch tracks foreground time: resume()
 * reloads the saved seconds and restarts the watch, while pause() stops it, saves the saved
 * seconds plus elapsed seconds, and logs time-threshold events. The same four cache folders are
 * sized, trimmed oldest-first down to a limit, or wiped completely.
 */
package com.landetor.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.landetor.common.R
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.navigation.PlayerViewEvent
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.google.common.base.Stopwatch
import com.squareup.picasso.Picasso
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.File
import java.io.File.separator
import java.io.FileReader
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton injected by Hilt, so every injection point shares one instance and one set of instance
 * properties, while the companion state is shared across the whole process.
 */
@Singleton
class Utils @Inject constructor(
    val sharedPrefsManager: SharedPrefsManager,
    @ApplicationContext val injectedContext: Context,
    val appEventsHelper: AppEventsHelper
){
    /**
     * Everything here is static, so values such as the stopwatch and the flags below exist once
     * per process and are reset when the process restarts.
     */
    companion object
    {
        // Launch counter key written by incrementAppEntryNum and read by getAppEntryNum,
        // isFirstEntryInApp and setTimeOfFirstEntry.
        private const val APP_ENTRY_NUM_PREFS_KEY = "APP_ENTRY_NUM_PREFS_KEY"
        // Reads as true until markRateFired stores false, and nothing in this class sets it back
        // to true.
        private const val RATE_ALLOWED_PREFS_KEY = "RATE_ALLOWED_PREFS_KEY"
        // Opened in an external viewer by openPrivacyPolicyLink.
        const val PRIVACY_POLICY_LINK = "https://publisher.example/privacy-policy-for-free-apps/"
        // Opened in an external viewer by openTermsOfUseLink.
        const val TERMS_OF_USE_LINK = "https://publisher.example/terms-and-conditions-ringtones/"
        // In-memory flags only; they are not persisted, so each new process starts them at false.
        var singleRingtonesFragmentWasActive = false
        var singleWallpaperFragmentWasActive = false
        // Seconds saved from earlier sessions, loaded by resume() and added to the running
        // stopwatch by getTotalTimeSpentInAppInSeconds.
        var storedAppEffectiveTime: Long = 0
        val errorPlayingMusicServiceSong = SingleLiveData<Boolean>()

        // Holds the epoch-millisecond time written by setTimeOfFirstEntry.
        private val TIME_OF_FIRST_ENTRY = "TIME_OF_FIRST_ENTRY"

        // Holds the epoch-millisecond time written by setTimeOfSubscriptionPurchased.
        private val TIME_OF_SUBSCRIPTION_PURCHASED = "TIME_OF_SUBSCRIPTION_PURCHASED"

        // Session counter key, capped at 10000 by storeSessionNumber.
        val NUM_OF_SESSIONS_PREFS_KEY = "NUM_OF_SESSIONS_PREFS_KEY"

        val USER_INTERACTED_ON_PROMO_NOTIFICAITON = "USER_INTERACTED_ON_PROMO_NOTIFICAITON"

        val appOpenAdClosedSingleLiveData = MutableLiveData<Boolean>()

        // Picks a variant by screen width in pixels: below 1080 gives -720p, 1080 to 1439 gives
        // -1080p, and 1440 or more gives -1440p. For a width of 1200, "a.mp4" becomes
        // "a-1080p.mp4". replace changes every ".mp4" in the string, and a URL without ".mp4"
        // comes back unchanged.
        fun returnVideoUrlForAppropriateFullResolution(url:String):String
        {
            val deviceWidth = Resources.getSystem().displayMetrics.widthPixels // Gets the current device's width without set the content.

            return if(deviceWidth < 1080)//will fetch 720p
            {
                url.replace(".mp4", "-720p.mp4")
            }
            else if (deviceWidth < 1440)
            {
                url.replace(".mp4", "-1080p.mp4")
            }
            else
            {
                url.replace(".mp4", "-1440p.mp4")
            }
        }

        // Uses the same width buckets as the video variant, but inserts a thumbnail suffix before
        // ".webp". For example, "a.webp" at width 800 becomes "a-720p-thumb.webp".
        fun returnImageUrlForPreview(url:String):String
        {
            val deviceWidth = Resources.getSystem().displayMetrics.widthPixels // Gets the current device's width without set the content.

            return if(deviceWidth < 1080)//will fetch 720p
            {
                url.replace(".webp", "-720p-thumb.webp")
            }
            else if (deviceWidth < 1440)
            {
                url.replace(".webp", "-1080p-thumb.webp")
            }
            else
            {
                url.replace(".webp", "-1440p-thumb.webp")
            }
        }

        // Always asks for the 720p thumbnail, whatever the screen size; only URLs containing
        // ".jpg" change.
        fun returnImageUrlForGridThumb(url:String):String
        {
            return url.replace(".jpg", "-720p-thumb.jpg")
        }

        // Same rewrite as the grid thumbnail, so both views load the same cached 720p image.
        fun returnImageUrlForViewPagerThumb(url:String):String
        {
            return url.replace(".jpg", "-720p-thumb.jpg")
        }

        // Every preview video gets the 720p variant, whatever the screen width.
        fun returnVideoUrlForPreview(url:String):String
        {
            val deviceWidth = Resources.getSystem().displayMetrics.widthPixels // Gets the current device's width without set the content.

            return url.replace(".mp4", "-720p.mp4")
        }

        // time is formatted as an instant in UTC with minute and second fields
        // only, so the minutes wrap every hour. For example, 3725000 gives "02:05".
        fun formatPlayerProgress(time: Long): String {
            val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(time)
        }

        // A language saved under CHOSEN_LANGUAGE_KEY wins over the system locale. Otherwise the
        // first locale's language code is cut to two characters. If substring throws on a shorter
        // code, the "en" default is kept.
        fun GetCurrentLocale(context:Context): String {
            val currentLocale: Locale = context.resources.configuration.locales.get(0)
            var lang = "en"
            try {
                lang = currentLocale.language.toString().substring(0,2)
            }
            catch (e:Exception){}

            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            return if (prefs.contains("CHOSEN_LANGUAGE_KEY")) {
                prefs.getString("CHOSEN_LANGUAGE_KEY", "en").toString()
            } else {
                lang
            }
        }

        // getDimensionPixelSize converts the dimension resource to whole pixels for the context's
        // density.
        fun ReturnPixelValueFromDimensDP(valueRID:Int, _context:Context):Int
        {
            return _context.resources.getDimensionPixelSize(valueRID)
        }

        // Divides by density and truncates. For example, 300 at density 3.0 gives 100, and 10 at
        // density 3.0 gives 3.
        val Int.dp: Int
            get() = (this / Resources.getSystem().getDisplayMetrics().density).toInt()

        // Multiplies by density and truncates. For example, 10 at density 2.75 gives 27.
        val Int.px: Int
            get() = (this * Resources.getSystem().getDisplayMetrics().density).toInt()

        // True only when the counter is exactly 1, so incrementAppEntryNum must already have run
        // once in the first launch; before any increment the counter is 0 and this returns false.
        fun isFirstEntryInApp(context: Context):Boolean {
            return getAppEntryNum(context) == 1L
        }

        // A read-then-write increment starting from 0. apply() updates the in-memory value at once
        // and writes to disk in the background.
        fun incrementAppEntryNum(context: Context) {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val appEntryNum = prefs.getLong(APP_ENTRY_NUM_PREFS_KEY, 0)
            prefs.edit().putLong(APP_ENTRY_NUM_PREFS_KEY, appEntryNum + 1).apply()
        }

        /**
         * Retrieves total amount of app entry.
         */
        fun getAppEntryNum(context: Context):Long {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            return prefs.getLong(APP_ENTRY_NUM_PREFS_KEY, 0)
        }

        // Stores false under the rate key, and from then on isRateAllowed returns false.
        fun markRateFired(context: Context) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(RATE_ALLOWED_PREFS_KEY, false).apply()
        }

        // Defaults to true, so a fresh install is allowed to show the rating prompt.
        fun isRateAllowed(context: Context): Boolean {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            return prefs.getBoolean(RATE_ALLOWED_PREFS_KEY, true)
        }

        // Removes colons, spaces, hyphens, apostrophes, ampersands and commas, and keeps all other
        // characters. For example, "Rock & Roll: Vol-1" becomes "RockRollVol1".
        fun specialCharactersRemover(originalString:String):String
        {
            var newString = originalString
            newString = newString.replace(":","")
            newString = newString.replace(" ","")
            newString = newString.replace("-","")
            newString = newString.replace("'","")
            newString = newString.replace("&","")
            newString = newString.replace(",","")

            return newString
        }

        private val USER_IS_PREMIUM_PREFS_KEY = "USER_IS_PREMIUM_PREFS_KEY"

        /**
         * Retrieves if user is premium.
         */
        fun isUserPremium(context:Context):Boolean
        {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            return prefs.getBoolean(USER_IS_PREMIUM_PREFS_KEY, false)
        }

        // Whole days from first entry to purchase, truncated by integer division. For example, a
        // purchase 2.5 days after first entry gives 2. Either timestamp defaults to 0 when it is
        // absent.
        fun getTotalDaysSpentUntilSubsPurchased(context: Context):Long{

            val timeOfFirstEntry =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    .getLong(TIME_OF_FIRST_ENTRY, 0)

            val timeOfSubsPurchase =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    .getLong(TIME_OF_SUBSCRIPTION_PURCHASED,0)

            val diff = timeOfSubsPurchase - timeOfFirstEntry

            // milliseconds per day
            return diff / 86400000
        }

        // Whole days from the stored purchase time to now. With no stored purchase time the key
        // defaults to 0, so the result counts days since the Unix epoch.
        fun getTimeInDaysFromSubsPurchasedToSubsCancel(context: Context):Long{

            val currTime = System.currentTimeMillis()

            val timeOfSubsPurchase =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    .getLong(TIME_OF_SUBSCRIPTION_PURCHASED,0)

           return (currTime - timeOfSubsPurchase) / 86400000

        }

        // Starts when the companion is first touched. resume() resets and restarts it, and pause()
        // stops it, so it measures only the current foreground stretch.
        var stopwatch: Stopwatch = Stopwatch.createStarted()

        // Adds the whole seconds of the current stretch to the seconds saved from earlier
        // stretches. After pause() stops the watch, the value stays fixed until resume().
        fun getTotalTimeSpentInAppInSeconds():Long{

            return storedAppEffectiveTime +
                    stopwatch.elapsed(TimeUnit.SECONDS)

        }

        // Stores wall-clock milliseconds, which is the unit the day calculations above divide by.
        fun setTimeOfSubscriptionPurchased(context: Context) {

            val timeOfSubscribeAfterSeconds = System.currentTimeMillis()

            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .edit()
                .putLong(TIME_OF_SUBSCRIPTION_PURCHASED,timeOfSubscribeAfterSeconds)
                .apply()

        }

        // maxCacheValue is in MiB. With 100 the limit is 104857600 bytes, so a 120 MiB cache needs
        // at least 20 MiB freed. Files are deleted oldest first until the freed total reaches that
        // amount. The file that crosses the target is also deleted, so more than needed may go.
        // Any exception ends the trim silently.
        fun checkAndClearCacheMemory(context: Context, maxCacheValue:Int)
        {
            try {
            val totalCurrentSize: Long =
                returnTotalCacheFilesSize(context)
            // Int arithmetic, widened to Long only when compared with the Long total.
            val maxValueCache = maxCacheValue * 1024 * 1024
            // Stays 0 when the cache is under the limit, and then no file is touched.
            var spaceToFreeAtLeast = 0L

            if (totalCurrentSize >= maxValueCache)
            {
                spaceToFreeAtLeast = totalCurrentSize-maxValueCache

                val allFilesForDelete: List<File> = findAllOldestFilesForDelete(context)

                var spaceCleared = 0L

                // The list is sorted oldest first, so the most recently used files are the last to
                // be removed.
                for (file in allFilesForDelete){
                    if (spaceCleared < spaceToFreeAtLeast)
                    {
                        // The length is read before deleting, because a deleted file reports 0.
                        val fileSize = file.length()
                        spaceCleared += fileSize
                        file.delete()
                    }
                    else
                        break

                }


            }

            }
            catch (e:Exception){}
        }

        // On API 26 and above it walks the whole tree and collects only regular files. Unreadable
        // entries are printed to stdout and skipped, so one bad folder does not stop the walk.
        // Below API 26 it lists just the direct children of the folder, subdirectories included.
        // An exception returns whatever was collected so far.
        private fun findAllFilesOnPath(
            context: Context,
            cacheFolder: File
        ) :
                ArrayList<File> {
            val list = ArrayList<File>()
            try {


                // Files and Path need API 26, hence the version split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.walkFileTree(
                        cacheFolder.toPath(),
                        object : SimpleFileVisitor<Path>() {
                            override fun visitFile(
                                file: Path,
                                attrs: BasicFileAttributes
                            ): FileVisitResult {
                                list.add(file.toFile())
                                return FileVisitResult.CONTINUE
                            }

                            override fun visitFileFailed(file: Path, exc: IOException?): FileVisitResult {
                                println("skipped: $file ($exc)")
                                // Skip folders that can't be traversed
                                return FileVisitResult.CONTINUE
                            }

                            override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult {
                                if (exc != null) println("had trouble traversing: $dir ($exc)")
                                // Ignore errors traversing a folder
                                return FileVisitResult.CONTINUE
                            }
                        })
                } else {
                    val walk = cacheFolder
                    // listFiles() is only called once the folder is known to exist.
                    if (walk.exists()) {
                        for (f in walk.listFiles()) {
                            list.add(f)
                        }
                    }
                }


            } catch (e: Exception) {
            }

            return list
        }


        // Merges the files of the four cache folders and sorts them by last-modified time,
        // ascending. sortedBy is stable, so files with equal times keep their folder order,
        // starting with the Picasso folder.
        private fun findAllOldestFilesForDelete(context: Context):List<File>
        {

            val list = ArrayList<File>()

            list.addAll(
                findAllFilesOnPath(
                    context,
                    File(context.cacheDir, "picasso-cache")
                )
            )

            list.addAll(
                findAllFilesOnPath(
                    context,
                    File(context.filesDir,
                        "exo_player_cache")
                )
            )

            list.addAll(
                findAllFilesOnPath(
                    context,
                    File(context.filesDir,
                        "exo_player_cache_video")
                )
            )
            list.addAll(
                findAllFilesOnPath(
                    context,
                    File(context.filesDir,
                        "exo_player_cache_foreground_player")
                )
            )

            // Returns a new sorted list; the ArrayList itself is left unsorted.
            return list.sortedBy { it.lastModified() }
        }

        // Deletes the four folders outright, without the size check used by
        // checkAndClearCacheMemory. It then signals UserSettings through postValue, which is safe
        // to call from any thread, and shows a Toast. The Toast needs a thread with a Looper, so
        // this should be called from the main thread.
        fun clearCache(context: Context){

            val folderPicasso = File(context.cacheDir, "picasso-cache")
            val folderExoPlayer = File(context.filesDir, "exo_player_cache")
            val folderExoPlayerVideo = File(context.filesDir, "exo_player_cache_video")
            val folderExoPlayerForeground = File(context.filesDir, "exo_player_cache_foreground_player")

            if (folderPicasso.exists()) {
                folderPicasso.deleteRecursively()
            }
            if (folderExoPlayer.exists()) {
                folderExoPlayer.deleteRecursively()
            }
            if (folderExoPlayerVideo.exists()) {
                folderExoPlayerVideo.deleteRecursively()
            }
            if (folderExoPlayerForeground.exists()) {
                folderExoPlayerForeground.deleteRecursively()
            }

            // Lets observers of clearCacheRefresher redraw, for example a size label built by
            // returnCurrentCacheSizeLabel.
            UserSettings.clearCacheRefresher.postValue(true)

            Toast.makeText(context,context.resources.getString(R.string.cache_cleared_massage), Toast.LENGTH_SHORT).show()

        }

        // Formatter.formatFileSize turns the byte total into a localized, human-readable size
        // string.
        fun returnCurrentCacheSizeLabel(context: Context):String{

            return Formatter.formatFileSize(context, returnTotalCacheFilesSize(context))

        }

        // Returns the byte total of the same four folders that checkAndClearCacheMemory trims. On
        // API 26 and above each folder is measured recursively. Below that, the Picasso folder
        // counts only its direct files, and the three player folders go one level down into
        // subfolders.
        private fun returnTotalCacheFilesSize(context: Context):Long{

            val folderPicasso = File(context.cacheDir, "picasso-cache")
            val folderExoPlayer = File(context.filesDir, "exo_player_cache")
            val folderExoPlayerVideo = File(context.filesDir, "exo_player_cache_video")
            val folderExoPlayerForeground = File(context.filesDir, "exo_player_cache_foreground_player")

            var folderPicassoSize: Long = 0
            var folderExoPlayerSize: Long = 0
            var folderExoPlayerVideoSize: Long = 0
            var folderExoForegroundSize: Long = 0


            // returnSizeOfFile returns 0 for a missing folder, so no exists() check is needed on
            // this branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                folderPicassoSize = returnSizeOfFile(folderPicasso.toPath())
                folderExoPlayerSize = returnSizeOfFile(folderExoPlayer.toPath())
                folderExoPlayerVideoSize = returnSizeOfFile(folderExoPlayerVideo.toPath())
                folderExoForegroundSize = returnSizeOfFile(folderExoPlayerForeground.toPath())
            }
            else{
                if (folderPicasso.exists()) {
                    for (f in folderPicasso.listFiles()) {
                        folderPicassoSize+= f.length()
                    }
                }

                if (folderExoPlayer.exists()) {
                    for (f in folderExoPlayer.listFiles()) {
                        if (f.exists()){
                            // Sizes the entries one level inside a subfolder; deeper levels are
                            // not visited on this branch.
                            if(f.isDirectory)
                            {
                                for(dirF in f.listFiles())
                                {
                                    folderExoPlayerSize +=  dirF.length()

                                }
                            }
                            else
                            {
                                folderExoPlayerSize +=  f.length()
                            }
                        }
                        else{
                            folderExoPlayerSize = 0
                        }
                    }
                }

                if (folderExoPlayerVideo.exists()) {
                    for (f in folderExoPlayerVideo.listFiles()) {

                        if (f.exists()){
                            if(f.isDirectory)
                            {
                                for(dirF in f.listFiles())
                                {
                                    folderExoPlayerVideoSize +=  dirF.length()

                                }
                            }
                            else
                            {
                                folderExoPlayerVideoSize +=  f.length()
                            }
                        }
                        else{
                            folderExoPlayerVideoSize = 0
                        }

                    }
                }
                if (folderExoPlayerForeground.exists()) {
                    for (f in folderExoPlayerForeground.listFiles()) {

                        if (f.exists()){
                            if(f.isDirectory)
                            {
                                for(dirF in f.listFiles())
                                {
                                    folderExoForegroundSize +=  dirF.length()

                                }
                            }
                            else
                            {
                                folderExoForegroundSize +=  f.length()
                            }
                        }
                        else{
                            folderExoForegroundSize = 0
                        }
                    }
                }

            }
            // Sums the four folders. For example, 10 MiB + 50 MiB + 0 + 5 MiB gives 65 MiB.
            return folderPicassoSize+folderExoPlayerSize+folderExoPlayerVideoSize+folderExoForegroundSize
        }

        // Adds attrs.size() for every regular file under the path, and for the path itself if it
        // is a file. The AtomicLong serves as a mutable holder the anonymous visitor can update. A
        // missing start path or a failed entry raises IOException, which is swallowed, so the
        // result is 0 or a partial sum.
        fun returnSizeOfFile(path: Path): Long {
            val size = AtomicLong(0)
            try {
                Files.walkFileTree(path, object : SimpleFileVisitor<Path>() {
                    override fun visitFile(
                        file: Path,
                        attrs: BasicFileAttributes
                    ): FileVisitResult {
                        size.addAndGet(attrs.size())
                        return FileVisitResult.CONTINUE
                    }
                })
            } catch (e: IOException) {
            }
            return size.get()
        }



    }

    val playerViewEvent = SingleLiveData<PlayerViewEvent>()

    /**
     * Seconds the current stretch must exceed before storeSessionNumber counts a session.
     */
    val sessionMinTime = 10

    /**
     * Thresholds in seconds, from 30 to 300 in steps of 30, checked by
     * logAllEventsForTimeSpentInApp.
     */
    var appTimesForLogging =
        listOf(30,60,90,120,150,180,210,240,270,300)

    /**
     * Unlike formatPlayerProgress, the minutes do not wrap at an hour. For example, 3725000 gives
     * "62:05" and 65000 gives "01:05". Only values below 10 are padded with a zero.
     */
    fun formatTime(durrationMS: Long):String // milis
    {

        val secondsString = ((durrationMS / 1000) % 60).toString()
        val minutesString = (durrationMS / 60000).toString()

        val newSecondsString: String
        val  newMinutesString: String

        if (minutesString.length ==1)
            newMinutesString = "0"+minutesString
        else
            newMinutesString = minutesString


        if (secondsString.length ==1)
            newSecondsString = "0"+secondsString
        else
            newSecondsString = secondsString

        return "$newMinutesString:$newSecondsString"

    }

    /**
     * The patterns are tested in order and the first match wins; replace then changes every
     * occurrence of that pattern. For example, "x/photo=s0" with 480 becomes "x/photo=s480". A URL
     * matching none of the patterns comes back unchanged.
     */
    fun returnAppropriateImageUrlResolution(imageUrl:String , newWidth:Int):String
    {
        if(imageUrl.endsWith("=s0")){
            return imageUrl.replace("=s0", "=s${newWidth}")
        }
        else if(imageUrl.contains("=s0/")){
            return imageUrl.replace("=s0/", "=s${newWidth}/")
        }
        else if(imageUrl.contains("/s0/")){
            return imageUrl.replace("/s0/", "/s${newWidth}/")
        }
        else if(imageUrl.endsWith("/s0")){
            return imageUrl.replace("/s0", "/s${newWidth}")
        }
        else if(imageUrl.contains("/s1600/")){
            return imageUrl.replace("/s1600/", "/s${newWidth}/")
        }

        return imageUrl

    }

    /**
     * Counts a session only when the current stopwatch stretch is longer than sessionMinTime, and
     * caps the stored total at 10000. For example, a stored 9999 becomes 10000, and a stored 10000
     * stays 10000. Shorter stretches leave the count as it was.
     */
    fun storeSessionNumber(){

        val num = sharedPrefsManager.getSharedPreferences()
            .getInt(NUM_OF_SESSIONS_PREFS_KEY, 0)

        var incrementedSessionNum = 0

        if(stopwatch.elapsed(TimeUnit.SECONDS) > sessionMinTime){

            incrementedSessionNum = num.inc()

            if(incrementedSessionNum > 10000)
                incrementedSessionNum = 10000

            sharedPrefsManager.getSharedPreferences().edit()
                .putInt(NUM_OF_SESSIONS_PREFS_KEY, incrementedSessionNum).apply()

        }

    }

    /**
     * Writes only while the launch counter is exactly 1, so incrementAppEntryNum must run first on
     * the first launch. Later launches never overwrite the stored time.
     */
    fun setTimeOfFirstEntry(context: Context) {

        if (getAppEntryNum(context) == 1L) {
            val timeOfFirstEntryMs = System.currentTimeMillis()

            sharedPrefsManager.getSharedPreferences()
                .edit()
                .putLong(TIME_OF_FIRST_ENTRY, timeOfFirstEntryMs).apply()
        }
    }

    /**
     * When no first-entry time is stored, the default is the current time, so the result is 0
     * instead of the time since the epoch.
     */
    fun getTimeFromFirstEntry():Long{
        val currTime = System.currentTimeMillis()

        val timeOfFirstEntry =
            sharedPrefsManager.getSharedPreferences()
                .getLong(TIME_OF_FIRST_ENTRY, currTime)

        return currTime - timeOfFirstEntry


    }

    /**
     * Swallows any exception, for example when no activity can handle ACTION_VIEW, so the tap just
     * does nothing.
     */
    fun openPrivacyPolicyLink(act: Activity)
    {
        try {
            act.startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_LINK)) )

        } catch (e: Exception) {
        }
    }

    fun openTermsOfUseLink(act: Activity)
    {
        try {
            act.startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_OF_USE_LINK)) )

        } catch (e: Exception) {
        }

    }


    /**
     * Sets the flag that the companion isUserPremium reads back.
     */
    fun setUserIsPremium(isPremium:Boolean)
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putBoolean(USER_IS_PREMIUM_PREFS_KEY, isPremium)
            .apply()


    }

    /**
     * The order matters. The session is checked against the elapsed time, the watch is stopped so
     * the total stops growing, and that total is saved as the new base. Events are logged last,
     * from the same frozen total.
     */
    fun pause(){

        storeSessionNumber()

        if(stopwatch.isRunning){
            stopwatch.stop()
        }

        storeAppEffectiveTime(injectedContext, getTotalTimeSpentInAppInSeconds())

        logAllEventsForTimeSpentInApp()


    }

    /**
     * Logs one event for each threshold the total exceeds, and does so on every pause, so the same
     * events repeat across pauses. For example, a total of 95 seconds logs the 30, 60 and 90
     * events to the three analytics types listed.
     */
    fun logAllEventsForTimeSpentInApp(){

        appTimesForLogging.forEach{

            val eventName = "total_time_spent_${it}_seconds"

            if(getTotalTimeSpentInAppInSeconds() > it){
                appEventsHelper.logEvent(
                    listOf(
                        AppEventsHelper.AnalyticsType.Firebase,
                        AppEventsHelper.AnalyticsType.Flurry,
                        AppEventsHelper.AnalyticsType.AppsFlyer
                    ),
                    true,
                    eventName
                )
            }

        }
    }

    /**
     * reset() zeroes and stops the watch, so the start below always runs. The base is reloaded
     * from preferences so the total carries on from the last pause.
     */
    fun resume(){

        stopwatch.reset()

        storedAppEffectiveTime = getStoredAppEffectiveTime(injectedContext)

        if(!stopwatch.isRunning){
            stopwatch.start()
        }

    }

    /**
     * Returns the seconds saved by storeAppEffectiveTime, or 0 if nothing has been saved yet.
     */
    fun getStoredAppEffectiveTime(context: Context):Long{

        return sharedPrefsManager.getSharedPreferences().getLong(APP_EFFECTIVE_TIME_PREFS_KEY, 0L)

    }

    fun storeAppEffectiveTime(context: Context, newTimeInSeconds: Long){

        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putLong(APP_EFFECTIVE_TIME_PREFS_KEY, newTimeInSeconds).apply()

    }

    /**
     * Set during construction with the other property initializers, so it holds its value before
     * any method that uses it can be called.
     */
    val APP_EFFECTIVE_TIME_PREFS_KEY   = "APP_EFFECTIVE_TIME_PREFS_KEY"

    val FAV_REMOVE_RNGT_PREFS_KEY   = "FAV_REMOVE_RNGT_PREFS_KEY"

    /**
     * Each counter pair below reads an Int that defaults to 0, and the store method writes that
     * value plus one through apply().
     */
    fun returnNumOfFavRemoveForRingtones():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(FAV_REMOVE_RNGT_PREFS_KEY, 0)
    }

    /**
     * Each call raises the fav-remove count by one, for example from 0 to 1 on the first call.
     */
    fun storeNumOfFavRemoveForRingtones()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(FAV_REMOVE_RNGT_PREFS_KEY, returnNumOfFavRemoveForRingtones().inc()).apply()

    }


    // RINGTONES ***************************************************************************** RINGTONES //
    val RNGT_SET_AS_RINGTONE_PREFS_KEY   = "RNGT_SET_AS_RINGTONE_PREFS_KEY"

    /**
     * Count of times a ringtone was set as the device ringtone; it grows through
     * storeNumOfRngtSetRingtone.
     */
    fun returnNumOfRngtSetRingtone():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_RINGTONE_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetRingtone()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_RINGTONE_PREFS_KEY, returnNumOfRngtSetRingtone().inc()).apply()

    }


    // CONTACT ***************************************************************************** CONTACT //

    val RNGT_SET_AS_CONTACT_PREFS_KEY   = "RNGT_SET_AS_CONTACT_PREFS_KEY"

    /**
     * Count of times a ringtone was assigned to a contact.
     */
    fun returnNumOfRngtSetContact():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_CONTACT_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetContact()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_CONTACT_PREFS_KEY, returnNumOfRngtSetContact().inc()).apply()

    }


    // NOTIFICATIONS ***************************************************************************** NOTIFICATIONS //

    val RNGT_SET_AS_NOTIF_PREFS_KEY   = "RNGT_SET_AS_NOTIF_PREFS_KEY"

    /**
     * Count of times a ringtone was set as the notification sound.
     */
    fun returnNumOfRngtSetNotif():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_NOTIF_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetNotif()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_NOTIF_PREFS_KEY, returnNumOfRngtSetNotif().inc()).apply()

    }


    // ALARM ***************************************************************************** ALARM //

    val RNGT_SET_AS_ALARM_PREFS_KEY   = "RNGT_SET_AS_ALARM_PREFS_KEY"

    /**
     * Count of times a ringtone was set as the alarm sound.
     */
    fun returnNumOfRngtSetAlarm():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_ALARM_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetAlarm()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_ALARM_PREFS_KEY, returnNumOfRngtSetAlarm().inc()).apply()

    }


    // SAVE ***************************************************************************** SAVE //

    val RNGT_SET_AS_SAVE_PREFS_KEY   = "RNGT_SET_AS_SAVE_PREFS_KEY"

    /**
     * Count of times a ringtone was saved.
     */
    fun returnNumOfRngtSetSave():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_SAVE_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetSave()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_SAVE_PREFS_KEY, returnNumOfRngtSetSave().inc()).apply()

    }





    // ANYTHING ***************************************************************************** ANYTHING //

    val RNGT_SET_AS_ANYTHING_PREFS_KEY   = "RNGT_SET_AS_ANYTHING_PREFS_KEY"

    /**
     * Count for the generic set-as action, kept apart from the specific counters above.
     */
    fun returnNumOfRngtSetAnything():Int
    {
        return sharedPrefsManager.getSharedPreferences()
                .getInt(RNGT_SET_AS_ANYTHING_PREFS_KEY, 0)
    }

    fun storeNumOfRngtSetAnything()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_ANYTHING_PREFS_KEY, returnNumOfRngtSetAnything().inc()).apply()

    }




    // INTERSTITIAL IMPRESSIONS---------------------------------------------------------------------------------------------------

    val RNGT_SET_AS_INTER_IMP_COUNT_PREFS_KEY   = "RNGT_SET_AS_INTER_IMP_COUNT_PREFS_KEY"

    /**
     * Interstitial impressions on the set-as flow, kept separate from the start-flow counts below.
     */
    fun returnSetAsIntImpCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_INTER_IMP_COUNT_PREFS_KEY, 0)
    }

    fun storeSetAsIntImpCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_INTER_IMP_COUNT_PREFS_KEY, returnSetAsIntImpCount().inc()).apply()

    }

    // NATIVE IMPRESSIONS---------------------------------------------------------------------------------------------------

    val RNGT_SET_AS_NATIVE_IMP_COUNT_PREFS_KEY   = "RNGT_SET_AS_NATIVE_IMP_COUNT_PREFS_KEY"

    fun returnSetAsNativeImpCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_NATIVE_IMP_COUNT_PREFS_KEY, 0)
    }

    fun storeSetAsNativeImpCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_NATIVE_IMP_COUNT_PREFS_KEY, returnSetAsNativeImpCount().inc()).apply()

    }

    // NATIVE CLICKS---------------------------------------------------------------------------------------------------

    val RNGT_SET_AS_NATIVE_CLICK_COUNT_PREFS_KEY   = "RNGT_SET_AS_NATIVE_CLICK_COUNT_PREFS_KEY"

    fun returnSetAsNativeClickCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_SET_AS_NATIVE_CLICK_COUNT_PREFS_KEY, 0)
    }

    fun storeSetAsNativeClickCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_SET_AS_NATIVE_CLICK_COUNT_PREFS_KEY, returnSetAsNativeClickCount().inc()).apply()

    }


    // INTERSTITIAL START---------------------------------------------------------------------------------------------------

    val RNGT_START_INTER_IMP_COUNT_PREFS_KEY   = "RNGT_START_INTER_IMP_COUNT_PREFS_KEY"

    /**
     * Interstitial impressions on the start flow.
     */
    fun returnStartIntImpCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_START_INTER_IMP_COUNT_PREFS_KEY, 0)
    }

    fun storeStartIntImpCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_START_INTER_IMP_COUNT_PREFS_KEY, returnStartIntImpCount().inc()).apply()

    }

    // NATIVE IMPRESSIONS Start---------------------------------------------------------------------------------------------------

    val RNGT_START_NATIVE_IMP_COUNT_PREFS_KEY   = "RNGT_START_NATIVE_IMP_COUNT_PREFS_KEY"

    fun returnStartNativeImpCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_START_NATIVE_IMP_COUNT_PREFS_KEY, 0)
    }

    fun storeStartNativeImpCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_START_NATIVE_IMP_COUNT_PREFS_KEY, returnStartNativeImpCount().inc()).apply()

    }

    // NATIVE CLICKS START---------------------------------------------------------------------------------------------------

    val RNGT_START_NATIVE_CLICK_COUNT_PREFS_KEY   = "RNGT_START_NATIVE_CLICK_COUNT_PREFS_KEY"

    fun returnStartNativeClickCount():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            .getInt(RNGT_START_NATIVE_CLICK_COUNT_PREFS_KEY, 0)
    }

    fun storeStartNativeClickCount()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit()
            .putInt(RNGT_START_NATIVE_CLICK_COUNT_PREFS_KEY, returnStartNativeClickCount().inc()).apply()

    }

// RINGTONES ***************************************************************************** RINGTONES //




    // WALLPAPERS ***************************************************************************** WALLPAPERS //

        val WLLP_SET_AS_INTER_IMP_COUNT_PREFS_KEY_SET_AS_WLLP   = "WLLP_SET_AS_INTER_IMP_COUNT_PREFS_KEY_SET_AS_WLLP"


        /**
         * Wallpaper counterpart of the set-as interstitial counter, stored under its own key.
         */
        fun returnSetAsIntImpCountWllpSetAsWallpaper():Int
        {
            return sharedPrefsManager.getSharedPreferences()
                .getInt(WLLP_SET_AS_INTER_IMP_COUNT_PREFS_KEY_SET_AS_WLLP, 0)
        }

        fun storeSetAsIntImpCountWllpSetAsWallpaper()
        {
            sharedPrefsManager.getSharedPreferences()
                .edit()
                .putInt(WLLP_SET_AS_INTER_IMP_COUNT_PREFS_KEY_SET_AS_WLLP, returnSetAsIntImpCountWllpSetAsWallpaper().inc()).apply()

        }




    val NUMBER_OF_WATCHED_REWARDED_ADS   = "NUMBER_OF_WATCHED_REWARDED_ADS"

    /**
     * The !! turns a null result from the safe call into a NullPointerException.
     */
    fun returnNumOfWatchedVideoAds():Int
    {
        return sharedPrefsManager.getSharedPreferences()
            ?.getInt(NUMBER_OF_WATCHED_REWARDED_ADS, 0)!!
    }

    fun storeNumOfWatchedVideoAds()
    {

        // With the safe calls, nothing is written if getSharedPreferences returns null.
        sharedPrefsManager.getSharedPreferences()
            ?.edit()
            ?.putInt(NUMBER_OF_WATCHED_REWARDED_ADS, returnNumOfWatchedVideoAds().inc())
            ?.apply()
    }




    private val LAST_ACTIVE_MODULE   = "LAST_ACTIVE_MODULE"

    /**
     * Maps the stored enum name back to its constant; the stored string comes from
     * lastActiveModule.name. An unknown or renamed value falls back to RINGTONE_MODULE, so
     * renaming a constant without updating these strings silently resets users to that module.
     */
    fun returnLastActiveModule():LastActiveModule
    {
        return when(sharedPrefsManager.getSharedPreferences()
            .getString(LAST_ACTIVE_MODULE, "RINGTONE_MODULE"))
        {
            "RINGTONE_MODULE"-> LastActiveModule.RINGTONE_MODULE
            "UNIT_CONVERTER_MODULE"-> LastActiveModule.UNIT_CONVERTER_MODULE
            "CALL_SCREEN_MODULE"-> LastActiveModule.CALL_SCREEN_MODULE
            "LIVE_WALLPAPER_MODULE"-> LastActiveModule.LIVE_WALLPAPER_MODULE
            "CLASSICAL_MUSIC"-> LastActiveModule.CLASSICAL_MUSIC
            "WALLPAPER_MODULE"-> LastActiveModule.WALLPAPER_MODULE
            "WHATS_APP_STICKERS"-> LastActiveModule.WHATS_APP_STICKERS

            else -> LastActiveModule.RINGTONE_MODULE
        }
    }

    fun storeLastActiveModule(lastActiveModule: LastActiveModule)
    {

        sharedPrefsManager.getSharedPreferences()
            ?.edit()
            ?.putString(LAST_ACTIVE_MODULE, lastActiveModule.name)
            ?.apply()
    }



    /**
     * Picasso.get() returns the library's process-wide shared instance.
     */
    fun getPicassoInstance():Picasso
    {

        return Picasso.get()

    }

    /**
     * Builds <filesDir>/stickers_asset/<catId> and creates any missing folders. mkdirs() returns
     * false when the folders already exist or cannot be created, and that result is ignored, so
     * the path is returned either way. An exception returns "".
     */
    fun returnStickerCategoryDirectoryPath(context: Context, catId:String):String
    {

        try {

            val dirPath: String = getDataDir(context) + separator +"stickers_asset" + separator + catId
            val dir = File(dirPath)

            dir.mkdirs()

            return dirPath

        }
        catch (e:Exception){

            return ""

        }

    }

    /**
     * The wrapper delegates to the given context, so this is that context's filesDir as an
     * absolute path.
     */
    fun getDataDir(context: Context): String {
        val contextWrapper = ContextWrapper(context)
        val applicationDir = contextWrapper.filesDir
        return applicationDir.absolutePath
    }

    val CONSENT_CUSTOM_VIEW_SHOWN   = "CONSENT_CUSTOM_VIEW_SHOWN"
    fun isConsentCustomViewShown():Boolean
    {
        return sharedPrefsManager
            .getSharedPreferences()
            .getBoolean(CONSENT_CUSTOM_VIEW_SHOWN, false)
    }

    fun storeConsentCustomViewIsShown()
    {
        sharedPrefsManager.getSharedPreferences()
            .edit().putBoolean(CONSENT_CUSTOM_VIEW_SHOWN, true).apply()
    }


    /**
     * Reads content.json from the same stickers_asset/<id> folder that
     * returnStickerCategoryDirectoryPath creates. Every line, including the last, gets "\n"
     * appended. A missing file or a read failure is thrown to the caller as IOException.
     */
    @Throws(IOException::class)
    fun returnJsonStringFormInternalStorageFile(appContext:Context, id:String):String
    {

        val JSON_STORED_DIR = appContext.filesDir.toString() + separator + "stickers_asset" + separator + id

        val dirAndFileObj = File(JSON_STORED_DIR, "content.json")

        var br:BufferedReader
        val builder = StringBuilder()
        br = BufferedReader(FileReader(dirAndFileObj))

        var line: String? = br.readLine()

        while (line != null) {

            builder.append(line).append("\n")

            line = br.readLine()

        }

        br.close()

        return builder.toString()

    }

    val SINGLE_RINGTONES_CAT_ID   = "SINGLE_RINGTONES_CAT_ID"

    /**
     * Returns "" when no category id has been stored.
     */
    fun returnSingleRingtonesCatId():String
    {
        return sharedPrefsManager.getSharedPreferences()
            .getString(SINGLE_RINGTONES_CAT_ID, "").toString()
    }

    /**
     * Overwrites any earlier id; apply() makes the value readable at once and writes it to disk
     * later.
     */
    fun storeSingleRingtonesCatId(cateId:String)
    {
        sharedPrefsManager.getSharedPreferences()
            .edit().putString(SINGLE_RINGTONES_CAT_ID, cateId)?.apply()

    }

    val SINGLE_WALLPAPERS_CAT_ID   = "SINGLE_WALLPAPERS_CAT_ID"

    /**
     * Returns "" when no wallpaper category id has been stored.
     */
    fun returnSingleWallpapersCatId():String
    {
        return sharedPrefsManager.getSharedPreferences()
            .getString(SINGLE_WALLPAPERS_CAT_ID, "").toString()
    }

    fun storeSingleWallpapersCatId(cateId:String)
    {
        sharedPrefsManager.getSharedPreferences()
            .edit().putString(SINGLE_WALLPAPERS_CAT_ID, cateId)?.apply()

    }

}
