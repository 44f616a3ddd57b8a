/*
 * Builds the settings screen: it initializes the StartApp SDK, shows its splash and slider,
 * inflates setting_screen, finds the rows and attaches click handlers. The speed, density and
 * touch-action rows each open a single-choice dialog that is preselected with the index stored in
 * Preferences. Picking an item saves its position, copies it into a static field and closes the
 * dialog. The flower-type row starts SnowActivity, and the about row shows a fixed information
 * dialog. The static fields hold only the choices made in the current process and are not loaded
 * from storage, so after a restart they start from their initial values.
 */
package com.nortavo.springflowerslivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

public class SettingActivity extends Activity {

	public  RelativeLayout speed_Seekbar_layout;
	public  RelativeLayout activity_snow;
	public  RelativeLayout choose_typesnow;
	public  RelativeLayout choose_color;
	public  TextView  SettingTextObj;
	public  TextView  Settingsnow;
	static String clr_name ;
	public static int Seekbar_valueInt =0;
	public static int _density;
	public static int _speed = 0;
	public static int _activity= 0;
	public Preferences preferences;
	public static int color =  Color.WHITE ;
	public   RelativeLayout _densitysnow;
	public   TextView       _densitysnowText;
	public   TextView        activity_snowText;
	static boolean check = true;
	public static boolean checkProfile = false;
	public  RelativeLayout about;
	public  TextView about_text;
	public static ServiceConnection mServiceConn;
	Bundle buyIntentBundle;
	PendingIntent pendingIntent;
	/**
	 * Captures this activity at construction. It is used only in onCreate after super.onCreate,
	 * once the base context that getSharedPreferences needs has been attached.
	 */
	Context cont = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
//startapp
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID"); 
		StartAppAd.showSplash(this, savedInstanceState,
		        new SplashConfig()
		                .setTheme(SplashConfig.Theme.DEEP_BLUE)
		                .setLogo(R.drawable.startapp_logo)
		                
		);
// startapp end
		setContentView(R.layout.setting_screen);
		
	
		StartAppAd.showSlider(this);
		speed_Seekbar_layout = findViewById(R.id.SpeedSeekbarId);
		choose_typesnow       = findViewById(R.id.snowid);
		activity_snow      = findViewById(R.id.snowTest);

		_densitysnow = findViewById(R.id.densitysnow);
		about  = findViewById(R.id.aboutid);
	
		SettingTextObj = findViewById(R.id.settingspeedTxtViewId);
		Settingsnow = findViewById(R.id.snowtype);
		about_text = findViewById(R.id.about);
		activity_snowText = findViewById(R.id.snowText);
		_densitysnowText  = findViewById(R.id.densitysnowText);
		// Created after setContentView so that every listener below can read and write the stored
		// settings through it.
		preferences = new Preferences(cont);
		speed_Seekbar_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			
				  // The array order is the stored value: Low is 0, Medium is 1 and High is 2.
				  final String[] items = { "Low", "Medium", "High" };
				    AlertDialog.Builder builder = new AlertDialog.Builder(
				        SettingActivity.this);
				    builder.setTitle("Customize Speed of Flower");
				    // The stored speed preselects the matching radio item, so on a fresh install,
				    // where the getter returns 0, Low is checked.
				    builder.setSingleChoiceItems(items,preferences.getSpeed_controler(),
				        new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int item) {
				        _speed = item;
				        // The labels all differ, so exactly one branch matches, and each branch
				        // saves the same number as item; tapping Medium gives item 1, which
				        // matches items[1] and stores 1.
				        if(items[item].equals(items[0])){
				        	
					        preferences.setSpeed_controler(0);
				        }else if(items[item].equals(items[1])){
				        	preferences.setSpeed_controler(1);
				        	
				        }else if(items[item].equals(items[2])){
				        	preferences.setSpeed_controler(2);
				        }
				        // A single-choice dialog has no OK button, so dismissing here makes one
				        // tap both save the choice and close the dialog.
				        dialog.dismiss();
				      }
				     
				    });
				    AlertDialog alert = builder.create();
				    alert.show();

			
			
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			
			
			

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
				// Static text only; nothing in this dialog reads or writes preferences.
				builder.setTitle("Sample Studio");
				builder.setIcon(R.drawable.icon);
				builder.setMessage("Sample Studio is a pioneer in ERP - Sales, Support, Implementation , S/W Development, Website development, Smart Card Solutioin & IT Consultancy Services. We have now stepped into Android Development. We are a young, dynamic, experienced team ever evolving and enthusiastic about everything we do. If you like our app kindly send your feedbacks, suggestions on feedback@sample-studio.example");
				
				
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		choose_typesnow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// SnowActivity saves the chosen flower itself, so no result is expected back here.
				SettingActivity.this.startActivity(new Intent(SettingActivity.this,SnowActivity.class));
				
			}
			
		});
		
		activity_snow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				// There are two options, stored as 0 for Accumulate and 1 for Disperse; the saved
				// value preselects the item below.
				final String[] items = { "Accumulate Theme", "Disperse Theme"};
			    AlertDialog.Builder builder = new AlertDialog.Builder(
			        SettingActivity.this);
			    builder.setTitle("Customize Touch Action Of Flower");
			    builder.setSingleChoiceItems(items,preferences.getActivity_controler(),
			        new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int item) {
			        // Copies the choice into the static field as well as the stored preference;
			        // the static starts at 0 in each new process.
			        _activity = item;
			        if(items[item].equals(items[0])){
			        	
				        preferences.setActivity_controler(0);
			        }else if(items[item].equals(items[1])){
			        	preferences.setActivity_controler(1);
			        } 
			        dialog.dismiss();
			      }
			     
			    });
			    AlertDialog alert = builder.create();
			    alert.show();
				
				
			}
		});
		
		_densitysnow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same 0, 1, 2 mapping as speed; the labels are shown exactly as written.
				final String[] items = { "Low", "Medium", "high" };
			    AlertDialog.Builder builder = new AlertDialog.Builder(
			        SettingActivity.this);
			    builder.setTitle("Customize Density of Flower");
			    builder.setSingleChoiceItems(items,preferences.getDensity_controler(),
			        new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int item) {
			      
			        _density = item;
			        if(items[item].equals(items[0])){
			        	
				        preferences.setDensity_controler(0);
			        }else if(items[item].equals(items[1])){
			        	preferences.setDensity_controler(1);
			        	
			        }else if(items[item].equals(items[2]))
			        {
			        	preferences.setDensity_controler(2);
			        	
			        }
			        dialog.dismiss();
			      }
			     
			    });
			    AlertDialog alert = builder.create();
			    alert.show();

			}
			
		});
		
	
	}


}
