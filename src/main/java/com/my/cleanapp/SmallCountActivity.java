/*
 * Runs the small-bag order screen: a bag counter priced at 29 per bag, three counters for tops,
 * bottoms and shoes that go into the order memo, an optional coupon applied in onActivityResult,
 * and an order button that starts AppointActivity. Each counter lives in an int field. Its click
 * listener changes the field and copies it into a text view, reading that view only to see whether
 * it is empty. The coupon's kind and value stay in coupon_memo and flcoupontype, so later
 * bag-count changes reprice with the same coupon. Touches outside a focused EditText hide the soft
 * keyboard.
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

import com.dlnu.app.util.NetConnect;
import com.my.util.CustomDialog;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.List;

/**
 * Handles clicks only for the two back controls itself; every other control gets one of the inner
 * listener classes from initViews.
 */
public class SmallCountActivity extends Activity implements OnClickListener {
	//小袋洗部分
	private TextView addbtsmall;
	/**
	 * Shows num. Listeners never parse its text, only test it for emptiness, so a typed number is
	 * not picked up as the count.
	 */
	private TextView edtsmall;
	private TextView subbtsmall;
	private TextView allbagpricessmall;//袋子洗价格
	private TextView bagnextsmall;//开始小袋洗按钮
	private EditText bagmemosmall;//袋子洗备注（其他）
	private TextView bagpricesaftercountsmall;
	private LinearLayout bagpricesaftercountLinsmall;
	private TextView bagCouponsmall;//选择的优惠券
	private LinearLayout jiagebeforecouponsmall;
	
	private ImageView backbsmall;//返回按钮
	private TextView backbsmall2;//返回按钮2；
	private TextView changtixuesubbtsmall;
	private TextView changtixueedtsmall;
	private TextView changtixueaddbtsmall;
	
	private TextView xiazhuangsubbtsmall;
	private TextView xiazhuangedtsmall;
	private TextView xiazhuangaddbtsmall;

	private TextView xiesubbtsmall;
	private TextView xieedtsmall;
	private TextView xieaddbtsmall;
	
	/**
	 * Stays null until a coupon is accepted in onActivityResult, and is passed to AppointActivity
	 * as is.
	 */
	private String Coupon_id;//优惠券id
	private List<Address> addresses;//地址
	private String is_havingAddress;//是否断有地址判断字段
	private ImageView couponnextsmall;
	private SharedPreferences share;
	private String userNumber;
	private LinearLayout jieshaosmall1;
	 
