/*
 * Downloads audio or video bytes through a Volley queue and writes them to device storage,
 * optionally applying audio as the default ringtone, alarm or notification sound or as a contact's
 * ringtone. Each public save method copies its arguments into fields, posts a started state, then
 * queues a request whose success callback writes the bytes and posts finished or failed. Below API
 * 29 audio goes to a plain file that is then media-scanned; from API 29 it is inserted through
 * MediaStore as a pending item, filled, then published. The callbacks read the fields when they
 * run, so a newer call changes what an unanswered earlier one uses.
 */
package com.landetor.core.download

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build.VERSION
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.volley.RequestQueue
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.utils.webrequests.RingtoneCacheRequest

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * One instance holds the progress LiveData and the per-request fields, so every observer sees the
 * state of whichever download posted last.
 */
@Singleton
class DownloadManager @Inject constructor(
    @ApplicationContext val context: Context
) {
    private val DIR_TYPE_RINGTONE = "/Ringtone"
    private val DIR_TYPE_SMS_NOTIF = "/SMSNOTIF"
    private val DIR_TYPE_ALARM = "/Alarm"
    private val DIR_TYPE_CONTACT_RINGTONE = "/RingtoneContact"
    /**
     * Decides in the audio callback whether the file becomes a contact, alarm, ringtone or
     * notification sound; null falls back to the ringtone slot in returnTypeOfSetAs.
     */
    var setAsType: SetAsType? = null
    /**
     * Set to DownloadStared before each request is queued and later to DownloadFinished or
     * DownloadFailed; postValue delivers it to observers on the main thread.
     */
    val downloadSoundState = MutableLiveData<DownloadSoundState>()
    /**
     * Receives a type only after a successful download: the chosen type for audio, DOWNLOAD for a
     * plain save, and nothing for video.
     */
    val typeOfSetAs = SingleLiveData<SetAsType>()
    var contactId: String? = null
    /**
     * Must be non-null for the CONTACT type, otherwise the !! in setAsContactRingtone throws,
     * which from API 29 makes the download report failure.
     */
    var contactData: Uri? = null
    /**
     * Base name for every written file; a null value is rendered as the text null by the string
     * templates that use it.
     */
    var fileName:String?=null
    init {
        Timber.tag(DownloadManager::class.java.name)
    }


    /**
     * Queues an audio download that is applied as the given type once saved; contactId and
     * contactData matter only for CONTACT.
     */
    fun saveSoundToExternalStorage(
        reqQueue: RequestQueue,
        url: String,
        soundName:String,
        typeSetAs: SetAsType,
        contactId: String?=null,
        contactData: Uri?=null
    ){
        this.contactId = contactId
        this.contactData = contactData
        setAsType = typeSetAs
        fileName = soundName
        val cacheRequest = RingtoneCacheRequest(
            url,
            {
                Log.v("more_option_tag","saveSoundToExternalStorage")
                if(processDownloadedAudioFile (it)){
                    Log.v("more_option_tag","download in progress DownloadFinished ${setAsType}")
                    downloadSoundState.postValue(DownloadSoundState.DownloadFinished)
                    typeOfSetAs.postValue(setAsType)
                }else{
                    downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
                }
            },
            {
                downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
            }
        )
        // Posted before the request is queued so the started state comes ahead of the callbacks'
        // results.
        downloadSoundState.postValue(DownloadSoundState.DownloadStared)
        reqQueue.add(cacheRequest)
    }

    private fun deleteFileFromExternalStorage() {
    }

    /**
     * Saves a sound without setting it as any system or contact sound, signalling DOWNLOAD through
     * typeOfSetAs on success.
     */
    fun saveSound(
        reqQueue: RequestQueue,
        soundName: String,
        url: String
    ) {
        fileName = soundName
        val cacheRequest = RingtoneCacheRequest(
            url,
            {
                if(storedFileToDirectory(it)){
                    downloadSoundState.postValue(DownloadSoundState.DownloadFinished)
                    typeOfSetAs.postValue(SetAsType.DOWNLOAD)
                }else{
                    downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
                }
            },
            {
                downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
            }
        )
        downloadSoundState.postValue(DownloadSoundState.DownloadStared)
        reqQueue.add(cacheRequest)
    }

    /**
     * Copies the stream into <external root>/<package>/Ringtone/<fileName>.ogg, creating missing
     * folders, and returns the file; an existing file of that name is overwritten.
     */
    private fun saveFileToExternalStorageForVersionLowerThanQ(
        requestResponce: Any,
        inputStream: InputStream
    ): File{
        var dirType = requestResponce as ByteArray
        val destinationDirectory = DIR_TYPE_RINGTONE
        val folder = Environment.getExternalStorageDirectory()
        val appDirectory = File(folder.absolutePath+"/"+context.packageName+destinationDirectory)
        appDirectory.mkdirs()
        val outFile = File(appDirectory, "$fileName.ogg")
        val out: OutputStream = FileOutputStream(outFile)
        // Copies in 1 MiB chunks: a 3 MiB response takes three full reads, then read returns -1
        // and the loop ends.
        val inputData = ByteArray(1024 * 1024)
        while (true) {
            var bytesRead = inputStream.read(inputData)
            if (bytesRead == -1) break
            out.write(inputData, 0, bytesRead)
        }
        out.flush()
        out.close()
        return outFile
    }

    /**
     * Writes a downloaded sound and applies it as setAsType, returning false only when an
     * exception escapes the synchronous part; work done in the scan callback cannot change the
     * result.
     */
    fun processDownloadedAudioFile(requestResponce: Any): Boolean {
        Log.v("more_option_tag","processDownloadedAudioFile")
        return try {
            val inputStream = ByteArrayInputStream(requestResponce as ByteArray)
            // API level 29 is Android Q; below it the file is written directly by path, from it
            // through MediaStore.
            if (VERSION.SDK_INT<29) {
                val outFile = saveFileToExternalStorageForVersionLowerThanQ(requestResponce,inputStream)
                // The scan reports the file's media URI asynchronously, so the sound is applied
                // after this method has already returned true; a null URI skips applying it.
                MediaScannerConnection.scanFile(context,
                    arrayOf(outFile.absolutePath),
                    null) { path, uri ->

                    if (uri != null) {
                        // Exceptions from applying the sound inside the scan callback are caught
                        // and ignored, so they never reach downloadSoundState.
                        try{
                            if(setAsType==SetAsType.CONTACT) {
                                setAsContactRingtone(uri)
                            }else{
                                // Below API 29 an alarm is registered through its own MediaStore
                                // row instead of the scanned URI.
                                if(setAsType==SetAsType.ALARM){
                                    setAsAlarmForLowerVersionThanQ(outFile)
                                }else{
                                    RingtoneManager.setActualDefaultRingtoneUri(
                                        context,
                                        returnTypeOfSetAs(),
                                        uri
                                    )
                                }
                            }
                        }catch (e:Exception){

                        }
                    }
                }
            } else {
                // add it to your media database
                Log.v("more_option_tag","download in progress ${setAsType}")
                val contentResolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    // A timestamp suffix keeps names distinct, e.g. fileName bell at 1234 ms gives
                    // bell1234.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName" + System.currentTimeMillis())
                    put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                    // Marks the row with the flag matching the chosen type; CONTACT uses the
                    // ringtone flag, while NONE, DOWNLOAD or null set no flag.
                    when(setAsType){
                        SetAsType.RINGTONE->{
                            Timber.v("typeRingtone")
                            put(MediaStore.Audio.Media.IS_RINGTONE, true)
                        }
                        SetAsType.ALARM->{
                            Timber.v("typeAlarm")
                            put(MediaStore.Audio.Media.IS_ALARM, true)
                        }
                        SetAsType.NOTIFICATION->{
                            Timber.v("typeNotification")
                            put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                        }
                        SetAsType.CONTACT-> {
                            put(MediaStore.Audio.Media.IS_RINGTONE, true)
                        }
                        else -> {
                        }
                    }
                    // IS_PENDING 1 keeps the item hidden from other apps until the bytes are
                    // written and it is reset to 0 below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val itemUri =
                    contentResolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),contentValues)
                // A null insert result is only logged, and the method still returns true.
                if (itemUri == null) {
                    Timber.v("item uri is null")
                } else {
                    // Writes the whole remaining buffer in one call; use closes the descriptor
                    // even if the write throws.
                    contentResolver.openFileDescriptor(itemUri,"w").use {
                        ParcelFileDescriptor.AutoCloseOutputStream(it).write(inputStream.readBytes())
                    }
                    // Clearing first makes the update change only IS_PENDING, publishing the
                    // finished item.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING,0)
                    contentResolver.update(itemUri, contentValues, null,null)
                    if(setAsType==SetAsType.CONTACT){
                        setAsContactRingtone(itemUri)
                    }else{
                        RingtoneManager.setActualDefaultRingtoneUri(context, returnTypeOfSetAs(), itemUri)
                    }
                }
            }
            true
        }catch (e:Exception){
            Timber.v("error ${e.message}")
            false
        }
    }

    /**
     * Reads the contact behind contactData and writes the sound URI into its CUSTOM_RINGTONE
     * column; nothing is updated when the query returns null or no rows.
     */
    private fun setAsContactRingtone(itemUri: Uri) {
        val projection2 = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )
        var contactId = ""
        var contactName = ""
        val contentResolver = context.contentResolver
        val cursor1 = contentResolver.query(contactData!!,projection2, null,null,null)

        if(cursor1!=null) {
            if (cursor1.moveToFirst()) {
                contactName = cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                // The ID read from the query, not the contactId field, picks the contact row that
                // is updated.
                contactId = cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val contactUri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI, contactId
                )
                val values = ContentValues()
                values.put(ContactsContract.RawContacts.Data.RAW_CONTACT_ID, this.contactId)
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, itemUri.toString())
                contentResolver.update(contactUri, values, null, null)
                cursor1.close()
            }
        }

    }

    /**
     * Inserts a MediaStore row flagged only as an alarm for the written file and sets its URI as
     * the default alarm; if no content URI comes from the path, null is passed.
     */
    private fun setAsAlarmForLowerVersionThanQ(sFile: File){
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, sFile.absolutePath)
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
        values.put(MediaStore.Audio.Media.ARTIST, "")
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
        values.put(MediaStore.Audio.Media.IS_ALARM, true)
        values.put(MediaStore.Audio.Media.IS_MUSIC, false)
        val uri = MediaStore.Audio.Media.getContentUriForPath(sFile.absolutePath)
        if (VERSION.SDK_INT < 29 && uri != null) {
            // Removes any existing row for the same path first, so repeated saves under one name
            // do not stack rows for that path.
            context.contentResolver.delete(uri, MediaStore.MediaColumns.DATA.toString() + "=\"" + sFile.absolutePath + "\"", null)
        }
        val newUri = if(uri!=null){
            context.contentResolver.insert(uri, values)
        }else {
            null
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri)
    }

    /**
     * Maps setAsType to a RingtoneManager slot; CONTACT, NONE, DOWNLOAD and null all fall back to
     * TYPE_RINGTONE.
     */
    fun returnTypeOfSetAs() : Int {
       return when(setAsType){
            SetAsType.RINGTONE-> {
                RingtoneManager.TYPE_RINGTONE
            }
            SetAsType.ALARM->{
                RingtoneManager.TYPE_ALARM
            }
            SetAsType.NOTIFICATION-> {
                RingtoneManager.TYPE_NOTIFICATION
            }
           else -> RingtoneManager.TYPE_RINGTONE
        }
    }

    /**
     * Saves the bytes like processDownloadedAudioFile but without scanning, flagging or applying
     * them; from API 29 a null insert is skipped and still counts as success.
     */
    private fun storedFileToDirectory(requestResponce: Any): Boolean {
        return try {
            var data = requestResponce as ByteArray
            val inputStream = ByteArrayInputStream(data)
            if(VERSION.SDK_INT<29) {
                saveFileToExternalStorageForVersionLowerThanQ(requestResponce,inputStream)
            }else{
                val contentResolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName" + System.currentTimeMillis())
                    put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val itemUri =
                    contentResolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),contentValues)
                if (itemUri != null) {
                    contentResolver.openFileDescriptor(itemUri,"w").use {
                        ParcelFileDescriptor.AutoCloseOutputStream(it).write(inputStream.readBytes())
                    }
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING,0)
                    contentResolver.update(itemUri, contentValues, null,null)
                }
            }
            true
        }catch (e:Exception){
            Timber.v("error ${e.message}")
            false
        }
    }

    /**
     * Downloads a video into app-private storage; unlike the sound paths it posts nothing to
     * typeOfSetAs.
     */
    fun saveVideoToInternalStorage(reqQueue: RequestQueue, url: String, videoName: String) {
        fileName = videoName
        val cacheRequest = RingtoneCacheRequest(
            url,
            {
                if(processDownloadedVideoFile(it)){
                    downloadSoundState.postValue(DownloadSoundState.DownloadFinished)
                }else{
                    downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
                }
            },
            {
                downloadSoundState.postValue(DownloadSoundState.DownloadFailed)
            }
        )
        downloadSoundState.postValue(DownloadSoundState.DownloadStared)
        reqQueue.add(cacheRequest)
    }

    /**
     * Writes the bytes to <fileName>.mp4 through openFileOutput with MODE_PRIVATE, replacing any
     * earlier file of that name; any exception, including a non-ByteArray response, yields false.
     */
    private fun processDownloadedVideoFile(requestResponse: Any): Boolean {
        return try{
            val path = context.filesDir.absolutePath + File.separator + "temp_video_folder"
            File(path).mkdirs()
            context.openFileOutput("$fileName.mp4", Context.MODE_PRIVATE).use {
                it.write(requestResponse as ByteArray)
            }
            true
        }catch (e:Exception){
            false
        }
    }

}
