/*
 * Render loop that, while its run flag is set, locks the holder's canvas, passes the milliseconds
 * since the last frame to the engine's animate and then doDraw, and posts the canvas. pauseThread
 * sets a flag that parks the loop in wait() at the top of the next pass until resumeThread or
 * stopThread notifies it.
 */
package com.nortavo.springflowerslivewallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread {
	private long mStartTime = System.currentTimeMillis();
	private boolean run;
	private long mElapsed;
	private boolean wait;
	ValentineWallpaper.ValentineEngine valentineEngine;
	private SurfaceHolder mHolder;
	Canvas c;

	/**
	 * Wallpaper pauses when not visible and resumes only when visible on the
	 * screen
	 */
	public ViewThread(ValentineWallpaper.ValentineEngine valentineEngine,
			SurfaceHolder surfaceHolder) {
		this.valentineEngine = valentineEngine;
		mHolder = surfaceHolder;
	}

	public void pauseThread() {
		wait = true;

	}

	public void resumeThread() {
		// Reset the current time
		wait = false;
		// Resets the frame clock so the first frame after a pause does not receive the whole
		// paused time as its elapsed value.
		mStartTime = System.currentTimeMillis();

		synchronized (this) {
			notify();
		}
	}

	public void setRunning(boolean run) {
		this.run = run;
	}

	public void stopThread() {
		run = false;
		wait = false;
		synchronized (this) {
			this.notify();
		}

	}

	public boolean isRun() {
		return run;
	}

	public void run() {
		while (run) {

			synchronized (this) {
				// Checked with if, not while, so any wakeup lets the loop continue and recheck
				// run.
				if (wait) {
					try {
						wait();
					} catch (Exception e) {
					}
				}
			}

			/**
			 * Retries once if the canvas could not be locked
			 */
			c = mHolder.lockCanvas();
			// A second attempt when the first lock returns null; if both fail the frame is
			// skipped.
			if (c == null)
				c = mHolder.lockCanvas();

			/**
			 * Animates and redraws the frame
			 */
			if (c != null) {
				// Elapsed time is measured only for frames that get a canvas.
				mElapsed = System.currentTimeMillis() - mStartTime;
				mStartTime = System.currentTimeMillis();
				try {
					valentineEngine.animate(mElapsed, mHolder);

					valentineEngine.doDraw(mElapsed, c, mHolder);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					mHolder.unlockCanvasAndPost(c);
				} catch (Exception e) {
				}
			}

		}

	}
}
