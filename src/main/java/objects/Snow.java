/*
 * Base falling flower. Each frame the caller passes the elapsed milliseconds to animate, which
 * moves and turns the flower by an amount scaled by the shared speed setting; doDraw then paints
 * it rotated about its centre. Subclasses override animate but reuse distance, so every kind of
 * flower keeps the same speed scaling. isLeavesOutOfScree tells the caller when a flower has left
 * the screen.
 */
package objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nortavo.springflowerslivewallpaper.SettingActivity;
import com.nortavo.springflowerslivewallpaper.ValentineWallpaper.ValentineEngine;

/**
 * A flower that starts at (x, y) and falls, drifting sideways by speedX and down by speedY, while
 * it turns in the direction of spin (1, 0 or -1).
 */
public class Snow {
	// Pixels a millisecond for one unit of speed at the Low speed setting.
	static final float PIXELS_PER_MILLI = 0.1f;
	// Added to speedY, so that a flower whose speeds come out near 0 still falls.
	static final float MIN_FALL = 0.3f;
	protected Bitmap bitmap;
	protected ValentineEngine engine;
	protected float x, y, speedX, speedY, angle;
	protected int spin;

	public Snow(Bitmap bitmap, ValentineEngine engine, float x, float y,
			float speedX, float speedY, int spin, Context context) {
		this.bitmap = bitmap;
		this.engine = engine;
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.spin = spin;
	}

	// The distance that one unit of speed covers in elapsedMillis: the speed settings Low (0),
	// Medium (1) and High (2) scale it by 1, 1.5 and 2.
	protected float distance(long elapsedMillis) {
		return elapsedMillis * PIXELS_PER_MILLI * (1 + SettingActivity._speed * 0.5f);
	}

	/**
	 * Example at Low speed: 100 ms gives d = 10, so speedX 0.5 and speedY 0 move the flower 5
	 * right and 3 down, and spin 1 turns it 10 degrees.
	 */
	public void animate(long elapsedMillis) {
		float d = distance(elapsedMillis);
		x += speedX * d;
		y += (speedY + MIN_FALL) * d;
		angle += spin * d;
	}

	/**
	 * True only when the bitmap lies wholly outside the screen on some side; a flower that is
	 * still partly visible counts as on screen.
	 */
	public boolean isLeavesOutOfScree() {
		return x + bitmap.getWidth() < 0 || x > engine._screenWidth
				|| y + bitmap.getHeight() < 0 || y > engine._screenHeight;
	}

	public void doDraw(Canvas c) {
		// save and restore keep the rotation from carrying over to whatever is drawn next on the
		// same canvas.
		c.save();
		c.rotate(angle, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f);
		c.drawBitmap(bitmap, x, y, null);
		c.restore();
	}
}
