/*
 * Fetches a JSON document in the background and stores one search term from it in default
 * SharedPreferences, together with the time of the fetch. ProveriTerminZaMoreAppsPoPotrebi starts
 * the task only when the check interval has passed since the last stored success.
 * VratiTerminZaPretragu reads the stored term back, falling back to the default publisher id. The
 * fetched body passes from doInBackground to onPostExecute as a String, which is null on failure.
 */
package com.helper.moreapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class MoreAppsHelper extends AsyncTask<String, String, String>
{

	private Context con=null;

	public MoreAppsHelper(Context con) {
		this.con=con;
	}


	public String VratiTerminZaPretragu()
	{
		SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(con);
		// Until a check succeeds, the default publisher id is returned.
		String termin=sharedPreferences.getString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS,StaticMembersMoreApps.DefaultPublisherId);
		return termin;
	}

	public void ProveriTerminZaMoreAppsPoPotrebi()
	{
			SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(con);
			// A missing time reads as -1, which makes the difference larger than the current epoch
			// millis.
			long zadnjeVremeProverePrimerka=sharedPreferences.getLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS, -1);
			if(System.currentTimeMillis()-zadnjeVremeProverePrimerka>StaticMembersMoreApps.VREME_ZA_PROVERU_JSON)
				execute(StaticMembersMoreApps.LINK_NA_MORE_APPS);
	}



	//IZVRSAVAMO U POZADINI PROVERU NOVOG JSONA
	@Override
	protected String doInBackground(String... params)
	{

		String jsonString=null;
		HttpClient httpclient=null;
		HttpGet httpGet = null;
		HttpResponse httpResponse = null;
		StatusLine statusLine = null;

		try
		{
			httpclient = new DefaultHttpClient();
			httpGet = new HttpGet(params[0]);
			httpResponse = httpclient.execute(httpGet);
			statusLine = httpResponse.getStatusLine();

			// Only status 200 yields a body. Any other status closes the content and throws, and
			// the IOException handler turns that into a null result.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK)
			{
				//Dakle dobili smo uspesan odgovor koji je 200
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				httpResponse.getEntity().writeTo(byteArrayOutputStream);
				// toString decodes the bytes with the platform default charset.
				String entityString = byteArrayOutputStream.toString();
				byteArrayOutputStream.close();
				jsonString = entityString;
				return jsonString;
			}
			else
			{
				httpResponse.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			}
		}
		catch (ClientProtocolException e)
		{
			return  jsonString;
		}
		catch (IOException e1)
		{
			return  jsonString;
		}

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		//VRATILI SMO REZULTAT INTERNETA I PRILIKOM PARSIRANJA MOZE DA SE DESI PARSIRANJE
		String jsonString=result;
		// Stays ERROR on null input, invalid JSON or a missing key, since each of these throws
		// into the empty catch.
		String termin=StaticMembersMoreApps.ERROR;//PODESAVAMO DEFAULTNU VREDNOST

		try
		{
			JSONObject jobj = new JSONObject(jsonString);
			termin = jobj.getString(StaticMembersMoreApps.TAG_TERMIN_ZA_PRETRAGU);
		}
		catch (Exception ex)
		{
			//IGRNORISEM PROVERU
		}
		// Only a real term updates preferences. A failed fetch leaves the old term and time in
		// place, so the interval check lets the next call try again.
		if(!termin.equals(StaticMembersMoreApps.ERROR))
		{
			SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(con);
			long time=System.currentTimeMillis();

			SharedPreferences.Editor editor=sharedPreferences.edit();
			editor.putLong(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS, time);
			editor.apply();
			editor.putString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS, termin);
			editor.apply();
		}


	}


	/**
	 * Cancelling keeps onPostExecute from running, so nothing is written.
	 */
	public void onDestroy()
	{
		try
		{
			this.cancel(true);
		}
		catch (Exception e)
		{

		}
	}




}
