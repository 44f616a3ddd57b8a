/*
 * Starts the engine through WallpaperPreview.start on a 320 x 470 BitmapHolder and waits in real
 * time while its thread draws. Each test then counts pixels of known colours in the posted frame,
 * or reads the engine's private flower lists by reflection. The statics in SettingActivity are
 * shared by every test in the JVM, so each test resets them first and stops its engine afterwards.
 */
package com.nortavo.springflowerslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.nortavo.springflowerslivewallpaper.WallpaperPreview.BitmapHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The wallpaper's engine, run by its own ViewThread on a bitmap surface of 320 x 470. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	// The colours of back_ground, land_back, flake_two (type 0) and flake_three (type 1).
	static final int GROUND = 0xFF2E7D32, LAND = 0xFF1A237E, FIRST = 0xFFFFD700, SECOND = 0xFFE53935;
	BitmapHolder holder = new BitmapHolder(320, 470);
	ValentineWallpaper.ValentineEngine engine;

	@Before
	public void defaults() {
		SettingActivity._activity = 0;
		SettingActivity._speed = 0;
		SettingActivity._density = 0;
	}

	@After
	public void stop() {
		// Stops the engine's drawing thread so it cannot keep posting into the next test; tests
		// that never start an engine leave this null.
		if (engine != null)
			engine.onSurfaceDestroyed(holder);
	}

	/**
	 * Counts pixels of exactly this colour in [left, right) by [top, bottom); an antialiased edge
	 * pixel of a flower does not match.
	 */
	static int count(Bitmap frame, int color, int left, int top, int right, int bottom) {
		int n = 0;
		for (int x = left; x < right; x++)
			for (int y = top; y < bottom; y++)
				if (frame.getPixel(x, y) == color)
					n++;
		return n;
	}

	/**
	 * Reads a private list of the engine by name. This is the live list, shared with the drawing
	 * thread.
	 */
	List<?> list(String name) throws Exception {
		Field field = ValentineWallpaper.ValentineEngine.class.getDeclaredField(name);
		field.setAccessible(true);
		return (List<?>) field.get(engine);
	}

	List<Object> flowers(String name) throws Exception {
		List<?> flowers = list(name);
		// Copies while holding the list's monitor, the lock that the touch test shows the engine
		// waits on, so the copy is never taken mid-update.
		synchronized (flowers) {
			return new ArrayList<Object>(flowers);
		}
	}

	@Test
	public void frameShowsBackgroundAndSavedFlowerInBothOrientations() throws Exception {
		new Preferences(RuntimeEnvironment.getApplication()).setTypeofsnowmethod(1);
		engine = WallpaperPreview.start(holder);
		Thread.sleep(1000);
		Bitmap frame = holder.frame();
		// More than half of the 150400 pixels must be exactly the portrait colour, with some
		// pixels of the saved type-1 flower and none of type 0.
		assertTrue(count(frame, GROUND, 0, 0, 320, 470) > 320 * 470 / 2);
		assertTrue(count(frame, SECOND, 0, 0, 320, 470) > 0);
		assertEquals(0, count(frame, FIRST, 0, 0, 320, 470));

		// Width 470 and height 320 make the screen landscape, so the background should now come
		// from land_back.
		engine.onSurfaceChanged(holder, 0, 470, 320);
		Thread.sleep(200);
		// Only the 320 x 320 square is counted, the part shared by both shapes; more than half of
		// its 102400 pixels must be the landscape colour.
		assertTrue(count(holder.frame(), LAND, 0, 0, 320, 320) > 320 * 320 / 2);
	}

	@Test
	public void touchInAccumulateAddsFlowerUnderFinger() throws Exception {
		engine = WallpaperPreview.start(holder);
		Thread.sleep(300);
		// The falling flowers have not come this far down yet.
		assertEquals(0, count(holder.frame(), FIRST, 0, 360, 320, 470));
		// Touches come on another thread than the frames: the touch waits while the list is held.
		// Hidden meanwhile, so that the time held is not added to the next frame's.
		engine.onVisibilityChanged(false);
		Thread.sleep(100);
		Thread touch = new Thread(() -> engine.onTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 400, 0)));
		// The test thread takes the lock on the engine's snow list here, then starts the touch and
		// gives it 200 ms.
		List<?> snow = list("snow");
		synchronized (snow) {
			List<Object> before = new ArrayList<Object>(snow);
			touch.start();
			touch.join(200);
			// While the test holds the list, the touch has not been able to change it.
			assertEquals(before, snow);
		}
		touch.join();
		engine.onVisibilityChanged(true);
		Thread.sleep(100);
		// A type-0 flower must now be drawn in an 80 x 70 box around the touch point (160, 400).
		assertTrue(count(holder.frame(), FIRST, 130, 380, 210, 450) > 0);
	}

	@Test
	public void liftInDisperseSendsFlowersOffScreen() throws Exception {
		new Preferences(RuntimeEnvironment.getApplication()).setActivity_controler(1);
		engine = WallpaperPreview.start(holder);
		Thread.sleep(300);
		List<Object> before = flowers("snowSeperate");
		// Lifting the finger at the centre of the screen is what sends the flowers flying in
		// Disperse.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 235, 0));
		Thread.sleep(1000);
		assertFalse(before.isEmpty());
		// No flower object present before the touch is still in the list a second later.
		assertTrue(Collections.disjoint(before, flowers("snowSeperate")));
	}

	@Test
	public void hiddenWallpaperDrawsNoFramesUntilVisible() throws Exception {
		engine = WallpaperPreview.start(holder);
		Thread.sleep(200);
		engine.onVisibilityChanged(false);
		Thread.sleep(100);
		// Read 100 ms after hiding, so a frame that was still in progress is already counted.
		int frames = holder.frames;
		Thread.sleep(300);
		assertEquals(frames, holder.frames);
		engine.onVisibilityChanged(true);
		Thread.sleep(200);
		assertTrue(holder.frames > frames);
	}

	@Test
	public void savedSpeedDensityAndTouchActionApplyAtStart() {
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setSpeed_controler(2);
		preferences.setDensity_controler(1);
		preferences.setActivity_controler(1);
		// Creating the engine alone, with no surface, is enough for the saved values to reach the
		// statics.
		Robolectric.setupService(ValentineWallpaper.class).onCreateEngine();
		assertEquals(2, SettingActivity._speed);
		assertEquals(1, SettingActivity._density);
		assertEquals(1, SettingActivity._activity);
	}

	@Test
	public void flowerCountFollowsDensityAndTouchAction() {
		ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) Robolectric
				.setupService(ValentineWallpaper.class).onCreateEngine();
		engine.onCreate(holder);
		// density, touch action, flowers for a screen 470 high
		int[][] cases = { { 0, 0, 22 }, { 1, 0, 28 }, { 2, 0, 33 }, { 2, 1, 56 } };
		for (int[] c : cases) {
			SettingActivity._density = c[0];
			SettingActivity._activity = c[1];
			// A single 16 ms step under the current statics sets noofSnow.
			engine.animate(16, holder);
			assertEquals(c[2], ValentineWallpaper.noofSnow);
		}
	}
}
