/*
 * Runs a shoe-washing order screen with three price tiers of 8, 18 and 28 per pair, where plus and
 * minus buttons keep per-tier counts, subtotals and a running sum, num, and redraw the displayed
 * total. A coupon is picked in CouponActivity, which opens only once num reaches 15, and
 * onActivityResult applies it by multiplying or adding its value. After that, each count change
 * made while a coupon is held recomputes aftercount, and minus or reset steps may drop the coupon
 * once its threshold is no longer met. The order button checks Wi-Fi through NetConnect, the
 * stored phone number and the counts, then hands prices, a count summary, the memo and the coupon
 * id to AppointActivity. A tap outside a focused EditText hides the soft keyboard.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.my.util.MyDialog;
import com.dlnu.app.util.NetConnect;
import com.my.util.CustomDialog;
import com.my.util.CustomDialog2;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.List;

/**
 * Handles only the two back views itself; every other button gets an inner listener class that
 * initViews attaches.
 */
public class XixieActivity extends Activity implements OnClickListener {

	private MyDialog myDialog;
	private ImageView back;
	/**
	 * Per tier, xieaddbt and xiesubbt are the plus and minus buttons, xieedt shows the count and
	 * alldajianprices11, 22 and 33 the subtotal; alldajianprices44 shows the order total and
	 * dajianpricesaftercount the price after the coupon.
	 */
	private TextView back2,xiangqing11, xieaddbt11, xieedt11, xiesubbt11,
			alldajianprices11, xiangqing22, xieaddbt22, xieedt22, xiesubbt22,
			alldajianprices22, xiangqing33, xieaddbt33, xieedt33, xiesubbt33,
			alldajianprices33, alldajianprices44, dajiannext11,
			dajianCoupon1,dajianpricesaftercount;
	private EditText dajianmemo1;
	/**
	 * These two rows are swapped: dajianpricesaftercountLin1 is made visible when a coupon is
	 * applied and gone when one is dropped, and xiadanListener reads that visibility to decide
	 * which price and coupon id to send.
	 */
	private LinearLayout jiagebeforecoupon,dajianpricesaftercountLin1;
	private ImageView couponnext3;
	/**
	 * An empty userNumber means no login, and xiadanListener then sends the user to RegistActivity
	 * instead of ordering.
	 */
	private String userNumber, is_havingAddress;
	

	
	/**
	 * numd1, numd2 and numd3 are pair counts per tier; numd11, numd21 and numd31 are their
	 * subtotals at 8, 18 and 28 per pair; num is the raw sum of the subtotals, and every coupon
	 * threshold is tested against it.
	 */
	int num = 0, numd1 = 0,numd11=0, numd2 = 0,numd21 =0, numd3 = 0,numd31=0;

