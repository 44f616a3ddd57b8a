/*
 * Robolectric tests that drive the settings activity through clicks, then read the result back
 * from Preferences and from the static fields of SettingActivity. choose is the shared step for
 * the list dialogs: it opens a row, taps an item and reopens the row, so the saved choice can be
 * checked both in storage and as the checked item. Dialogs and toasts are read from Robolectric's
 * shadows, which keep the latest one shown.
 */
package com.nortavo.springflowerslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, the flower list and the boot receiver, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts from a newly created,
	 * started and resumed activity.
	 */
	SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	/**
	 * Reads the same stored values that the activity writes, so the tests check what was saved
	 * rather than only what the screen shows.
	 */
	Preferences preferences = new Preferences(activity);

	/** Taps a row, then an item of its dialog; returns the dialog that the row opens next. */
	AlertDialog choose(int row, int item) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// Passes the item's child view, position and id, as a user's tap would; the dialog is
		// expected to close itself on the tap.
		list.performItemClick(list.getChildAt(item), item, item);
		assertFalse(dialog.isShowing());
		// Opening the same row again builds a new dialog, whose checked position shows the value
		// just saved.
		activity.findViewById(row).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsTheFiveRows() {
		int[] texts = { R.id.settingspeedTxtViewId, R.id.snowtype, R.id.snowText,
				R.id.densitysnowText, R.id.about };
		String[] words = { "Speed of Flower", "Type of Flower", "Touch Action",
				"Density of Flower", "About" };
		for (int i = 0; i < texts.length; i++)
			assertEquals(words[i], ((TextView) activity.findViewById(texts[i])).getText());
	}

	@Test
	public void dialogsSaveTheTappedChoiceAndCheckItWhenOpenedAgain() {
		// Item 2 of each dialog is expected to be stored as 2 and also copied into the matching
		// static field.
		AlertDialog again = choose(R.id.SpeedSeekbarId, 2);
		assertEquals(2, preferences.getSpeed_controler());
		assertEquals(2, SettingActivity._speed);
		assertEquals(2, again.getListView().getCheckedItemPosition());
		again.dismiss();

		again = choose(R.id.densitysnow, 2);
		assertEquals(2, preferences.getDensity_controler());
		assertEquals(2, SettingActivity._density);
		assertEquals(2, again.getListView().getCheckedItemPosition());
		again.dismiss();

		// The touch action has its own key: the density saved above stays.
		again = choose(R.id.snowTest, 1);
		assertEquals(1, preferences.getActivity_controler());
		assertEquals(2, preferences.getDensity_controler());
		assertEquals(1, SettingActivity._activity);
		assertEquals(1, again.getListView().getCheckedItemPosition());
	}

	@Test
	public void aboutShowsItsMessageAndFlowerRowOpensTheList() {
		activity.findViewById(R.id.aboutid).performClick();
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sample Studio", about.getTitle());
		assertNotNull(about.getMessage());

		// The flower row starts SnowActivity instead of opening a dialog; the shadow records the
		// started intent rather than launching it.
		activity.findViewById(R.id.snowid).performClick();
		assertEquals(SnowActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapInFlowerListSavesTheTypeAndToasts() {
		SnowActivity list = Robolectric.buildActivity(SnowActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.mysnow);
		assertEquals(6, rows.getAdapter().getCount());
		TextView name = (TextView) rows.getAdapter().getView(4, null, rows).findViewById(R.id.txt);
		assertEquals("Flower : Violet", name.getText());
		// The click passes a null view with position and id 4, the Violet row read just above; the
		// saved type is then checked against that position.
		rows.performItemClick(null, 4, 4);
		assertEquals(4, preferences.getTypeofsnowmethod());
		assertEquals("Congrats,Flower has been changed in  your theme,Enjoy this LWP",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manifestDeliversBootCompletedToBootReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(boot);
		app.sendBroadcast(boot);
		// Broadcasts are delivered on the main looper, so it has to be idled before the receiver's
		// effect can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one receiver must match the boot action. A non-null _mypref is taken as the sign
		// that it ran.
		assertEquals(1, receivers.size());
		assertNotNull(((BootReceiver) receivers.get(0))._mypref);
	}
}
