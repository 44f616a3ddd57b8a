/*
 * Flower that switches, once setTouch(true) is called, from the inherited fall to a straight
 * flight along the line from the touch point through its centre. It flies at ten times the falling
 * distance and no longer turns.
 */
package objects;

import android.content.Context;
import android.graphics.Bitmap;

import com.nortavo.springflowerslivewallpaper.ValentineWallpaper.ValentineEngine;

/**
 * A flower of the Disperse Theme: it falls like Snow until it is touched, then flies away from the
 * touch point (the engine's eventX, eventY) until it has left the screen.
 */
public class SnowSeperate extends Snow {
	// How many times faster than a unit of falling speed a touched flower flies.
	static final float FLIGHT = 10;
	private boolean touch;

	public SnowSeperate(Bitmap bitmap, ValentineEngine engine, float x, float y,
			float speedX, float speedY, int spin, Context context) {
		super(bitmap, engine, x, y, speedX, speedY, spin, context);
	}

	public void setTouch(boolean touch) {
		this.touch = touch;
	}

	@Override
	public void animate(long elapsedMillis) {
		if (!touch) {
			super.animate(elapsedMillis);
			return;
		}
		// The centre uses integer halves of the bitmap size. eventX and eventY are read on every
		// frame, so a later touch changes the direction of flight.
		double dx = x + bitmap.getWidth() / 2 - engine.eventX;
		double dy = y + bitmap.getHeight() / 2 - engine.eventY;
		double length = Math.hypot(dx, dy);
		// A flower right under the finger flies straight down.
		if (length == 0)
			dy = length = 1;
		// At Low speed a 16 ms frame gives 16 * 0.1 * 10 = 16 pixels along the unit vector (dx,
		// dy) / length.
		float d = distance(elapsedMillis) * FLIGHT;
		x += dx / length * d;
		y += dy / length * d;
	}
}