	private SharedPreferences share;
	//接受优惠券返回的值
	private int requestCode = 1;
	/**
	 * Parsed coupontype of the held coupon: a multiplier when coupon_memo is "1", an amount added
	 * to the total when it is "2". It starts at 1 and is not reset when a coupon is dropped.
	 */
	float flcoupontype1 = 1;
	/**
	 * couponname is matched by substring to choose the coupon's rule; it stays null until the
	 * first coupon comes back from the picker.
	 */
	private String couponname,coupontype1,Coupon_id;
	/**
	 * Empty while no coupon is held. onActivityResult sets it, and the listeners clear it when
	 * they drop a coupon. Every price recomputation branches on it, so clearing it stops further
	 * coupon pricing.
	 */
	String coupon_memo = "";
	private List<Address> addresses;
	/**
	 * Price after the coupon; it is recomputed only while coupon_memo is "1" or "2" and otherwise
	 * keeps its last value.
	 */
	private float aftercount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xixie1);
		// An absent or empty phoneNumber entry reads as "", which xiadanListener treats as not
		// logged in.
		share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
		userNumber = share.getString("phoneNumber", "");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every return, so that a login made on the login screen takes effect here.
		userNumber = share.getString("phoneNumber", "");
	}

	private void initViews() {
		ExitApplication.getInstance().AddActivity(this);
		back = (ImageView) findViewById(R.id.backxx);
		back.setOnClickListener(this);
		back2 = (TextView) findViewById(R.id.backxx2);
		back2.setOnClickListener(this);
		
		xiangqing11 = (TextView) findViewById(R.id.xiangqingxx11);
		// Each info label only opens a message box describing its tier's price and the shoes it
		// covers; no count changes.
		xiangqing11.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(XixieActivity.this).setMessage("单鞋¥8元/双,包括:旅游鞋，各类布鞋;").create().show();
			}
		});
		xieaddbt11 = (TextView) findViewById(R.id.xieaddbtxx11);
		// The plus and minus buttons of a tier share one listener class, and the tag set here is
		// how that listener tells them apart.
		xieaddbt11.setTag("baokuanadd");
		xieaddbt11.setOnClickListener(new baokuanClickListener());
		xieedt11 = (TextView) findViewById(R.id.xieedtxx11);
		xieedt11.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
		xiesubbt11 = (TextView) findViewById(R.id.xiesubbtxx11);
		xiesubbt11.setTag("baokuansub");
		xiesubbt11.setOnClickListener(new baokuanClickListener());
		alldajianprices11 = (TextView) findViewById(R.id.alldajianpricesxx11);
		
		xiangqing22 = (TextView) findViewById(R.id.xiangqingxx22);
		xiangqing22.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(XixieActivity.this).setMessage("运动鞋¥18元/双,包括:磨砂皮鞋，绒面皮鞋，光面皮鞋").create().show();
			}
		});
		xieaddbt22 = (TextView) findViewById(R.id.xieaddbtxx22);
		xieaddbt22.setTag("zhonghouadd");
		xieaddbt22.setOnClickListener(new zhonghouClickListener());
		xieedt22 = (TextView) findViewById(R.id.xieedtxx22);
		xieedt22.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
		xiesubbt22 = (TextView) findViewById(R.id.xixiesub2);
		xiesubbt22.setTag("zhonghousub");
		xiesubbt22.setOnClickListener(new zhonghouClickListener());
		alldajianprices22 = (TextView) findViewById(R.id.alldajianpricesxx22);
		xiangqing33 = (TextView) findViewById(R.id.xiangqingxx33);
		xiangqing33.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(XixieActivity.this).setMessage("冬靴¥28元/双,包括:绒面皮雪地靴，各类皮鞋翻新").create().show();
			}
		});
		xieaddbt33 = (TextView) findViewById(R.id.xieaddbtxx33);
		xieaddbt33.setTag("dajianadd");
		xieaddbt33.setOnClickListener(new dajianClickListener());
		xieedt33 = (TextView) findViewById(R.id.xieedtxx33);
		xieedt33.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
		xiesubbt33 = (TextView) findViewById(R.id.xiesubbtxx33);
		xiesubbt33.setTag("dajiansub");
		xiesubbt33.setOnClickListener(new dajianClickListener());
		alldajianprices33 = (TextView) findViewById(R.id.alldajianpricesxx33);

		alldajianprices44 = (TextView) findViewById(R.id.alldajianpricesxx44);
		jiagebeforecoupon = (LinearLayout) findViewById(R.id.jiagebeforecouponxx);
		couponnext3 = (ImageView) findViewById(R.id.couponnextxx3);
		// The arrow and the coupon label open the coupon picker through the same listener and its
		// num check.
		couponnext3.setOnClickListener(new dajianCouponListener());
		dajiannext11 = (TextView) findViewById(R.id.dajiannextxx11);
		dajiannext11.setOnClickListener(new xiadanListener());
		dajianmemo1 = (EditText) findViewById(R.id.dajianmemoxx);
		dajianCoupon1 = (TextView) findViewById(R.id.dajianCouponxx3);
		dajianCoupon1.setOnClickListener(new dajianCouponListener());
		dajianpricesaftercountLin1 = (LinearLayout) findViewById(R.id.dajianpricesaftercountLinxx11);
		dajianpricesaftercount = (TextView) findViewById(R.id.dajianpricesaftercountxx11);
	}

	@Override
	public void onClick(View v) {
		// Both back views simply finish the screen; any selection made here is lost.
		switch (v.getId()) {
		case R.id.backxx:
		case R.id.backxx2:
			finish();
			break;
		}
	}
	//接受优惠券返回的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is examined and the requestCode parameter is ignored; any result other
		// than RESULT_OK, such as a cancelled picker, leaves the coupon state unchanged.
		switch (resultCode) {
		
			case RESULT_OK:
				// Expects data with extras holding couponname, coupontype, Coupon_id and
				// coupon_memo.
				Bundle bundle = data.getExtras();
				couponname = bundle.getString("couponname");
				// Names are tested in order: 鞋 first, then 随机, then 袋, then any other name against
				// 50. A 鞋 coupon needs at least one pair in the 8 tier. No total check is made for
				// 鞋 or 随机 here, because the picker only opens when num is 15 or more.
				if(couponname.contains("鞋")){
					if(numd1==0){
					new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("8元的洗鞋优惠卷，只有洗的鞋里有8元的鞋，才可以使用噢 ^_^")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
					break;
				}
					else
					{
						coupontype1 = bundle.getString("coupontype");
						Coupon_id = bundle.getString("Coupon_id");
						flcoupontype1 = Float.parseFloat(coupontype1);
						coupon_memo = bundle.getString("coupon_memo");
							
						// Reads the displayed total rather than num, so a total under 10 enters
						// here with its added 10.
						String beforecount = alldajianprices44.getText().toString().trim();						
						// Multiplying coupon, rounded to cents: a total of 56 (two 28 pairs) with
						// coupontype "0.9" gives 50.4, and the display below rounds it to 50.
						if(coupon_memo.equals("1")){
							aftercount = Float.parseFloat(beforecount)*flcoupontype1;
							aftercount = Math.round(aftercount*100)/100.0f;
						}else if(coupon_memo.equals("2")){
							// Adding coupon: the parsed value is added as it stands, so on a total
							// of 56 a value of -5 gives 51.
							aftercount = Float.parseFloat(beforecount)+flcoupontype1;
						}
					System.out.println("flcoupontype1：" + flcoupontype1); 
					System.out.println("打折后的价钱："+aftercount);
					dajianCoupon1.setText(couponname);
					
					// Showing the post-coupon row and hiding the plain one marks the coupon as
					// applied for xiadanListener.
					dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
					jiagebeforecoupon.setVisibility(View.GONE);
					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
					}
					
				}
				else if(couponname.contains("随机")){
					coupontype1 = bundle.getString("coupontype");
					Coupon_id = bundle.getString("Coupon_id");
					flcoupontype1 = Float.parseFloat(coupontype1);
					coupon_memo = bundle.getString("coupon_memo");
						
					String beforecount = alldajianprices44.getText().toString().trim();						
					if(coupon_memo.equals("1")){
						aftercount = Float.parseFloat(beforecount)*flcoupontype1;
						aftercount = Math.round(aftercount*100)/100.0f;
					}else if(coupon_memo.equals("2")){
						aftercount = Float.parseFloat(beforecount)+flcoupontype1;
					}
				System.out.println("flcoupontype1：" + flcoupontype1); 
				System.out.println("打折后的价钱："+aftercount);
				dajianCoupon1.setText(couponname);
				
				dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
				jiagebeforecoupon.setVisibility(View.GONE);
				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
				
					break;
				}
					
				else if(couponname.contains("随机") || couponname.contains("鞋") ||  couponname.contains("袋"))  {
					new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("此优惠卷不能用于洗鞋哟， ^_^")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
					break;
				}
				else if(num >= 50 ){
					coupontype1 = bundle.getString("coupontype");
					Coupon_id = bundle.getString("Coupon_id");
					flcoupontype1 = Float.parseFloat(coupontype1);
					coupon_memo = bundle.getString("coupon_memo");
						
					String beforecount = alldajianprices44.getText().toString().trim();						
					if(coupon_memo.equals("1")){
						aftercount = Float.parseFloat(beforecount)*flcoupontype1;
						aftercount = Math.round(aftercount*100)/100.0f;
					}else if(coupon_memo.equals("2")){
						aftercount = Float.parseFloat(beforecount)+flcoupontype1;
					}
				System.out.println("flcoupontype1：" + flcoupontype1); 
				System.out.println("打折后的价钱："+aftercount);
				dajianCoupon1.setText(couponname);
				
				dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
				jiagebeforecoupon.setVisibility(View.GONE);
				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
					break;
				}
				else {
					new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("订单不满50，不能使用此类优惠卷哟， ^_^")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
					break;
				}
				
		// The 鞋 branch that applies a coupon has no break of its own and ends the switch here.
		default:
				break;
		}
	}
	//解决软键盘收起问题
	public boolean isClickEt(View v, MotionEvent event) {
		// True only when v is a focused EditText and the tap lies outside its rectangle; the
		// strict comparisons make a tap exactly on the border count as outside. A null or
		// non-EditText focus gives false.
		boolean result=false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop={0,0};
			// getLocationInWindow gives the field's top-left corner in window coordinates, and the
			// tap's x and y are compared against the rectangle built from it.
			v.getLocationInWindow(leftTop);
			int left=leftTop[0];
			int top=leftTop[1];
			int bottom=top+v.getHeight();
			int right=left+v.getWidth();
			if (!(event.getX()>left && event.getX()<right
					&& event.getY()>top && event.getY()<bottom)) {
				// 点击位置在输入框之外
				result=true;
				
			}
		}
		return result;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean TouchEvent;
		// The check runs on the down event before normal dispatch, so the keyboard hides even when
		// the tap lands on another view, which then still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isClickEt(v, ev)) {
				InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager!=null) {
					// v is non-null here because isClickEt returned true, which it does only for a
					// non-null EditText.
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			TouchEvent = super.dispatchTouchEvent(ev);
		}else {
			// 必不可少，否则所有的组件都不会有TouchEvent了
			if (getWindow().superDispatchTouchEvent(ev)) {
				TouchEvent = true;
			}else {
				TouchEvent = onTouchEvent(ev);
			}
		}
		return TouchEvent;
	}
	

	/**
	 * Null while the held coupon meets the rule it was picked under, else the notice for dropping
	 * it: a "鞋" coupon needs a pair in the 8 tier, "鞋" and "随机" coupons need 15, any other 50.
	 */
	private String couponMiss() {
		// Callers reach this only while coupon_memo is non-empty, which onActivityResult sets
		// together with couponname, so couponname is set. The 8-tier test comes first: a 鞋 coupon
		// with two 18 pairs only (num 36) gets this notice even though 36 meets 15.
		if (couponname.contains("鞋") && numd1 == 0) {
			return "8元的洗鞋优惠卷，只有洗的鞋里有8元的鞋，才可以使用噢 ^_^";
		}
		// A 鞋 coupon with a pair in the 8 tier, or a 随机 coupon, is held to 15: one 18 pair (18)
		// passes, one 8 pair (8) does not.
		if (couponname.contains("鞋") || couponname.contains("随机")) {
			return num < 15 ? "订单不满15不能使用优惠劵" : null;
		}
		// Every other name is held to 50, so num 46 returns the notice and 56 returns null.
		return num < 50 ? "订单不满50，不能使用此类优惠劵" : null;
	}

	/**
	 * Drops the held coupon, with its notice, when the counts no longer meet its rule.
	 */
	private void checkCoupon() {
		// An empty coupon_memo means no coupon is held, so nothing is checked or shown.
		if (coupon_memo.equals("") || couponMiss() == null) {
			return;
		}
		new CustomDialog.Builder(XixieActivity.this)
		.setTitle("提示")
		.setMessage(couponMiss())
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create().show();
		// Restores the coupon label and swaps back to the plain price row; clearing coupon_memo
		// stops later recomputation. couponname, flcoupontype1 and Coupon_id are left as they
		// were.
		dajianCoupon1.setText("请选择优惠劵");
		dajianpricesaftercountLin1.setVisibility(View.GONE);
		jiagebeforecoupon.setVisibility(View.VISIBLE);
		coupon_memo = "";
	}

	//小鞋  全局变量实现增加减少数字
	class baokuanClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

    		// The typed text is only tested for emptiness; the count itself comes from numd1, and
    		// setText below overwrites whatever was typed.
    		String numString = xieedt11.getText().toString();
    		if(numString!=null&&!numString.equals("")){
    			
    		
        String bkstr = view.getTag().toString();
        if(bkstr.equals("baokuanadd")){
        	// numd1 never goes below zero elsewhere, so it can turn negative here only by int
        	// overflow past Integer.MAX_VALUE, and the step is then undone.
        	numd1++;
        	if(numd1<0){
        		numd1--;
        		Toast.makeText(XixieActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
        	}else{
        			xieedt11.setText(String.valueOf(numd1));
        			xiesubbt11.setVisibility(View.VISIBLE);
        			// Subtotal at 8 per pair, so three pairs give 24.
        			numd11 = numd1*8;
        			alldajianprices11.setText(String.valueOf(numd11));
        			
            		
            		
            		// num stays the raw sum; the 10 added below affects only the displayed text.
            		num = numd11+numd21+numd31;
            		alldajianprices44.setText(String.valueOf(num));
            		
            		// Adding pairs only raises num and numd1, so a held coupon cannot lose its
            		// rule and is repriced without a check.
            		if(coupon_memo.equals("1")){
					aftercount = num*flcoupontype1;
					}else if(coupon_memo.equals("2")){
					aftercount = num+flcoupontype1;
					}
					System.out.println("打折后的价钱："+aftercount);
					// Totals under 10 are shown with 10 added. With tiers of 8, 18 and 28, the
					// only nonzero sum below 10 is a single 8 pair, shown as 18.
					int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
					if(xixie2<10){
						System.out.println("总价钱："+String.valueOf(xixie2+10));
						alldajianprices44.setText(String.valueOf(xixie2+10));
					}else{
						alldajianprices44.setText(String.valueOf(xixie2));
					}
					// The post-coupon price is shown rounded to a whole number.
					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
        	}
        	
        }else if(bkstr.equals("baokuansub")){
        	numd1--;
        	// Minus at zero undoes itself with no message, so the count stays at 0.
        	if(numd1<0){
        		numd1++;
        	}else{
        		xieedt11.setText(String.valueOf(numd1));
        		// The minus button is hidden at zero and shown again by the next plus.
        		if(numd1==0){
        			xiesubbt11.setVisibility(View.GONE);
        		}else{
        			xiesubbt11.setVisibility(View.VISIBLE);
        		}
        		numd11 = numd1*8;
        		alldajianprices11.setText(String.valueOf(numd11));
        		
        		num = numd11+numd21+numd31;
        		alldajianprices44.setText(String.valueOf(num));
        		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
				if(xixie2<10){
					System.out.println("总价钱："+String.valueOf(xixie2+10));
					alldajianprices44.setText(String.valueOf(xixie2+10));
				}else{
					alldajianprices44.setText(String.valueOf(xixie2));
				}
        		// Removing pairs can take num under a coupon's threshold, or leave a "鞋" coupon
        		// without a pair in the 8 tier. A coupon keeps the rule it was picked under: "鞋"
        		// and "随机" coupons need 15, any other 50. In every other case it is dropped.
        		checkCoupon();
        		// Reached with a coupon only if checkCoupon kept it; the price is recomputed
        		// against the lowered num.
        		if(coupon_memo.equals("1")){
				
        			
        			aftercount = num*flcoupontype1;
        			if(couponMiss()!=null){		
        				
        				new CustomDialog.Builder(XixieActivity.this)
						.setTitle("提示")
						.setMessage(couponMiss())
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
        				dajianCoupon1.setText("请选择优惠劵");
						dajianpricesaftercountLin1.setVisibility(View.GONE);
						jiagebeforecoupon.setVisibility(View.VISIBLE);
						
						 coupon_memo = "";
        				
        			}else{
        				System.out.println("打折后的价钱："+aftercount);
    					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
        			}
        			
				}else if(coupon_memo.equals("2")){
				// For an adding coupon, 50 or more keeps any coupon, 15 to 49 keeps only a name
				// with 随机 or 鞋, and under 15 drops it.
				aftercount = num+flcoupontype1;
				
				
				if(num>=50){
					System.out.println("打折后的价钱："+aftercount);
					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
					
				}else if((num<50) && (num>=15)){
					if(couponname.contains("随机") || couponname.contains("鞋")){	
						System.out.println("打折后的价钱："+aftercount);
						dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
					}else{
					
						new CustomDialog.Builder(XixieActivity.this)
						.setTitle("提示")
						.setMessage("订单不满50,不能使用此类优惠劵")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
						dajianCoupon1.setText("请选择优惠劵");
						dajianpricesaftercountLin1.setVisibility(View.GONE);
						jiagebeforecoupon.setVisibility(View.VISIBLE);
						
						 coupon_memo = "";
						
					}
					
				}else{				
					new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("订单不满15不能使用优惠劵")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
					dajianCoupon1.setText("请选择优惠劵");
					dajianpricesaftercountLin1.setVisibility(View.GONE);
					jiagebeforecoupon.setVisibility(View.VISIBLE);
					
					 coupon_memo = "";
					
					
				}
				}
        		
        	}
        }
        }else{
        	        	
        	// An empty count field resets this tier to zero and recomputes the totals with the
        	// coupon, which is dropped when it no longer meets its rule.
        	numd1=0;
    		xieedt11.setText(String.valueOf(numd1));
    		numd11 = numd1*8;
    		alldajianprices11.setText(String.valueOf(numd11));
    		System.out.println("单鞋："+String.valueOf(alldajianprices11));
    		num = numd11+numd21+numd31;
    		alldajianprices44.setText(String.valueOf(num));
    		int xixie = Integer.parseInt(alldajianprices44.getText().toString().trim());
    		if(xixie<10){
    			System.out.println("总价钱："+String.valueOf(xixie+10));
				alldajianprices44.setText(String.valueOf(xixie+10));
    		}else{
    			alldajianprices44.setText(String.valueOf(xixie));
    		}
    		
    		if(coupon_memo.equals("1")){
    			aftercount = num*flcoupontype1;
    		}else if(coupon_memo.equals("2")){
    			aftercount = num+flcoupontype1;
    		}
    		System.out.println("打折后的价钱："+aftercount);
    		
			dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));  		
			// Runs after the zeroed total is priced, so a coupon that fails its rule is dropped
			// with its notice.
			checkCoupon();
        
        }
        // With every count at zero the total shows 0, overriding the added 10 that the under-10
        // rule would give.
        if(numd1==0&&numd2==0&&numd3==0){
        	alldajianprices44.setText("0");
        }
      }
        
	}
	//中厚
	class zhonghouClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
        	// As in the 8 tier, the text only decides between stepping numd2 and resetting the
        	// tier.
        	String numString = xieedt22.getText().toString();
    		if(numString!=null&&!numString.equals("")){
    			
    		
        String bkstr = view.getTag().toString();
        if(bkstr.equals("zhonghouadd")){
        	numd2++;
        	if(numd2<0){
        		numd2--;
        		Toast.makeText(XixieActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
        	}else{
        			xieedt22.setText(String.valueOf(numd2));
        			xiesubbt22.setVisibility(View.VISIBLE);
        			// Subtotal at 18 per pair: two pairs give 36, which meets the 15 rule but not
        			// 50.
        			numd21 = numd2*18;
        			alldajianprices22.setText(String.valueOf(numd21));
            		
            		
            		
            		num = numd11+numd21+numd31;
            		alldajianprices44.setText(String.valueOf(num));
            		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
    				if(xixie2<10){
    					System.out.println("总价钱："+String.valueOf(xixie2+10));
    					alldajianprices44.setText(String.valueOf(xixie2+10));
    				}else{
    					alldajianprices44.setText(String.valueOf(xixie2));
    				}
            		// Adding raises num, so the held coupon is repriced without a rule check.
            		if(coupon_memo.equals("1")){
					aftercount = num*flcoupontype1;
					}else if(coupon_memo.equals("2")){
					aftercount = num+flcoupontype1;
					}
					System.out.println("打折后的价钱："+aftercount);
					
					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
        	}
        	
        }else if(bkstr.equals("zhonghousub")){
        	// Minus at zero is undone silently, as in the 8 tier.
        	numd2--;
        	if(numd2<0){
        		numd2++;
        	}else{
        		xieedt22.setText(String.valueOf(numd2));
        		if(numd2==0){
        			xiesubbt22.setVisibility(View.GONE);
        		}else{
        			xiesubbt22.setVisibility(View.VISIBLE);
        		}
        		numd21 = numd2*18;
        		alldajianprices22.setText(String.valueOf(numd21));
            	
        		
        		num = numd11+numd21+numd31;
        		alldajianprices44.setText(String.valueOf(num));
        		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
				if(xixie2<10){
					System.out.println("总价钱："+String.valueOf(xixie2+10));
					alldajianprices44.setText(String.valueOf(xixie2+10));
				}else{
					alldajianprices44.setText(String.valueOf(xixie2));
				}
        		// Logs aftercount from the previous change, before it is recomputed below.
        		System.out.println("打折后的价钱："+aftercount);
        		// This path does not call checkCoupon: the multiplying coupon is tested through
        		// couponMiss, and the adding one through the inline thresholds below.
        		if(coupon_memo.equals("1")){
    				aftercount = num*flcoupontype1;
    				if(couponMiss()!=null){		
    					
    					new CustomDialog.Builder(XixieActivity.this)
						.setTitle("提示")
						.setMessage(couponMiss())
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
    					dajianCoupon1.setText("请选择优惠劵");
						dajianpricesaftercountLin1.setVisibility(View.GONE);
						jiagebeforecoupon.setVisibility(View.VISIBLE);
						
						 coupon_memo = "";
    					
    				}else{
    					System.out.println("打折后的价钱："+aftercount);
    					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				}
    				
    			}else if(coupon_memo.equals("2")){
    			aftercount = num+flcoupontype1;
    			
    			
    			// Adding coupon: 50 or more keeps any coupon, 15 to 49 only a 随机 or 鞋 name, under
    			// 15 none.
    			if(num>=50){
    				System.out.println("打折后的价钱："+aftercount);
    				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				
    			}else if((num<50) && (num>=15)){
    				if(couponname.contains("随机") || couponname.contains("鞋")){	
    					System.out.println("打折后的价钱："+aftercount);
    					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				}else{
    				
    					new CustomDialog.Builder(XixieActivity.this)
    					.setTitle("提示")
    					.setMessage("订单不满50,不能使用此类优惠劵")
    					.setPositiveButton("确定",
    							new DialogInterface.OnClickListener() {
    								@Override
    								public void onClick(
    										DialogInterface dialog,
    										int which) {
    									dialog.dismiss();
    								}
    							}).create().show();
    					dajianCoupon1.setText("请选择优惠劵");
    					dajianpricesaftercountLin1.setVisibility(View.GONE);
    					jiagebeforecoupon.setVisibility(View.VISIBLE);
    					
    					 coupon_memo = "";
    				}
    				
    			}else{				
    				new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("订单不满15不能使用优惠劵")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
    				dajianCoupon1.setText("请选择优惠劵");
					dajianpricesaftercountLin1.setVisibility(View.GONE);
					jiagebeforecoupon.setVisibility(View.VISIBLE);
					
					 coupon_memo = "";
    				
    			}			
    			
    				
    			}
        		
        	}
        }
        }else{
        	        	
        	// An empty count field resets the 18 tier to zero; here the under-10 rule is applied
        	// after aftercount is computed, which gives the same result.
        	numd2=0;
    		xieedt22.setText(String.valueOf(numd2));
    		numd21 = numd2*18;
    		alldajianprices22.setText(String.valueOf(numd21));
    		System.out.println("中厚价钱："+String.valueOf(alldajianprices22));
    		num = numd11+numd21+numd31;
    		alldajianprices44.setText(String.valueOf(num));
    		
    		
    		if(coupon_memo.equals("1")){
    			aftercount = num*flcoupontype1;
    		}else if(coupon_memo.equals("2")){
    			aftercount = num+flcoupontype1;
    		}
    		System.out.println("打折后的价钱："+aftercount);
    		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
			if(xixie2<10){
				System.out.println("总价钱："+String.valueOf(xixie2+10));
				alldajianprices44.setText(String.valueOf(xixie2+10));
			}else{
				alldajianprices44.setText(String.valueOf(xixie2));
			}
    		dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));   		
    		// Drops the coupon with its notice if the reset took num under its threshold.
    		checkCoupon();
        
        }
        // All counts zero: the total shows 0 instead of the 10 the under-10 rule would add.
        if(numd1==0&&numd2==0&&numd3==0){
        	alldajianprices44.setText("0");
        }
      }
        
	}
	
