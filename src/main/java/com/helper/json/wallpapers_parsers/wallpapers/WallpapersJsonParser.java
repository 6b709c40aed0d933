/*
 * Turns a JSON string holding a "wallpapers" array into a list of WallpaperRecyclerModel objects,
 * one per array entry. Each model is tagged with the given category position and the entry's
 * index. Each one gets the full-size image link plus a smaller-image variant sized from
 * Utils.screenWidth. Any parsing error yields an empty list rather than a partial one.
 */
package com.helper.json.wallpapers_parsers.wallpapers;

import com.landetor.wallpapers.models.WallpaperRecyclerModel;
import com.helper.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpapersJsonParser
{

    private static final String LOG_TAG= WallpapersJsonParser.class.getSimpleName();

    private static final String wallpapersRoot_JSON_TAG="wallpapers";

    private static final String imageName_JSON_TAG="naslovSlike";
    private static final String wallpaper_ID_JSON_TAG="jedinstven_id";

    private static final String imageAuthor_JSON_TAG="autor";
    private static final String imageAuthorLink_JSON_TAG="sajtOdakleJeSlika";
    private static final String licenceName_JSON_TAG="licenca";
    private static final String imageLicenceLink_JSON_TAG="licenca_url";

    private static final  String fullSizeImageLink_JSON_TAG="urlVelikeSlikeZaPrikaz";

    public static ArrayList<WallpaperRecyclerModel> ParseWallpapersFromJson(int categoryPositionInList,String JsonString)
    {
        // Thumbnail width is a third of the screen above 1080 px and half otherwise, truncated to
        // int: 1440 gives "s480", 1080 gives "s540", 720 gives "s360".
        float screenWidth = Utils.screenWidth > 1080 ? Utils.screenWidth / 3f : Utils.screenWidth / 2f;
        String lowerResolutionSizeUrl = "s" + (int) screenWidth;


        ArrayList<WallpaperRecyclerModel> wallpapersList=new ArrayList<>();

        // A null string skips parsing and falls through to the empty list.
        if(JsonString!=null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(JsonString);

                // getJSONArray throws when the key is missing or is not an array, which lands in
                // the catch and returns an empty list.
                JSONArray wallpapers = jsonObject.getJSONArray(wallpapersRoot_JSON_TAG );

                for (int i = 0; i <wallpapers.length() ; i++)
                {
                    JSONObject wallpaperJSONObject=wallpapers.getJSONObject(i);

                    WallpaperRecyclerModel wallpaperRecyclerModel =new WallpaperRecyclerModel();
                    wallpaperRecyclerModel.setCategoryID(categoryPositionInList);



                    // getString throws if any of these keys is absent, so one bad entry discards
                    // every wallpaper already parsed.
                    String wallpaper_ID=wallpaperJSONObject.getString(wallpaper_ID_JSON_TAG);
                    wallpaperRecyclerModel.setWallpaper_ID(wallpaper_ID);

                    String imageName=wallpaperJSONObject.getString(imageName_JSON_TAG);
                    wallpaperRecyclerModel.setImageName(imageName);

                    String imageAuthor=wallpaperJSONObject.getString(imageAuthor_JSON_TAG);
                    wallpaperRecyclerModel.setImageAuthor(imageAuthor);

                    String imageAuthorLink=wallpaperJSONObject.getString(imageAuthorLink_JSON_TAG);
                    wallpaperRecyclerModel.setImageAuthorLink(imageAuthorLink);

                    String licenceName=wallpaperJSONObject.getString(licenceName_JSON_TAG);
                    wallpaperRecyclerModel.setLicenceName(licenceName);

                    String imageLicenceLink=wallpaperJSONObject.getString(imageLicenceLink_JSON_TAG);
                    wallpaperRecyclerModel.setImageLicenceLink(imageLicenceLink);


                    String fullSizeImageLink=wallpaperJSONObject.getString(fullSizeImageLink_JSON_TAG);
                    String lowerResolutionLink = fullSizeImageLink;

                    // The size token in the URL is swapped for the thumbnail token, with "s1600"
                    // checked first; replace swaps every occurrence. A link with neither token
                    // keeps the full-size URL as its low-resolution link. Example:
                    // ".../s1600/a.jpg" on a 1440 px screen becomes ".../s480/a.jpg".
                    if (fullSizeImageLink.contains("s1600")) {
                        lowerResolutionLink = fullSizeImageLink.replace("s1600", lowerResolutionSizeUrl);
                    } else if (fullSizeImageLink.contains("s1920")) {
                        lowerResolutionLink = fullSizeImageLink.replace("s1920", lowerResolutionSizeUrl);
                    }

                    wallpaperRecyclerModel.setImageHighResolutionLink(fullSizeImageLink);
                    wallpaperRecyclerModel.setImageLowResolutionLink(lowerResolutionLink);
                    // Stores the entry's index in the JSON array alongside the category position
                    // set earlier.
                    wallpaperRecyclerModel.setWallpaperJsonPositionInList(i);

                    wallpapersList.add(wallpaperRecyclerModel);
                }

                return wallpapersList;
            }
            catch (Exception ex)
            {
                //u slucaju greske vracamo praznu listu
            }
        }

        // Reached on null input or after any exception; a fresh list is returned, so a partly
        // filled one is dropped.
        return new ArrayList<>();
    }




}
