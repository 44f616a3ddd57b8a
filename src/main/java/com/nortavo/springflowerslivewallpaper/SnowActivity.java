/*
 * Shows a list of six flower choices and saves the one the user taps as the flower type. Each row
 * is a map of three strings that SimpleAdapter binds to the image, title and caption views of
 * listview_layout; the image is passed as a drawable resource id in string form. Tapping a row
 * stores its position through Preferences.setTypeofsnowmethod, sets the static _check flag and
 * shows a toast, and the activity stays open.
 */
package com.nortavo.springflowerslivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SnowActivity extends Activity {
	public static boolean _check=false;
	public  static int snowImage;
	
	public Preferences preferences;
	/**
	 * Order matters: row i shows snowImages[i], and i is the value stored as the flower type.
	 */
	public static int snowImages[] = { R.drawable.flake_two,R.drawable.flake_three,R.drawable.flake01,R.drawable.flake02,R.drawable.flake03,R.drawable.flake_four };
	
	 ValentineWallpaper.ValentineEngine engine;
	 Context cont = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//startapp
				StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID"); 
				StartAppAd.showSplash(this, savedInstanceState,
				        new SplashConfig()
				                .setTheme(SplashConfig.Theme.DEEP_BLUE)
				                .setLogo(R.drawable.startapp_logo)
				                
				);
		// startapp end
		setContentView(R.layout.lay_snow);
		StartAppAd.showSlider(this);
		preferences = new Preferences(cont);
		// This array needs at least six entries, since the loop below reads indices 0 to 5.
		String myStringArray[]=getResources().getStringArray(R.array.snow_name);
		String flakes[] = {"Flower For Spring !!","Flower For Spring !!","Flower For Spring !!","Flower For Spring !!","Flower For Spring !!","Flower For Spring !!"};
	
		List<HashMap<String , String>> aList = new ArrayList<HashMap<String , String>>();

		for(int i =0;i<6;i++){
			HashMap<String ,String> hm  = new HashMap<String , String>();
			hm.put("txt", "Flower : " + myStringArray[i]);
			hm.put("cur", ""+flakes[i]);
			// SimpleAdapter treats a string that parses as an int as a drawable resource id for
			// the image view.
			hm.put("flag", Integer.toString(snowImages[i]));
			aList.add(hm);
		}

		// Matched by position with the to array: "flag" fills R.id.flag, "txt" fills R.id.txt and
		// "cur" fills R.id.cur.
		String[] from = { "flag","txt","cur" };

		int[] to = { R.id.flag,R.id.txt,R.id.cur };

		SimpleAdapter simpleAdapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout, from, to);
		ListView listView = findViewById(R.id.mysnow);
		listView.setAdapter(simpleAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is saved as it is; tapping the third row stores 2, the index of
				// flake01.
				preferences.setTypeofsnowmethod(position);
        		// This static flag is never reset in this file, so after any tap it stays true for
        		// the rest of the process.
        		_check = true;
           	      Toast.makeText(SnowActivity.this, "Congrats,Flower has been changed in  your theme,Enjoy this LWP", Toast.LENGTH_SHORT).show();
            		
			}


		});
		



	}

}
