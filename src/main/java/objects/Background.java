/*
 * Loads one background image for the current orientation and draws it at the top-left of every
 * frame. The scaling to the screen size happens only once, in the constructor, so a new Background
 * is needed after the engine's size or _orient changes.
 */
package objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.nortavo.springflowerslivewallpaper.R;
import com.nortavo.springflowerslivewallpaper.ValentineWallpaper.ValentineEngine;

/**
 * The wallpaper's background: back_ground in portrait, land_back in landscape (_orient 1), scaled
 * to the engine's screen size when it is built.
 */
public class Background {
	private Bitmap image;

	public Background(Resources res, ValentineEngine engine, SurfaceHolder holder) {
		image = BitmapFactory.decodeResource(res,
				engine._orient == 1 ? R.drawable.land_back : R.drawable.back_ground);
		// Scaling to exactly the screen size means drawing at (0, 0) fills the canvas with no
		// offset. Passing false turns off filtering.
		image = Bitmap.createScaledBitmap(image, engine._screenWidth,
				engine._screenHeight, false);
	}

	public void doDraw(Canvas c, SurfaceHolder holder) {
		c.drawBitmap(image, 0, 0, null);
	}
}
