/*
 * Manages the quiz app's SQLite file "quiz.db", which copyDataBase fills from the app assets into
 * the app's database directory. Each query or update method opens the database through the nested
 * helper, runs its SQL, then closes it, so the db field points at an open connection only between
 * those two calls. Question loaders run two queries: the first builds the question list and a map
 * keyed by question ID, and the second attaches each choice row to its question through that map.
 * Test recording follows an order: createTest inserts the Test row and its Test_Question rows and
 * stores the new ID in Session.CurrentQuizID, which updateTest, startTest and finishTest then use
 * to find that row. Question Mark values link the methods: createTest writes 1, toggleFavor
 * switches between 1 and 2, and getFavorQuestions reads 2.
 */
package com.a1.quiz.usdrive.free.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Category;
import com.a1.quiz.usdrive.free.dto.Question;
import com.a1.quiz.usdrive.free.dto.Session;
import com.a1.quiz.usdrive.free.dto.Statistic;
import com.a1.quiz.usdrive.free.dto.Test;
import com.a1.quiz.usdrive.free.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint would suggest SparseArray for the Integer-keyed HashMaps the question loaders use to match
 * choices to questions.
 */
@SuppressLint("UseSparseArrays")
public class CRUDManager {
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
	 * this value is higher.
	 */
	private static final int DATABASE_VERSION = 1;
	private Context context = null;
	/**
	 * Set by open() and used by every query; DBHelper.close() closes it, so it must not be used
	 * after close().
	 */
	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;

