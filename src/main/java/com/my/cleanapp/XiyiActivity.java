/*
 * Shows a service menu screen with two auto-advancing pagers: one of ad images and one of ad
 * titles, both loaded from a server in the background. LoadPicture and then LoadFonts run in order
 * on the single-thread exec, fill list_all_ads and list_all_ads1, and post message codes to the
 * main-thread handler, which builds the pages and dots. Background loops on pictureExec post page
 * indices through the shared counter what, and ScrollTask moves the title pager every two seconds
 * between onStart and onStop. Menu entries open other activities only when a stored phone number
 * other than "0" exists; otherwise they open RegistActivity.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dlnu.app.global.Global;
import com.dlnu.app.util.CacheSave;
import com.dlnu.app.util.Change_imageUrl;
import com.dlnu.app.util.LoadDataUtil;
import com.dlnu.app.util.NetConnect;
import com.my.model.Ads;
import com.my.util.CallDialog;
import com.my.util.ExitApplication;
import com.my.util.MyDialog;
import com.my.xinyidaixi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalBitmap;

public class XiyiActivity extends Activity implements View.OnClickListener{


  private LinearLayout daixi1, xiaodaixi1, getcoupon, jianxi, piju1, shoeslin;
  /**
   * Ads behind the image pager, assigned by LoadPicture on a worker thread; it stays null until a
   * load succeeds. initIcons, the dot listener and the image click handler all index into it.
   */
  List<Ads> list_all_ads =null;
  /**
   * Ads whose titles fill the text pager, assigned by LoadFonts; ScrollTask treats null or empty
   * as "nothing loaded yet".
   */
  List<Ads> list_all_ads1=null;
  /**
   * Set when more than three hours have passed since Global.flushTime's picture time; the handler
   * then stamps and saves the current time after building pages.
   */
  boolean flushFlag=false;
  boolean flag=false;
  private TextView call;
  private TextView fuwufanwei;
  private  SharedPreferences share;
  /**
   * "0" is the default when no phone number is stored, and onClick treats it as not logged in.
   */
  private  String userNumber;
  private CallDialog myDialog;
  private MyDialog myexitDialog;



  private ViewPager viewPager;

  List<ImageView> imageList;

  ImageView img;
  /**
   * Reused for each page built in the 4096 branch; imageList keeps the references.
   */
  private ImageView temp;
  // 翻页指示的点
  private ImageView[] icons;

  /**
   * 轮播图片
   */
  private ScheduledExecutorService scheduledExecutorService;

  private TextView advert2;

  private ViewPager viewPager1;

  List<TextView> textlist;

  private Handler handler;// 定时切换图片线程
  /**
   * Cleared while a finger is down or moving on the image pager and set again on release; the
   * background loops post page indices only while it is true.
   */
  private boolean isContinue = true;

  /**
   * Same touch tracking as isContinue, but for the text pager.
   */
  private boolean isContinue1 = true;

  /**
   * Carousel position shared by whatOption and whatOption1; it is advanced on the pictureExec
   * thread and sent to the handler as a page index.
   */
  private AtomicInteger what = new AtomicInteger(0); //线程安全的运用

  /**
   * Runs LoadPicture and then LoadFonts one after the other, in the order initData and initData1
   * submit them.
   */
  private ExecutorService exec = Executors.newSingleThreadExecutor();

  /**
   * Single thread for the auto-advance loops; each loop keeps the thread until destroyed is set,
   * and any later task waits behind it.
   */
  private ExecutorService pictureExec = Executors.newSingleThreadExecutor();

  /**
   * Text pager position, written by ScrollTask on the scheduler thread and by
   * GuidePageChangeListener1 on the main thread.
   */
  private int currentItem = 0; //当前位置

  /**
   * Volatile so the loops on pictureExec see the write made by onDestroy on the main thread.
   */
  private volatile boolean destroyed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xiyi);

    // Created before initData and initData1 so the loaders always have a target. Their messages
    // are handled on the main thread only after onCreate returns, and by then initViews has
    // assigned both pagers.
    handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, so ScrollTask's plain message, whose what is 0, moves the text
        // pager through this line.
        viewPager1.setCurrentItem(currentItem);

        // Posted by LoadPicture once list_all_ads holds at least one ad.
        if(msg.what==4096)
        {

          initIcons();
          imageList = new ArrayList<ImageView>();// 将要分页显示的View装入数组中
          for (int i = 0; i < list_all_ads
                  .size(); i++) {
            // Shows the launcher icon as a placeholder until FinalBitmap sets the downloaded
            // image.
            temp = new ImageView(XiyiActivity.this);
            temp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            temp.setImageResource(R.drawable.ic_launcher);
            temp.setScaleType(ImageView.ScaleType.FIT_XY);
            // 将要显示的图片资源放入其中
            FinalBitmap finalBitmap = FinalBitmap.create(XiyiActivity.this);// FinalBitmap实例化
            String pic = "http://laundry.example/CleanServer/"
                    + list_all_ads.get(i).getA_image_url();
            // The server base path plus the ad's relative image path is passed through
            // Change_imageUrl.changePath before display.
            String newpicString = Change_imageUrl.changePath(pic);// 获取图片路径

            finalBitmap.display(temp,

                    newpicString);
            imageList.add(temp);
          }
          // A new adapter replaces any pages that an earlier load built.
          viewPager.setAdapter(new MyViewPagerAdapter(imageList));// 设置填充ViewPager页面的适配器
          // Only when the data was stale at start is the refresh time updated and persisted
          // through CacheSave.
          if(flushFlag){
            Global.flushTime.setPicTime(System.currentTimeMillis());
            CacheSave.saveTime();
          }
        }
        else if(msg.what == 4097){
          // The pictures may have failed to load while the titles did.
          if(list_all_ads != null){
            initIcons();
          }
          // One TextView page per ad title, in list order.
          textlist = new ArrayList<TextView>();
          for (int i = 0; i < list_all_ads1
                  .size(); i++) {
            advert2 = new TextView(XiyiActivity.this);
            advert2.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            advert2.setGravity(Gravity.CENTER_VERTICAL);
            advert2.setTextColor(Color.parseColor("#000000"));
            String adverts = list_all_ads1.get(i)
                    .getA_title();
            advert2.setText(adverts);
            textlist.add(advert2);
          }
          viewPager1.setAdapter(new MyViewPagerAdapter1(textlist));// 设置填充ViewPager页面的适配器
          if(flushFlag){
            Global.flushTime.setPicTime(System.currentTimeMillis());
            CacheSave.saveTime();
          }
        }else if(msg.what==39321){//数据加载失败
          Toast.makeText(XiyiActivity.this, "加载数据失败  请检查网络连接", Toast.LENGTH_LONG).show();
        }else{
          // Any other code is an image page index from a carousel loop; for example, what 2
          // selects the third image.
          viewPager.setCurrentItem(msg.what);
        }
      }
    };

    // initData submits before initData1, so on the single-thread exec pictures load before titles.
    initData();
    initData1();
    initViews();

  }


  /**
   * Reads the stored phone number, marks the data as stale if needed, and queues the title load.
   */
  private void initData1(){

    share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
    userNumber = share.getString("phoneNumber", "0");

    //	判断标签存放时间是否超过三个小时
    if(System.currentTimeMillis()- Global.flushTime.getPicTime()>1000*60*60*3){
      flushFlag=true;
    }
    exec.execute(new LoadFonts());

  }
  /**
   * Registers with ExitApplication, builds the back-key exit dialog, and wires click and touch
   * listeners. The touch listeners only toggle the pause flags.
   */
  public void initViews() {

    // The exit dialog's positive button calls ExitApplication.exit on this same instance.
    ExitApplication.getInstance().AddActivity(this);
    share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
    userNumber = share.getString("phoneNumber", "0");

    myexitDialog=new MyDialog(this,R.style.my_dialog_style);
    myexitDialog.setMessage("是否要退出？");
    myexitDialog.setPositiveButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ExitApplication.getInstance().exit();
      }
    });

    daixi1 = (LinearLayout) findViewById(R.id.daixi1);
    xiaodaixi1 = (LinearLayout) findViewById(R.id.xiaodaixi);
    getcoupon = (LinearLayout) findViewById(R.id.getcoupon);
    jianxi = (LinearLayout) findViewById(R.id.jianxi);
    piju1 = (LinearLayout) findViewById(R.id.shechi1);
    shoeslin=(LinearLayout) findViewById(R.id.shoeslin);
    call=(TextView) findViewById(R.id.call);
    fuwufanwei=(TextView) findViewById(R.id.fuwufanwei);




    daixi1.setOnClickListener(this);
    xiaodaixi1.setOnClickListener(this);
    getcoupon.setOnClickListener(this);
    jianxi.setOnClickListener(this);
    piju1.setOnClickListener(this);
    shoeslin.setOnClickListener(this);
    call.setOnClickListener(this);
    fuwufanwei.setOnClickListener(this);



    viewPager = (ViewPager) findViewById(R.id.img_news);

    viewPager.setOnPageChangeListener(new GuidePageChangeListener());

    // Returns false so the pager still receives every event and swiping keeps working.
    viewPager.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            isContinue = false;
            break;
          case MotionEvent.ACTION_UP:
            isContinue = true;
            break;
          case MotionEvent.ACTION_MOVE:
            isContinue = false;
            break;
          default:
            isContinue = true;
            break;
        }
        return false;
      }
    });

    //viewPager1
    viewPager1 = (ViewPager) findViewById(R.id.fonts_news);
    viewPager1.setOnPageChangeListener(new GuidePageChangeListener1());
    viewPager1.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            isContinue1 = false;
            break;
          case MotionEvent.ACTION_UP:
            isContinue1 = true;
            break;
          case MotionEvent.ACTION_MOVE:
            isContinue1 = false;
            break;
          default:
            isContinue1 = true;
            break;
        }
        return false;
      }
    });

  }
  /**
   * Reads the stored phone number, marks the data as stale if needed, and queues the picture load
   * on exec.
   */
  public void initData() {

    share = getSharedPreferences("userPhoneNumber", MODE_PRIVATE);
    userNumber = share.getString("phoneNumber", "0");
    if(System.currentTimeMillis()-Global.flushTime.getPicTime()>1000*60*60*3){
      flushFlag=true;
    }
    exec.execute(new LoadPicture());


  }

  /**
   * 轮播位置前移一位，超出末尾时回到开头，然后等待三秒
   */
  private void whatOption() {
    what.incrementAndGet();
    // For example, with 3 ads: what goes from 2 to 3, which is greater than 2, so 3 is subtracted
    // and it becomes 0.
    if (what.get() > list_all_ads.size() -1) {
      what.getAndAdd(-list_all_ads.size());
    }
    try {
      // The sleep paces the loop on pictureExec; an interrupt only ends the wait early.
      Thread.sleep(3000);
    } catch (InterruptedException e) {
    }
  }

  /**
   * 轮播位置前移一位，超出末尾时回到开头，然后等待两秒
   */
  private void whatOption1() {
    what.incrementAndGet();
    // Same wrap as whatOption but sized by the title list; with 4 titles, 3 becomes 4 and then 0.
    if (what.get() > list_all_ads1.size() -1) {
      what.getAndAdd(-list_all_ads1.size());
    }
    try {
      // Two-second wait between title steps, matching ScrollTask's period.
      Thread.sleep(2000);
    } catch (InterruptedException e) {
    }
  }

  /**
   * Rebuilds the dot row: it clears viewGroup and adds a 10x10 px dot per ad with 10 px side
   * margins, the first one focused. list_all_ads must be non-null.
   */
  void initIcons(){
    ViewGroup group = (ViewGroup)findViewById(R.id.viewGroup);
    group.removeAllViews();
    icons= new ImageView[list_all_ads.size()];
    System.out.println("从数据库取到的图片个数："+list_all_ads.size());
    for(int i=0;i<list_all_ads.size();i++){
      img = new ImageView(this);
      // 定义点的图像边框
      LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(10,10);
      l.setMargins(10, 0, 10, 0); //设置小圆点左右之间的间隔
      img.setLayoutParams(l);

      icons[i] = img;
      if(i ==0) {
        // 默认第一个选中
        icons[i].setBackgroundResource(R.drawable.banner_dian_focus);
      }else {
        icons[i].setBackgroundResource(R.drawable.banner_dian_blur);
      }
      group.addView(icons[i]);
    }
  }

  /**
   * share is assigned in onCreate; rereading here picks up a number saved while another screen was
   * in front, such as after registration.
   */
  @Override
  protected void onResume(){
    super.onResume();

    userNumber = share.getString("phoneNumber", "0");

  }


  /**
   * Every service entry repeats the same check: with userNumber "0" it shows a toast and opens
   * RegistActivity, otherwise it opens that service's screen.
   */
  @Override
  public void onClick(View v) {
    Intent intent = null;

    switch (v.getId()) {

      //跳转到服务范围界面
      case R.id.fuwufanwei:
        Intent intent5=new Intent(this, fwfwActivity.class);
        startActivity(intent5);
        break;

      // 选中破旧，跳转到请选择其他选项
      case R.id.shechi1:
        if (userNumber.equals("0")) {
          Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
          Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
          startActivity(intent2);
        }else{
          intent = new Intent(XiyiActivity.this, dajianActivity1.class);
          startActivity(intent);
        }
        break;
      //		选择“获取优惠码”跳转到领取优惠券页面
      case R.id.getcoupon:
        // The Wi-Fi check comes before the login check, so without Wi-Fi only the network toast
        // appears.
        if (NetConnect.isWifiEnabled(this)) {

          if (userNumber.equals("0")) {
            Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
            startActivity(intent2);
          }else{
            Intent intent4 = new Intent(XiyiActivity.this, CouponItemActivity.class);
            // The phone number goes into the coupon page as the phonenum query parameter.
            intent4.putExtra("url","http://laundry.example/CleanServer/coupon.aspx?phonenum="+userNumber);
            startActivity(intent4);
          }
        }
        else
        {
          System.out.println("假的"+ NetConnect.isWifiEnabled(this));
          Toast.makeText(XiyiActivity.this, "亲，网络不给力呀!", Toast.LENGTH_LONG).show();
        }

        break;
      //		选择“代洗”跳转到“请选择其他类型”界面
      case R.id.daixi1:
        if (userNumber.equals("0")) {
          Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
          Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
          startActivity(intent2);
        }else{
          intent = new Intent(XiyiActivity.this, SmallCountActivity.class);
          startActivity(intent);
        }
        break;

      //		选择“小代洗”跳转到“请选择其他类型”界面
      case R.id.xiaodaixi:
        if (userNumber.equals("0")) {
          Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
          Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
          startActivity(intent2);
        }else{
          intent = new Intent(XiyiActivity.this, SmallCountActivity.class);
          startActivity(intent);
        }
        break;
      //		选择“鞋类护理”跳转到“请选择其他类型”界面
      case R.id.shoeslin:
        if (userNumber.equals("0")) {
          Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
          Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
          startActivity(intent2);
        }else{
          intent = new Intent(XiyiActivity.this, XixieActivity.class);
          startActivity(intent);
        }
        break;
      //		选择“件洗”跳转到“请选择其他类型”界面
      case R.id.jianxi:
        if (userNumber.equals("0")) {
          Toast.makeText(XiyiActivity.this, "您还没登录，请登录", Toast.LENGTH_LONG).show();
          Intent intent2 = new Intent(XiyiActivity.this, RegistActivity.class);
          startActivity(intent2);
        }else{
          intent = new Intent(XiyiActivity.this, JianxiActivity1.class);
          startActivity(intent);
        }
        break;
      case R.id.call:
        // A new dialog is built on each tap; its positive button places the call with ACTION_CALL
        // and then dismisses it.
        myDialog=new CallDialog(this, R.style.my_dialog_style);
        myDialog.setMessage("拨打服务热线:0400-55501234");
        myDialog.open();
        myDialog.setPositiveButtonListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent callIntent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:040055501234"));
            startActivity(callIntent);
            myDialog.dismiss();
          }
        });
        break;

      default:
        break;
    }

  }

  /**
   * A new scheduler is made on each start because the one shut down in onStop cannot take new
   * tasks. The first run comes after 1 s, then one every 2 s.
   */
  @Override
  protected void onStart() {
    // 当Activity显示出来后，每两秒切换一次文字显示
    scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2,
            TimeUnit.SECONDS);
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    // Ends the carousel loops, which would otherwise keep this activity and its handler alive.
    destroyed = true;
    super.onDestroy();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onStop() {
    // 当Activity不显示的时候停止切换
    scheduledExecutorService.shutdown();
    super.onStop();
  }

  /**
   * 使用ViewPager必须有适配器， 通常我们使用PagerAdapter即可, 当然也可以用 FragmentPagerAdapter.
   *
   */
  class MyViewPagerAdapter extends PagerAdapter {

    private List<ImageView> list;

    public MyViewPagerAdapter(List<ImageView> list) {
      this.list = list;
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final View view, final int position) {
      // The target page is chosen by the ad's primary key: ids 1, 2, 3, 7 and 8 map to fixed
      // pages, and any other id opens CouponItemActivity with no url extra. position matches
      // list_all_ads because imageList was built in the same order.
      list.get(position).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent=new Intent(XiyiActivity.this, CouponItemActivity.class);
          if(list_all_ads.get(position).getPk_ads_id()==1){
            intent.putExtra("url", "http://laundry.example/CleanServer/coupon.aspx?phonenum=" + userNumber);
          }else if(list_all_ads.get(position).getPk_ads_id()==2){
            intent.putExtra("url", "http://laundry.example/CleanServer/shop/introduction.html");
          }else if(list_all_ads.get(position).getPk_ads_id()==3){
            intent.putExtra("url", "http://laundry.example/CleanServer/shop/contrast.html");
          }else if(list_all_ads.get(position).getPk_ads_id()==7){
            intent.putExtra("url", "http://laundry.example/CleanServer/shop/adv1.html");
          }else if(list_all_ads.get(position).getPk_ads_id()==8){
            intent.putExtra("url", "http://laundry.example/CleanServer/shop/adv2.html");
          }
          startActivity(intent);
        }
      });
      ((ViewPager) view).addView(list.get(position));
      return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
      super.getItemPosition(object);
      // POSITION_NONE makes the pager discard and recreate every page whenever the adapter reports
      // a data change.
      return POSITION_NONE;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
      ((ViewPager) view).removeView(list.get(position));
    }
  }
  /**
   * Text pages for ad titles, built the same way as MyViewPagerAdapter but without click handling.
   */
  class MyViewPagerAdapter1 extends PagerAdapter {

    private List<TextView> list;

    public MyViewPagerAdapter1(List<TextView> list) {
      this.list = list;
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View view, int position) {
      ((ViewPager) view).addView(list.get(position));

      return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
      super.getItemPosition(object);
      return POSITION_NONE;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
      ((ViewPager) view).removeView(list.get(position));
    }
  }

  /**
   *
   * 切换任务, 当一个Activity显示的时候，利用线程每2秒切换一次
   *
   */
  private class ScrollTask implements Runnable {

    @Override
    public void run() {
      // Locking viewPager1 keeps one run's read-modify-write of currentItem in one piece.
      synchronized (viewPager1) {
        System.out.println("currentItem: " + currentItem);
        // Until the titles have loaded there is nothing to advance; an exception would end the task.
        if (list_all_ads1 == null || list_all_ads1.isEmpty()) {
          return;
        }
        // The position wraps at the end; for example, with 3 titles, 2 becomes 0.
        currentItem = (currentItem + 1) % list_all_ads1.size();
        // The message carries what 0, and handleMessage applies currentItem on the main thread.
        handler.obtainMessage().sendToTarget(); //通知主线程切换
      }
    }
  }

  /**
   * 当ViewPager中页面的状态发生改变时调用
   *
   */
  private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
  {

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageSelected(int arg0)
    {

      // Maps the page to a dot index; for example, with 4 ads, page 2 gives 2 and page 5 would
      // give 1.
      int selectItems = arg0%list_all_ads.size();
      // 设置底部小点选中状态
      for(int i = 0;i < icons.length;i++)
      {
        // 背景选中颜色
        icons[selectItems].setBackgroundResource(R.drawable.banner_dian_focus);

        // The selected dot is set to focus on every pass, and every other dot is set to blur.
        if (selectItems  != i)
        {
          // 未选中颜色
          icons[i].setBackgroundResource(R.drawable.banner_dian_blur);
        }
      }
    }

  }
  /**

   * 下面显示文字的viewpager改变时,发送消息的当前辅助标记

   */

  private final class GuidePageChangeListener1 implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
      currentItem = position;
    }
  }

  /**
   * Back opens the exit confirmation and consumes the key; other keys keep their default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result=false;
    if(keyCode==KeyEvent.KEYCODE_BACK){

      myexitDialog.open();
      result=true;
    }else{
      result=super.onKeyDown(keyCode, event);
    }
    return result;
  }



  /**

   * 初始化服务标签的数据并在子线程中加载,分为可点击的图片和图片下面的文字

   */

  class LoadFonts implements Runnable{
    @Override
    public void run() {
      list_all_ads1=LoadDataUtil.getAllAdsList(true);
      if(list_all_ads1!=null&&list_all_ads1.size()!=0){//从服务器加载成功
        CacheSave.savePicAds(list_all_ads1);
        pictureExec.execute(new Runnable() {
          @Override
          public void run() {
            try {
              while (!destroyed) {
                if (isContinue) {
                  // Sends the current shared position as a page index; the handler applies it to
                  // the image pager.
                  handler.sendEmptyMessage(what.get());
                  whatOption1();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              Log.e("out", e.getMessage());
            }
          }
        });
        // Posted after the loop is queued, so the pages may be built after the first index
        // message.
        handler.sendEmptyMessage(4097);
      }else{//从服务器加载失败
        handler.sendEmptyMessage(39321);
      }
    }
  }


  /**

   * 初始化各图片的数据并在子线程中加载

   */
  class LoadPicture implements Runnable{

    @Override
    public void run() {//从服务器加载

      list_all_ads=LoadDataUtil.getAllAdsList(true);
      if(list_all_ads!=null&&list_all_ads.size()!=0){//从服务器加载成功
        CacheSave.savePicAds(list_all_ads);
        pictureExec.execute(new Runnable() {
          @Override
          public void run() {
            try {
              while (!destroyed) {
                if (isContinue) {
                  // Posts the current position and then advances it, so the first message shows
                  // page 0.
                  handler.sendEmptyMessage(what.get());
                  whatOption();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              Log.e("out", e.getMessage());
            }
          }
        });
        // Queued after the loop is submitted; on failure only 39321 is posted and no loop starts.
        handler.sendEmptyMessage(4096);
      }else{//从服务器加载失败
        handler.sendEmptyMessage(39321);
      }

    }

  }
}
