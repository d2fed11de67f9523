/*
 * Lets a user choose how many items to order in three bulky-washing tiers, priced at 40, 80 and
 * 150 per item, and shows the running total. It applies one coupon and hands the order to the
 * appointment screen. Each tier has a plus/minus listener class that updates its count and
 * subtotal, recomputes the shared total num and, when a coupon is held, the coupon price
 * aftercount. Coupons come from CouponActivity through startActivityForResult and arrive in
 * onActivityResult. coupon_memo records whether a coupon is held and of which kind, and it is
 * cleared when a minus press or an emptied count field takes the total under 50. The order button
 * checks the login number from shared preferences, which onResume refreshes, before building the
 * intent.
 */
package com.my.cleanapp;

import android.app.Activity;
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
import com.my.util.CustomDialog;
import com.my.util.CustomDialog2;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.List;

/**
 * Serves as the click listener only for the two back controls; the tier buttons, coupon controls
 * and order button each get their own inner listener class.
 */
public class dajianActivity1 extends Activity implements OnClickListener {

	private TextView xiangqing11, xiangqing22, xiangqing33;// 描述
	private TextView xieaddbt11, xiesubbt11, xieaddbt22, xiesubbt22,
			xieaddbt33, xiesubbt33;// 加减号
	private TextView xieedt11, xieedt22, xieedt33;// 数量
	private ImageView back;
	private TextView back2;
	private TextView alldajianprices11, alldajianprices22, alldajianprices33,
			alldajianprices44;// 录入总价
	private TextView dajianCoupon1;// 打开优惠券页面
	private ImageView couponnext3;
	private LinearLayout dajianpricesaftercountLin1;// 点击优惠劵后，显示使用优惠的总价布局
	private LinearLayout jiagebeforecoupon;
	private TextView dajianpricesaftercount;//使用优惠券后的价格
	private SharedPreferences share;
	private String userNumber;
	private TextView dajiannext11; // 确认订单
	private EditText dajianmemo1;
	private MyDialog myDialog;
	private String is_havingAddress;
	private List<Address> addresses;

	/**
	 * Pre-coupon order total in yuan, always set as numd11 + numd21 + numd31; the coupon screen
	 * and the coupon-dropping checks compare it against 50.
	 */
	int num = 0;
	/**
	 * Each count numdN is paired with a subtotal numdN1 at 40, 80 and 150 per item; for example
	 * numd1 = 3 gives numd11 = 120.
	 */
	int numd1 = 0;// 轻薄件数量
	int numd11 = 0;

