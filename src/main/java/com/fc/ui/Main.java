/*
 * Loads every question of Session.CategoryID and shows one at a time on a single full-screen
 * TextView. index picks the question and answerShown says which side is up. Each tap moves to the
 * answer, then to the next question, or past the last closes the screen.
 */
package com.fc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;
import com.a1.quiz.usdrive.free.dto.Session;

import java.util.List;

/**
 * Flash cards of the chosen category's questions, in random order. A tap turns a card from its
 * question to its correct answer, the next tap shows the next card; after the last the screen
 * closes.
 */
public class Main extends Activity {

	private List<Question> questions;
	private int index = 0;
	private boolean answerShown = false;
	private TextView card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Integer.MAX_VALUE as the count asks for the whole category.
		questions = CRUDManager.instance(this).getQuestions(Session.CategoryID, Integer.MAX_VALUE);

		card = new TextView(this);
		card.setGravity(Gravity.CENTER);
		card.setTextSize(22);
		card.setPadding(30, 30, 30, 30);
		card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!answerShown) {
					showAnswer();
				} else if (index + 1 < questions.size()) {
					index++;
					showQuestion();
				} else {
					finish();
				}
			}
		});
		setContentView(card);
		// An empty category closes the screen at once, so showQuestion never reads from an empty
		// list.
		if (questions.isEmpty())
			finish();
		else
			showQuestion();
	}

	private void showQuestion() {
		answerShown = false;
		card.setText(Html.fromHtml(questions.get(index).getQuestionText()));
	}

	private void showAnswer() {
		answerShown = true;
		// Every correct answer overwrites the card in turn, so if several are marked right the
		// last one shows; if none is, the question text stays.
		for (Answer answer : questions.get(index).getAnswers()) {
			if (answer.isAnswerCorrect())
				card.setText(Html.fromHtml(answer.getAnswerText()));
		}
	}
}
