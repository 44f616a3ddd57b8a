/*
 * Resting flower: it moves as a Snow until its top reaches restY, which is fixed once per flower
 * when it is built. After that animate does nothing, so the flower neither falls, drifts nor turns
 * again.
 */
package objects;

import android.content.Context;
import android.graphics.Bitmap;

import com.nortavo.springflowerslivewallpaper.ValentineWallpaper.ValentineEngine;

/**
 * A flower of the Accumulate Theme: it falls like Snow, then comes to rest near the bottom of the
 * screen and stays there.
 */
public class SnowAccumlate extends Snow {
	private float restY;

	public SnowAccumlate(Bitmap bitmap, ValentineEngine engine, float x, float y,
			float speedX, float speedY, int spin, Context context) {
		super(bitmap, engine, x, y, speedX, speedY, spin, context);
		// Rests between one and three flower heights above the bottom edge, so the pile has depth.
		restY = engine._screenHeight - bitmap.getHeight() * (1 + 2 * (float) Math.random());
	}

	@Override
	public void animate(long elapsedMillis) {
		if (y < restY) {
			super.animate(elapsedMillis);
			// Clamps the last step so the flower stops exactly at restY. With a 10-pixel bitmap on
			// a 470-high screen, that is between 440 and 460.
			y = Math.min(y, restY);
		}
	}
}