    /**
     * The plus and minus buttons keep this at 1 or more. Only an empty count text sets it to 0,
     * and xiadanListener refuses to order with 0.
     */
    int num = 1;//数量默认为1
    /**
     * num2, num3 and num4 start at 0 as int defaults, and their listeners never let them drop
     * below 0.
     */
    private int num2;//袋子里面长体恤装袋的数量
    private int num3;//袋子装的下装的数量
    private int num4;//袋子装的鞋子的数量
    private int requestCode = 1;
    private String coupontype;//优惠券类型，打折时为折扣，满减时为优惠值
    /**
     * Starts at 1f, but it is only used once coupon_memo is "1" or "2", and both are set together
     * in onActivityResult.
     */
    float flcoupontype = 1f;//优惠券类型,转入浮点型
    private float aftercount;//如果是打折，则为原来的价格*折扣；如果是满减，则为原来的价格加上优惠值
    /**
     * Starts empty, so before any coupon is accepted the price listeners skip both formulas and
     * aftercount keeps its last value.
     */
    String coupon_memo="";//类型；如果是1则是打折，如果是2则是满减

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smallbag);

		initViews();
		
		// Shown after initViews, as a notice listing the kinds of items that may not go in the
		// bag; it only dismisses itself.
		new CustomDialog.Builder(this)  
        .setTitle("提示")  
        .setMessage("医疗用品，窗帘等大件，皮具，反毛皮制品，内衣，袜子等不可袋装")  
        .setPositiveButton("确定",  
                new android.content.DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int which) {  

                        dialog.dismiss();  
                    }  
                }).create().show(); 
	}
	

	private void initViews() {
		// Registers this activity with ExitApplication before any view is looked up.
		ExitApplication.getInstance().AddActivity(this);
		jieshaosmall1 = (LinearLayout) findViewById(R.id.jieshaosmall1);
		jieshaosmall1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SmallCountActivity.this, DaixiIntro.class);
				startActivity(intent);
			}
		});
		// 返回按钮
		backbsmall = (ImageView) findViewById(R.id.backbsmall);
		backbsmall.setOnClickListener(this);
		
		// 返回按钮2
		backbsmall2 = (TextView) findViewById(R.id.backbsmall2);
		backbsmall2.setOnClickListener(this);
		
		//优惠券按钮，提示无法使用优惠券
		couponnextsmall = (ImageView)findViewById(R.id.couponnextsmall);
		// The coupon icon and the coupon text share bagCouponListener, which only shows a dialog
		// and never opens a coupon picker.
		couponnextsmall.setOnClickListener(new bagCouponListener());
		
		// 加号按钮
		addbtsmall = (TextView) findViewById(R.id.addbtsmall);
		// ClickListener tells plus from minus by this tag. The strings here must match those
		// compared in its onClick exactly, or the click does nothing.
		addbtsmall.setTag("+");
		addbtsmall.setOnClickListener(new ClickListener());

		// 减号按钮
		subbtsmall = (TextView) findViewById(R.id.subbtsmall);
		subbtsmall.setTag("-");
		subbtsmall.setOnClickListener(new ClickListener());

		// 中间数字
		edtsmall = (TextView) findViewById(R.id.edtsmall);
		// Restricts input to digits, although listeners read this view only to check for
		// emptiness.
		edtsmall.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置只接收数字
		
		allbagpricessmall = (TextView) findViewById(R.id.allbagpricessmall);//袋子洗价格
		
		//袋子洗
		bagnextsmall = (TextView) findViewById(R.id.bagnextsmall);
		// Ordering goes through xiadanListener, which checks network, login and count before
		// leaving this screen.
		bagnextsmall.setOnClickListener(new xiadanListener());
		//备注文本框
		bagmemosmall = (EditText) findViewById(R.id.bagmemosmall);
	
        //点击优惠券，提示无法使用优惠券
        bagCouponsmall = (TextView) findViewById(R.id.bagCouponsmall);//已选择的优惠券
	    bagCouponsmall.setOnClickListener(new bagCouponListener());
	    //判断是否显示优惠券价格的LinearLayout
	    bagpricesaftercountLinsmall = (LinearLayout) findViewById(R.id.bagpricesaftercountLinsmall);
	    bagpricesaftercountsmall = (TextView) findViewById(R.id.bagpricesaftercountsmall);
	    jiagebeforecouponsmall = (LinearLayout) findViewById(R.id.jiagebeforecouponsmall);
	    
	  //长体恤操作的一系列控件
	    changtixuesubbtsmall =(TextView) findViewById(R.id.changtixuesubbtsmall);
	    changtixueedtsmall =(TextView) findViewById(R.id.changtixueedtsmall);
	    changtixueaddbtsmall =(TextView) findViewById(R.id.changtixueaddbtsmall);
	    // Each tag pairs with the string tested in changtixueListener; the xiazhuang and xie tags
	    // below follow the same rule with their own listeners.
	    changtixueaddbtsmall.setTag("changtixueaddbt");
		changtixuesubbtsmall.setTag("changtixuesubbt");
	    changtixuesubbtsmall.setOnClickListener(new changtixueListener());
		changtixueaddbtsmall.setOnClickListener(new changtixueListener());
		
		//下装
		 xiazhuangsubbtsmall =(TextView) findViewById(R.id.xiazhuangsubbtsmall);
		 xiazhuangedtsmall =(TextView) findViewById(R.id.xiazhuangedtsmall);
		 xiazhuangaddbtsmall =(TextView) findViewById(R.id.xiazhuangaddbtsmall);
		 // 点击添加和减少按钮
		 xiazhuangsubbtsmall.setTag("xiazhuangsubbt");
		 xiazhuangaddbtsmall.setTag("xiazhuangaddbt");
		 xiazhuangsubbtsmall.setOnClickListener(new xiazhuangListener());
		 xiazhuangaddbtsmall.setOnClickListener(new xiazhuangListener());
		//鞋子
		 xiesubbtsmall =(TextView) findViewById(R.id.xiesubbtsmall);
		 xieedtsmall =(TextView) findViewById(R.id.xieedtsmall);
		 xieaddbtsmall =(TextView) findViewById(R.id.xieaddbtsmall);
		 // 点击添加和减少按钮
		 xiesubbtsmall.setTag("xiesubbt");
		 xieaddbtsmall.setTag("xieaddbt");
		 xiesubbtsmall.setOnClickListener(new xieziListener());
		 xieaddbtsmall.setOnClickListener(new xieziListener());
		 

		   // Read again in onResume; an empty string marks a user who is not logged in, which
		   // xiadanListener checks.
		   share = getSharedPreferences("userPhoneNumber",
					MODE_PRIVATE);
			userNumber = share.getString("phoneNumber","");
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every return, so that a login made on the login screen takes effect here.
		userNumber = share.getString("phoneNumber", "");
	}

	@Override
	public void onClick(View v) {
		// Both back controls simply finish the activity, returning to the previous screen.
		switch (v.getId()) {
		case R.id.backbsmall:
			finish();
			break;
		case R.id.backbsmall2:
			finish();
			break;
		}

	}

	/**
	 * Steps the bag count and reprices. The base price is num*29, and the coupon price is that
	 * times flcoupontype for kind "1" or plus flcoupontype for kind "2". For example, 2 to 3 bags
	 * gives 87, and with a 0.8 multiplier 69.6, shown as 70.
	 */
	class ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			String numString = edtsmall.getText().toString();
			if (numString != null && !numString.equals("")) {
               if(v.getTag().equals("+")){
				// 加1
				if (++num < 0) {
					// Reached only if the increment overflows int; the step is undone and nothing
					// is redrawn.
					num--;
					Toast.makeText(SmallCountActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
				}else{
				// The minus button is made visible on every increment, since the count is now at
				// least 2.
				edtsmall.setText(String.valueOf(num));
				subbtsmall.setVisibility(View.VISIBLE);
				allbagpricessmall.setText(String.valueOf(num*29));//设置价格//之后再乘以打折数据
				//算出打折后价格
					if(coupon_memo.equals("1")){
						// Recomputed here so a coupon applied earlier follows the new count; for
						// kind "2" flcoupontype is added unchanged.
						aftercount = num*29*flcoupontype;
					}else if(coupon_memo.equals("2")){
						 aftercount = num*29+flcoupontype;
					}
					
					System.out.println("袋洗打折后的价钱："+aftercount);
					// Only the shown value is rounded; aftercount keeps its fraction and is what
					// xiadanListener sends.
					bagpricesaftercountsmall.setText(String.valueOf(Math.round(aftercount)));//四舍五入后显示
				}
				
               }else if(v.getTag().equals("-")){
				// 先减再相对
				if (--num <= 0) {
					// Undoes the decrement, so the minus button never takes the count below 1.
					num++;
				}else{
				edtsmall.setText(String.valueOf(num));
				// At 1 the minus button is hidden because another decrement would be undone
				// anyway.
				if (num == 1) {
					subbtsmall.setVisibility(View.GONE);
				} else {
					subbtsmall.setVisibility(View.VISIBLE);// 设置状态
				}
				allbagpricessmall.setText(String.valueOf(num*29));//设置价格//之后再乘以打折数据
				//算出打折后价格
				if(coupon_memo.equals("1")){
					aftercount = num*29*flcoupontype;
				}else if(coupon_memo.equals("2")){
					 aftercount = num*29+flcoupontype;
				}
				
				System.out.println("袋洗打折后的价钱："+aftercount);
				bagpricesaftercountsmall.setText(String.valueOf(Math.round(aftercount)));//四舍五入后显示
			}	
		 } 
		          } else {
			// An empty count text resets the count to 0 and the base price to 0, which
			// xiadanListener then refuses.
			num = 0;
			edtsmall.setText(String.valueOf(num));
			//设置价格
			allbagpricessmall.setText(String.valueOf(num*29));
			//算出打折后价格
			if(coupon_memo.equals("1")){
				aftercount = num*29*flcoupontype;
			}else if(coupon_memo.equals("2")){
				 aftercount = num*29+flcoupontype;
			}
			
			System.out.println("袋洗打折后的价钱："+aftercount);
			bagpricesaftercountsmall.setText(String.valueOf(Math.round(aftercount)));//四舍五入后显示
		}

	}
	}
	
	/**
	 * Checks run in this order: Wi-Fi, login, then a non-zero count. Only when all pass is the
	 * order screen started with price, memo and coupon extras.
	 */
	class xiadanListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			//判断是否联网和检查用户是否登陆
			if (NetConnect.isWifiEnabled(SmallCountActivity.this)) {
				// userNumber is refreshed in onResume, so after logging in on RegistActivity and
				// coming back this check passes.
				if("".equals(userNumber)){//如果电话号码为空
					Toast.makeText(SmallCountActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG)
					.show();
					Intent intent2 = new Intent(SmallCountActivity.this,RegistActivity.class);
					startActivity(intent2);
				}else if(num==0){
					// Only reachable after the count text was empty, because the buttons keep num
					// at 1 or more.
					Toast.makeText(SmallCountActivity.this, "数量必须大于0", Toast.LENGTH_LONG)
					.show();
				}else {//进入预约界面
					String qitamemo=bagmemosmall.getText().toString();
					// Builds a memo such as "上衣 X2,下装 X0,鞋 X1;" followed by the free-text note,
					// using the three counter views' trimmed text.
					String clothesmemo = "上衣 X"+changtixueedtsmall.getText().toString().trim()+",下装 X"+xiazhuangedtsmall.getText().toString().trim()+",鞋 X"+xieedtsmall.getText().toString().trim()+";"+qitamemo;	
					// Example: "袋子X3" for three bags, the count that was priced.
					String clothesinbag = "袋子X"+num;
					
					Intent intent = new Intent(SmallCountActivity.this,AppointActivity.class);	

					// The discounted-price row is made visible only when onActivityResult accepts
					// a coupon, so its visibility decides whether aftercount or the base price is
					// sent.
					if(bagpricesaftercountLinsmall.getVisibility()==View.VISIBLE){
						intent.putExtra("allprices",aftercount);
						System.out.println("选择了优惠券");
					}else{
						// Parses the shown base price, so this relies on that text being a number.
						intent.putExtra("allprices", Float.parseFloat(allbagpricessmall.getText().toString().trim()));
						
					}	
					
					intent.putExtra("allpriceBef", Float.parseFloat(allbagpricessmall.getText().toString().trim()));//不管是不是选择优惠券，下单界面原价
					
					intent.putExtra("flag", "袋洗");
					intent.putExtra("memo", clothesmemo);//加上单品操作数量，还有备注后面的label
					intent.putExtra("clothesinbag", clothesinbag);
					// Sent even without a coupon, in which case the extra holds null.
					intent.putExtra("Coupon_id", Coupon_id);
					startActivity(intent);
				
				}
				}
			 else {// 不能连上网，提示网络信息
				// Logs the Wi-Fi check result and shows a no-network toast; nothing else happens.
				System.out
						.println("假的" + NetConnect.isWifiEnabled(SmallCountActivity.this));
				Toast.makeText(SmallCountActivity.this, "亲，网络不给力呀!", Toast.LENGTH_LONG)
						.show();
			}
		}
			
	}
	
	/**
	 * Keeps num2 for tops between 0 and the int maximum. It writes the value to its view, and
	 * resets it to 0 when the view is empty. It affects only the memo, not the price.
	 */
	class changtixueListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			String numString2 = changtixueedtsmall.getText().toString();
			if (numString2 != null && !numString2.equals("")) {
                if(v.getTag().equals("changtixueaddbt")){
					// 加1
                	System.out.println("加号："+num2);
					// The check fails only on int overflow, where the step is undone and a toast
					// shows.
					if (++num2 < 0) {
						num2--;
						Toast.makeText(SmallCountActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
					}else{
					changtixueedtsmall.setText(String.valueOf(num2));
					
					}
					
                 }else if(v.getTag().equals("changtixuesubbt")){
                	 System.out.println("减号："+num2);
					// 先减再相对
					if (--num2 < 0) {
						// Undoes a decrement past 0, so a minus click at 0 leaves both field and
						// view unchanged.
						num2++;
					}else{
						changtixueedtsmall.setText(String.valueOf(num2));
					
				}	
			 } 
			          } else {
				// An empty view resets the counter instead of stepping it.
				num2 = 0;
				changtixueedtsmall.setText(String.valueOf(num2));
		}
		
	}
	}
	
	/**
	 * Same counter rules as changtixueListener, applied to num3 and the bottoms view.
	 */
	class xiazhuangListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			String numString2 = xiazhuangedtsmall.getText().toString();
			if (numString2 != null && !numString2.equals("")) {
               if(v.getTag().equals("xiazhuangaddbt")){
					// 加1
					if (++num3 < 0) {
						num3--;
						Toast.makeText(SmallCountActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
					}else{
					xiazhuangedtsmall.setText(String.valueOf(num3));
					
					}
					
               }else if(v.getTag().equals("xiazhuangsubbt")){
					// 先减再相对
					if (--num3 < 0) {
						num3++;
					}else{
						xiazhuangedtsmall.setText(String.valueOf(num3));
						
				}	
			 } 
			          } else {
				num3 = 0;
				xiazhuangedtsmall.setText(String.valueOf(num3));
		}
			
	}
	}
	
	/**
	 * Same counter rules as changtixueListener, applied to num4 and the shoes view.
	 */
	class xieziListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			String numString2 = xieedtsmall.getText().toString();
			if (numString2 != null && !numString2.equals("")) {
               if(v.getTag().equals("xieaddbt")){
					// 加1
					if (++num4 < 0) {
						num4--;
						Toast.makeText(SmallCountActivity.this, "最小为0", Toast.LENGTH_SHORT).show();
					}else{
					xieedtsmall.setText(String.valueOf(num4));
					
					}
					
               }else if(v.getTag().equals("xiesubbt")){
					// 先减再相对
					if (--num4 < 0) {
						num4++;
					}else{
						xieedtsmall.setText(String.valueOf(num4));
					
				}	
			 } 
			          } else {
				num4 = 0;
				xieedtsmall.setText(String.valueOf(num4));
		}
		
	}
	}
	

	/**
	 * Only shows a dialog saying coupons cannot be used for the small bag, then dismisses it on
	 * confirm.
	 */
	class bagCouponListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			//小袋洗不能使用优惠券，弹出提示
	       new CustomDialog.Builder(SmallCountActivity.this)  
           .setTitle("提示")  
           .setMessage("您好，小袋洗无法使用优惠卷。")  
           .setPositiveButton("确定",  
                   new android.content.DialogInterface.OnClickListener() {  
                       public void onClick(DialogInterface dialog, int which) {  

                           dialog.dismiss();  
                       }  
                   }).create().show(); 
		}
	}	
	

	/**
	 * Acts only on RESULT_OK and assumes data carries couponname. Names containing "件" or "鞋" are
	 * rejected with a dialog and change nothing. Any other coupon is stored, applied to the
	 * currently shown base price, and the coupon price row replaces the base price row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*requestCode标示请求的标示   resultCode表示有数据*/
		switch (resultCode) {
		case RESULT_OK:
			//获取返回的数据,并显示结果
           Bundle b = data.getExtras();
           //直接在这里打折
           String couponname=b.getString("couponname");
           // Tested before "鞋", so a name containing both characters gets the first dialog.
           if(couponname.contains("件")){
        	   new CustomDialog.Builder(SmallCountActivity.this)  
               .setTitle("提示")  
               .setMessage("仅件洗可用")  
               .setPositiveButton("确定",  
                       new android.content.DialogInterface.OnClickListener() {  
                           public void onClick(DialogInterface dialog, int which) {  

                               dialog.dismiss();  
                           }  
                       }).create().show(); 
           }else if(couponname.contains("鞋")){
        	   new CustomDialog.Builder(SmallCountActivity.this)  
               .setTitle("提示")  
               .setMessage("仅洗鞋可用")  
               .setPositiveButton("确定",  
                       new android.content.DialogInterface.OnClickListener() {  
                           public void onClick(DialogInterface dialog, int which) {  

                               dialog.dismiss();  
                           }  
                       }).create().show(); 
           }else{
        	   coupontype = b.getString("coupontype");
        	   Coupon_id = b.getString("Coupon_id");
    			//在这次字符串转换为float
    			 flcoupontype = Float.parseFloat(coupontype);//转换为浮点型数据
    			 coupon_memo = b.getString("coupon_memo");
    			 String beforecount = allbagpricessmall.getText().toString().trim();
    			 if(coupon_memo.equals("1")){
    				 aftercount = Float.parseFloat(beforecount)*flcoupontype;
    				 // Rounds to two decimals, for example 87*0.85 gives 73.95, which the display
    				 // below then rounds to 74.
    				 aftercount = (float) (Math.round(aftercount*100))/100;
    			 }else if(coupon_memo.equals("2")){
    			  // Adds the coupon value unchanged; unlike kind "1" there is no two-decimal
    			  // rounding here.
    			  aftercount = Float.parseFloat(beforecount)+flcoupontype;
    			  
    			 }
    			 
    			 System.out.println("flcoupontype："+flcoupontype);
 				System.out.println("打折后的价钱："+aftercount);
    			bagCouponsmall.setText(couponname);
    			// Showing this row is what makes xiadanListener send aftercount instead of the
    			// base price.
    			bagpricesaftercountLinsmall.setVisibility(View.VISIBLE);
    			jiagebeforecouponsmall.setVisibility(View.GONE);
    			bagpricesaftercountsmall.setText(String.valueOf(Math.round(aftercount)));//选择优惠券之后，显示价格
           }
			   
			break;

		default:
			break;
		}

	}
	
	//点击输入框以外的区域时隐藏虚拟键盘
	public boolean isClickEt(View view, MotionEvent event)
    {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // rectangle. A touch exactly on an edge counts as outside because the comparisons are
        // strict.
        boolean isClick = false;
        if (view != null && view instanceof EditText)
        {
            int[] leftTop = { 0, 0 };
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Compares the event's coordinates with the view's position in the window, as reported
            // by getLocationInWindow.
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom))
            {
                isClick = true;
            }
        }
        return isClick;
    }

    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // On ACTION_DOWN it hides the keyboard if needed, then uses the normal dispatch so the
        // touch still reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            View view = this.getCurrentFocus();
            if (isClickEt(view, event))
            {
                InputMethodManager im = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null)
                {
                    // Hides the keyboard but leaves focus on the EditText.
                    im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // For all other actions, it gives the event to the window's views first and falls back to
        // this activity's onTouchEvent if none consumes it.
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }
	

			
}
