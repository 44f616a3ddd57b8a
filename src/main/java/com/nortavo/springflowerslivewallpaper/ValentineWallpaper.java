/*
 * A live wallpaper service whose engine loads flake bitmaps sized from the screen width, keeps
 * three lists of flake objects, and leaves it to a ViewThread to call animate and then doDraw each
 * frame. The engine starts that thread when the surface is created, pauses and resumes it as
 * visibility changes, and stops and joins it when the surface is destroyed. Preference changes
 * copy values into static fields of SettingActivity, and the density and activity values decide
 * flake counts and which lists are fed and drawn. The render thread and touch callbacks share the
 * flake lists, so each access locks the list itself.
 */
package com.nortavo.springflowerslivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;

import objects.Background;
import objects.Snow;
import objects.SnowAccumlate;
import objects.SnowSeperate;

public class ValentineWallpaper extends WallpaperService {
	/**
	 * Target flake count, recomputed every frame in animate; being static, every engine instance
	 * shares it.
	 */
	public static int noofSnow;
	/**
	 * Density multiplier; animate sets it to 1, 1.25 or 1.5, and any other density value keeps the
	 * previous factor.
	 */
	public static float _snowFactor=1;

	@Override
	public Engine onCreateEngine() {

		return new ValentineEngine();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public class ValentineEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		public int _screenWidth, _screenHeight, _orient;
		public double eventX, eventY;
		public Background background = null;
		private Bitmap snow1, snow2, snow3;
		SurfaceHolder _holder;
		public int snowImage;
		private ArrayList<Snow> snow = new ArrayList<Snow>();
		private ArrayList<SnowAccumlate> snowAccumlate = new ArrayList<SnowAccumlate>();
		private ArrayList<SnowSeperate> snowSeperate = new ArrayList<SnowSeperate>();
		/**
		 * Field initializers run before the constructor body, so mPrefs exists when the
		 * constructor registers the listener.
		 */
		private SharedPreferences mPrefs = getSharedPreferences(
				"wallpapersettings", MODE_PRIVATE);
		public ViewThread viewThread;
		public Preferences preferences;
		SettingActivity _setingActivity;

		public Context cont;
		public WindowManager mWinMg;

		public ValentineEngine() {
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// Out of activity access to the wallpaper settings
			preferences = new Preferences(getApplicationContext());
			// Called with a null key to copy the stored settings into SettingActivity once, before
			// any change arrives; the handler never reads the key.
			onSharedPreferenceChanged(mPrefs, null);

			_setingActivity = new SettingActivity();
		}

		// Init the variables used in the declaration of the engine
		public void init() {
			mWinMg = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Taken from the default display here; onSurfaceChanged later overwrites both with the
			// surface size.
			_screenHeight = mWinMg.getDefaultDisplay().getHeight();
			_screenWidth = mWinMg.getDefaultDisplay().getWidth();

		}

		// Init resources needed for the creation of flakes such as images
		public void snow() {
			// The stored type indexes SnowActivity.snowImages, so it must be a valid index. With a
			// width of 480, snow1 is 19 px (19.2 truncated), snow2 21 px and snow3 14 px; snow1 is
			// only built at widths up to 480, the same test animate uses before spawning it.
			int _type = preferences.getTypeofsnowmethod();
			snowImage = SnowActivity.snowImages[_type];
			if (_screenWidth <= 480) {
				snow1 = BitmapFactory.decodeResource(getResources(), snowImage);
				snow1 = Bitmap.createScaledBitmap(snow1,
						(int) (_screenWidth * 0.04),
						(int) (_screenWidth * 0.04), false);
			}
			snow2 = BitmapFactory.decodeResource(getResources(), snowImage);
			snow2 = Bitmap.createScaledBitmap(snow2,
					(int) (_screenWidth * 0.045),
					(int) (_screenWidth * 0.045), false);
			snow3 = BitmapFactory.decodeResource(getResources(), snowImage);
			snow3 = Bitmap.createScaledBitmap(snow3,
					(int) (_screenWidth * 0.03),
					(int) (_screenWidth * 0.03), false);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			_holder = surfaceHolder;
			setTouchEventsEnabled(true);
			// snow() scales from _screenWidth, so init must run first.
			init();
			snow();

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Clears the flag the render loop checks at the top of each pass.
			viewThread.setRunning(false);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				// Rebuilds the bitmaps on each show, so flakes created afterwards use the current
				// snow type.
				snow();
				try {
					// Resumes the paused thread
					if (viewThread != null)
						viewThread.resumeThread();
				} catch (Exception e) {
				}
			} else {
				try {
					// Pauses the thread
					if (viewThread != null)
						viewThread.pauseThread();
				} catch (Exception e) {
				}
			}

		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// A new thread for each created surface, drawing through the holder saved in onCreate.
			viewThread = new ViewThread(this, _holder);
			try {
				viewThread.setRunning(true);
			} catch (Exception e) {
			}
			try {
				// staring the animation thread
				viewThread.start();
			} catch (Exception e) {
			}

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// Both branches store width and height the same way; only _orient differs, and a
			// square surface gets 1.
			if (width < height) {
				_orient = 0;
				_screenWidth = width;
				_screenHeight = height;
			} else {
				_orient = 1;
				_screenWidth = width;
				_screenHeight = height;
			}

			// Rebuilt on every size change so the background matches the new dimensions.
			background = new Background(getResources(), this, holder);
			super.onSurfaceChanged(holder, format, width, height);
		}

