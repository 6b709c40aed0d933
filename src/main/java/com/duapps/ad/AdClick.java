/*
 * Wraps one ad click. The constructor copies label data and ad fields from an AdIdGenerator.
 * markClicked flags both the click and that source. toJson and fromJson carry the click as its
 * source's JSON under a "data" key.
 */
package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdClick extends AdLabelInfo {

	public long startTime;

	public boolean clicked;

	int actionType;

	public int adType;
	public int priority;

	String url;

	/** APP's package Name. **/
	public String packageName;

	public String campaignId;

	public String description2;

	int index;

	private int rank;

	private final int maxClicks;

	public String clickId;
	public AdIdGenerator request;

	AdRequestPlacement placement;

	private int sequence;

	boolean pending;
	int status;

	public AdClick(AdIdGenerator request) {
		this(request, "");
	}

	/**
	 * Each field is copied once, so later edits to request do not change this click; the request
	 * reference is kept so markClicked can update it too.
	 */
	public AdClick(AdIdGenerator request, String clickId) {
		super(request.labelId, request.labelSource, request.labelTag);
		this.request = request;
		this.startTime = request.startTime;
		this.rank = request.rank;

		this.packageName = request.packageName;
		this.actionType = request.actionType;
		this.url = request.url;
		this.index = request.index;
		this.campaignId = request.campaignId;
		this.description2 = request.description;

		this.sequence = request.sequence;
		this.status = request.status;
		this.maxClicks = request.maxClicks;

		this.clickId = clickId;
	}

	/**
	 * An actionType of 2 marks a download ad, which openInBrowser uses to prefer the advertised
	 * app's own package.
	 */
	public final boolean isDownload() {
		return actionType == 2;
	}

	public final void markClicked() {
		clicked = true;
		request.clicked = true;
	}

	/**
	 * convert click to JSON.
	 */
	public static JSONObject toJson(AdClick click) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		if (click.request != null) {
			jsonObject.put("data", AdIdGenerator.toJson(click.request));
		}
		return jsonObject;
	}

	/**
	 * build click from data.
	 */
	public static AdClick fromJson(JSONObject object) throws JSONException {
		// getJSONObject throws JSONException when "data" is absent, as in JSON written for a click
		// with a null request; any channel other than "download" yields null instead of a click.
		JSONObject data = object.getJSONObject("data");
		if ("download".equals(data.optString("channel")))
			return new AdClick(AdIdGenerator.fromJson(
					data));
		return null;
	}
}
