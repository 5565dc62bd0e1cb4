/*
 * Holds a question with its answer list, built in one of two ways. One form carries image and
 * explanation for showing the question; the other carries a test ID and a right-or-wrong flag for
 * the question as asked in a test. The image, correct flag and mark can change after building.
 */
package com.a1.quiz.usdrive.free.dto;

import java.util.List;

/**
 * A question with its answers. The choice ID is the Choices row the user picked in a test, or
 * null while none is known.
 */
public class Question {

	private int questionId;
	private String questionText;
	private String imageId;
	private String explanation;
	/**
	 * Boxed so that it can hold null; the first constructor stores whatever it is given.
	 */
	private Integer choiceId;
	private int testId;
	private boolean correct;
	/**
	 * Starts at 0, and setMark takes an int, so getMark never returns null.
	 */
	private Integer mark = 0;
	private List<Answer> answers;

	public Question(int questionId, String questionText, String imageId, String explanation, Integer choiceId,
			List<Answer> answers) {
		this.questionId = questionId;
		this.questionText = questionText;
		this.imageId = imageId;
		this.explanation = explanation;
		this.choiceId = choiceId;
		this.answers = answers;
	}

	public Question(String questionText, int questionId, int choiceId, int testId, boolean correct,
			List<Answer> answers) {
		// In this form image and explanation stay null, and the int choice ID is boxed into the
		// field.
		this(questionId, questionText, null, null, choiceId, answers);
		this.testId = testId;
		this.correct = correct;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getExplanation() {
		return explanation;
	}

	public Integer getChoiceId() {
		return choiceId;
	}

	public boolean isCorrect() {
		return correct;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public Integer getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public List<Answer> getAnswers() {
		return answers;
	}
}
