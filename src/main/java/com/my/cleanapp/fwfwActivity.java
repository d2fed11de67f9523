/*
 * Fetches the served schools on a background thread and lists them on the main thread, one row per
 * school, city first.
 */
package com.my.cleanapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dlnu.app.util.LoadDataUtil;
import com.google.gson.reflect.TypeToken;
import com.my.constants.MyConstants;
import com.my.model.Common;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务范围: the schools served, loaded from the server.
 */
public class fwfwActivity extends Activity {
	private ListView schoollist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fwfw);
		ExitApplication.getInstance().AddActivity(this);
		schoollist = (ListView) findViewById(R.id.schoollist);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each element of the JSON array becomes a Common.
				final List<Common> schools = LoadDataUtil.getList(MyConstants.All_school_URL,
						new TypeToken<List<Common>>() {
						}.getType());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSchools(schools);
					}
				});
			}
		}).start();
	}

	private void showSchools(List<Common> schools) {
		// Null means the load failed; an empty list simply shows no rows and no toast.
		if (schools == null) {
			Toast.makeText(this, "加载数据失败  请检查网络连接", Toast.LENGTH_LONG).show();
			return;
		}
		List<String> names = new ArrayList<String>();
		for (Common school : schools) {
			// Two spaces between the parts: a city A and school B show as "A  B".
			names.add(school.getCity() + "  " + school.getSchool());
		}
		schoollist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
