/*
 * Base of the app's Robolectric tests: each test starts from a freshly set-up launcher. The
 * helpers act as a user would, tapping tiles, buttons and answer rows, then following the intent
 * the tapped screen started into a newly built activity. The quiz helpers find out which questions
 * were asked from Session's static fields.
 */
package com.a1.quiz.usdrive.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.ui.MainActivity;
import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;
import com.a1.quiz.usdrive.free.dto.Session;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the app as a user: the launcher first, then taps on its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The launcher built by launch before each test; tapTile searches its views.
	 */
	protected MainActivity main;

	@Before
	public void launch() {
		// Session is static and outlives each test's app, as it outlives an app's screens.
		Session.CategoryID = 1;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * First runs pending main-looper work so that a posted start has happened. It then checks that
	 * the next started intent names the expected class, and builds that activity from the same
	 * intent so its extras reach the new screen. If nothing was started, the intent is null and
	 * the test fails there.
	 */
	protected <T extends Activity> T follow(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the home tile that shows the drawable and follows it to the screen it opens. */
	protected <T extends Activity> T tapTile(int drawable, Class<T> type) {
		// Every matching tile is clicked, but follow takes only the next started intent, so this
		// assumes one tile per drawable.
		for (View view : views(main.getWindow().getDecorView()))
			if (view instanceof ImageButton
					&& shadowOf(((ImageButton) view).getDrawable()).getCreatedFromResId() == drawable)
				view.performClick();
		return follow(main, type);
	}

	/** The view and all the views inside it. */
	protected static List<View> views(View view) {
		List<View> all = new ArrayList<View>();
		all.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.addAll(views(((ViewGroup) view).getChildAt(i)));
		return all;
	}

	/** Chooses the category's tile and starts a quiz of the given length. */
	protected ChooseActivity choose(int tile, String count) {
		// Sets the count text, then calls start directly as a button tap would.
		ChooseActivity choose = tapTile(tile, ChooseActivity.class);
		((TextView) choose.findViewById(R.id.qn_n)).setText(count);
		choose.start(null);
		return choose;
	}

	protected QuizActivity quiz(int tile, String count) {
		return follow(choose(tile, count), QuizActivity.class);
	}

	protected static View view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row of the shown question's right (or a wrong) answer, after the list is laid out. */
	protected static LinearLayout answerRow(QuizActivity quiz, Question question, boolean right) {
		// Idling lets the list lay out its rows; without it getChildCount is 0 and no row is
		// found.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) quiz.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) list.getChildAt(i);
			for (Answer answer : question.getAnswers())
				if (answer.isAnswerCorrect() == right
						&& answer.toString().equals(((ImageView) row.getChildAt(0)).getContentDescription()))
					return row;
		}
		return null;
	}

	/** Picks the shown question's right or a wrong answer, submits it and goes on. */
	protected static void answer(QuizActivity quiz, int index, boolean right) {
		// Throws if answerRow finds no matching row, since the result is used at once.
		answerRow(quiz, Session.questions.get(index), right).getChildAt(0).performClick();
		view(quiz, R.id.btn_submit).performClick();
		view(quiz, R.id.btn_next).performClick();
	}

	/** Taps the action bar's home (up) view, as a user closes a screen. */
	protected static void tapHome(Activity activity) {
		((View) activity.getWindow().getDecorView().findViewById(android.R.id.home).getParent().getParent())
				.performClick();
	}
}