//大件
	class dajianClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
        	
        	// The text is only tested for emptiness, as in the other tiers; numd3 holds the real
        	// count.
        	String numString = xieedt33.getText().toString();
    		if(numString!=null&&!numString.equals("")){
    			
    		
        String bkstr = view.getTag().toString();
        if(bkstr.equals("dajianadd")){
        	numd3++;
        	if(numd3<0){
        		numd3--;
        		Toast.makeText(XixieActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
        	}else{
        			xieedt33.setText(String.valueOf(numd3));
        			xiesubbt33.setVisibility(View.VISIBLE);
        			// Subtotal at 28 per pair: two pairs give 56, enough for coupons held to 50.
        			numd31 = numd3*28;
            		alldajianprices33.setText(String.valueOf(numd31));
            			
            		
        			num = numd11+numd21+numd31;
        			alldajianprices44.setText(String.valueOf(num));
        			int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
    				if(xixie2<10){
    					System.out.println("总价钱："+String.valueOf(xixie2+10));
    					alldajianprices44.setText(String.valueOf(xixie2+10));
    				}else{
    					alldajianprices44.setText(String.valueOf(xixie2));
    				}
            		
            		// A plus press only raises num, so the coupon is repriced and kept.
            		if(coupon_memo.equals("1")){
	        			aftercount = num*flcoupontype1;
	        			}else if(coupon_memo.equals("2")){
	        			aftercount = num+flcoupontype1;
	        			}
            		System.out.println("打折后的价钱："+aftercount);
					
					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
            		
        	}
        	
        }else if(bkstr.equals("dajiansub")){
        	// Minus at zero is undone silently, leaving the count at 0.
        	numd3--;
        	if(numd3<0){
        		numd3++;
        	}else{
        		xieedt33.setText(String.valueOf(numd3));
        		
        		if(numd3==0){
        			xiesubbt33.setVisibility(View.GONE);
        		}else{
        			xiesubbt33.setVisibility(View.VISIBLE);
        		}
        		numd31 = numd3*28;
        		alldajianprices33.setText(String.valueOf(numd31));
        		
        		num = numd11+numd21+numd31;
        		alldajianprices44.setText(String.valueOf(num));
        		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
				if(xixie2<10){
					System.out.println("总价钱："+String.valueOf(xixie2+10));
					alldajianprices44.setText(String.valueOf(xixie2+10));
				}else{
					alldajianprices44.setText(String.valueOf(xixie2));
				}
            	// A multiplying coupon is tested through couponMiss; an adding one is tested
            	// inline below.
            	if(coupon_memo.equals("1")){
    				aftercount = num*flcoupontype1;
    				if(couponMiss()!=null){		
    					
    					new CustomDialog.Builder(XixieActivity.this)
						.setTitle("提示")
						.setMessage(couponMiss())
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
    					dajianCoupon1.setText("请选择优惠劵");
						dajianpricesaftercountLin1.setVisibility(View.GONE);
						jiagebeforecoupon.setVisibility(View.VISIBLE);
						
						 coupon_memo = "";
    					
    				}else{
    					System.out.println("打折后的价钱："+aftercount);
    					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				}
    				
    			}else if(coupon_memo.equals("2")){
    			aftercount = num+flcoupontype1;
    			
    			
    			// Adding coupon: at 50 or more any coupon stays, at 15 to 49 only a 随机 or 鞋 name,
    			// below 15 it is dropped.
    			if(num>=50){
    				System.out.println("打折后的价钱："+aftercount);
    				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				
    			}else if((num<50) && (num>=15)){
    				if(couponname.contains("随机") || couponname.contains("鞋")){	
    					System.out.println("打折后的价钱："+aftercount);
    					dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
    				}else{
    				new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("订单不满50,不能使用此类优惠劵")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
					dajianCoupon1.setText("请选择优惠劵");
					dajianpricesaftercountLin1.setVisibility(View.GONE);
					jiagebeforecoupon.setVisibility(View.VISIBLE);
					
					 coupon_memo = "";
    				}
    				
    			}else{				
    				new CustomDialog.Builder(XixieActivity.this)
					.setTitle("提示")
					.setMessage("订单不满15不能使用优惠劵")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
    				dajianCoupon1.setText("请选择优惠劵");
					dajianpricesaftercountLin1.setVisibility(View.GONE);
					jiagebeforecoupon.setVisibility(View.VISIBLE);
					
					 coupon_memo = "";
    				
    			}			
    			
    				
    			}
        		
        	}
        }
        }else{
        	        	
        	// An empty count field resets the 28 tier to zero and recomputes the total and the
        	// coupon price.
        	numd3=0;
    		xieedt33.setText(String.valueOf(numd3));
    		System.out.println("靴子："+String.valueOf(alldajianprices33));
    		alldajianprices33.setText(String.valueOf(numd3*28));
    		numd31 =  numd3*28;
    		alldajianprices33.setText(String.valueOf(numd31));
    		
    		
    		num = numd11+numd21+numd31;
    		
    		alldajianprices44.setText(String.valueOf(num));
    		
    		
    		int xixie2 = Integer.parseInt(alldajianprices44.getText().toString().trim());
			if(xixie2<10){
				System.out.println("总价钱："+String.valueOf(xixie2+10));
				alldajianprices44.setText(String.valueOf(xixie2+10));
			}else{
				alldajianprices44.setText(String.valueOf(xixie2));
			}
    		if(coupon_memo.equals("1")){
    			aftercount = num*flcoupontype1;
    		}else if(coupon_memo.equals("2")){
    			aftercount = num+flcoupontype1;
    		}

    		System.out.println("打折后的价钱："+aftercount);
    		
			dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
			// checkCoupon runs last, so a coupon that no longer meets its rule is dropped after
			// the price is shown.
			checkCoupon();
        
        }
        // Same zero-total override as in the other tiers.
        if(numd1==0&&numd2==0&&numd3==0){
        	alldajianprices44.setText("0");
        }
      }
        
	}
				
	//优惠券
	class dajianCouponListener implements OnClickListener {
		
        @Override
        public void onClick(View view) {
        	// 15 is the lowest threshold any coupon rule uses, so the picker is not opened below
        	// it.
        	if(num<15){
        		new CustomDialog.Builder(XixieActivity.this)
        		.setTitle("提示")
        		.setMessage("订单不满15不能使用优惠劵哦，^_^")
        		.setPositiveButton("确定",
        				new DialogInterface.OnClickListener() {
        					@Override
        					public void onClick(
        							DialogInterface dialog,
        							int which) {
        						dialog.dismiss();
        					}
        				}).create().show();
        	
        	}else{       		
        		// The picker receives the stored phone number as phoneNum, and its choice returns
        		// through onActivityResult.
        		Intent intent2 = new Intent(XixieActivity.this,CouponActivity.class);
				intent2.putExtra("phoneNum", userNumber);
				// requestCode is 1, but onActivityResult does not compare it.
				startActivityForResult(intent2, requestCode);
        	}
        }
	}
	
	//下单
	class xiadanListener implements OnClickListener {


        @Override
		public void onClick(View view) {
        // Ordering proceeds only when NetConnect.isWifiEnabled returns true; otherwise only a
        // toast is shown.
        if(NetConnect.isWifiEnabled(XixieActivity.this)){
            
			// onResume reloads userNumber, so after logging in on RegistActivity the next tap here
			// passes this check.
			if("".equals(userNumber)){
                Toast.makeText(XixieActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
                Intent intent2 = new Intent(XixieActivity.this,RegistActivity.class); 
                startActivity(intent2);
			}else{
                // At least one tier must have a pair; an empty order stops here with a toast.
                if(numd1 == 0&&numd2 == 0&&numd3 == 0){
                	
    				Toast.makeText(XixieActivity.this, "数量必须大于0", Toast.LENGTH_LONG).show();
                	
                }else{

                    String qitamemo=dajianmemo1.getText().toString();
                    Intent intent =new Intent(XixieActivity.this,AppointActivity.class);
					// 已选优惠券时传优惠后的价格
					if(dajianpricesaftercountLin1.getVisibility() == View.VISIBLE){
						// With a coupon applied, allprices is aftercount as a float, with cents
						// kept, not the whole number shown on screen.
						intent.putExtra("allprices", aftercount);
						System.out.println("选择了优惠券");
					}else{
						// Without a coupon, allprices is the displayed total, including the 10
						// added to totals under 10.
						intent.putExtra("allprices",Float.parseFloat(alldajianprices44.getText().toString().trim()));
					}
					
					// allpriceBef is always the displayed total, with or without a coupon.
					intent.putExtra("allpriceBef",Float.parseFloat(alldajianprices44.getText().toString().trim()));
					// The flag value is fixed at 大件 for every order from this screen.
					intent.putExtra("flag", "大件");
					String clothesinbag,clothesmemo;
					// Built from the counts that were priced, for example "轻薄 X2,中厚X0,大件 X1;".
					clothesinbag="轻薄 X"+numd1+",中厚X"+numd2+",大件 X"+numd3+";";
					clothesmemo=qitamemo;
					intent.putExtra("memo", clothesmemo);					
					intent.putExtra("clothesinbag", clothesinbag);
					
					// Coupon_id is kept when a coupon is dropped, so it is sent only while one applies.
					intent.putExtra("Coupon_id", dajianpricesaftercountLin1.getVisibility() == View.VISIBLE ? Coupon_id : null);
                    startActivity(intent);
                }

			}
		}else{
			System.out.println("假的"+NetConnect.isWifiEnabled(XixieActivity.this));
			Toast.makeText(XixieActivity.this, "亲，网络不给力呀!", Toast.LENGTH_LONG).show();
		}
	}
}
}
