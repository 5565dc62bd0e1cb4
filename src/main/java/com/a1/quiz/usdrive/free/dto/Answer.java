/*
 * Holds one answer choice: the IDs tying it to its row and its question, its text, explanation,
 * whether it is right, and whether it was picked.
 */
package com.a1.quiz.usdrive.free.dto;

/**
 * One choice of a question. The answer ID is the Choices row's ID; the choice ID is its place in
 * the shown list (1 to 5 give the letters A to E).
 */
public class Answer {

	private int answerId;
	private String answerText;
	private String description;
	private boolean answerCorrect;
	private int questionId;
	/**
	 * Boxed, so getChoiceId returns an Integer. The constructors and setChoiceId only ever store
	 * an int, so it is never null here.
	 */
	private Integer choiceId;
	/**
	 * Stays false unless the seven-argument constructor sets it.
	 */
	private boolean selected;

	public Answer(int answerId, String answerText, String description, boolean answerCorrect, int questionId,
			int choiceId) {
		this.answerId = answerId;
		this.answerText = answerText;
		this.description = description;
		this.answerCorrect = answerCorrect;
		this.questionId = questionId;
		this.choiceId = choiceId;
	}

	public Answer(int answerId, String answerText, String description, boolean answerCorrect, int questionId,
			int choiceId, boolean selected) {
		this(answerId, answerText, description, answerCorrect, questionId, choiceId);
		this.selected = selected;
	}

	public int getAnswerId() {
		return answerId;
	}

	public String getAnswerText() {
		return answerText;
	}

	public boolean isAnswerCorrect() {
		return answerCorrect;
	}

	public int getQuestionId() {
		return questionId;
	}

	public Integer getChoiceId() {
		return choiceId;
	}

	public void setChoiceId(int choiceId) {
		this.choiceId = choiceId;
	}
}