	int numd2 = 0;// 中等件数量
	int numd21 = 0;
	int numd3 = 0;// 大件数量
	int numd31 = 0;
	/**
	 * Passed to startActivityForResult for the coupon screen; onActivityResult switches on the
	 * result code, not on this value.
	 */
	private int requestCode = 1;
	/**
	 * Coupon value as text and the coupon id from the coupon screen; Coupon_id is sent with the
	 * order only while the coupon total is shown.
	 */
	private String coupontype1, Coupon_id;
	/**
	 * Parsed coupon value, used as a multiplier when coupon_memo is "1" and as an amount added to
	 * the total when it is "2".
	 */
	float flcoupontype1 = 1;
	/**
	 * Empty means no coupon is held; every recalculation branch tests it, and the under-50 checks
	 * reset it to empty.
	 */
	String coupon_memo="";
	/**
	 * Coupon-adjusted total; it is displayed as a whole number and sent with the order when the
	 * coupon layout is visible.
	 */
	private float aftercount;//使用优惠券后的价格

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dajianxi1);
		initViews();
	}

	private void initViews() {
		ExitApplication.getInstance().AddActivity(this);
		back = (ImageView) findViewById(R.id.backdj);
		back.setOnClickListener(this);
		
		back2 = (TextView) findViewById(R.id.backdj2);
		back2.setOnClickListener(this);

		// 轻薄件
		xiangqing11 = (TextView) findViewById(R.id.xiangqing11);
		xiangqing11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CustomDialog2.Builder(dajianActivity1.this)
						.setMessage(
								"轻薄款¥40元/件,包括:普通汽车座套(每套)，小型地毯(2平米)，普通被，床褥，夏凉被，春秋被，毛毯，2人沙发套，小型窗帘(4*4m)等;")
						.create().show();
			}
		});
		xieaddbt11 = (TextView) findViewById(R.id.xieaddbt11);
		// The tag tells the shared listener class whether a press is plus or minus; each tier's
		// two buttons use the same listener type.
		xieaddbt11.setTag("baokuanadd");
		xieaddbt11.setOnClickListener(new baokuanClickListener());
		xieedt11 = (TextView) findViewById(R.id.xieedt11);
		xieedt11.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置输入类型为数字型
		xiesubbt11 = (TextView) findViewById(R.id.xiesubbt11);
		xiesubbt11.setTag("baokuansub");
		xiesubbt11.setOnClickListener(new baokuanClickListener());
		alldajianprices11 = (TextView) findViewById(R.id.alldajianprices11);

		// 中等件
		xiangqing22 = (TextView) findViewById(R.id.xiangqing22);
		xiangqing22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CustomDialog2.Builder(dajianActivity1.this)
						.setMessage(
								"中等厚度¥80元/件,包括:亚麻四季坐垫，蚕丝被，羽绒被，羊毛被，驼绒被，中型窗帘(8*8m),四人沙发套等。")
						.create().show();
			}
		});
		xieaddbt22 = (TextView) findViewById(R.id.xieaddbt22);
		xieaddbt22.setTag("zhonghouadd");
		xieaddbt22.setOnClickListener(new zhonghouClickListener());
		xieedt22 = (TextView) findViewById(R.id.xieedt22);
		xieedt22.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置输入类型为数字型
		xiesubbt22 = (TextView) findViewById(R.id.xiesubbt22);
		xiesubbt22.setTag("zhonghousub");
		xiesubbt22.setOnClickListener(new zhonghouClickListener());
		alldajianprices22 = (TextView) findViewById(R.id.alldajianprices22);

		// 大件
		xiangqing33 = (TextView) findViewById(R.id.xiangqing33);
		xiangqing33.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CustomDialog2.Builder(dajianActivity1.this)
						.setMessage(
								"大件¥"
										+ "150元/件,包括:汽车羊皮毛垫，大型窗帘(15*15m)，8人沙发套等。")
						.create().show();
			}
		});
		xieaddbt33 = (TextView) findViewById(R.id.xieaddbt33);
		xieaddbt33.setTag("dajianadd");
		xieaddbt33.setOnClickListener(new dajianClickListener());
		xieedt33 = (TextView) findViewById(R.id.xieedt33);
		xieedt33.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置输入类型为数字型
		xiesubbt33 = (TextView) findViewById(R.id.xiesubbt33);
		xiesubbt33.setTag("dajiansub");
		xiesubbt33.setOnClickListener(new dajianClickListener());
		alldajianprices33 = (TextView) findViewById(R.id.alldajianprices33);

		alldajianprices44 = (TextView) findViewById(R.id.alldajianprices44);
		jiagebeforecoupon = (LinearLayout) findViewById(R.id.jiagebeforecoupon);
		
		couponnext3 = (ImageView) findViewById(R.id.couponnext3);//进入优惠券页面按钮
		// The arrow and the coupon text both use the same coupon listener, so the under-50 check
		// applies to either control.
		couponnext3.setOnClickListener(new dajianCouponListener());
		
	

		dajiannext11 = (TextView) findViewById(R.id.dajiannext11);//预定按钮
		dajiannext11.setOnClickListener(new xiadanListener());

		dajianmemo1 = (EditText) findViewById(R.id.dajianmemo);
		dajianCoupon1 = (TextView) findViewById(R.id.dajianCoupon3);//选择优惠卷按钮
		dajianCoupon1.setOnClickListener(new dajianCouponListener());
		
		dajianpricesaftercountLin1 = (LinearLayout) findViewById(R.id.dajianpricesaftercountLin11);//使用优惠卷后的总金额
		dajianpricesaftercount = (TextView) findViewById(R.id.dajianpricesaftercount11);//使用优惠卷后的总金额
		
		// The phone number is read again in onResume, so a login made on the login screen takes
		// effect when this activity returns.
		share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
		userNumber = share.getString("phoneNumber", "");
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		userNumber = share.getString("phoneNumber", "");
	}

	/**
	 * Only the two back controls are routed here, and both close the screen.
	 */
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.backdj:
			finish();
			break;
			
		case R.id.backdj2:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the coupon screen's result. On RESULT_OK it reads the coupon name, value, id and
	 * kind from the extras and recomputes the price from the pre-coupon figure shown in
	 * alldajianprices44.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result code other than RESULT_OK leaves the current coupon state unchanged.
		switch (resultCode) {

		case RESULT_OK:

			Bundle b = data.getExtras();
			String couponname = b.getString("couponname");

			// A coupon whose name contains that character is rejected with a dialog and no coupon
			// field changes; control then falls into the default case and ends.
			if (couponname.contains("袋")) {
				new CustomDialog.Builder(dajianActivity1.this).setTitle("提示")
						.setMessage("仅袋洗可用")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create().show();

			} else {
				coupontype1 = b.getString("coupontype");
				Coupon_id = b.getString("Coupon_id");
				// coupontype must parse as a float; how it is applied depends on coupon_memo
				// below.
				flcoupontype1 = Float.parseFloat(coupontype1);
				coupon_memo=b.getString("coupon_memo");//优惠券类型    1：打折卷    2：现金卷
				String beforecount=alldajianprices44.getText().toString().trim();
				if(coupon_memo.equals("1")){//打折卷
					// Discount coupon: a total of 160 with multiplier 0.8 gives 128.0, which is
					// then rounded to two decimals by Math.round(x * 100) / 100.
					aftercount=Float.parseFloat(beforecount)*flcoupontype1;
					aftercount = (float) (Math.round(aftercount * 100)) / 100;

				}else if(coupon_memo.equals("2")){//现金卷
					// Cash coupon: the value is added to the total as is; if coupon_memo is
					// neither kind, aftercount keeps its earlier value.
					aftercount=Float.parseFloat(beforecount)+flcoupontype1;
				}
				System.out.println("flcoupontype1："+flcoupontype1);
				System.out.println("打折后的价钱："+aftercount);

				dajianCoupon1.setText(couponname);
				// Replaces the pre-coupon layout with the coupon layout; the order button later
				// uses this visibility to choose which price and coupon id to send.
				dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
				jiagebeforecoupon.setVisibility(View.GONE);
				// Displayed as a whole number, so 127.6 shows as 128, while aftercount keeps the
				// fraction.
				dajianpricesaftercount.setText(String.valueOf(Math.round( aftercount)));// 设置使用优惠券后的总金额

				break;
			}
		default:
			break;
		}

	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its bounds from
	 * getLocationInWindow; it returns false inside those bounds, for a null view or for any other
	 * kind of view. Because the comparisons are strict, the edges count as outside.
	 */
	public boolean isClickEt(View v, MotionEvent ev) {
		boolean res = false;
		if (v != null && v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				res = false;
			} else {
				res = true;
			}
		}
		return res;
	}

	/**
	 * On each ACTION_DOWN, hides the soft keyboard when the focused view is an EditText and the
	 * touch falls outside it, then dispatches the event normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean res = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isClickEt(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isClickEt returns true only for an EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			res = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go straight to the window and then to onTouchEvent, the same path
			// Activity.dispatchTouchEvent takes apart from its onUserInteraction call on
			// ACTION_DOWN.
			res = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
		return res;
	}

	/**
	 * Drops the held coupon, with its notice, when the total falls under 50, as when a count field
	 * is cleared.
	 */
	private void checkCoupon() {
		// Called from the empty-field branches after the totals and aftercount have already been
		// updated, so only the coupon state is left to reset here.
		if (coupon_memo.equals("") || num >= 50) {
			return;
		}
		new CustomDialog.Builder(dajianActivity1.this)
		.setTitle("提示")
		.setMessage("订单不满50不能使用优惠劵")
		.setPositiveButton("确定",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,int which) {
				dialog.dismiss();
			}
		}).create().show();
		dajianCoupon1.setText("请选择优惠劵");
		dajianpricesaftercountLin1.setVisibility(View.GONE);
		jiagebeforecoupon.setVisibility(View.VISIBLE);
		coupon_memo="";
	}

	/**
	 * Handles plus and minus for the 40-per-item tier and tells the two apart by view tag. Each
	 * press updates the count text, the tier subtotal, the total num and, if a coupon is held,
	 * aftercount.
	 */
	class baokuanClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// An empty count field takes the reset branch below, whichever button was pressed.
			String numString = xieedt11.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("baokuanadd")) {
					numd1++;

					// The count can turn negative here only if the increment overflows past
					// Integer.MAX_VALUE; the step is then undone and a toast is shown.
					if (numd1 < 0) {
						numd1--;
						Toast.makeText(dajianActivity1.this, "最小为0",
								Toast.LENGTH_SHORT).show();
					} else {
						xieedt11.setText(String.valueOf(numd1));
						// Any count above zero shows the minus button; the minus branch hides it
						// again when the count reaches zero.
						xiesubbt11.setVisibility(View.VISIBLE);
						numd11 = numd1 * 40;
						alldajianprices11.setText(String.valueOf(numd11));

						num = numd11 + numd21 + numd31;

						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点加时，在使用原优惠券的折扣，进行计算调整
							// Example: num 200 with multiplier 0.9 gives 180.0; unlike
							// onActivityResult, no two-decimal rounding is applied here.
							aftercount = num * flcoupontype1;

						}else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
						}
						System.out.println("打折后的价钱："+aftercount);

						// The pre-coupon total text is kept current because onActivityResult and
						// the order button both parse it.
						alldajianprices44.setText(String.valueOf(num));
						// Written whether or not a coupon is held; when coupon_memo is empty,
						// aftercount keeps its last value.
						dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));

					}
				} else if (v.getTag().equals("baokuansub")) {

					// Decrements and undoes the step below zero, so the count floors at 0 and a
					// press at 0 changes nothing on screen.
					numd1--;

					if (numd1 < 0) {
						numd1++;
					} else {
						xieedt11.setText(String.valueOf(numd1));
						if (numd1 == 0) {
							xiesubbt11.setVisibility(View.GONE);
						} else {
							xiesubbt11.setVisibility(View.VISIBLE);
						}
						numd11 = numd1 * 40;
						alldajianprices11.setText(String.valueOf(numd11));

						// Example: counts of 1, 0 and 0 after the press give num 40, which is
						// under 50, so a held coupon is dropped below.
						num = numd11 + numd21 + numd31;
						alldajianprices44.setText(String.valueOf(num));
						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点减时，在使用原优惠券的折扣，进行计算调整
							aftercount = num * flcoupontype1;
							
							// The add path skips the 50 minimum, since adding can only raise num.
							// Below 50 the coupon is dropped rather than recomputed.
							if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								
								// 取消已经选中的优惠券
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}

						} else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
							
							if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								
								// 取消已经选中的优惠券
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}
						}

					}

				}
			} else {
				// Resets this tier to 0, recomputes every total, then lets checkCoupon drop the
				// coupon if the total fell under 50.
				numd1 = 0;
				xieedt11.setText(String.valueOf(numd1));
				numd11 = numd1 * 40;
				alldajianprices11.setText(String.valueOf(numd11));
				System.out.println("薄款价钱："+ String.valueOf(alldajianprices11));
				num = numd11 + numd21 + numd31;
				
				if (coupon_memo.equals("1")) {// 当使用了优惠券后，按原优惠券的折扣重新计算
					aftercount = num * flcoupontype1;

				}else if (coupon_memo.equals("2")) {
					aftercount=num+flcoupontype1;
				}
				System.out.println("打折后的价钱："+aftercount);

				alldajianprices44.setText(String.valueOf(num));
				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
				checkCoupon();

			}
		}

	}

	/**
	 * Same flow as the 40-per-item listener, for the 80-per-item tier with its own tags and views.
	 */
	class zhonghouClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedt22.getText().toString();
			if (numString != null && !numString.equals("")) {

				if (v.getTag().equals("zhonghouadd")) {
					numd2++;

					if (numd2 < 0) {
						numd2--;
						Toast.makeText(dajianActivity1.this, "最小为0",
								Toast.LENGTH_SHORT).show();
					} else {
						xieedt22.setText(String.valueOf(numd2));
						xiesubbt22.setVisibility(View.VISIBLE);
						numd21 = numd2 * 80;
						alldajianprices22.setText(String.valueOf(numd21));

						num = numd11 + numd21 + numd31;
						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点加时，在使用原优惠券的折扣，进行计算调整
							aftercount = num * flcoupontype1;

						}else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
						}
						System.out.println("打折后的价钱："+aftercount);

						alldajianprices44.setText(String.valueOf(num));
						dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));

					}
				} else if (v.getTag().equals("zhonghousub")) {

					numd2--;
					if (numd2 < 0) {
						numd2++;
					} else {
						xieedt22.setText(String.valueOf(numd2));
						if (numd2 == 0) {
							xiesubbt22.setVisibility(View.GONE);
						} else {
							xiesubbt22.setVisibility(View.VISIBLE);
						}
						numd21 = numd2 * 80;
						alldajianprices22.setText(String.valueOf(numd21));

						num = numd11 + numd21 + numd31;
						// This logs aftercount before the recalculation below, so the value
						// printed is the previous one.
						System.out.println("打折后的价钱："+aftercount);
						alldajianprices44.setText(String.valueOf(num));
						
						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点减时，在使用原优惠券的折扣，进行计算调整
							aftercount = num * flcoupontype1;
							
							 if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}
							

						} else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
							
							if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								
								// 取消已经选中的优惠券
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}
						}

					}

				}
			} else {
				numd2 = 0;
				xieedt22.setText(String.valueOf(numd2));
				numd21 = numd2 * 80;
				alldajianprices22.setText(String.valueOf(numd21));
				System.out.println("中厚价钱："+ String.valueOf(alldajianprices22));
				num = numd11 + numd21 + numd31;
				if (coupon_memo.equals("1")) {// 当使用了优惠券后，按原优惠券的折扣重新计算
					aftercount = num * flcoupontype1;

				}else if (coupon_memo.equals("2")) {
					aftercount=num+flcoupontype1;
				}
				System.out.println("打折后的价钱："+aftercount);

				alldajianprices44.setText(String.valueOf(num));
				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
				checkCoupon();

			}
		}

	}

	/**
	 * Same flow again, for the 150-per-item tier.
	 */
	class dajianClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedt33.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("dajianadd")) {
					numd3++;
					if (numd3 < 0) {
						numd3--;
						Toast.makeText(dajianActivity1.this, "最小为0",
								Toast.LENGTH_SHORT).show();
					} else {
						xieedt33.setText(String.valueOf(numd3));
						xiesubbt33.setVisibility(View.VISIBLE);
						numd31 = numd3 * 150;
						alldajianprices33.setText(String.valueOf(numd31));

						num = numd11 + numd21 + numd31;
						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点加时，在使用原优惠券的折扣，进行计算调整
							aftercount = num * flcoupontype1;
						}else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
						}
						System.out.println("打折后的价钱："+aftercount);
						alldajianprices44.setText(String.valueOf(num));
						dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));

					}
				} else if (v.getTag().equals("dajiansub")) {
					numd3--;
					if (numd3 < 0) {
						numd3++;
					}  else {
						xieedt33.setText(String.valueOf(numd3));
						if (numd3 == 0) {
							xiesubbt33.setVisibility(View.GONE);
						} else {
							xiesubbt33.setVisibility(View.VISIBLE);
						}
						numd31 = numd3 * 150;
						alldajianprices33.setText(String.valueOf(numd31));

						num = numd11 + numd21 + numd31;
						alldajianprices44.setText(String.valueOf(num));

						if (coupon_memo.equals("1")) {// 当使用了优惠券后，再点减时，在使用原优惠券的折扣，进行计算调整
							aftercount = num * flcoupontype1;
							
							if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								// 取消已经选中的优惠券
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}
							

						} else if (coupon_memo.equals("2")) {
							aftercount=num+flcoupontype1;
							
							if(num<50){
								new CustomDialog.Builder(dajianActivity1.this)
								.setTitle("提示")
								.setMessage("订单不满50不能使用优惠劵")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show(); 
								
								// 取消已经选中的优惠券
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo="";
							}else{
								System.out.println("打折后的价钱："+aftercount);
								dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));
							}
						}

					}

				}
			} else {
				numd3 = 0;
				xieedt33.setText(String.valueOf(numd3));
				
				System.out.println("大件价钱："+ String.valueOf(alldajianprices33));
				// Sets the subtotal text from the count directly; numd31 gets the same value on
				// the next line.
				alldajianprices33.setText(String.valueOf(numd3 * 150));
				numd31 = numd3 * 150;
				num = numd11 + numd21 + numd31;
				if (coupon_memo.equals("1")) {// 当使用了优惠券后，按原优惠券的折扣重新计算
					aftercount = num * flcoupontype1;
				}else if (coupon_memo.equals("2")) {
					aftercount=num+flcoupontype1;
				}
				System.out.println("打折后的价钱："+aftercount);
				alldajianprices44.setText(String.valueOf(num));
				dajianpricesaftercount.setText(String.valueOf(Math.round(aftercount)));						
				checkCoupon();

			}
		}

	}

	/**
	 * Order button: it checks for a login, then for a nonzero count, then starts AppointActivity
	 * with the prices, item summary, memo and coupon id.
	 */
	class xiadanListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// userNumber is empty when no phone number is stored under phoneNumber; the user is
			// sent to RegistActivity and no order starts.
			if ("".equals(userNumber)) {
				Toast.makeText(dajianActivity1.this, "您还没登录，请登录",
						Toast.LENGTH_LONG).show();
				Intent intent_regist = new Intent(dajianActivity1.this,
						RegistActivity.class);
				startActivity(intent_regist);
			}  else if (numd1 == 0 && numd2 == 0 && numd3 == 0) {
				Toast.makeText(dajianActivity1.this, "数量必须大于0",
						Toast.LENGTH_LONG).show();
			} else {

				String clothesmemo = dajianmemo1.getText().toString()
						.toString();

				Intent intent = new Intent(dajianActivity1.this,
						AppointActivity.class);
				
				// The coupon layout's visibility serves as the flag for a held coupon:
				// onActivityResult shows it and the under-50 checks hide it.
				if(dajianpricesaftercountLin1.getVisibility()==View.VISIBLE){
					// Rounded to two decimals, as when the coupon was picked.
					intent.putExtra("allprices", Math.round(aftercount * 100) / 100f);
					System.out.println("选择了优惠券");
				}else{
					// Without a coupon, the price sent is the pre-coupon total text, which must
					// parse as a float.
					intent.putExtra("allprices", Float.parseFloat(alldajianprices44.getText().toString().trim()));

				}
				
				
				// The pre-coupon total is sent under allpriceBef in both cases.
				intent.putExtra("allpriceBef", Float.parseFloat(alldajianprices44.getText().toString().trim()));
				intent.putExtra("flag", "大件");	
				// Builds text such as "轻薄 X2,中厚X1,大件 X0;" from the three counts that were priced.
				String clothesinbag = "轻薄" + " X"+numd1 
						+ ","+"中厚X"+numd2
						+ ","+"大件"+" X"+numd3
						+ ";";
				intent.putExtra("memo", clothesmemo);
				intent.putExtra("clothesinbag", clothesinbag);
				// A null coupon id is sent whenever the coupon layout is hidden, including after a
				// coupon was dropped for falling under 50.
				intent.putExtra("Coupon_id", dajianpricesaftercountLin1.getVisibility()==View.VISIBLE ? Coupon_id : null);
				startActivity(intent);

			}
		}

	}

	/**
	 * Opens the coupon screen only when the pre-coupon total is at least 50 and passes the stored
	 * phone number; the chosen coupon comes back through onActivityResult.
	 */
	class dajianCouponListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			if(num<50){
				new CustomDialog.Builder(dajianActivity1.this)
						.setTitle("提示")
						.setMessage("订单不满50不能使用优惠劵")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						}).create().show(); 
			}else{
				Intent intent = new Intent(dajianActivity1.this, CouponActivity.class);

				intent.putExtra("phoneNum", userNumber);
				startActivityForResult(intent, requestCode);

			}
		
		}

	}

}
