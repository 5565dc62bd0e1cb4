/*
 * Tests the quiz from start to history. Starting records a Test row, and answering marks and
 * scores the picks. Each question shows its image, topic and one of two banners, and the menu
 * gives hint, favourite, comment and home. The history, favourites and statistics screens read the
 * tests taken. Private helpers finish quizzes with chosen right or wrong answers and read the
 * database file directly to check what was stored.
 */
package com.a1.quiz.usdrive.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;
import com.a1.quiz.usdrive.free.dto.Session;
import com.android.internal.view.menu.ActionMenuItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizFlowTest extends AppTest {

	@Test
	public void startRecordsATestAndOpensTheQuiz() {
		// A count that is not a number starts nothing and shows a toast, and so does 0.
		ChooseActivity choose = choose(R.drawable.btn41, "abc");
		assertNull(shadowOf(choose).getNextStartedActivity());
		assertEquals("Please enter the number of questions.", ShadowToast.getTextOfLatestToast());

		choose = choose(R.drawable.btn41, "0");
		assertNull(shadowOf(choose).getNextStartedActivity());
		assertEquals("You already have done all quizes .", ShadowToast.getTextOfLatestToast());

		// Traffic Rules is category 2, as the stored Test row shows.
		QuizActivity quiz = quiz(R.drawable.btn41, "5");
		assertEquals(5, Session.questions.size());
		// The fully qualified name is needed because org.junit.Test is imported.
		com.a1.quiz.usdrive.free.dto.Test test = CRUDManager.instance(quiz).getTestByID(Session.CurrentQuizID);
		assertEquals(2, test.getCategoryId());
		assertEquals(5, test.getNoq());
		// Starting the quiz already ties the five asked questions to the new test ID.
		assertEquals(5, CRUDManager.instance(quiz).getCurrentTestQuestions(Session.CurrentQuizID).size());
		assertEquals("Question 1", text(quiz, R.id.question_no));
		assertEquals(Session.questions.get(0).getQuestionText(), text(quiz, R.id.question));

		// Traffic Rules holds 12 questions: a longer quiz is scored out of the ones asked.
		quiz = quiz(R.drawable.btn41, "20");
		assertEquals(12, CRUDManager.instance(quiz).getTestByID(Session.CurrentQuizID).getNoq());
	}

	@Test
	public void answersAreMarkedAndTheResultShowsTheScore() {
		QuizActivity quiz = quiz(R.drawable.btn11, "2");
		// Submit stays hidden until an answer is picked.
		assertEquals(View.GONE, view(quiz, R.id.btn_submit).getVisibility());
		LinearLayout right = answerRow(quiz, Session.questions.get(0), true);
		// Tapping the answer's text, the row's second child, also picks it, and its choice image
		// becomes one of the five letter pictures.
		right.getChildAt(1).performClick();
		int picture = shadowOf(((ImageView) right.getChildAt(0)).getDrawable()).getCreatedFromResId();
		assertTrue(Arrays.asList(R.drawable.choice_al, R.drawable.choice_bl, R.drawable.choice_cl,
				R.drawable.choice_dl, R.drawable.choice_el).contains(picture));
		view(quiz, R.id.btn_submit).performClick();
		// After submit the right row carries "( Correct )" and Next shows.
		assertTrue(rowText(answerRow(quiz, Session.questions.get(0), true)).contains("( Correct )"));
		assertEquals(View.VISIBLE, view(quiz, R.id.btn_next).getVisibility());
		view(quiz, R.id.btn_next).performClick();

		Question second = Session.questions.get(1);
		// The wrong row's text is taken before submit, so it lacks the label added afterwards.
		String picked = rowText(answerRow(quiz, second, false));
		answerRow(quiz, second, false).getChildAt(0).performClick();
		view(quiz, R.id.btn_submit).performClick();
		assertTrue(rowText(answerRow(quiz, second, false)).contains("( Wrong )"));
		assertTrue(rowText(answerRow(quiz, second, true)).contains("( Correct )"));
		view(quiz, R.id.btn_next).performClick();
		// After the last question's Next, Finish shows.
		assertEquals(View.VISIBLE, view(quiz, R.id.btn_finish).getVisibility());

		view(quiz, R.id.btn_finish).performClick();
		assertTrue(quiz.isFinishing());
		// Finish closes the quiz and opens the result of the test just taken, one of two right.
		ResultActivity result = follow(quiz, ResultActivity.class);
		assertEquals("Score: 1 / 2", text(result, R.id.hdr_txt));
		// The end time is stored in Util's date text, four-digit year first.
		assertTrue(column(result, "SELECT EndTime FROM Test WHERE TestID=" + Session.CurrentQuizID).matches(
				"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// Group headers read "Q." plus the question's 1-based number, a space and its text.
		assertTrue(groupText(list, 0).startsWith("Q.1 " + Session.questions.get(0).getQuestionText()));
		assertTrue(groupText(list, 1).startsWith("Q.2 " + second.getQuestionText()));
		// The wrong pick shows red and the right answer green; the others are plain.
		int red = 0, green = 0;
		for (int k = 0; k < second.getAnswers().size(); k++) {
			// Child rows are built straight from the adapter, so no layout pass is needed.
			View row = list.getExpandableListAdapter().getChildView(1, k, false, null, list);
			Spanned letter = (Spanned) ((TextView) row.findViewById(R.id.answerChoice)).getText();
			ForegroundColorSpan[] colour = letter.getSpans(0, letter.length(), ForegroundColorSpan.class);
			String answer = ((TextView) row.findViewById(R.id.answerTitle)).getText().toString();
			// Only the letter's first colour span is checked: red marks the wrong pick, and any
			// other colour the right answer.
			if (colour.length > 0 && colour[0].getForegroundColor() == Color.RED) {
				red++;
				assertEquals(picked, answer);
			} else if (colour.length > 0) {
				green++;
				assertTrue(((Answer) list.getExpandableListAdapter().getChild(1, k)).isAnswerCorrect());
			}
		}
		assertEquals(1, red);
		assertEquals(1, green);
		tapHome(result);
		assertTrue(result.isFinishing());
	}

	@Test
	public void questionsShowTheirImageTopicAndBanner() {
		// Asking for 12 of Traffic Rules' 12 questions makes each appear once, so the per-ID
		// checks below cover every question.
		QuizActivity quiz = quiz(R.drawable.btn41, "12");
		for (int i = 0; i < 12; i++) {
			Question question = Session.questions.get(i);
			assertEquals("Question " + (i + 1), text(quiz, R.id.question_no));
			// Banners alternate by 0-based position: 0, 2, 4 show one banner and 1, 3, 5 the
			// other.
			assertEquals(i % 2 == 1, view(quiz, R.id.adView).getVisibility() == View.VISIBLE);
			assertEquals(i % 2 == 0, view(quiz, R.id.startAppBanner).getVisibility() == View.VISIBLE);
			// Only questions 13, 21 and 23 of this category have a topic, and tapping it shows a
			// dialog that starts with "Right-of-way".
			boolean hasTopic = question.getQuestionId() == 13 || question.getQuestionId() == 21
					|| question.getQuestionId() == 23;
			assertEquals(hasTopic, view(quiz, R.id.topic_img).getVisibility() == View.VISIBLE);
			if (hasTopic) {
				view(quiz, R.id.topic_img).performClick();
				assertTrue(dialogMessage().startsWith("Right-of-way"));
			}
			// No Traffic Rules question has a picture; in Road Signs only question 1 has one.
			assertEquals(View.GONE, view(quiz, R.id.question_img).getVisibility());
			answer(quiz, i, true);
		}

		quiz = quiz(R.drawable.btn11, "12");
		for (int i = 0; i < 12; i++) {
			boolean hasImage = Session.questions.get(i).getQuestionId() == 1;
			assertEquals(hasImage, view(quiz, R.id.question_img).getVisibility() == View.VISIBLE);
			// Wrong answers here, so this pass also covers moving on after a wrong pick.
			answer(quiz, i, false);
		}
	}

	@Test
	public void menuGivesHintFavouriteCommentAndHome() {
		QuizActivity quiz = quiz(R.drawable.btn12, "1");
		Question question = Session.questions.get(0);
		clickMenu(quiz, "Hint");
		// Hint shows the question's explanation as the dialog message.
		assertEquals(question.getExplanation(), dialogMessage());

		clickMenu(quiz, "FAV");
		assertEquals("This question is added to Favorite list", ShadowToast.getTextOfLatestToast());
		// Marking a favourite stores 2 in the question's mark column and unmarking stores 1, read
		// straight from the database file.
		assertEquals("2", column(quiz, "SELECT mark FROM Questions WHERE QuestionID=" + question.getQuestionId()));
		clickMenu(quiz, "FAV");
		assertEquals("This question is removed from Favorite list", ShadowToast.getTextOfLatestToast());
		assertEquals("1", column(quiz, "SELECT mark FROM Questions WHERE QuestionID=" + question.getQuestionId()));

		// With the text "x" the comment dialog stays open and sends nothing. A longer text closes
		// it and starts an intent carrying the send intent.
		clickMenu(quiz, "COMMENT");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.comment_content)).setText("x");
		dialog.findViewById(R.id.comment_send).performClick();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(quiz).getNextStartedActivity());
		((EditText) dialog.findViewById(R.id.comment_content)).setText("The picture is unclear");
		dialog.findViewById(R.id.comment_send).performClick();
		assertFalse(dialog.isShowing());
		// The started intent holds the ACTION_SEND intent in its EXTRA_INTENT extra, with the
		// comment as its text.
		Intent email = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("The picture is unclear", email.getStringExtra(Intent.EXTRA_TEXT));

		// Home on the quiz asks first, and only the positive button closes it.
		tapHome(quiz);
		assertEquals("Do you want to exit !", dialogMessage());
		assertFalse(quiz.isFinishing());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void historyListsEachCategorysTestsToViewOrRetake() {
		// A Road Signs test with both right, then a Traffic Rules test with one of three right.
		finish(quiz(R.drawable.btn11, "2"), true, true);
		int first = Session.CurrentQuizID;
		finish(quiz(R.drawable.btn41, "3"), true, false, false);
		List<Integer> asked = questionIds(Session.questions);

		HistoryActivity history = tapTile(R.drawable.btn21, HistoryActivity.class);
		assertEquals("History", text(history, R.id.hdr_txt));
		ListView tests = (ListView) history.findViewById(R.id.list_test);
		// Spinner positions follow getCategories: 0 Road Signs, 1 Traffic Rules, 2 Safe Driving,
		// which has no tests.
		assertEquals(1, select(history, 0).getCount());
		assertEquals("Score: 2 / 2", rowText(tests, 0));
		assertEquals(0, select(history, 2).getCount());
		assertEquals(1, select(history, 1).getCount());
		assertEquals("Score: 1 / 3", rowText(tests, 0));

		// Tapping a test opens a dialog: the neutral button opens its result and the negative
		// button retakes it.
		tests.performItemClick(tests.getChildAt(0), 0, 0);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Score: 1 / 3", text(follow(history, ResultActivity.class), R.id.hdr_txt));

		tests.performItemClick(tests.getChildAt(0), 0, 0);
		press(DialogInterface.BUTTON_NEGATIVE);
		follow(history, QuizActivity.class);
		// A retake asks the same questions, compared as sorted IDs since the order may differ, and
		// starts with score 0.
		assertEquals(asked, questionIds(Session.questions));
		assertEquals(0, CRUDManager.instance(history).getTestByID(Session.CurrentQuizID).getScore());

		// Deleting the Road Signs test row empties that category's history.
		CRUDManager.instance(history).deleteObject("Test", "TestID = ?", new String[] { "" + first });
		assertEquals(0, CRUDManager.instance(history).getTests("Road Signs").size());
	}

	@Test
	public void anOlderTestsDetailShowsItsOwnPicks() {
		boolean[] right = new boolean[12];
		Arrays.fill(right, true);
		// Two Road Signs tests, all right and then all wrong. The one opened shows 12 / 12, and
		// none of its letters may be red, so its picks come from that test and not the later one.
		finish(quiz(R.drawable.btn11, "12"), right);
		finish(quiz(R.drawable.btn11, "12"), new boolean[12]);

		HistoryActivity history = tapTile(R.drawable.btn21, HistoryActivity.class);
		ListView tests = select(history, 0);
		tests.performItemClick(tests.getChildAt(0), 0, 0);
		press(DialogInterface.BUTTON_NEUTRAL);
		ResultActivity result = follow(history, ResultActivity.class);
		assertEquals("Score: 12 / 12", text(result, R.id.hdr_txt));
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result);
		for (int g = 0; g < 12; g++)
			for (int k = 0; k < list.getExpandableListAdapter().getChildrenCount(g); k++) {
				View row = list.getExpandableListAdapter().getChildView(g, k, false, null, list);
				Spanned letter = (Spanned) ((TextView) row.findViewById(R.id.answerChoice)).getText();
				for (ForegroundColorSpan colour : letter.getSpans(0, letter.length(), ForegroundColorSpan.class))
					assertNotEquals(Color.RED, colour.getForegroundColor());
			}
	}

	@Test
	public void favouritesListTheMarkedQuestions() {
		// The category's 12 questions, so the next quiz asks questions this test also holds.
		quiz(R.drawable.btn11, "12");
		// Marking the first question of this short quiz adds exactly one favourite, listed with
		// its text and all its answers.
		QuizActivity quiz = quiz(R.drawable.btn11, "2");
		clickMenu(quiz, "FAV");
		ExpandableListView list = (ExpandableListView) tapTile(R.drawable.btn22, FavorActivity.class)
				.findViewById(R.id.list_favor);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertTrue(groupText(list, 0).endsWith(Session.questions.get(0).getQuestionText()));
		assertEquals(Session.questions.get(0).getAnswers().size(), list.getExpandableListAdapter().getChildrenCount(0));

		// The quiz screen is still alive, so unmarking works from it and the list then shows none.
		clickMenu(quiz, "FAV");
		list = (ExpandableListView) tapTile(R.drawable.btn22, FavorActivity.class).findViewById(R.id.list_favor);
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void statisticsSumUpACategorysTests() {
		// Scores 2/2 and 1/3 give 100 and 33 in whole percents, and (100 + 33) / 2 rounds down to
		// 66.
		finish(quiz(R.drawable.btn11, "2"), true, true);
		finish(quiz(R.drawable.btn11, "3"), true, false, false);
		StatisticActivity statistics = tapTile(R.drawable.btn31, StatisticActivity.class);
		select(statistics, 0);
		assertEquals("Tests taken: 2", text(statistics, R.id.stat_count));
		assertEquals("Highest score: 100%", text(statistics, R.id.stat_highest));
		assertEquals("Lowest score: 33%", text(statistics, R.id.stat_lowest));
		assertEquals("Average score: 66%", text(statistics, R.id.stat_average));
		// Safe Driving has no tests, so its count is 0.
		select(statistics, 2);
		assertEquals("Tests taken: 0", text(statistics, R.id.stat_count));
	}

	/**
	 * Answers the first rights.length questions right or wrong in order and finishes. It then
	 * takes the result screen's intent so that later follow calls see only their own.
	 */
	private void finish(QuizActivity quiz, boolean... rights) {
		for (int i = 0; i < rights.length; i++)
			answer(quiz, i, rights[i]);
		view(quiz, R.id.btn_finish).performClick();
		shadowOf(quiz).getNextStartedActivity();
	}

	/**
	 * Sorted, so two lists of the same questions compare equal whatever their order.
	 */
	private static List<Integer> questionIds(List<Question> questions) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Question question : questions)
			ids.add(question.getQuestionId());
		java.util.Collections.sort(ids);
		return ids;
	}

	/**
	 * Setting the selection and idling the looper fires the listener. It returns the test list for
	 * screens that have one.
	 */
	private static ListView select(Activity activity, int position) {
		((Spinner) activity.findViewById(R.id.spCategory)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.list_test);
	}

	/**
	 * The second line of a TestAdapter row, which holds the score.
	 */
	private static String rowText(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(android.R.id.text2)).getText().toString();
	}

	private static String rowText(LinearLayout row) {
		return ((TextView) row.findViewById(R.id.answer_txt)).getText().toString();
	}

	private static String groupText(ExpandableListView list, int group) {
		View row = list.getExpandableListAdapter().getGroupView(group, false, null, list);
		return ((TextView) row.findViewById(R.id.questionHeader)).getText().toString();
	}

	/**
	 * Idles after the click so the activity the button starts is recorded before follow reads it.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim();
	}

	/**
	 * Opens the app's quiz.db read-only and returns the first column of the first row as text.
	 */
	private static String column(Activity activity, String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("quiz.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		db.close();
		return value;
	}

	/**
	 * Menu items appear as action views only after the looper idles; the item whose title matches
	 * is clicked.
	 */
	private static void clickMenu(Activity activity, String title) {
		shadowOf(Looper.getMainLooper()).idle();
		for (View view : views(activity.getWindow().getDecorView()))
			if (view instanceof ActionMenuItemView
					&& title.equals(((ActionMenuItemView) view).getItemData().getTitle().toString()))
				view.performClick();
	}
}
