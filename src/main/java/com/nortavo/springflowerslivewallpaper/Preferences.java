/*
 * Wraps one private SharedPreferences file, "mysticmatrix_master", with a getter and a setter for
 * each setting. Each setter opens an editor, puts one value and calls commit(), which writes
 * synchronously before it returns. When a key was never written, the getters fall back to a
 * default: 0 for the int settings, false for the flags and 1 for the counter. SettingActivity and
 * SnowActivity store list positions here, so the int settings are indices into their option lists.
 */
package com.nortavo.springflowerslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

    public class Preferences {
    /**
     * File name passed to getSharedPreferences. Every key below lives in this one file, so
     * instances built from different Contexts see the same values.
     */
    String MASTER_NAME = "mysticmatrix_master";
  
    String RATE_THIS_APP_PREF = "rateThisAppPref";
    String RATE_THIS_APP_COUNT = "rateThisAppCount";
    String Speed_controler = "speedcont";
    String Chose_Background = "chose_back_str";
    String Density_controler = "densitycont";
    String Activity_controler = "activitycont";
    String COUNT_THIS_APP_PREF = "countThisAppPref";
    String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
    /**
     * This key contains a space. setSettingPref only ever writes true, so once the flag is set it
     * stays set.
     */
    String fingerButton = "toast activity";
    String _Typeofsnow = "typesnow";
    String _removeAdds = "isAddRemove";
    SharedPreferences mysticMatrixPref ;
 
    public Preferences(Context context){
            mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
    }
    
    void setCounterThisApp(){
            SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
            // Read-modify-write: on a fresh file getCounterThisApp returns its default of 1, so
            // the first call stores 2 and the next stores 3.
            prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp()+1 );
            prefEditor.commit();
    }
    
    void setAddReomve(boolean bt){
    	
    	SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
    	prefEditor.putBoolean(_removeAdds, bt);
    	prefEditor.commit();
    	
    }
    
    boolean getAddRemove(){
    	
    	return mysticMatrixPref.getBoolean(_removeAdds, false);
    }
    int getCounterThisApp(){
            return mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
    }
    
    boolean getSettingPref(){
            return mysticMatrixPref.getBoolean(fingerButton, false);
            }
    void setSettingPref(){
            SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
            prefEditor.putBoolean(fingerButton, true );
            prefEditor.commit();
    }
    public int getTypeofsnowmethod(){
		// Flower type, stored as the list position chosen in SnowActivity (0 to 5); the default 0
		// is the first row.
		return mysticMatrixPref.getInt(_Typeofsnow, 0);
	}
	
	public void setTypeofsnowmethod(int _type){
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	    prefEditor.putInt(_Typeofsnow, _type);
	    prefEditor.commit();
	}
		
	 public  int getSpeed_controler() {
		// Holds 0, 1 or 2 for Low, Medium or High as saved by SettingActivity, which also uses it
		// as the preselected dialog item.
		return mysticMatrixPref.getInt(Speed_controler, 0);
	}
	public  void setSpeed_controler(int speed_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	    prefEditor.putInt(Speed_controler, speed_controler);
	    prefEditor.commit();
		
	}
	public  int getChose_Background() {
		return mysticMatrixPref.getInt(Chose_Background, 0);
	}
	public  void setChose_Background(int chose_Background) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	    prefEditor.putInt(Chose_Background, chose_Background);
	    prefEditor.commit();
	}
	  
	public  int getDensity_controler() {
		return mysticMatrixPref.getInt(Density_controler ,0);
	}
	public  void setDensity_controler(int density_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	    prefEditor.putInt(Density_controler, density_controler);
	    prefEditor.commit();
	}
	public  int getActivity_controler() {
		return mysticMatrixPref.getInt(Activity_controler ,0);
	}
	public  void setActivity_controler(int activity_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
	    prefEditor.putInt(Activity_controler, activity_controler);
	    prefEditor.commit();
	}
    
}
