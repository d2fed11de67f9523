/*
 * Builds an order screen for per-item laundry with six garment rows, priced per piece at 8, 18,
 * 28, 40, 80 and 150, each counted up and down with plus and minus buttons. Each row listener
 * recomputes its subtotal, sums all six into num and writes the total label, adding 10 when the
 * sum is under 10 and forcing it to "0" when every count is zero. A coupon picked in
 * CouponActivity comes back through onActivityResult, which stores its kind and value in shared
 * fields. Later count changes reapply the coupon, or drop it through couponMiss and checkCoupon
 * when the order falls below its threshold. The order button passes the counts, memo, prices and
 * coupon id to AppointActivity once a network check passes and a login phone number is stored.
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
 * Handles only the two back controls itself; every count, coupon and order control gets its own
 * inner listener class, wired in initViews.
 */
public class JianxiActivity1 extends Activity implements OnClickListener {
	private ImageView backjx;
	private TextView backjx2;
	/**
	 * * 夏季*
	 */
	private TextView xiangqingx1, xieaddbtx1, xieedtx1, xiesubbtx1;
	/**
	 * Summer subtotal label, showing num1 times 8; the spring-autumn and winter labels below hold
	 * num2 times 18 and num3 times 28 the same way.
	 */
	private TextView alljianxipricesx1;
	/**
	 * * 春秋*
	 */
	private TextView xiangqingx2, xieaddbtx2, xieedtx2, xiesubbtx2;
	private TextView alljianxipricesx2;
	/**
	 * * 冬季*
	 */
	private TextView xiangqingx3, xieaddbtx3, xieedtx3, xiesubbtx3;
	private TextView alljianxipricesx3;
	/**
	 * The two layouts swap visibility: the coupon-price row is shown only while a coupon is
	 * applied, and the order listener reads its visibility to choose which price and coupon id to
	 * send.
	 */
	private LinearLayout dajianpricesaftercountLin1,jiagebeforecoupon;
	private ImageView couponnext3;
	private TextView dajiannext11;
	private TextView xiangqing11, xieaddbt11, xieedt11, xiesubbt11;
	private TextView alldajianprices11;
	private TextView xiangqing22, xieaddbt22, xieedt22, xiesubbt22;
	private TextView alldajianprices22;
	private TextView xiangqing33, xieaddbt33, xieedt33, xiesubbt33;
	private TextView alldajianprices33;
	/**
	 * Total label; the listeners write it and then read it back with Integer.parseInt and
	 * Float.parseFloat, so it must only ever hold a plain integer string.
	 */
	private TextView alldajianprices44;
	private EditText dajianmemo1;
	private TextView dajianCoupon1, dajianpricesaftercount;
	private List<Address> addresses;
	private SharedPreferences share;
	private String userNumber;
	private MyDialog myDialog;
	private String is_havingAddress;
	/**
	 * Sum of the six subtotals, without the 10 added for small orders; the coupon thresholds of 25
	 * and 50 and the coupon price are checked against this value, not against the label.
	 */
	int num = 0;
	/**
	 * Each pair holds a row count and its subtotal, in the same units as the prices; counts only
	 * move by one or reset to zero, so they never go below zero.
	 */
	int num1 = 0, num11 = 0;
	int num2 = 0, num21 = 0;
	int num3 = 0, num31 = 0;
	/**
	 * The same count and subtotal pairs for the three bulky rows, at 40, 80 and 150 each.
	 */
	int numd1 = 0, numd11 = 0;
	int numd2 = 0, numd21 = 0;
	int numd3 = 0, numd31 = 0;
	/**
	 * Passed to startActivityForResult; onActivityResult does not compare it, so only the result
	 * code decides whether a coupon is read.
	 */
	private int requestCode = 1;
	private String couponname;
	/**
	 * Id of the coupon last accepted; the order intent carries it only while the coupon-price row
	 * is visible.
	 */
	private String Coupon_id;
	/**
	 * Coupon value parsed from the returned "coupontype" extra: a multiplier when coupon_memo is
	 * "1", an amount added to the total when it is "2". Starting at 1 leaves a multiplication
	 * unchanged.
	 */
	float flcoupontype1 = 1;
	/**
	 * Kind of the held coupon, "1" or "2"; the empty string means no coupon is held, and every
	 * listener then skips the coupon work. Dropping a coupon resets it to "".
	 */
	String coupon_memo = "";
	private String coupontype1;
	/**
	 * Price after the coupon; it is shown rounded to a whole number but sent to AppointActivity
	 * unrounded, as a float.
	 */
	private float aftercount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, which looks up every view by id.
		setContentView(R.layout.jianxicount1);
		initViews();
		// Shown on every creation to warn that 10 is added when the order is under 10, the same
		// rule the count listeners apply to the total label.
		new CustomDialog.Builder(this)
				.setTitle("提示")
				.setMessage("如果订单金额未满10元，将增加十元运费")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	private void initViews() {
		// Registers this activity through ExitApplication.getInstance().AddActivity before any
		// view is wired.
		ExitApplication.getInstance().AddActivity(this);
		backjx = (ImageView) findViewById(R.id.backjx);
		backjx.setOnClickListener(this);
		backjx2 = (TextView) findViewById(R.id.backjx2);
		backjx2.setOnClickListener(this);

		xiangqingx1 = (TextView) findViewById(R.id.xiangqing1);
		xiangqingx1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage(
								"夏装¥8元/件,包括:长袖T恤，短袖体恤，背心，长袖衬衫，休闲裤，短裤，半身裙，领带，围巾，帽子，秋衣，单人床笠，床单，靠枕，靠垫，小型台布，浴巾，枕巾，整套等轻薄小件。")
						.create().show();
			}
		});
		xieaddbtx1 = (TextView) findViewById(R.id.xieaddbt1);
		// Plus and minus use the same listener class for each row; the tag set here is the only
		// thing that tells the listener which button was pressed.
		xieaddbtx1.setTag("xiaadd");
		xieaddbtx1.setOnClickListener(new xiazhuangClickListener());
		xieedtx1 = (TextView) findViewById(R.id.xieedt1);
		// The count field accepts digits from the keyboard, but the listeners only test whether
		// its text is empty; the count itself is kept in num1 and written back to this field.
		xieedtx1.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbtx1 = (TextView) findViewById(R.id.xiesubbt1);
		xiesubbtx1.setTag("xiasub");
		xiesubbtx1.setOnClickListener(new xiazhuangClickListener());
		// Subtotal label for this row, rewritten on every plus, minus or reset.
		alljianxipricesx1 = (TextView) findViewById(R.id.alljianxiprices1);

		// 春秋装
		xiangqingx2 = (TextView) findViewById(R.id.xiangqing2);
		xiangqingx2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage("春秋装¥18元/件,包括:西装上衣，西装夹克，冲锋衣(不含内胆)，风衣，休想上衣，牛仔上衣，羊毛背心，羊毛衫，羊毛马甲，毛衣，运动上衣，卫衣，双人床笠，被罩等。")
						.create().show();
			}
		});
		xieaddbtx2 = (TextView) findViewById(R.id.xieaddbt2);
		xieaddbtx2.setTag("chunqiuadd");
		xieaddbtx2.setOnClickListener(new chunqiuClickListener());
		xieedtx2 = (TextView) findViewById(R.id.xieedt2);
		xieedtx2.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbtx2 = (TextView) findViewById(R.id.xiesubbt2);
		xiesubbtx2.setTag("chunqiusub");
		xiesubbtx2.setOnClickListener(new chunqiuClickListener());
		alljianxipricesx2 = (TextView) findViewById(R.id.alljianxiprices2);

		// 冬装
		xiangqingx3 = (TextView) findViewById(R.id.xiangqing3);
		xiangqingx3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage(
								"冬装¥28元/件,包括:羽绒服，棉服上衣，呢子外套，棉夹克，冲锋衣(含内胆)等。")
						.create().show();
			}
		});
		xieaddbtx3 = (TextView) findViewById(R.id.xieaddbt3);
		xieaddbtx3.setTag("yurongadd");
		xieaddbtx3.setOnClickListener(new dongzhuangClickListener());
		xieedtx3 = (TextView) findViewById(R.id.xieedt3);
		xieedtx3.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbtx3 = (TextView) findViewById(R.id.xiesubbt3);
		xiesubbtx3.setTag("yurongsub");
		xiesubbtx3.setOnClickListener(new dongzhuangClickListener());
		alljianxipricesx3 = (TextView) findViewById(R.id.alljianxiprices3);

		// 轻薄款
		xiangqing11 = (TextView) findViewById(R.id.xiangqing11);
		// Each details control opens a CustomDialog2 listing what the row's per-piece price
		// covers; nothing here touches the counts.
		xiangqing11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage(
								"轻薄款¥40元/件,包括:普通汽车座套(每套)，小型地毯(2平米)，普通被，床褥，夏凉被，春秋被，毛毯，2人沙发套，小型窗帘(4*4m)等;")
						.create().show();
			}
		});
		xieaddbt11 = (TextView) findViewById(R.id.xieaddbt11);
		xieaddbt11.setTag("baokuanadd");
		xieaddbt11.setOnClickListener(new baokuanClickListener());
		xieedt11 = (TextView) findViewById(R.id.xieedt11);
		xieedt11.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbt11 = (TextView) findViewById(R.id.xiesubbt11);
		xiesubbt11.setTag("baokuansub");
		xiesubbt11.setOnClickListener(new baokuanClickListener());
		alldajianprices11 = (TextView) findViewById(R.id.alldajianprices11);

		// 中等厚度
		xiangqing22 = (TextView) findViewById(R.id.xiangqing22);
		xiangqing22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage(
								"中等厚度¥80元/件,包括:亚麻四季坐垫，蚕丝被，羽绒被，羊毛被，驼绒被，中型窗帘(8*8m),四人沙发套等。")
						.create().show();
			}
		});
		xieaddbt22 = (TextView) findViewById(R.id.xieaddbt22);
		xieaddbt22.setTag("zhonghouadd");
		xieaddbt22.setOnClickListener(new zhonghouClickListener());
		xieedt22 = (TextView) findViewById(R.id.xieedt22);
		xieedt22.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbt22 = (TextView) findViewById(R.id.xiesubbt22);
		xiesubbt22.setTag("zhonghousub");
		xiesubbt22.setOnClickListener(new zhonghouClickListener());
		alldajianprices22 = (TextView) findViewById(R.id.alldajianprices22);

		// 大件
		xiangqing33 = (TextView) findViewById(R.id.xiangqing33);
		xiangqing33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CustomDialog2.Builder(JianxiActivity1.this)
						.setMessage(
								"大件¥150元/件,包括:汽车羊皮毛垫，大型窗帘(15*15m)，8人沙发套等。")
						.create().show();
			}
		});
		xieaddbt33 = (TextView) findViewById(R.id.xieaddbt33);
		xieaddbt33.setTag("dajianadd");
		xieaddbt33.setOnClickListener(new dajianClickListener());
		xieedt33 = (TextView) findViewById(R.id.xieedt33);
		xieedt33.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置键盘数字
		xiesubbt33 = (TextView) findViewById(R.id.xiesubbt33);
		xiesubbt33.setTag("dajiansub");
		xiesubbt33.setOnClickListener(new dajianClickListener());
		alldajianprices33 = (TextView) findViewById(R.id.alldajianprices33);
		//打折之前的布局对象
		jiagebeforecoupon = (LinearLayout) this.findViewById(R.id.gongjibeforecoupon);
	    // 计算全部的钱
		alldajianprices44 = (TextView) findViewById(R.id.alljianxiprices4);
		// 选择优惠卷的操作
		couponnext3 = (ImageView) findViewById(R.id.couponnext);
		// The arrow icon and the coupon label below both open the coupon picker through the same
		// listener, so the minimum of 25 applies to both.
		couponnext3.setOnClickListener(new jianxiCouponListener());

		// 下单操作
		dajiannext11 = (TextView) findViewById(R.id.jianxinext);
		// Order button; all checks on login, counts and network happen in xiadanListener at click
		// time.
		dajiannext11.setOnClickListener(new xiadanListener());

		dajianmemo1 = (EditText) findViewById(R.id.jianximemo);
		dajianCoupon1 = (TextView) findViewById(R.id.jianxiCoupon);
		dajianCoupon1.setOnClickListener(new jianxiCouponListener());

		// Row showing the coupon price; onActivityResult shows it, and the coupon-drop paths hide
		// it again.
		dajianpricesaftercountLin1 = (LinearLayout) findViewById(R.id.jianxipricesaftercountLin);

		dajianpricesaftercount = (TextView) findViewById(R.id.jianxipricesaftercount);
		
		// An empty phone number, the default when the key is missing, is what the order listener
		// treats as not logged in.
		share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
		userNumber = share.getString("phoneNumber", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every return, so that a login made on the login screen takes effect here.
		userNumber = share.getString("phoneNumber", "");
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onClick(View v) {
		// Only the two back controls register this activity as their listener, so any other id
		// falls to the empty default.
		switch (v.getId()) {
		case R.id.backjx:
			JianxiActivity1.this.finish();
			break;
		case R.id.backjx2:
			JianxiActivity1.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as the user backing out of the picker, leaves the
		// held coupon and prices unchanged.
		switch (resultCode) {
		// 结果码结果是RESULT_OK
		case RESULT_OK:
			// The picker returns couponname, coupontype, Coupon_id and coupon_memo as string
			// extras; couponname is read first because it alone decides which branch runs.
			Bundle b = data.getExtras(); // data为B中回传的Intent
			couponname = b.getString("couponname");
			
			// Names containing 袋 or 鞋 only raise a notice and store nothing, so any coupon held
			// earlier stays applied.
			if (couponname.contains("袋")) {
				new CustomDialog.Builder(JianxiActivity1.this).setTitle("提示")
				.setMessage("仅袋洗可用").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
		} else if (couponname.contains("鞋")) {
			new CustomDialog.Builder(JianxiActivity1.this).setTitle("提示")
					.setMessage("仅洗鞋可用").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create().show();
		}else if (couponname.contains("随机") || couponname.contains("鞋")
				|| couponname.contains("袋")) {

			// Because names with 袋 or 鞋 are handled above, this branch applies a coupon only when
			// its name contains 随机, with no count check beyond the minimum of 25 enforced before
			// the picker opened.
			coupontype1 = b.getString("coupontype");
			Coupon_id = b.getString("Coupon_id");
			// Float.parseFloat throws on a missing or non-numeric coupontype, which would end this
			// callback with an exception.
			flcoupontype1 = Float.parseFloat(coupontype1);
			coupon_memo = b.getString("coupon_memo");
			// 加上运费十元之后计算全部的总钱数
			String beforecount = alldajianprices44.getText().toString()
					.trim();
			// The base here is the total label, which already includes the 10 added to small
			// orders. For example, a label of 60 and a multiplier of 0.8 give 48.0, and the
			// rounding on the next line keeps two decimals: round(4800)/100 = 48.0.
			if (coupon_memo.equals("1")) {
				aftercount = Float.parseFloat(beforecount) * flcoupontype1 ;
				aftercount = (Math.round(aftercount * 100)) / (float) 100;
			} else if (coupon_memo.equals("2")) {
				// The value is added exactly as returned, with no sign applied here; a label of 60
				// and a value of 5 would give 65.
				aftercount = Float.parseFloat(beforecount)
						+ flcoupontype1;
			}
			System.out.println("flcoupontype：" + flcoupontype1);
			System.out.println("打折后的价钱：" + aftercount);
			dajianCoupon1.setText(couponname);
			// Showing the coupon row and hiding the plain total is what later tells the order
			// listener that a coupon is in force.
			dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
			jiagebeforecoupon.setVisibility(View.GONE);
			// Math.round turns the float into a long, so the label drops the decimals; 47.6 shows
			// as 48.
			dajianpricesaftercount.setText(Math.round(aftercount) + "");
		} else {
				
				// Every name without 袋, 鞋 or 随机 needs num of at least 50, counted without the 10
				// added to small orders; below that the coupon is refused and nothing is stored.
				if (num < 50) {
					new CustomDialog.Builder(JianxiActivity1.this)
							.setTitle("提示")
							.setMessage("订单不满50不能使用优惠劵")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).create().show();
				} else {
					// Same steps as the 随机 branch: parse the value, compute from the total label
					// according to the memo kind, then show the coupon row.
					coupontype1 = b.getString("coupontype");
					Coupon_id = b.getString("Coupon_id");
					flcoupontype1 = Float.parseFloat(coupontype1);
					coupon_memo = b.getString("coupon_memo");
					// 加上运费十元之后计算全部的总钱数
					String beforecount = alldajianprices44.getText()
							.toString().trim();
					if (coupon_memo.equals("1")) {
						aftercount = Float.parseFloat(beforecount)
								* flcoupontype1 ;
						aftercount = (Math.round(aftercount * 100)) / (float) 100;
					} else if (coupon_memo.equals("2")) {
						aftercount = Float.parseFloat(beforecount)
								+ flcoupontype1;
					}
					System.out.println("flcoupontype：" + flcoupontype1);
					System.out.println("打折后的价钱：" + aftercount);
					dajianCoupon1.setText(couponname);
					dajianpricesaftercountLin1.setVisibility(View.VISIBLE);
					jiagebeforecoupon.setVisibility(View.GONE);
					dajianpricesaftercount
							.setText(Math.round(aftercount) + "");
				}
			}
		}
	}

	// 触摸点是否在当前输入框之外
	public boolean isClickEt(View v, MotionEvent ev) {
		// Returns true only when the focused view is an EditText and the touch lies outside its
		// window rectangle; points exactly on an edge count as outside, and a null or non-EditText
		// focus gives false.
		if ((v != null) && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			// getLocationInWindow gives window coordinates, matching MotionEvent.getX and getY for
			// a touch dispatched to this activity's window.
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if ((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top)
					&& (ev.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	// 隐藏键盘
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only the first press of a gesture can hide the keyboard; the event is still passed on,
		// so the tapped view still gets its click.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isClickEt(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// For later events, this sends the event to the window first and falls back to
		// onTouchEvent when nothing handles it.
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/**
	 * Null while the held coupon meets the rule it was picked under, else the notice for dropping
	 * it: "随机" coupons need 25, any other 50.
	 */
	private String couponMiss() {
		// Two thresholds keep the coupon: num of 25 for 随机 names and 50 for all others. For
		// example, num 30 keeps a 随机 coupon but returns the 50 notice for any other name.
		if (couponname.contains("随机")) {
			return num < 25 ? "订单不满25不能使用优惠劵" : null;
		}
		return num < 50 ? "订单不满50，不能使用此类优惠劵" : null;
	}

	/**
	 * Drops the held coupon, with its notice, when the counts no longer meet its rule, as when a
	 * count field is cleared.
	 */
	private void checkCoupon() {
		// Nothing happens when no coupon is held or the threshold is still met; couponMiss is
		// called again below to fetch the message.
		if (coupon_memo.equals("") || couponMiss() == null) {
			return;
		}
		new CustomDialog.Builder(JianxiActivity1.this).setTitle("提示")
				.setMessage(couponMiss()).setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
		// Resets the label, swaps back to the plain total and clears coupon_memo, so later
		// listeners stop applying the coupon value.
		dajianCoupon1.setText("请选择优惠劵");
		dajianpricesaftercountLin1.setVisibility(View.GONE);
		jiagebeforecoupon.setVisibility(View.VISIBLE);
		coupon_memo = "";
	}

	/**
	 * Spring-autumn row at 18 per piece; all six row listeners follow the same three paths: plus,
	 * minus, and reset when the count field is empty.
	 */
	class chunqiuClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The text is only checked for emptiness; an empty field sends the click to the reset
			// branch, whatever the tag.
			String numString = xieedtx2.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("chunqiuadd")) {
					// num2 is never negative before this add, so the check after it fails only if
					// the int wraps around.
					num2 += 1;
					if (num2 < 0) {
						num2 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedtx2.setText(String.valueOf(num2));
						xiesubbtx2.setVisibility(View.VISIBLE);
						// For example, three pieces give 3 × 18 = 54 in the subtotal label.
						num21 = num2 * 18;
						alljianxipricesx2.setText(String.valueOf(num21));
						// Rebuilt from all six subtotals each time, so the total never drifts from
						// the rows.
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						// Writing num and reading it back gives the same value; if it is under 10,
						// 10 is added to the label only, so num itself stays without it. For
						// example, one summer piece gives num 8 and a label of 18.
						int jianxiprice = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice + 10));
						} else {
							alldajianprices44
									.setText(jianxiprice + "");
						}
						// Adding a piece only raises num, so the held coupon is reapplied without
						// any threshold check.
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount)
								+ "");
					}

				} else if (v.getTag().equals("chunqiusub")) {
					// Decrements first and undoes it when the result would be negative, so a minus
					// press at zero changes nothing and shows no notice.
					num2 -= 1;
					if (num2 < 0) {
						num2 += 1;
					} else {
						xieedtx2.setText(String.valueOf(num2));
						if (num2 == 0) {
							// The minus button is hidden at zero, so a further press is not
							// offered.
							xiesubbtx2.setVisibility(View.GONE);
						} else {
							xiesubbtx2.setVisibility(View.VISIBLE);
						}
						num21 = num2 * 18;
						alljianxipricesx2.setText(String.valueOf(num21));

						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice + 10));
						} else {
							alldajianprices44.setText(jianxiprice + "");
						}
						// For a multiplier coupon, the held coupon is dropped with couponMiss's
						// notice when num falls under its threshold; otherwise the new price is
						// shown.
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							// For an added-value coupon, the same rule as couponMiss is spelled
							// out: 50 or more keeps any coupon, 25 to 49 keeps only a 随机 one, and
							// under 25 drops it. For example, num 36 with a non-随机 name drops the
							// coupon.
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}
					}
				}

			} else {
				// Reached when the count field is empty: the row count returns to zero and the
				// field shows "0" again.
				num2 = 0;
				xieedtx2.setText(String.valueOf(num2));
				num21 = num2 * 18;
				alljianxipricesx2.setText(String.valueOf(num21));
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");

				int jianxiprice = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice + 10));
				} else {
					alldajianprices44.setText(num + "");
				}
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				System.out.println("打折后的价钱：" + aftercount);
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// Must run after num is recomputed, since couponMiss reads num and couponname.
				checkCoupon();

			}
			// 统计所有的衣服信息

			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// Overrides the 10 added to an empty order, so a cart with no pieces shows 0
				// rather than 10.
				alldajianprices44.setText("0");
			}
		}

	}

	/**
	 * Light bulky row at 40 per piece, following the same plus, minus and reset paths as the
	 * spring-autumn listener.
	 */
	class baokuanClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedt11.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("baokuanadd")) {
					// numd1 starts at zero and only moves by one, so it stays non-negative unless
					// the int wraps.
					numd1 += 1;
					if (numd1 < 0) {
						numd1 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedt11.setText(String.valueOf(numd1));
						xiesubbt11.setVisibility(View.VISIBLE);
						// One piece is already 40, so any nonzero count here keeps the total at or
						// above 10.
						numd11 = numd1 * 40;
						alldajianprices11.setText(String.valueOf(numd11));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(String
									.valueOf(jianxiprice1));

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount)
								+ "");
					}

				} else if (v.getTag().equals("baokuansub")) {
					// Undoes the decrement at zero, keeping numd1 at 0 or above.
					numd1 -= 1;
					if (numd1 < 0) {
						numd1 += 1;
					} else {
						xieedt11.setText(String.valueOf(numd1));
						if (numd1 == 0) {
							xiesubbt11.setVisibility(View.GONE);
						} else {
							xiesubbt11.setVisibility(View.VISIBLE);
						}
						numd11 = numd1 * 40;
						alldajianprices11.setText(String.valueOf(numd11));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(String
									.valueOf(jianxiprice1));

						}

						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							// Drops the coupon through couponMiss when num has fallen below the
							// held coupon's threshold; apart from reset, the minus path is the
							// only one that lowers num, so it is the one that checks.
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}
					}
				}
			} else {
				// An empty count field resets this row to zero and recomputes the total from the
				// six subtotals.
				numd1 = 0;
				xieedt11.setText(String.valueOf(numd1));
				numd11 = numd1 * 40;
				alldajianprices11.setText(String.valueOf(numd11));
				System.out.println("薄款价钱：" + String.valueOf(alldajianprices11));
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");

				int jianxiprice1 = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice1 < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice1 + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice1 + 10));
				} else {
					alldajianprices44.setText(String.valueOf(jianxiprice1));

				}
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				System.out.println("打折后的价钱：" + aftercount);
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// Drops the coupon if the reset took num below its threshold; the price line above
				// was already written with the coupon.
				checkCoupon();

			}

			// 统计所有的衣服信息
			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// Runs after every path, including a press at zero that changed nothing.
				alldajianprices44.setText("0");
			}
		}

	}

	/**
	 * Medium-thickness row at 80 per piece, with the same three paths as the other row listeners.
	 */
	class zhonghouClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedt22.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("zhonghouadd")) {
					numd2 += 1;
					if (numd2 < 0) {
						numd2 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedt22.setText(String.valueOf(numd2));
						xiesubbt22.setVisibility(View.VISIBLE);
						// For example, two pieces give 160, which alone meets both coupon
						// thresholds.
						numd21 = numd2 * 80;
						alldajianprices22.setText(String.valueOf(numd21));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");

						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(String
									.valueOf(jianxiprice1));

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount)
								+ "");
					}

				} else if (v.getTag().equals("zhonghousub")) {
					// A press at zero leaves numd2 unchanged and skips every update below.
					numd2 -= 1;
					if (numd2 < 0) {
						numd2 += 1;
					} else {

						xieedt22.setText(String.valueOf(numd2));

						if (numd2 == 0) {
							xiesubbt22.setVisibility(View.GONE);
						} else {
							xiesubbt22.setVisibility(View.VISIBLE);
						}
						numd21 = numd2 * 80;
						alldajianprices22.setText(String.valueOf(numd21));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(String
									.valueOf(jianxiprice1));

						}

						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							// Multiplier coupon: the notice text comes from couponMiss, so for
							// this kind the threshold rule lives in one place.
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							// Added-value coupon: 50 or more keeps it, 25 to 49 keeps only a 随机
							// one, and anything lower drops it with the 25 notice.
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}
					}
				}

			} else {
				// Reset path for an empty count field; numd21 becomes 0 and num is rebuilt without
				// this row.
				numd2 = 0;
				xieedt22.setText(String.valueOf(numd2));
				numd21 = numd2 * 80;
				alldajianprices22.setText(String.valueOf(numd21));
				System.out.println("中厚价钱：" + String.valueOf(alldajianprices22));
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");
				int jianxiprice1 = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice1 < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice1 + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice1 + 10));
				} else {
					alldajianprices44.setText(String.valueOf(jianxiprice1));

				}
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				System.out.println("打折后的价钱：" + aftercount);
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// A reset can take num below a held coupon's threshold, which checkCoupon detects.
				checkCoupon();

			}

			// 统计所有的衣服信息
			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// Zero in every count means an empty order, shown as 0 whatever the label held
				// before.
				alldajianprices44.setText("0");
			}
		}

	}

	/**
	 * Summer row at 8 per piece, the only row whose single piece is under the threshold of 10; it
	 * has the same plus, minus and reset paths as the other listeners.
	 */
	class xiazhuangClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedtx1.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("xiaadd")) {
					num1 += 1;
					if (num1 < 0) {
						num1 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedtx1.setText(String.valueOf(num1));
						xiesubbtx1.setVisibility(View.VISIBLE);
						// One piece gives 8, under 10, so the label shows 18; two pieces give 16
						// and no 10 is added.
						num11 = num1 * 8;
						alljianxipricesx1.setText(String.valueOf(num11));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");

						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44
									.setText(String.valueOf(jianxiprice1));

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount)
								+ "");
					}

				} else if (v.getTag().equals("xiasub")) {
					// Keeps num1 at 0 or above by undoing the step at zero.
					num1 -= 1;
					if (num1 < 0) {
						num1 += 1;
					} else {

						xieedtx1.setText(String.valueOf(num1));
						if (num1 == 0) {
							xiesubbtx1.setVisibility(View.GONE);
						} else {
							xiesubbtx1.setVisibility(View.VISIBLE);
						}
						num11 = num1 * 8;
						alljianxipricesx1.setText(String.valueOf(num11));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44
									.setText(String.valueOf(jianxiprice1));

						}

						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							// Dropping a coupon here swaps the visible rows, so a later order is
							// sent without a Coupon_id.
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}
					}
				}
			} else {
				// An empty field resets num1 and its subtotal to zero.
				num1 = 0;
				xieedtx1.setText(String.valueOf(num1));
				num11 = num1 * 8;
				alljianxipricesx1.setText(String.valueOf(num11));
				System.out.println("春装价钱：" + String.valueOf(alljianxipricesx1));
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");
				// In this path the coupon price is computed before the label gets its 10; it uses
				// num either way, so the order of the two steps does not change the result.
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				System.out.println("打折后的价钱：" + aftercount);
				// 总钱如果低于十元，就加上十元的运费
				int jianxiprice = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice + 10));
				} else {
					alldajianprices44.setText(String.valueOf(jianxiprice));

				}
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// The same drop check as the other reset paths.
				checkCoupon();

			}

			// 统计所有的衣服信息
			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// Applied last so that it overrides the 10 written above when no piece is left.
				alldajianprices44.setText("0");
			}
		}

	}

	/**
	 * Winter row at 28 per piece, with plus, minus and reset paths like the other rows.
	 */
	class dongzhuangClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			String numString = xieedtx3.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("yurongadd")) {
					num3 += 1;
					if (num3 < 0) {
						num3 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedtx3.setText(String.valueOf(num3));
						xiesubbtx3.setVisibility(View.VISIBLE);
						// For example, one piece gives 28, already above 10, so nothing is added.
						num31 = num3 * 28;
						alljianxipricesx3.setText(String.valueOf(num31));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");

						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(jianxiprice1 + "");

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount) + "");
					}

				} else if (v.getTag().equals("yurongsub")) {
					// A press at zero is undone and nothing else is updated.
					num3 -= 1;
					if (num3 < 0) {
						num3 += 1;
					} else {
						xieedtx3.setText(String.valueOf(num3));
						if (num3 == 0) {
							xiesubbtx3.setVisibility(View.GONE);
						} else {
							xiesubbtx3.setVisibility(View.VISIBLE);
						}
						num31 = num3 * 28;
						alljianxipricesx3.setText(String.valueOf(num31));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");
						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(jianxiprice1 + "");

						}
						// The price is computed here and again inside the coupon check below from
						// the same inputs, so the shown result is the same.
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);

						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								// Between 25 and 49, only a 随机 coupon survives.
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}

					}

				}
			} else {
				// An empty count field resets num3, its subtotal and the total.
				num3 = 0;
				xieedtx3.setText(String.valueOf(num3));
				num31 = num3 * 28;
				alljianxipricesx3.setText(String.valueOf(num31));
				System.out.println("冬装价钱：" + String.valueOf(alljianxipricesx3));
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");

				int jianxiprice1 = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice1 < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice1 + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice1 + 10));
				} else {
					alldajianprices44.setText(jianxiprice1 + "");

				}
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// Drops the coupon when the reset leaves num below its threshold.
				checkCoupon();
			}

			// 统计所有的衣服信息
			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// An empty order shows 0 rather than 10.
				alldajianprices44.setText("0");
			}
		}

	}

	/**
	 * Large-item row at 150 per piece, with the same three paths as the other rows.
	 */
	class dajianClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			String numString = xieedt33.getText().toString();
			if (numString != null && !numString.equals("")) {
				if (v.getTag().equals("dajianadd")) {
					numd3 += 1;
					if (numd3 < 0) {
						numd3 -= 1;
						Toast.makeText(JianxiActivity1.this, "最小为0", Toast.LENGTH_SHORT).show();
					} else {
						xieedt33.setText(String.valueOf(numd3));
						xiesubbt33.setVisibility(View.VISIBLE);
						// One piece gives 150, so adding any piece here meets every coupon
						// threshold.
						numd31 = numd3 * 150;
						alldajianprices33.setText(String.valueOf(numd31));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");

						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44.setText(String
									.valueOf(jianxiprice1));

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
						}
						System.out.println("打折后的价钱：" + aftercount);
						dajianpricesaftercount.setText(Math.round(aftercount)
								+ "");
					}

				} else if (v.getTag().equals("dajiansub")) {
					// numd3 stays at 0 or above; at zero the press is undone and nothing updates.
					numd3 -= 1;
					if (numd3 < 0) {
						numd3 += 1;
					} else {
						xieedt33.setText(String.valueOf(numd3));
						if (numd3 == 0) {
							xiesubbt33.setVisibility(View.GONE);
						} else {
							xiesubbt33.setVisibility(View.VISIBLE);
						}
						numd31 = numd3 * 150;
						alldajianprices33.setText(String.valueOf(numd31));
						num = numd11 + numd21 + numd31 + num11 + num21 + num31;
						alldajianprices44.setText(num + "");

						int jianxiprice1 = Integer.parseInt(alldajianprices44
								.getText().toString().trim());
						if (jianxiprice1 < 10) {
							System.out.println(
									"总价钱：" + String.valueOf(jianxiprice1 + 10));
							alldajianprices44.setText(String
									.valueOf(jianxiprice1 + 10));
						} else {
							alldajianprices44
									.setText(String.valueOf(jianxiprice1));

						}
						if (coupon_memo.equals("1")) {
							aftercount = num * flcoupontype1;
							// Multiplier coupon, checked against couponMiss after the decrement
							// lowered num.
							if (couponMiss() != null) {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage(couponMiss())
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							} else {

								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							}

						} else if (coupon_memo.equals("2")) {
							aftercount = num + flcoupontype1;
							// Added-value coupon: the same rule of 50 and 25, written out inline.
							if (num >= 50) {
								System.out.println("打折后的价钱：" + aftercount);
								dajianpricesaftercount.setText(Math
										.round(aftercount) + "");
							} else if (num < 50 && num >= 25) {
								if (couponname.contains("随机")) {

									System.out.println("打折后的价钱：" + aftercount);
									dajianpricesaftercount.setText(Math
											.round(aftercount) + "");
								} else {

									new CustomDialog.Builder(JianxiActivity1.this)
											.setTitle("提示")
											.setMessage("订单不满50,不能使用此类优惠劵")
											.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}).create().show();
									dajianCoupon1.setText("请选择优惠劵");
									dajianpricesaftercountLin1
											.setVisibility(View.GONE);
									jiagebeforecoupon
											.setVisibility(View.VISIBLE);
									coupon_memo = "";
								}
							} else {
								new CustomDialog.Builder(JianxiActivity1.this)
										.setTitle("提示")
										.setMessage("订单不满25不能使用优惠劵")
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
								dajianCoupon1.setText("请选择优惠劵");
								dajianpricesaftercountLin1
										.setVisibility(View.GONE);
								jiagebeforecoupon.setVisibility(View.VISIBLE);
								coupon_memo = "";
							}

						}
					}
				}
			} else {
				// Reset path; the subtotal label is written from numd3 before numd31 is
				// recomputed, and both give 0.
				numd3 = 0;
				xieedt33.setText(String.valueOf(numd3));
				System.out.println("大件价钱：" + String.valueOf(alldajianprices33));
				alldajianprices33.setText(String.valueOf(numd3 * 150));
				numd31 = numd3 * 150;
				num = numd11 + numd21 + numd31 + num11 + num21 + num31;
				alldajianprices44.setText(num + "");
				int jianxiprice1 = Integer.parseInt(alldajianprices44.getText()
						.toString().trim());
				if (jianxiprice1 < 10) {
					System.out.println("总价钱：" + String.valueOf(jianxiprice1 + 10));
					alldajianprices44.setText(String.valueOf(jianxiprice1 + 10));

				} else {
					alldajianprices44.setText(String.valueOf(jianxiprice1));

				}
				if (coupon_memo.equals("1")) {
					aftercount = num * flcoupontype1;
				} else if (coupon_memo.equals("2")) {
					aftercount = num + flcoupontype1;
				}
				System.out.println("打折后的价钱：" + aftercount);
				dajianpricesaftercount.setText(Math.round(aftercount)
						+ "");
				// Checks the held coupon against the recomputed num.
				checkCoupon();
			}

			// 统计所有的衣服信息
			if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0 && numd2 == 0
					&& numd3 == 0) {
				// Any path that leaves every count at zero ends with a total of 0.
				alldajianprices44.setText("0");
			}
		}
	}

	/**
	 * Opens the coupon picker; CouponActivity receives the stored phone number, and its answer
	 * arrives in onActivityResult.
	 */
	class jianxiCouponListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// The lower of the two coupon thresholds gates the picker; num is checked without the
			// 10 added to small orders, so, for example, one summer piece (num 8, label 18) is
			// refused.
			if (num < 25) {
				new CustomDialog.Builder(JianxiActivity1.this).setTitle("提示")
						.setMessage("订单不满25不能使用优惠劵").setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
			} else {
				Intent intent2 = new Intent(JianxiActivity1.this,
						CouponActivity.class);
				// userNumber holds the value read at the last onResume and may be empty when no
				// login is stored.
				intent2.putExtra("phoneNum", userNumber);
				// 两个参数一个跳转否和请求码
				startActivityForResult(intent2, requestCode);
			}
		}

	}

	/**
	 * Sends the order to AppointActivity after checking the network, the login, and that some
	 * piece is counted, in that order.
	 */
	class xiadanListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			
			// Everything, including the login check, is skipped when NetConnect.isWifiEnabled
			// returns false.
			if (NetConnect.isWifiEnabled(JianxiActivity1.this)) {
				// 判断是否登录
				if ("".equals(userNumber)) {

					// Sends the user to RegistActivity; a later press goes through once a phone
					// number has been stored.
					Toast.makeText(JianxiActivity1.this,
							"您还没登录，请登录", Toast.LENGTH_LONG)
							.show();
					Intent intent2 = new Intent(JianxiActivity1.this,
							RegistActivity.class);
					startActivity(intent2);
				} else {
					// The six counts are tested, not the total label or num, to decide whether
					// anything is ordered.
					if (num1 == 0 && num2 == 0 && num3 == 0 && numd1 == 0
							&& numd2 == 0 && numd3 == 0) {
						Toast.makeText(JianxiActivity1.this,
								"数量必须大于0", Toast.LENGTH_LONG).show();
					} else {
						String clothesinbag;
						String qitamemo = dajianmemo1.getText().toString()
								.trim();
						Intent intent = new Intent(JianxiActivity1.this,
								AppointActivity.class);
						// The coupon price is sent only while the coupon row is visible; otherwise
						// the total label, including any 10 added, is parsed as the price.
						if (dajianpricesaftercountLin1.getVisibility() == View.VISIBLE) {
							intent.putExtra("allprices", aftercount);
							System.out.println("选择了优惠券");
						} else {
							intent.putExtra(
									"allprices",
									Float.parseFloat(alldajianprices44
											.getText().toString().trim()));
						}
						// allpriceBef is always the total label, so the receiver gets the price
						// both before and after any coupon.
						intent.putExtra(
								"allpriceBef",
								Float.parseFloat(alldajianprices44
										.getText().toString().trim()));
						intent.putExtra("flag", "件洗");

						// For example, two summer pieces and one large item give "夏装 X2,春秋装 X0,冬装
						// X0,轻薄 X0,中厚 X0,大件 X1;".
						clothesinbag = "夏装 X" + num1
								+ ",春秋装 X"
								+ num2 + ",冬装 X"
								+ num3 + ",轻薄 X" + numd1 + ",中厚 X" + numd2
								+ ",大件 X" + numd3 + ";";
						intent.putExtra("memo", qitamemo);
						intent.putExtra("clothesinbag", clothesinbag);
						// Null when no coupon is in force, tied to the same visibility test as the
						// price above.
						intent.putExtra("Coupon_id",
								dajianpricesaftercountLin1.getVisibility() == View.VISIBLE ? Coupon_id : null);

						startActivity(intent);
					}
				}
			} else {
				// Only the toast is shown; the order screen stays open with its counts.
				System.out.println("假的" + NetConnect.isWifiEnabled(JianxiActivity1.this));
				Toast.makeText(JianxiActivity1.this,"亲，网络不给力呀!", Toast.LENGTH_LONG).show();
			}

		}
	}

}
