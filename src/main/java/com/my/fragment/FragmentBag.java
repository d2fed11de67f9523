/*
 * Shows the bag screen as a support-library Fragment. Its only behaviour is that tapping the
 * bagnext text starts SmallCountActivity.
 */
package com.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.my.cleanapp.SmallCountActivity;
import com.my.xinyidaixi.R;

public class FragmentBag extends Fragment {

    private View view;
    private TextView bagnext;
    private ScrollView scrollview;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment framework adds the returned view to the
		// container itself. Passing true would attach the view twice.
		view = inflater.inflate(R.layout.bagfragment, container, false);
		bagnext = (TextView) view.findViewById(R.id.bagnext);
		bagnext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// getActivity() is non-null here, because the click can only fire while the view
				// is attached to its activity.
				Intent bagcountintent = new Intent(getActivity(),SmallCountActivity.class);
				startActivity(bagcountintent);
				}
			
		});
		return view;
	}



}
