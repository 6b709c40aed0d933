/*
 * Downloads a zip of wallpaper JSON data, unpacks it through ZipManager and records the outcome in
 * default SharedPreferences. StartwallapersTaskIfNeded is the entry point. It starts the task only
 * when the valid flag is false and more than 72 hours have passed since the last successful run.
 * doInBackground clears the flag, downloads and unpacks the zip, and leaves the result in
 * succsess. onPostExecute reads succsess on the main thread and, on success, sets the flag back to
 * true and stores the success time. As an AsyncTask, each instance can be executed only once.
 */
package com.helper.json.wallpapers_parsers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.landetor.template.AppClass;
import com.helper.json.wallpapers_parsers.categories.WallpapersCategoriesJsonParser;
import com.helper.utils.Utils;
import com.helper.zipFileHelper.ZipManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetWallpapersJsonsTask extends AsyncTask
{
    Context context;
    SharedPreferences sharedPreferences;


    /**
     * Key for the epoch-millis time of the last successful download; it stays unset until the
     * first success.
     */
    private static final String  LAST_SUSSCESFULL_TIME_FOR_WALLPAPERS_JSON_CATEGORIES_UPDATE="LAST_SUSSCESFULL_TIME_WALLPAPERS_DATA_MIG_2";
    /**
     * 1000*60*60*72 = 259,200,000 ms, which still fits in an int before it is widened to long.
     */
    private static long TIME_PERIOD_FOR_UPDATE=1000*60*60*72;//72H=3day


    public void StartwallapersTaskIfNeded()
    {
         boolean downloadedDataValid= AppClass.getSharedPreferences().getBoolean(WallpapersCategoriesJsonParser.downloaded_data_wallpapers_valid_key,false);
         if(!downloadedDataValid)//proveravamo da li je prosao odgovarajuci broj vremena od zadnjeg uspesnog azuriranja
         {
             // A missing time reads as -1, so the difference exceeds the period and the first call
             // always downloads.
             long LastTime=sharedPreferences.getLong(LAST_SUSSCESFULL_TIME_FOR_WALLPAPERS_JSON_CATEGORIES_UPDATE,-1);
             if(System.currentTimeMillis()-LastTime>TIME_PERIOD_FOR_UPDATE)
                 execute();
         }
    }

    /**
     * Result of the unzip step, set on the background thread and read in onPostExecute to decide
     * whether to mark the data valid.
     */
    boolean succsess=false;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        succsess=false;
    }

    public GetWallpapersJsonsTask(Context context) {
        this.context = context;

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Clears the valid flag before anything else, so if the download or unzip fails the old data
     * stays marked invalid. The next StartwallapersTaskIfNeded call can then retry once 72 hours
     * have passed since the last success. Returns succsess boxed as a Boolean.
     */
    @Override
    protected Object doInBackground(Object[] params)
    {

        //brisemo date iz preferensa da obrisemo stare podatke u slucaju da smo tamo zapisli pre
        sharedPreferences.edit().putBoolean(WallpapersCategoriesJsonParser.downloaded_data_wallpapers_valid_key,false).apply();

        //prvo kreiramo direktorijum u koji treba da smestimo preuzetu zipovana slike
        String wallpapersDirectory =  Utils.ReturnWallapersJsonsZipDirectoryFinalPath(context);
        //File należy utworzyć do danego katalogu, jeśli nie istnieje
        File directory = new File(wallpapersDirectory);
        // The result of mkdirs is not checked, so a directory that already exists is simply
        // reused.
        directory.mkdirs();

        // The zip is written to a fixed name inside that directory, replacing any earlier copy.
        String zipFilePath = wallpapersDirectory +File.separator + "wallapers_jsons.zip";


        int count;
        try {
            // Any exception from here through the unzip is caught below and ignored, which leaves
            // succsess false.
            URL url = new URL("https://archive.org/download/newrt-bra/jsons/wallpapers.zip");

            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(),
                    8192);

            // Output stream
            OutputStream output = new FileOutputStream(zipFilePath);

            byte data[] = new byte[1024];

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();


            //POCELO RASPAKOVANJE PREUZETOG FAJLA
            FileInputStream fileInputStream=new FileInputStream(new File(zipFilePath));
            // The unzip result becomes the task outcome; after that, the temp directory holding
            // the zip is passed to Utils.DeleteDirectory.
            succsess=ZipManager.UnzipWallpaperJsons(context,fileInputStream);

            //TREBA DA OBRISEMO SVE TEMP PODATKE
            Utils.DeleteDirectory(directory);

        } catch (Exception e) {

        }

        return succsess;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // Only a successful run sets the flag and the timestamp; on failure the flag stays false
        // as doInBackground left it.
        if(succsess)
        {
            sharedPreferences.edit().putBoolean(WallpapersCategoriesJsonParser.downloaded_data_wallpapers_valid_key,true).apply();
            //cuvamo i vreme preuzimanja
            sharedPreferences.edit().putLong(LAST_SUSSCESFULL_TIME_FOR_WALLPAPERS_JSON_CATEGORIES_UPDATE,System.currentTimeMillis()).apply();
        }

    }

    /**
     * Cancels with interruption; a cancelled AsyncTask skips onPostExecute, so neither the flag
     * nor the time is saved.
     */
    public void StopTask()
    {
        try
        {
            this.cancel(true);
        }
        catch (Exception ex)
        {

        }
    }


}
