/*
 * Runs a quiz over Session.questions one question at a time. onCreate wires the buttons, calls
 * startTest and shows the first question through displayNextQuestion, which advances
 * currentQIndex, shuffles and renumbers the answers, rebuilds answerMap and draws the question,
 * image, topic icon and pager. Tapping an answer row stores it in answer and shows submit; submit
 * marks rows correct or wrong, records the result with updateTest and shows next. After the last
 * question, next only reveals finish, which calls finishTest and opens ResultActivity. The action
 * bar toggles the favourite mark, shows the explanation and emails a comment.
 */
package com.a1.quiz.usdrive.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;
import com.a1.quiz.usdrive.free.dto.Session;
import com.a1.quiz.usdrive.free.util.Util;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizActivity extends SherlockActivity {

	private static final String TAG = QuizActivity.class.getSimpleName();

	/**
	 * The list is shared with Session, so shuffling answers and setting correct flags here change
	 * the same objects.
	 */
	private List<Question> questions;
	private TextView questionTextView;
	private TextView pagerTextView;
	private ImageView imageView;
	private ImageView nextBtn;
	private ImageView finishBtn;
	private ImageView submitBtn;
	private ListView mListView;
	private TextView questionNoTextView;
	/**
	 * Keyed by Answer.toString(). The content description of each row's image and the tag of its
	 * text must equal that string, or the lookups in the click listener and in submit fail.
	 */
	private Map<String, Answer> answerMap;
	/**
	 * Starts at -1 and is incremented before use, so the first question shown is index 0.
	 */
	private int currentQIndex;
	/**
	 * The last tapped answer; it is not cleared between questions, so the pager's "answer != null"
	 * test stays true after the first pick.
	 */
	private Answer answer;
	private Question question;
	private ListAdapter adapter;

	private ImageView topicImg;
	/**
	 * Topic text for the current question, fetched in checkTopic and shown by showTopic.
	 */
	private String topic;

	private Map<String, MenuItem> menuItemMap;

	// ad
	private View googleAd;
	private View startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		// setTheme must run before super.onCreate for the theme to apply to the inflated layout.
		setContentView(R.layout.activity_quiz);

		// ad initialize
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		googleAd = findViewById(R.id.adView);
		startAppAd = findViewById(R.id.startAppBanner);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		// prepare the dto , which contains questions
		prepareQuiz();

		// question
		questionTextView = (TextView) findViewById(R.id.question);
		pagerTextView = (TextView) findViewById(R.id.pager);
		imageView = (ImageView) findViewById(R.id.question_img);

		// answer
		mListView = (ListView) findViewById(R.id.list);

		// actionbar
		questionNoTextView = (TextView) findViewById(R.id.question_no);

		// submit button
		submitBtn = (ImageView) findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		// next button
		nextBtn = (ImageView) findViewById(R.id.btn_next);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next is hidden first; on the last question displayNextQuestion only reveals
				// finish, so no next button remains.
				QuizActivity.this.nextBtn.setVisibility(View.GONE);
				displayNextQuestion();
			}
		});

		// finish button
		finishBtn = (ImageView) findViewById(R.id.btn_finish);
		finishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishQuiz();
			}
		});

		// topic
		topicImg = (ImageView) findViewById(R.id.topic_img);
		topicImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTopic();

			}
		});

		// Map for answer button
		answerMap = new HashMap<String, Answer>();

		// question index
		currentQIndex = -1;

		// start test attempt
		CRUDManager.instance(this).startTest();

		// display the question
		displayNextQuestion();
	}

	private void changeAd(int index) {

		// Odd indexes show the Google view and even ones the StartApp view: index 0 (Question 1)
		// shows StartApp, index 1 shows Google.
		if (index % 2 != 0) {
			googleAd.setVisibility(View.VISIBLE);
			startAppAd.setVisibility(View.GONE);
		} else {
			googleAd.setVisibility(View.GONE);
			startAppAd.setVisibility(View.VISIBLE);
		}
	}

	private void showTopic() {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Two line breaks are appended to the topic HTML before showing it.
			builder.setMessage(Html.fromHtml(topic + "<br/><br/>"));
			builder.setCancelable(true);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private void checkTopic() {

		try {

			topic = CRUDManager.instance(this).getTopic(
					question.getQuestionId());

			// visibility of topic for current question
			if (topic == null || topic.trim().length() == 0) {
				// A null or blank topic hides the icon, so showTopic is only reachable when there
				// is text.
				topicImg.setVisibility(View.GONE);

			} else {
				topicImg.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private void finishQuiz() {

		// Hiding finish first keeps a second tap from finishing the test twice; finish() then
		// removes the quiz from the back stack.
		try {
			// disable finish button
			finishBtn.setVisibility(View.GONE);

			// do finish the quiz
			CRUDManager.instance(this).finishTest(question);

			// start the result screen
			Intent intent = new Intent(this, ResultActivity.class);
			this.startActivity(intent);

			finish();

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void submit() {

		try {
			// check your answer is correct or not correct
			boolean isCorrect = this.answer.isAnswerCorrect();
			String correct = " <font  color='green' face='bold'> ( Correct ) </font>";
			String wrong = " <font  color='red' face='bold'> ( Wrong ) </font>";
			ImageView otherButton;

			// get the list View

			ListView listView = (ListView) this.findViewById(R.id.list);
			int childCount = listView.getChildCount();

			// Each row's first child is the choice image whose content description equals the
			// answer key. Example: picking B when C is correct gives B a shaking "( Wrong )"
			// suffix and its plain icon, and C a "( Correct )" suffix and highlighted icon.
			for (int i = 0; i < childCount; i++) {
				LinearLayout linearLayout = (LinearLayout) listView.getChildAt(i);
				otherButton = (ImageView) linearLayout.getChildAt(0);
				TextView textView = (TextView) linearLayout
						.findViewById(R.id.answer_txt);

				if (otherButton.getContentDescription().toString()
						.equals(this.answer.toString())) {// checker
					if (isCorrect) {

						textView.setText(Html.fromHtml(textView.getText()
								+ correct));

						this.pickAnswerBG(this.answer, otherButton);

					} else {

						// wrong answer shake
						Animation shake = AnimationUtils.loadAnimation(this,
								R.anim.shake);
						textView.setAnimation(shake);

						textView.setText(Html.fromHtml(textView.getText()
								+ wrong));

						this.backAnswerBG(this.answer, otherButton);
					}
				} else if (!isCorrect) {
					// other answer
					Answer tmpAnswer = answerMap.get(otherButton
							.getContentDescription());

					if (tmpAnswer.isAnswerCorrect()) {
						textView.setText(Html.fromHtml(textView.getText()
								+ correct));
						this.pickAnswerBG(tmpAnswer, otherButton);
					}
				}

				// default
				otherButton.setClickable(false);
				textView.setClickable(false);

			}

			// question is correct
			question.setCorrect(isCorrect);

			// update db
			CRUDManager.instance(this).updateTest(this.answer, this.question);

			// button set
			submitBtn.setVisibility(View.GONE);
			nextBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	public void displayNextQuestion() {

		// With 10 questions, once index 9 is shown the next call sees 9+1 == 10 and only reveals
		// finish; an empty list reaches finish on the first call.
		if (((this.currentQIndex + 1) != this.questions.size())) {

			// clean old answer
			this.answerMap.clear();

			this.currentQIndex++;

			question = questions.get(currentQIndex);

			// shuffle the answers
			int size = question.getAnswers().size();
			// Shuffling in place and then numbering 1..size in the new order makes choiceId follow
			// screen order, which picks the A–E icons.
			Collections.shuffle(question.getAnswers());

			// set answer choice ID
			for (int i = 0; i < size; i++) {
				this.question.getAnswers().get(i).setChoiceId(i + 1);
				answerMap.put(this.question.getAnswers().get(i).toString(),
						this.question.getAnswers().get(i));
			}

			// display question content
			displayQuestion(question);

			// image is visible
			if ((question.getImageId() != null)
					&& (question.getImageId().trim().length() != 0)) {
				// set the image
				try {
					// The image id is treated as a path under the app's assets; a failed open
					// hides the image and logs.
					InputStream image = getAssets().open(question.getImageId());
					Drawable d = Drawable.createFromStream(image, null);
					image.close();

					this.imageView.setImageDrawable(d);

					this.imageView.setVisibility(ImageView.VISIBLE);
				} catch (IOException ex) {
					this.imageView.setVisibility(ImageView.GONE);
					Log.e(TAG, "IMG LOAD ERR:" + ex.getMessage());
				}

			} else {
				this.imageView.setVisibility(ImageView.GONE);
			}

			// for the TOPIC
			checkTopic();

			// display question pager
			String pager = "";

			// The current question is bold in brackets, earlier ones are green or red by
			// isCorrect, later ones plain. Example: 5 questions at index 2, Q1 right and Q2 wrong,
			// gives green 1, red 2, [3], 4, 5.
			for (int i = 1; i <= this.questions.size(); i++) {

				if (this.currentQIndex + 1 == i) {
					pager += " [<b>" + i + "</b>]";
				} else if (this.currentQIndex >= i && this.answer != null) {
					pager += questions.get(i - 1).isCorrect() ? " <font color='green'>"
							+ i + "</font>"
							: " <font color='red'>" + i + "</font>";
				} else {
					pager += " " + (i);
				}
			}

			// ad
			this.changeAd(this.currentQIndex);

			// set the value
			this.questionNoTextView.setText("Question " + (this.currentQIndex+1));

			// set pager
			this.pagerTextView.setText(Html.fromHtml(pager));

		} else {
			// finish button visible
			this.finishBtn.setVisibility(View.VISIBLE);
		}
	}

	public void displayQuestion(Question question) {

		try {

			String questionText = question.getQuestionText();

			this.questionTextView.setText(Html.fromHtml(questionText));

			// click listener for the answer items
			View.OnClickListener listener = new View.OnClickListener() {
				// Kept as a field of the listener so the catch block can log the last key tried.
				Object key = "";

				@Override
				public void onClick(View v) {

					try {
						// An image tap takes the key from its content description and a text tap
						// from its tag; both must equal Answer.toString() to hit answerMap.
						if (v instanceof ImageView || v instanceof TextView) {
							ImageView otherButton;

							if (v instanceof ImageView) {
								ImageView button = (ImageView) v;
								key = button.getContentDescription().toString();
							} else {

								TextView text = (TextView) v;
								key = text.getTag();
							}

							// answer
							answer = answerMap.get(key);

							submitBtn.setVisibility(ImageView.VISIBLE);

							// declare the Listview
							ListView listView = (ListView) QuizActivity.this
									.findViewById(R.id.list);

							int childCount = listView.getChildCount();

							// The chosen row is highlighted and every other row reset, so tapping
							// a different answer before submitting moves the highlight.
							for (int i = 0; i < childCount; i++) {
								LinearLayout l = (LinearLayout) listView.getChildAt(i);

								otherButton = (ImageView) l.getChildAt(0);

								if (otherButton
										.getContentDescription()
										.toString()
										.equals(QuizActivity.this.answer
												.toString())) {
									QuizActivity.this.pickAnswerBG(
											QuizActivity.this.answer,
											otherButton);
								} else {// other

									QuizActivity.this.backAnswerBG(
											answerMap.get(otherButton
													.getContentDescription()
													.toString()), otherButton);
								}
							}
						}
					} catch (Exception e) {
						Log.e(TAG,
								"answer >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "
										+ answer);
						Log.e(TAG,
								"key >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + key);
					}
				}
			};
			List<Answer> answers = question.getAnswers();

			// Custom Adapter
			this.adapter = new AnswerAdapter(this, R.id.answer, answers,
					listener);
			// attach the adapter to the ListView
			mListView.setAdapter(adapter);
			// fix size
			Util.fixListViewSize(mListView);

		} catch (Exception e) {
			Log.e(TAG, " ERR ", e.getCause());
		}

	}

	// pick answer
	private void pickAnswerBG(Answer answer, ImageView button) {
		// choiceId 1–5 maps to the highlighted A–E icons; any other value leaves the image
		// unchanged.
		switch (answer.getChoiceId()) {
		case 1:
			button.setImageResource(R.drawable.choice_al);
			break;
		case 2:
			button.setImageResource(R.drawable.choice_bl);
			break;
		case 3:
			button.setImageResource(R.drawable.choice_cl);
			break;
		case 4:
			button.setImageResource(R.drawable.choice_dl);
			break;
		case 5:
			button.setImageResource(R.drawable.choice_el);
			break;
		default:
			break;
		}
	}

	// back to normal answer
	private void backAnswerBG(Answer answer, ImageView button) {
		// back to default icon
		switch (answer.getChoiceId()) {
		// Same 1–5 mapping as pickAnswerBG but to the plain icons, so the two switches must stay
		// in step.
		case 1:
			button.setImageResource(R.drawable.choice_a);
			break;
		case 2:
			button.setImageResource(R.drawable.choice_b);
			break;
		case 3:
			button.setImageResource(R.drawable.choice_c);
			break;
		case 4:
			button.setImageResource(R.drawable.choice_d);
			break;
		case 5:
			button.setImageResource(R.drawable.choice_e);
			break;
		default:
			break;
		}
	}

	/*
	 * prepare question for user
	 */
	private void prepareQuiz() {
		// Takes the list Session holds, as filled by the history screen's Retake choice.
		try {
			// questions
			this.questions = Session.questions;

		} catch (Exception e) {
			Log.e(TAG, " ERR ", e.getCause());
		}
	}

	/**
	 * Opens a chooser for a plain-text ACTION_SEND with the question's id and text in the subject
	 * and the user's comment as the body.
	 */
	private void emailInformation(String content) {
		Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		// Define who you are sending the email to
		String[] recipients = { "quiz.feedback@example.com " };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		// The message to be displayed at the header
		String formattedSubjectMessage = String.format("Question: ID=%s  , Name=%s", this.question.getQuestionId(), this.question.getQuestionText());
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				formattedSubjectMessage);

		// Define what you mean by a "plain" email
		emailIntent.setType("text/plain");

		// OK, lets put some content
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);

		// send it
		startActivity(Intent.createChooser(emailIntent, "Send your email in:"));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// action bar
		menuItemMap = new HashMap<String, MenuItem>();
		// fav
		menuItemMap.put("FAV", menu.add("FAV").setIcon(R.drawable.btn_favoritel));
		menuItemMap.get("FAV").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		// A mark of 2 selects the filled favourite icon and any other value the outline one; the
		// FAV handler uses the same test.
		if(question!=null &&  question.getMark().intValue()==2  ){
			menuItemMap.get("FAV").setIcon(R.drawable.btn_favorite);
		}
		else{
			menuItemMap.get("FAV").setIcon(R.drawable.btn_favoritel);
		}
		// comment
		menuItemMap.put("COMMENT", menu.add("COMMENT").setIcon(R.drawable.btn_comment));
				menuItemMap.get("COMMENT").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Create menu items and add them to menu
		menu.add("Hint").setIcon(R.drawable.btn_hint).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String select = item.getTitle().toString();

		// show hint
		if (select.equals("Hint")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(Html.fromHtml(question.getExplanation()));
			builder.setCancelable(true);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
		}

		// go home
		if (select.equals("Home")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to exit !");
			builder.setCancelable(true);
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							QuizActivity.this.finish();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();

		}

		// favor
		if (select.equals("FAV")) {
			// favor this question
			if (question.getMark().intValue() == 2) {
				//defavor
				item.setIcon(R.drawable.btn_favoritel);
				CRUDManager.instance(this).toggleFavor(question);
				Util.showMsg("This question is removed from Favorite list",
						this);
			} else {
				// favor
				item.setIcon(R.drawable.btn_favorite);
				CRUDManager.instance(this).toggleFavor(question);
				Util.showMsg("This question is added to Favorite list", this);
				
			}
		}

		// With managed dialogs onCreateDialog builds the dialog once and onPrepareDialog runs
		// before every showing.
		if (select.equals("COMMENT")) {
			// comment dialog
			this.showDialog(0);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// Inflate the comment dialog view
		View dialogview = LayoutInflater.from(this).inflate(
				R.layout.comment_dialog, null);

		// Create and return the comment dialog
		AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
		
		dialogbuilder.setTitle("Comment");
		dialogbuilder.setView(dialogview);

		// Built here, so that onPrepareDialog finds the dialog's views on every host.
		AlertDialog dialog = dialogbuilder.create();
		dialog.create();
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		// Setup any handles to view objects here
		final AlertDialog alertDialog = (AlertDialog) dialog;

		final Button sendbutton = (Button) alertDialog
				.findViewById(R.id.comment_send);
		final Button cancelbutton = (Button) alertDialog
				.findViewById(R.id.comment_cancel);
		final EditText content = (EditText) alertDialog
				.findViewById(R.id.comment_content);

		// Listeners are re-attached on every showing, so they capture the dialog and field of that
		// showing.
		sendbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At least two non-space characters are required: "ok" sends, "a" does nothing and
				// the dialog stays open.
				if (content.getText() != null
						&& content.getText().toString().trim().length() > 1) {
					emailInformation(content.getText().toString());
					alertDialog.dismiss();
				}
			}
		});

		cancelbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}
}