	public CRUDManager(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * Copies the database from the assets directory so it can be used with this
	 * app.
	 */
	public void copyDataBase() throws IOException {
		// Overwrites any database already at this path with the copy from the assets. Failures are
		// logged and passed on to the caller.
		String databasePath = context.getDatabasePath("quiz.db").getParent() + "/";

		String databaseName = "quiz.db";
		try {
			// The asset has the same name as the target file, so the copied file replaces the one
			// the helper opens.
			InputStream myInput = context.getAssets().open(databaseName);
			File dir = new File(databasePath);
			// On a fresh install the databases directory may not exist yet, and FileOutputStream
			// would fail without it.
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String outFileName = databasePath + databaseName;
			OutputStream myOutput = new FileOutputStream(outFileName);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read, so the last partial buffer is copied correctly.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
			Log.i("QUIZ", "  copyDataBase  success ");
		} catch (Exception e) {
			Log.e("QUIZ", "Error : copyDataBase  " + e.toString());
			// Since e is never reassigned, Java's precise rethrow lets this compile under "throws
			// IOException", as the try block throws only IOException or unchecked exceptions.
			throw e;
		}
	}

	/**
	 * Copies the current database file byte for byte to the given path, replacing any file there;
	 * IOExceptions go to the caller.
	 */
	public void copyDataBaseToCard(String toLoc) throws IOException {
		InputStream myInput = new FileInputStream(context.getDatabasePath("quiz.db"));
		OutputStream myOutput = new FileOutputStream(toLoc);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Checks for the file at the same path that copyDataBase writes to.
	 */
	private boolean isDataBaseExist() {
		String databasePath = context.getDatabasePath("quiz.db").getParent() + "/";
		String databaseName = "quiz.db";
		File dbFile = new File(databasePath + databaseName);
		return dbFile.exists();
	}

	// ---opens the database---
	public void open() throws SQLException {
		// getWritableDatabase opens quiz.db; onCreate creates no tables, so the tables must
		// already be in the copied file.
		db = DBHelper.getWritableDatabase();
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	/**
	 * Picks NoQ random questions from one category, with their choices. ORDER BY RANDOM() LIMIT
	 * NoQ does the selection, and result keeps that random order, while map serves only to attach
	 * choices.
	 */
	public List<Question> getQuestions(int categoryID, int NoQ) throws SQLException {
		List<Question> result = new ArrayList<Question>();
		Map<Integer, Question> map = new HashMap<Integer, Question>();
		String IDs = "";
		open();
		String strSQL = "SELECT QuestionID,QuestionName,description,quizid,media,mark FROM Questions WHERE   CategoryID="
				+ categoryID + "   ORDER BY  RANDOM() LIMIT " + NoQ;
		Log.i("QUIZ", "getQuestions query 1: " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {

			// SELECT order is ID, name, description, quiz, media, mark, but the constructor takes
			// media (column 4) before description (column 2).
			Question q = new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(4), cursor.getString(2),
					null, new ArrayList<Answer>());
			q.setMark(cursor.getInt(5));
			map.put(q.getQuestionId(), q);
			result.add(q);
			// Builds the comma list for the second query's IN clause, e.g. IDs 12, 40, 7 give
			// "12,40,7".
			if (IDs != "")
				IDs = IDs + "," + q.getQuestionId();
			else
				IDs = "" + q.getQuestionId();

		}
		cursor.close();
		strSQL = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN ( "
				+ IDs + " )";
		Log.i("QUIZ", "getQuestions query 2 : " + strSQL);
		cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			// IsCorrect is stored as an integer where 1 means correct; ChoiceID is passed as both
			// the first and sixth argument.
			Answer answer = new Answer(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getInt(3) == 1, cursor.getInt(4), cursor.getInt(0));
			map.get(answer.getQuestionId()).getAnswers().add(answer);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Returns the description of the quiz that holds the question, ignoring quizzes described as
	 * 'Single Question'. It returns "" when none match, and the last row wins when several match.
	 */
	public String getTopic(int questionID) throws SQLException {
		String result = "";
		open();
		String strSQL = "SELECT  Description FROM Quizzes WHERE Description!='Single Question' AND  QuizID in (SELECT QuizID FROM Questions   WHERE QuestionID="
				+ questionID + "  )";
		Log.i("", "getTopic  : " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Returns null when no row matches; only name and description are filled, with ID and the last
	 * field set to 0 and the third to null.
	 */
	public Category getCategoryByID(int CategoryId) throws SQLException {
		Category result = null;
		open();
		String strSQL = "SELECT CategoryName,Description FROM Categories WHERE CategoryID=" + CategoryId;
		Cursor cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			result = new Category(0, cursor.getString(0), null, cursor.getString(1), 0);
		}
		cursor.close();
		close();
		return result;
	}

	public String[] getCategories() throws SQLException {
		open();
		String strSQL = "SELECT CategoryName FROM Categories";
		Cursor cursor = db.rawQuery(strSQL, null);
		// getCount sizes the array to one slot per category row before the loop fills it.
		String[] result = new String[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			result[i] = cursor.getString(0);
			i++;
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Aggregates without GROUP BY return exactly one row each, so the list always holds four
	 * Statistic objects in this order: take count, highest, lowest and average percent. Each
	 * object has only its own field set, so callers must read by position.
	 */
	public List<Statistic> getStatistics(String CategoryName) throws SQLException {
		List<Statistic> result = new ArrayList<Statistic>();
		String[] args = new String[] { String.valueOf(CategoryName) };
		open();
		String strSQL = "SELECT COUNT(TestID) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getStatistic query 1 : " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, args);
		while (cursor.moveToNext()) {
			Statistic s = new Statistic();
			s.setTakeCount(cursor.getInt(0));
			result.add(s);
		}
		cursor.close();

		// Percent per test is (100*Score)/noq; with integer columns SQLite divides as integers,
		// e.g. Score 7 and noq 9 give 700/9 = 77.
		strSQL = "SELECT  MAX((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getStatistic query 2 : " + strSQL);
		cursor = db.rawQuery(strSQL, args);
		while (cursor.moveToNext()) {
			Statistic s = new Statistic();
			s.setHighest(cursor.getInt(0));
			result.add(s);
		}
		cursor.close();

		strSQL = "SELECT  MIN((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getStatistic query 3 : " + strSQL);
		cursor = db.rawQuery(strSQL, args);
		while (cursor.moveToNext()) {
			Statistic s = new Statistic();
			s.setLowest(cursor.getInt(0));
			result.add(s);
		}
		cursor.close();

		// AVG returns a real value, and getInt keeps only the integer part, e.g. 77.5 becomes 77.
		strSQL = "SELECT  AVG((100*Score)/noq) FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getStatistic query 4 : " + strSQL);
		cursor = db.rawQuery(strSQL, args);
		while (cursor.moveToNext()) {
			Statistic s = new Statistic();
			s.setAverage(cursor.getInt(0));
			result.add(s);
		}
		cursor.close();

		close();
		return result;
	}

	/**
	 * Returns the single Test row or null. The constructor takes CategoryID (column 4) before
	 * Score (column 3).
	 */
	public Test getTestByID(int TestID) {
		Test result = null;
		open();
		String strSQL = "SELECT TestID,StartTime,EndTime,Score,CategoryID,noq FROM Test WHERE TestID=" + TestID;
		Cursor cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			result = new Test(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(4),
					cursor.getInt(3), cursor.getInt(5));

		}
		cursor.close();
		close();
		return result;
	}

	public List<Test> getTests(String categoryName) throws SQLException {
		List<Test> result = new ArrayList<Test>();
		open();
		String strSQL = "SELECT TestID,StartTime,EndTime,Score,CategoryID,noq FROM Test WHERE CategoryID IN (SELECT CategoryID FROM Categories WHERE CategoryName=? )";
		Log.i("QUIZ", "getTests query : " + strSQL);
		// The category name is bound to the ? placeholder rather than joined into the SQL text.
		Cursor cursor = db.rawQuery(strSQL, new String[] { String.valueOf(categoryName) });
		while (cursor.moveToNext()) {
			Test t = new Test(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(4),
					cursor.getInt(3), cursor.getInt(5));
			result.add(t);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Reloads a test's questions together with the choice and correctness recorded for each. Every
	 * choice is flagged as selected when its ID equals the ChoiceID stored for its question. Until
	 * a question is answered that value is -1, so no choice is flagged.
	 */
	public List<Question> getCurrentTestQuestions(int testID) throws SQLException {
		List<Question> result = new ArrayList<Question>();
		Map<Integer, Question> map = new HashMap<Integer, Question>();
		open();
		String strSQL = "SELECT Test_Question.QuestionID,Test_Question.ChoiceID,Test_Question.IsCorrect,Questions.QuestionName,Questions.Mark FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Test_Question.TestID="
				+ testID;

		Log.i("QUIZ", "getCurrentTestQuestions query 1 : " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);

		while (cursor.moveToNext()) {
			// This constructor takes name, question ID, recorded choice ID, test ID and the
			// recorded correctness.
			Question q = new Question(cursor.getString(3), cursor.getInt(0), cursor.getInt(1), testID,
					cursor.getInt(2) == 1, new ArrayList<Answer>());
			q.setMark(cursor.getInt(4));
			result.add(q);
			map.put(q.getQuestionId(), q);
		}
		cursor.close();

		strSQL = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Test_Question WHERE TestID="
				+ testID + ")";
		Log.i("QUIZ", "getCurrentTestQuestions query 2 : " + strSQL);
		cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			Answer answer = new Answer(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getInt(3) == 1, cursor.getInt(4), cursor.getInt(0),
					map.get(cursor.getInt(4)).getChoiceId().intValue() == cursor.getInt(0));
			
			map.get(answer.getQuestionId()).getAnswers().add(answer);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Loads questions with Mark 2 that appear in any test, along with their choices and the
	 * recorded selection. The test ID is set to 0.
	 */
	public List<Question> getFavorQuestions() throws SQLException {
		List<Question> result = new ArrayList<Question>();
		Map<Integer, Question> map = new HashMap<Integer, Question>();
		open();
		String strSQL = "SELECT Test_Question.QuestionID,Test_Question.ChoiceID,Test_Question.IsCorrect,Questions.QuestionName FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Questions.Mark= 2";

		Log.i("QUIZ", "getFavorQuestions query 1 : " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);

		while (cursor.moveToNext()) {
			// A question used in several tests returns several rows; only the first row is kept,
			// so its recorded choice is the one shown.
			if (map.containsKey(cursor.getInt(0)))
				continue;
			Question q = new Question(cursor.getString(3), cursor.getInt(0), cursor.getInt(1), 0,
					cursor.getInt(2) == 1, new ArrayList<Answer>());
			result.add(q);
			map.put(q.getQuestionId(), q);
		}
		cursor.close();

		strSQL = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Questions WHERE Mark=2 )";
		Log.i("QUIZ", "getFavorQuestions query 2 : " + strSQL);
		cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			Answer answer = new Answer(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getInt(3) == 1, cursor.getInt(4), cursor.getInt(0),

					map.get(cursor.getInt(4)).getChoiceId().intValue() == cursor.getInt(0));
			map.get(answer.getQuestionId()).getAnswers().add(answer);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Loads a past test's questions with full details (description, media as image, mark) and
	 * their choices, but without the selection flags.
	 */
	public List<Question> getHistoryTestQuestions(int testID) throws SQLException {
		List<Question> result = new ArrayList<Question>();
		Map<Integer, Question> map = new HashMap<Integer, Question>();
		open();
		String strSQL = "SELECT Test_Question.QuestionID,  Questions.QuestionName,Questions.description,Questions.quizid,Questions.media,Questions.mark FROM Test_Question  , Questions   WHERE Test_Question.QuestionID=Questions.QuestionID AND Test_Question.TestID="
				+ testID;

		Log.i("QUIZ", "getHistoryTestQuestions query 1 : " + strSQL);
		Cursor cursor = db.rawQuery(strSQL, null);

		while (cursor.moveToNext()) {
			// Media is passed as "" here and then set through setImageId from column 4.
			Question q = new Question(cursor.getInt(0), cursor.getString(1), "", cursor.getString(2), null,
					new ArrayList<Answer>());
			q.setMark(cursor.getInt(5));
			q.setImageId(cursor.getString(4));
			result.add(q);
			map.put(q.getQuestionId(), q);
		}
		cursor.close();

		strSQL = "SELECT ChoiceID,ChoiceName,Description,IsCorrect,QuestionId FROM Choices WHERE QuestionId IN (SELECT QuestionID FROM Test_Question WHERE TestID="
				+ testID + ")";
		Log.i("QUIZ", "getHistoryTestQuestions query 2 : " + strSQL);
		cursor = db.rawQuery(strSQL, null);
		while (cursor.moveToNext()) {
			Answer answer = new Answer(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getInt(3) == 1, cursor.getInt(4), cursor.getInt(0));
			map.get(answer.getQuestionId()).getAnswers().add(answer);
		}
		cursor.close();
		close();
		return result;
	}

	/**
	 * Starts a new test with the given questions. Exceptions are logged, not thrown, and a failure
	 * partway skips close().
	 */
	public void createTest(List<Question> questions) {
		try {
			int testID = 0;
			open();
			// Finding the last test ID
			String strSQL = "SELECT TestID FROM Test";
			Cursor cursor = db.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				// The new ID is the TestID of the last row the query returns, plus one; with rows
				// 1, 2, 3 the new test gets 4, and an empty table gives 1.
				testID = cursor.getInt(0);
			}
			cursor.close();

			testID++;
			// Set before the insert, so updateTest, startTest and finishTest can find this row
			// through Session.CurrentQuizID.
			Session.CurrentQuizID = testID;
			// saving test
			ContentValues testValues = new ContentValues();
			// AppID and UserID also receive the test ID.
			testValues.put("AppID", testID);
			testValues.put("UserID", testID);
			testValues.put("StartTime", Util.formatToSimpleDate(new Date()));
			testValues.put("Score", 0);
			testValues.put("CategoryID", Session.CategoryID);
			testValues.put("Noq", questions.size());
			db.insert("Test", null, testValues);

			// creating test quesitons
			for (Question q : questions) {
				ContentValues cVal = new ContentValues();
				cVal.put("TestID", testID);
				cVal.put("QuestionID", q.getQuestionId());
				// -1 in ChoiceID and IsCorrect marks a question as not yet answered;
				// getCurrentTestQuestions compares against this stored ChoiceID.
				cVal.put("ChoiceID", -1);
				cVal.put("IsCorrect", -1);
				db.insert("Test_Question", null, cVal);

				// updateing quesiton mark
				ContentValues dataToInsert = new ContentValues();
				// Every question used in a test gets Mark 1, the value toggleFavor switches to and
				// from 2.
				dataToInsert.put("mark", 1);
				db.update("Questions", dataToInsert, "QuestionID  = ?", new String[] { String.valueOf(q.getQuestionId()) });
			}
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : createTest  " + e.toString());
		}
	}

	/**
	 * Records one answer for the current test. For a correct answer it reads Score, treats -1 as
	 * 0, adds one and writes it back, e.g. 3 becomes 4. For any answer it then stores the chosen
	 * choice and a 1 or 0 correctness on the matching Test_Question row.
	 */
	public void updateTest(Answer answer, Question question) {
		try {
			int score = 0;
			open();
			if (answer.isAnswerCorrect()) {
				// Select score
				String strSQL = "SELECT Score FROM Test WHERE TestID=" + Session.CurrentQuizID;
				Cursor cursor = db.rawQuery(strSQL, null);
				while (cursor.moveToNext()) {
					score = cursor.getInt(0);
				}
				cursor.close();
				score = score == -1 ? 0 : score;
				score++;
				Log.e("QUIZ", "Test score update : updateTest  " + score + " test ID " + Session.CurrentQuizID);
				// update score
				ContentValues cVal = new ContentValues();
				cVal.put("Score", score);
				db.update("Test", cVal, "TestID  = ?", new String[] { String.valueOf(Session.CurrentQuizID) });
			}

			// updated selected choice
			ContentValues cVal = new ContentValues();
			cVal.put("ChoiceID", answer.getAnswerId());
			cVal.put("IsCorrect", answer.isAnswerCorrect() ? 1 : 0);
			// The row is matched on both question and test, so the same question in other tests is
			// left unchanged.
			db.update("Test_Question", cVal, "QuestionID  = ? AND TestID = ?", new String[] { String.valueOf(question.getQuestionId()),
					String.valueOf(Session.CurrentQuizID) });

			close();

		} catch (Exception e) {
			Log.e("QUIZ", "Error : updateTest  " + e.toString());
		}
	}

	/**
	 * Stamps EndTime on the current test row found through Session.CurrentQuizID; errors are
	 * logged only.
	 */
	public void finishTest(Question question) {
		try {
			open();

			// Closeing
			ContentValues cVal = new ContentValues();
			cVal.put("EndTime", Util.formatToSimpleDate(new Date()));
			db.update("Test", cVal, "TestID  = ?", new String[] { String.valueOf(Session.CurrentQuizID) });

			close();

		} catch (Exception e) {
			Log.e("QUIZ", "Error : finishTest  " + e.toString());
		}
	}
	
	/**
	 * Resets Score to 0 on the current test row, whatever updateTest has added so far.
	 */
	public void startTest() {
		try {
			open();
			ContentValues testValues = new ContentValues();
			testValues.put("Score", 0);
			db.update("Test", testValues, "TestID  = ?", new String[] { String.valueOf(Session.CurrentQuizID) });
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : startTest  " + e.toString());
		}
	}

	
	public void toggleFavor(Question question) {
		try {
			open();
			// updated mark
			ContentValues cVal = new ContentValues();
			// Any Mark other than 2 becomes 2, and 2 becomes 1, e.g. 1 to 2, 2 to 1, 0 to 2; the
			// object and the row are both updated.
			question.setMark(question.getMark()==2?1:2);
			cVal.put("Mark", question.getMark());
			db.update("Questions", cVal, "QuestionID  = ?", new String[] { String.valueOf(question.getQuestionId()) });
			close();
		} catch (Exception e) {
			Log.e("QUIZ", "Error : toggleFavor  " + e.toString());
		}
	}

	/**
	 * Unlike the test methods, this has no catch, so an SQLException from open or delete reaches
	 * the caller.
	 */
	public void deleteObject(String table, String whereClause, String[] val) {
		open();
		// whereClause has ? placeholders, bound from val in order.
		db.delete(table, whereClause, val);
		close();

	}

	/**
	 * Returns the handle from the last open(); after close() it refers to a closed database.
	 */
	public SQLiteDatabase getDB() {
		return db;
	}

	/**
	 * Each call builds a new manager and helper; no instance is shared.
	 */
	public static CRUDManager instance(Context activity) {
		return new CRUDManager(activity);
	}

	/**
	 * Opens quiz.db at DATABASE_VERSION. onCreate builds no schema, so if the file is missing
	 * SQLite creates an empty database with no tables.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "quiz.db", null, DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("QUIZ", "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS users");
			onCreate(db);
		}
	}
}
