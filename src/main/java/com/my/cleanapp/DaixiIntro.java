/*
 * Hosts FragmentBag in the bagintro container of its layout.
 */
package com.my.cleanapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.my.fragment.FragmentBag;
import com.my.util.ExitApplication;
import com.my.xinyidaixi.R;

/**
 * The bag-wash intro, held by FragmentBag, whose button leads to the bag count screen.
 */
public class DaixiIntro extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daixiintro);
		ExitApplication.getInstance().AddActivity(this);
		// On a restart the fragment manager restores FragmentBag itself; adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.bagintro, new FragmentBag()).commit();
		}
	}
}
