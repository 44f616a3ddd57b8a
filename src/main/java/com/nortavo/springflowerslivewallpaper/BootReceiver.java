/*
 * On each broadcast it receives, it opens the app's preference store and reads the stored
 * "isAddRemove" flag, which defaults to false.
 */
package com.nortavo.springflowerslivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	
	public Preferences _mypref;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		_mypref = new Preferences(context);
		if (_mypref != null) {

		_mypref.getAddRemove();
		}
		
		
	}

	

}
