/*
 * Holds the server endpoints and refresh intervals as compile-time constants shared across the
 * app. Almost every endpoint is Base_URL joined to a controller/action path, so changing Base_URL
 * moves all of them at once. The two notification endpoints at the end use their own host and
 * ignore Base_URL.
 */
package com.my.constants;

public class MyConstants {
	public static final String Base_URL = "http://backend.example/CleanServer/";
	
	public static final String All_Ads_URL = Base_URL +"Advertisement/findadvlast4";
	
	/**
	 * Ends with an empty query value, so callers must append the phone number before sending. The
	 * same holds for every other constant here ending in '=', such as the address, coupon and
	 * jifenShop lookups.
	 */
	public static final String OrderoverList_URL = Base_URL +"Order/findfinishorderbyphone?phone=";
	
	public static final String OrderservList_URL = Base_URL +"Order/findunfinishorderbyphone?phone=";
	
	public static final String all_eight_clothes_URL = Base_URL +"Common/findclothby8";
	
	
	public static final String post_User_URL_post = Base_URL +"User/AddUsers";
	
	public static final String post_Order_URL_post = Base_URL +"Order/AddOrder";
	
	public static final String post_advice_URL = Base_URL +"Advise/AddAdvise";
	
	
	public static final String is_Having_address_URL = Base_URL +"Address/findAddressByPhone?phone=";
	
	
	public static final String address_List_URL = Base_URL+"User/finduserbyphone?phone=";
	

	
	public static final String coupon_List_URL = Base_URL +"UserCoupon/findusbyphone?phone=";
	
	
	public static final String user_coupon_List_URL =  Base_URL +"";
	
	
	public static final String check_URL = Base_URL + "Admin/Test";
	
	
	// refresh intervals in milliseconds
	public static final int serorder_REFRESH = 60*60*24*1000;
	/**
	 * Both order intervals are 60*60*24*1000 = 86,400,000 ms, which is 24 hours and fits well
	 * inside int. PICTIME_REFRESH is 60*60*3*1000 = 10,800,000 ms, which is 3 hours.
	 */
	public static final int overorder_REFRESH = 60*60*24*1000;
	public static final int PICTIME_REFRESH = 60*60*3*1000;
	
	public static final String post_Coupon_URL = Base_URL+"UserCoupon/AddUsercoupon";
	
	public static final String post_Close_Order_URL = Base_URL+"Order/changeorderbyorderid";
	
	public static final String post_Close_Order_Back_Coupon_URL = Base_URL+"Order/Fanhuancoupon";
	
	public static final String delete_coupon_URL = Base_URL+"Order/DeleteFirst";
	
	public static final String get_jifenShop_num = Base_URL+"jifenshop.aspx?phonenum=";
	
	public static final String updateorder_URL = Base_URL+"Order/paybyorderid";
	
	public static final String post_jifen_num = Base_URL+"User/Numjifen";
	public static final String post_youhuijuan_num = Base_URL+"UserCoupon/Numcoupon";
	
	public static final String get_share_contents_URL = Base_URL+"Common/sharebysharenum";
	public static final String get_share_contents_URL2 = Base_URL+"Common/sharebysharenum2";
	
	public static final String All_school_URL =Base_URL +"School/findschool"; 
	/**
	 * These two do not build on Base_URL, and each expects an id appended after 'id='.
	 */
	public static final String touchweixin = "http://notify.example/new_order/id=";
	public static final String cancleweixin = "http://notify.example/cancel_order/id=";
	
	
}
