/*
 * The ads model that Gson fills from the server's JSON by field name and CacheSave serializes; it
 * has only getters.
 */
package com.my.model;

/**
 * One advertisement of the home screen carousel: its id picks the page that opens, the title shows
 * in the text strip and the picture path is the server's, with backslashes.
 */
public class Ads extends BaseDomain {
	private static final long serialVersionUID = 1L;

	private int pk_ads_id;

	private String a_title;

	private String a_image_url;

	public int getPk_ads_id() {
		return pk_ads_id;
	}

	public String getA_title() {
		return a_title;
	}

	public String getA_image_url() {
		return a_image_url;
	}
}
