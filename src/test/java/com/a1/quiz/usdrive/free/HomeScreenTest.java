/*
 * Tests the launcher and what it opens. This covers the first-launch database copy and its retry,
 * each category tile, the help page, Home on every secondary screen, the rate dialog's buttons,
 * the database export and the flash cards.
 */
package com.a1.quiz.usdrive.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.a.ui.MainActivity;
import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;
import com.fc.ui.Main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class HomeScreenTest extends AppTest {

	@Test
	public void firstLaunchCopiesTheDatabaseAndShowsTheTiles() {
		// The SETUP preference holds the version string once the database copy has gone through.
		assertEquals("1.0.0", PreferenceManager.getDefaultSharedPreferences(main).getString("SETUP", null));
		assertEquals(Arrays.asList("Road Signs", "Traffic Rules", "Safe Driving"),
				Arrays.asList(CRUDManager.instance(main).getCategories()));
		int tiles = 0;
		for (View view : views(main.getWindow().getDecorView()))
			if (view instanceof ImageButton)
				tiles++;
		assertEquals(9, tiles);

		// A copy that fails, here on a folder in the database's place, is tried again at the next launch.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		// Removing SETUP and putting a folder where quiz.db lives makes the next launch's copy
		// fail, so the flag stays unset. Deleting the folder lets the following launch copy again
		// and set it.
		prefs.edit().remove("SETUP").commit();
		File db = main.getDatabasePath("quiz.db");
		assertTrue(db.delete() && db.mkdir());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(prefs.getString("SETUP", null));
		assertTrue(db.delete());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("1.0.0", prefs.getString("SETUP", null));
		assertEquals(3, CRUDManager.instance(main).getCategories().length);
	}

	@Test
	public void eachCategoryTileOpensItsCategory() {
		assertEquals("Road Signs", text(tapTile(R.drawable.btn11, ChooseActivity.class), R.id.hdr_txt));
		ChooseActivity choose = tapTile(R.drawable.btn12, ChooseActivity.class);
		assertEquals("Safe Driving", text(choose, R.id.hdr_txt));
		assertTrue(text(choose, R.id.hdr_desc).startsWith("Following distance"));
		assertEquals("Traffic Rules", text(tapTile(R.drawable.btn41, ChooseActivity.class), R.id.hdr_txt));
	}

	@Test
	public void helpShowsTheHelpPage() throws Exception {
		HelpActivity help = tapTile(R.drawable.btn32, HelpActivity.class);
		WebView webView = (WebView) help.findViewById(R.id.webView1);
		// The help page comes from the app's assets, and that asset must not be empty.
		assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(help.getAssets().open("help.html").available() > 0);
	}

	@Test
	public void homeClosesEachScreen() {
		// Each screen is built directly without an intent, so it must start from Session's
		// defaults alone.
		for (Class<? extends Activity> type : Arrays.asList(ChooseActivity.class, HelpActivity.class,
				HistoryActivity.class, FavorActivity.class, StatisticActivity.class)) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			tapHome(screen);
			assertTrue(type.getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void rateDialogRatesOrRemindsLater() {
		AppRater.showRateDialog(main);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Remind me later only closes the dialog and starts nothing.
		button(dialog, "Remind me later").performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		AppRater.showRateDialog(main);
		dialog = ShadowDialog.getLatestDialog();
		button(dialog, "Rate US Driving Test").performClick();
		// Rate opens this package's store page by a market link and closes the dialog.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.a1.quiz.usdrive.free", market.getDataString());
		assertFalse(dialog.isShowing());

		// Once rated, the dialog is not shown again: the latest dialog is still the one closed
		// above.
		AppRater.showRateDialog(main);
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		// With no app store to open the link, Rate still closes the dialog for good.
		main.getSharedPreferences("apprater", 0).edit().clear().commit();
		// checkActivities makes an intent that no activity can handle fail to start, so the market
		// link fails here. The rater's preferences are cleared first so the dialog appears again.
		shadowOf(main.getApplication()).checkActivities(true);
		AppRater.showRateDialog(main);
		dialog = ShadowDialog.getLatestDialog();
		button(dialog, "Rate US Driving Test").performClick();
		assertFalse(dialog.isShowing());
		assertTrue(main.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	/**
	 * Finds the dialog button with the given label among all its views; returns null if there is
	 * none.
	 */
	private Button button(Dialog dialog, String label) {
		for (View view : views(dialog.getWindow().getDecorView()))
			if (view instanceof Button && ((Button) view).getText().toString().equals(label))
				return (Button) view;
		return null;
	}

	@Test
	public void copyDataBaseToCardWritesAReadableCopy() throws Exception {
		File copy = new File(main.getCacheDir(), "backup.db");
		// The copy goes to the cache folder, so no external storage is needed. Opening it
		// read-only and counting 36 questions shows it is a whole, readable SQLite file.
		CRUDManager.instance(main).copyDataBaseToCard(copy.getPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Questions", null);
		cursor.moveToFirst();
		assertEquals(36, cursor.getInt(0));
		cursor.close();
		db.close();
	}

	@Test
	public void flashCardsTurnToTheAnswerThenGoOn() {
		Main cards = tapTile(R.drawable.btn_fc, Main.class);
		// The card is the only child of the content frame, because Main sets a bare TextView as
		// its content.
		TextView card = (TextView) ((ViewGroup) cards.findViewById(android.R.id.content)).getChildAt(0);
		// 100 is more than category 1 holds, so this list has every question the card could show
		// first.
		List<Question> category = CRUDManager.instance(main).getQuestions(1, 100);
		Question shown = null;
		for (Question question : category)
			if (question.getQuestionText().equals(card.getText().toString()))
				shown = question;
		assertNotNull(shown);
		card.performClick();
		String right = null;
		for (Answer answer : shown.getAnswers())
			if (answer.isAnswerCorrect())
				right = answer.getAnswerText();
		assertEquals(right, card.getText().toString());
		card.performClick();
		// The second tap moves to another card rather than back to the question, and the screen
		// stays open because more cards remain.
		assertNotEquals(shown.getQuestionText(), card.getText().toString());
		assertFalse(cards.isFinishing());
	}
}