		/**
		 * Stops the thread if the surface is destroyed
		 */
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			boolean retry = true;
			// stopThread also clears the pause flag and notifies, so a paused thread wakes and can
			// leave its loop.
			viewThread.stopThread();
			// The join is retried after each interruption, so this method returns only once the
			// thread has ended and no longer touches the canvas.
			while (retry) {
				try {
					viewThread.join();
					retry = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Every change rereads all three values from Preferences, whichever key changed.
		 */
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			SettingActivity._speed = preferences.getSpeed_controler();
			SettingActivity._density = preferences.getDensity_controler();
			SettingActivity._activity = preferences.getActivity_controler();
		}

		// Adds new flakes and animates all the flakes for one frame
		public void animate(long elapsedTime, SurfaceHolder holder) {
			

			
			if (SettingActivity._density==0) {
				_snowFactor=1f;
				
			}else if (SettingActivity._density==1) {
				_snowFactor=1.25f;
				
			}
			else if (SettingActivity._density==2) {
				_snowFactor=1.5f;
				
			}
			//Setting hardcoded values for number of resources to bring about optimized allowance of items on screen depending type of method selected
			if (SettingActivity._activity==0) {
				noofSnow=(int) (0.08*(_screenHeight)*_snowFactor*0.6);
				
			}else if (SettingActivity._activity==1) {
				noofSnow=(int) (0.08*(_screenHeight)*_snowFactor);
				
			}


			/**
			 * Creation and Animation of flakes
			 */
			int i;
			synchronized (snow) {
				// Each frame at or below the target adds two flakes (three at widths up to 480),
				// so the list can overshoot noofSnow by that many. New flakes start at y 0 with a
				// random x.
				if (snow.size() <= noofSnow) {
					if (_screenWidth <= 480) {
						snow.add(new Snow(snow1, this, (float) getRandom(
								0,
								_screenWidth), 0, (float) getRandom(
								-0.3, 0.3),
								(float) getRandom(0, 0.5),
								(int) getRandom(-1, 1),
								getApplicationContext()));
					}
					snow.add(new Snow(snow2, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0, 0.5), (int) getRandom(-1,
									1), getApplicationContext()));

					snow.add(new Snow(snow3, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0, 0.5), (int) getRandom(-1,
									1), getApplicationContext()));
				}

				// remove(i--) steps back so the element shifted into slot i is still visited.
				for (i = 0; i < snow.size(); i++) {
					Snow leav = snow.get(i);

					if (!leav.isLeavesOutOfScree())
						leav.animate(elapsedTime);
					else
						snow.remove(i--);

				}
			}

			
			// This list is fed on every frame whatever the activity setting, though doDraw only
			// draws it for activity 0.
			synchronized (snowAccumlate) {
				// Integer division: a target of 80 allows this list 40 before it stops growing.
				if (snowAccumlate.size() <= noofSnow/2) {
					if (_screenWidth <= 480) {
						snowAccumlate.add(new SnowAccumlate(snow1, this, (float) getRandom(
								0,
								_screenWidth), 0, (float) getRandom(
								-0.5, 0.3),
								(float) getRandom(0, 0.5),
								(int) getRandom(-1, 1),
								getApplicationContext()));
					}
					snowAccumlate.add(new SnowAccumlate(snow2, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0, 0.5), (int) getRandom(-1,
									1), getApplicationContext()));

					snowAccumlate.add(new SnowAccumlate(snow3, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0, 0.5), (int) getRandom(-1,
									1), getApplicationContext()));
				}

				for (i = 0; i < snowAccumlate.size(); i++) {
					SnowAccumlate leav = snowAccumlate.get(i);
					if (!leav.isLeavesOutOfScree())

						leav.animate(elapsedTime);
					else
						snowAccumlate.remove(i--);

				}
			}
			
			
			
			// Fed every frame but drawn only for activity 1; its vertical speed range starts at
			// 0.5 instead of 0.
			synchronized (snowSeperate) {
				if (snowSeperate.size() <= noofSnow) {
					if (_screenWidth <= 480) {
						snowSeperate.add(new SnowSeperate(snow1, this, (float) getRandom(
								0,
								_screenWidth), 0, (float) getRandom(
								-0.5, 0.3),
								(float) getRandom(0.5, 1),
								(int) getRandom(-1, 1),
								getApplicationContext()));
					}
					snowSeperate.add(new SnowSeperate(snow2, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0.5, 1), (int) getRandom(-1,
									1), getApplicationContext()));

					snowSeperate.add(new SnowSeperate(snow3, this, (float) getRandom(0,
							_screenWidth), 0, (float) getRandom(-0.5, 0.3),
							(float) getRandom(0.5, 1), (int) getRandom(-1,
									1), getApplicationContext()));
				}

				for (i = 0; i < snowSeperate.size(); i++) {
					SnowSeperate leav = snowSeperate.get(i);
					if (!leav.isLeavesOutOfScree())

						leav.animate(elapsedTime);
					else
						snowSeperate.remove(i--);

				}
			}

		}

		/**
		 * It allows continuous addition of flakes
		 */
		public void onTouchEvent(MotionEvent event) {

			// Coordinates update only on move, so other actions spawn at the last stored point,
			// which starts at 0,0.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				eventX = event.getX();
				eventY = event.getY();
			}
			// Activity 0 adds a flake on every touch event, down and up included, without checking
			// noofSnow.
			if (SettingActivity._activity==0) {
				synchronized (snow) {
					snow.add(new Snow(snow2, this, (float) eventX, (float) eventY,
							(float) getRandom(-1, 0.5),
							(float) getRandom(0.5, 1), (int) getRandom(-1, 1),
							getApplicationContext()));
				}
			}
			if (SettingActivity._activity==1) {
				// On lift, every separate flake is marked as touched; what that does is up to
				// SnowSeperate.
				if (event.getAction()==MotionEvent.ACTION_UP) {
					eventX = event.getX();
					eventY = event.getY();
					synchronized (snowSeperate) {
						for (int i = 0; i < snowSeperate.size(); i++) {
							SnowSeperate leav = snowSeperate.get(i);						
							leav.setTouch(true);
						}
					}
				}
			}
			super.onTouchEvent(event);

		}

		/**
		 * It draws the background to the canvas and all the flakes
		 * 
		 * @param time
		 * @param c
		 */
		public void doDraw(long time, Canvas c, SurfaceHolder holder) {
			// The background goes first so the flakes paint over it.
			background.doDraw(c, holder);
			int i;
			// Activity 0 draws the plain and accumulating flakes; activity 1 draws only the
			// separate ones.
			if (SettingActivity._activity==0) {
				synchronized (snow) {
					for (i = 0; i < snow.size(); i++) {

						Snow leav = snow.get(i);
						leav.doDraw(c);
					}
				}
				synchronized (snowAccumlate) {
					for (i = 0; i < snowAccumlate.size(); i++) {

						SnowAccumlate leav = snowAccumlate.get(i);
						leav.doDraw(c);
					}
				}
			}
			if (SettingActivity._activity==1) {
				synchronized (snowSeperate) {
					for (i = 0; i < snowSeperate.size(); i++) {

						SnowSeperate leav = snowSeperate.get(i);
						leav.doDraw(c);
					}
				}
			}
		}

		/** The following methods ease the position of the png in the background. */
		public int scaleX(int _percent) {
			// Multiplies before dividing to keep integer precision: width 1080 at 25 gives 270.
			return _screenWidth * _percent / 100;
		}

		public int scaleY(int _percent) {
			return _screenHeight * _percent / 100;
		}

		double getRandom(double x, double y) {

			// The span is widened by 1, so results fall in [x, y + 1): getRandom(-0.3, 0.3) can
			// return up to 1.3, and (int) getRandom(-1, 1) yields 0 or 1 except when it lands
			// exactly on -1.
			return ((Math.random() * ((y - x) + 1)) + x);
		}

	}
}
