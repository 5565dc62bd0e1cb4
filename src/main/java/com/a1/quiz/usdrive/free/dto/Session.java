/*
 * Static fields shared by every screen: a value one screen sets is what the next screen reads, for
 * as long as the process lives.
 */
package com.a1.quiz.usdrive.free.dto;

import java.util.List;

/**
 * What the screens hand on to each other: the chosen category, the quiz length, the questions of
 * the quiz and the ID of its Test row.
 */
public class Session {

	public static int CategoryID = 1;
	public static int NumberOfQuestion;
	public static List<Question> questions;
	public static int CurrentQuizID;
}
