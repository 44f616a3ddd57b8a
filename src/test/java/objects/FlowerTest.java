/*
 * Moves single flowers by calling animate directly with fixed elapsed times, so the results depend
 * only on the arithmetic in Snow and its subclasses and on the static speed setting.
 */
package objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.nortavo.springflowerslivewallpaper.SettingActivity;
import com.nortavo.springflowerslivewallpaper.ValentineWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How the flowers move on a screen of 320 x 470. */
@RunWith(RobolectricTestRunner.class)
public class FlowerTest {
	/**
	 * A 10 x 10 bitmap, so the size terms in the rest and bounds checks are all 10.
	 */
	Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
	ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) Robolectric
			.setupService(ValentineWallpaper.class).onCreateEngine();

	float fallAtSpeed(int speed) {
		SettingActivity._speed = speed;
		// Speeds of 0, as getRandom can give: the flower still falls.
		Snow snow = new Snow(bitmap, engine, 100, 0, 0, 0, 0, null);
		// With both speeds 0, only MIN_FALL moves the flower: 100 ms gives y = 0.3 * 10 = 3 at
		// Low, 4.5 at Medium and 6 at High.
		snow.animate(100);
		return snow.y;
	}

	@Test
	public void flowersFallFasterAtEachSpeedSetting() {
		float low = fallAtSpeed(0), medium = fallAtSpeed(1), high = fallAtSpeed(2);
		assertTrue(0 < low && low < medium && medium < high);
	}

	@Test
	public void accumulatedFlowersRestNearTheBottom() {
		// The screen size is set directly because this engine never receives a surface.
		engine._screenWidth = 320;
		engine._screenHeight = 470;
		SettingActivity._speed = 0;
		// Each 100 ms step moves it 13 down at Low, so it reaches its rest (at most 460) within 36
		// steps, well inside 100.
		SnowAccumlate flower = new SnowAccumlate(bitmap, engine, 100, 0, 0, 1, 1, null);
		for (int i = 0; i < 100; i++)
			flower.animate(100);
		float rest = flower.y;
		flower.animate(100);
		assertEquals(rest, flower.y, 0);
		// restY lies between 470 - 3 * 10 and 470 - 10, so this range follows from the 10-pixel
		// bitmap.
		assertTrue(rest >= 470 - 30 && rest <= 470 - 10);
		assertFalse(flower.isLeavesOutOfScree());
	}
}
