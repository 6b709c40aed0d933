/*
 * Fetches a URL with an HTTP GET, reads the response body as UTF-8 text and parses it into a
 * JSONObject. The stream, text and result are kept in static fields, so every instance writes the
 * same three fields. Every failure along the way comes out as a bare Exception with no message or
 * cause.
 */
package com.helper.moreapps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    static InputStream is=null;
    static JSONObject jobj=null;
    static String json="";



    /**
     * Each stage (request, reading, parsing) has its own catch that rethrows a new Exception, and
     * the outer catch replaces that with another. Callers can only tell that something failed, not
     * which stage failed.
     */
    public JSONObject getJSONFromUrl(String url) throws Exception
    {
        try
        {
            // making HTTP request
            // defaultni HTTP klijent
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // pravljenje HTTP requesta
            HttpGet httpGet = new HttpGet(url);

            HttpResponse httpResponse = null;

            try
            {
                httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();

            }
            catch (UnsupportedEncodingException e)
            {
                throw new Exception();
            } catch (ClientProtocolException e) {
                throw new Exception();
            } catch (IOException e) {
                throw new Exception();
            }




            try
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line endings, so "\n" is added back. CRLF bodies come out with
                // plain LF, and the text always ends in a newline.
                while ((line = reader.readLine()) != null) {
                    // Append server respons in string
                    sb.append(line + "\n");
                }

                is.close();



                json = sb.toString();
            }
            catch (Exception e)
            {
                throw new Exception();
            }

            // parsiranje stringa u JSON objekat
            try
            {
                // The whole body must be a single JSON object; a top-level array makes this throw.
                jobj = new JSONObject(json);
            }
            catch (JSONException e)
            {
                throw new Exception();
            }
        }
        catch (Exception ex)
        {
            throw new Exception();
        }
        // vracanje JSON objekta
        return jobj;

    }
}
