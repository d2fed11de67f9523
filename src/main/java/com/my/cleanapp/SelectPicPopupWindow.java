/*
 * A popup offering two PickerView wheels, one for a day and one for a time slot, that writes the
 * chosen pair into a TextView of the host activity. The constructor inflates the layout and fills
 * both wheels according to the current hour of day. Select listeners keep the current picks in day
 * and time. Save joins them and writes the result into the view with id choosetimes, then
 * dismisses. Cancel, or a touch released above pop_layout, dismisses without writing anything.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.util.PickerView;
import com.my.util.PickerView.onSelectListener;
import com.my.xinyidaixi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectPicPopupWindow  extends PopupWindow {

	private View mMenuView;
	private TextView text_cancel,save;
	PickerView day_pv,time_pv;
	/**
	 * day and time start as the first entry of each wheel and change only through onSelect, so
	 * save always has a value even if the user never scrolls; date holds the joined text written
	 * on save.
	 */
	private String day,time,date;
	private SimpleDateFormat sdf,sdf1;
	private String dates1;
	public SelectPicPopupWindow(final Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		day_pv = (PickerView) mMenuView.findViewById(R.id.day_pv);
		time_pv = (PickerView) mMenuView.findViewById(R.id.time_pv);
		text_cancel = (TextView) mMenuView.findViewById(R.id.text_cancel);
		save = (TextView) mMenuView.findViewById(R.id.save);
		List<String>data = new ArrayList<String>();
		List<String> times = new ArrayList<String>();
		Time t = new Time();
        t.setToNow(); // 取得系统时间  
        int hour = t.hour;  // 0-23  
        System.out.println("系统当前时："+hour);
		// The hour picks one of four branches. From 9 to 11, seven days start today with both
		// slots. From 12 to 18, seven days start today with only 17:00-20:00. From 19 to 23, seven
		// days start tomorrow with both slots. From 0 to 8, seven days start today with both
		// slots.
		if(9<=hour && hour<12){
			for(int i=0;i<7;i++){
				long temp_1 = new Date().getTime();
				// This product is computed in int before widening to long. At the largest i of 6
				// it is 518,400,000 ms, which stays below the int limit of 2,147,483,647.
				long temp_2 = i*24*3600*1000;
				 Date date = new Date(temp_1+temp_2);
				// The format has no year, so a date of 5 March shows as 03-05. Dates across a year
				// end are told apart only by their order in the list.
				sdf = new SimpleDateFormat("MM-dd");
				String dates = sdf.format(date);
				System.out.println("系统当前riqi："+dates);
				data.add(dates);
			}
			times.add("11:00-13:00");
			times.add("17:00-20:00");
			day_pv.setData(data);
			day_pv.setSelected(0);
			day= data.get(0);
			day_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	day = text;
	        }
	    });
			time_pv.setData(times);
			time_pv.setSelected(0);
			time = times.get(0);
			time_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	time = text;
	        }
	    });
		}else if(12<=hour && hour<19){
			for(int i=0;i<7;i++){
				long temp_1 = new Date().getTime();
				long temp_2 = i*24*3600*1000;
				 Date date = new Date(temp_1+temp_2);
				sdf = new SimpleDateFormat("MM-dd");
				String dates = sdf.format(date);
				System.out.println("系统当前riqi："+dates);
				data.add(dates);
			}
			// In this branch the wheel offers only the evening slot, so time is always
			// 17:00-20:00.
			times.add("17:00-20:00");
			day_pv.setData(data);
			day_pv.setSelected(0);
			day= data.get(0);
			day_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	day = text;
	        }
	    });
			time_pv.setData(times);
			time_pv.setSelected(0);
			time = times.get(0);
			time_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	time = text;
	        }
	    });
		}else if(19<=hour && hour<24){
			for(int i=0;i<7;i++){
				long temp_1 = new Date().getTime();
				// Offsetting by i+1 makes the list run from tomorrow through seven days ahead. The
				// largest offset is 7 days, or 604,800,000 ms, which is still within int range.
				long temp_2 = (i+1)*24*3600*1000;
				 Date date = new Date(temp_1+temp_2);
				sdf = new SimpleDateFormat("MM-dd");
				String dates = sdf.format(date);
				System.out.println("系统当前riqi："+dates);
				data.add(dates);
			}
			times.add("11:00-13:00");
			times.add("17:00-20:00");
			day_pv.setData(data);
			day_pv.setSelected(0);
			day= data.get(0);
			day_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	day = text;
	        }
	    });
			time_pv.setData(times);
			time_pv.setSelected(0);
			time = times.get(0);
			time_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	time = text;
	        }
	    });
			
		}else{
			// Reached only for hours 0 to 8.
			for(int i=0;i<7;i++){
				long temp_1 = new Date().getTime();
				long temp_2 = i*24*3600*1000;
				 Date date = new Date(temp_1+temp_2);
				sdf = new SimpleDateFormat("MM-dd");
				String dates = sdf.format(date);
				System.out.println("系统当前riqi："+dates);
				data.add(dates);
			}
			times.add("11:00-13:00");
			times.add("17:00-20:00");
			day_pv.setData(data);
			day_pv.setSelected(0);
			day= data.get(0);
			day_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	day = text;
	        }
	    });
			time_pv.setData(times);
			time_pv.setSelected(0);
			time = times.get(0);
			time_pv.setOnSelectListener(new onSelectListener() {
	        @Override
	        public void onSelect(String text) {
	        	time = text;
	        }
	    });
		}
		text_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view is looked up in the activity on each click, so the activity's layout
				// must contain a TextView with id choosetimes.
				TextView date = (TextView) context.findViewById(R.id.choosetimes);
				// The two parts are joined with two spaces, giving text such as 03-05
				// 17:00-20:00.
				SelectPicPopupWindow.this.date = day+"  "+time;
				date.setText(SelectPicPopupWindow.this.date);
				SelectPicPopupWindow.this.dismiss();
			}
		});
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// The event y is relative to mMenuView, and so is pop_layout's top when it is a
				// direct child. A release above that top counts as a tap outside the picker.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on mMenuView, including moves and presses
				// that do not dismiss the popup.
				return true;
			}
		});

	}

}
