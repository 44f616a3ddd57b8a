/*
 * Drives the real engine without a device. BitmapHolder stands in for the wallpaper surface, start
 * repeats the system's callback sequence, and preview lets the engine's drawing thread run against
 * that holder before saving the result. The engine's thread draws into one shared bitmap, and on
 * each post the holder copies it under a lock, so a test thread reading frame() always gets a
 * whole frame. onSurfaceDestroyed is what stops that thread again.
 */
package com.nortavo.springflowerslivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn test -Dtest=WallpaperPreview): plays the live-wallpaper picker's part under
 * Robolectric. It creates the wallpaper and its engine, hands the engine a surface of the screen's
 * size, lets the engine's own ViewThread draw for a few seconds, stops it and writes the last frame
 * to target/preview.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreview {

	/** A surface that draws into a bitmap; lockCanvas waits about one frame, as a surface does. */
	static class BitmapHolder implements SurfaceHolder {
		/**
		 * Package-visible so that start can pass them to onSurfaceChanged.
		 */
		final int width, height;
		private final Bitmap drawing;
		private Bitmap posted;
		/**
		 * Counted on the drawing thread and read by tests on another thread, hence volatile.
		 */
		volatile int frames;

		BitmapHolder(int width, int height) {
			this.width = width;
			this.height = height;
			drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// A blank copy is posted at once, so frame() returns a bitmap even before the engine's
			// first post.
			posted = drawing.copy(Bitmap.Config.ARGB_8888, false);
		}

		/** The last frame that the engine posted. */
		synchronized Bitmap frame() {
			return posted;
		}

		public Canvas lockCanvas() {
			try {
				// The 16 ms wait paces the drawing loop at about sixty frames a second, so the
				// tests' timed sleeps see a realistic number of frames.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				// An interrupt gives null, which the caller receives as no canvas for this frame.
				return null;
			}
			// Every lock draws on the same bitmap, so anything the engine does not repaint stays
			// from the previous frame.
			return new Canvas(drawing);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			// Copying under the same lock as frame() keeps a reader from seeing a frame the engine
			// is still drawing into.
			posted = drawing.copy(Bitmap.Config.ARGB_8888, false);
			frames++;
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		public Surface getSurface() {
			return null;
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}
	}

	/** Creates the wallpaper's engine and hands it the surface in the order that Android does. */
	static ValentineWallpaper.ValentineEngine start(BitmapHolder holder) {
		ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) Robolectric
				.setupService(ValentineWallpaper.class).onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, holder.width, holder.height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void preview() throws Exception {
		DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		BitmapHolder holder = new BitmapHolder(screen.widthPixels, screen.heightPixels);
		ValentineWallpaper.ValentineEngine engine = start(holder);
		// Four seconds of real time let the drawing thread produce many frames before the last one
		// is taken.
		Thread.sleep(4000);
		engine.onSurfaceDestroyed(holder);
		// The path is relative to the working directory, and the target folder must already exist,
		// or the stream throws.
		File file = new File("target/preview.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			holder.frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper preview: " + file.getAbsolutePath());
	}
}
