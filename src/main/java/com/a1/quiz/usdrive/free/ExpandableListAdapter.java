/*
 * Expandable list of reviewed questions. Each group is a Question whose header shows a 1-based
 * number in green or red, depending on isCorrect. Each child is one of that question's answers,
 * shown with a lettered label. Groups start as an empty list and are replaced through
 * setupQuestions, which refreshes the list. Child rows are recycled with ItemViewHolder, which
 * keeps their two text views.
 */
package com.a1.quiz.usdrive.free;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.dto.Answer;
import com.a1.quiz.usdrive.free.dto.Question;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private static final int FIRST_CHILD_TYPE = 0;
	private static final int SECOND_CHILD_TYPE = 1;

	private Context context = null;
	private List<Question> groups;

	public ExpandableListAdapter(Context context) {
		this.groups = new ArrayList<Question>();
		this.context = context;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Group 1 gets its own view type only when there are exactly two groups; getChildView
		// inflates the same layout for both types, so the type only splits the recycling pools.
		return ((groups.size() == 2) && (groupPosition == 1)) ? SECOND_CHILD_TYPE
				: FIRST_CHILD_TYPE;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getAnswers().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View row = convertView;
		
		// Only new rows are inflated and given a holder; recycled rows reuse the holder stored in
		// their tag.
		if (row == null) {
			
			row = LayoutInflater.from(context).inflate(
					R.layout.expandable_line_item, parent, false);

			ItemViewHolder holder = new ItemViewHolder();
			holder.answerTitle = (TextView) row.findViewById(R.id.answerTitle);
			holder.choice = (TextView) row.findViewById(R.id.answerChoice);
			row.setTag(holder);
		}

		ItemViewHolder holder = (ItemViewHolder) row.getTag();

		Answer answer = (Answer) getChild(groupPosition, childPosition);
		holder.answerTitle.setText(Html.fromHtml(answer.getAnswerText()));
		Question question = groups.get(groupPosition);
		String letter = "";
		// Example: take a question with isCorrect false whose choiceId matches the answer at
		// position 1, with the correct answer at position 2. Then B. is red, C. is green and the
		// other letters stay plain.
		if (answer.getChoiceId().equals(question.getChoiceId())) {
			if (!question.isCorrect()) {
				letter = "<font color='red'>" + takeLetter(childPosition)
						+ "</font>";
			} else {

				letter = "<font color='green'>" + takeLetter(childPosition)
						+ "</font>";
			}

		} else if (answer.isAnswerCorrect()) {

			letter = "<font color='green'>" + takeLetter(childPosition)
					+ "</font>";
		} else {
			letter = takeLetter(childPosition);
		}
		holder.choice.setText(Html.fromHtml(letter));
		return row;
	}

	/**
	 * The letter follows the child's position, not its choice id: 0 gives "A.", 4 gives "E.", and
	 * any other position gives an empty string.
	 */
	private String takeLetter(int number) {
		String letter = "";
		switch (number) {
		case 0:
			letter = "A.";
			break;
		case 1:
			letter = "B.";
			break;
		case 2:
			letter = "C.";
			break;
		case 3:
			letter = "D.";
			break;
		case 4:
			letter = "E.";
			break;
		}
		return letter;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getAnswers().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			row = LayoutInflater.from(context).inflate(
					R.layout.expandable_list_group_view, parent, false);
		}

		TextView textLabel = (TextView) row.findViewById(R.id.questionHeader);
		ImageView image = (ImageView) row.findViewById(R.id.expandableIcon);
		String qn = "";
		if (groups.get(groupPosition).isCorrect()) {
			qn += "<font color='green'>Q." + (groupPosition + 1) + "</font> ";
		} else {
			qn += "<font color='red'>Q." + (groupPosition + 1) + "</font> ";
		}
		textLabel.setText(Html
				.fromHtml(qn + groups.get(groupPosition).getQuestionText()));

		// The arrow points up while the group is expanded and down while it is collapsed.
		if (isExpanded) {
			image.setImageResource(android.R.drawable.arrow_up_float);
		} else {
			image.setImageResource(android.R.drawable.arrow_down_float);
		}
		image.setVisibility(ImageView.VISIBLE);
		return row;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Keeps the given list itself rather than a copy, then notifies the view so counts and rows
	 * are redrawn.
	 */
	public void setupQuestions(List<Question> questions) {
		this.groups = questions;
		notifyDataSetChanged();
	}

	class ItemViewHolder {
		TextView answerTitle;
		TextView choice;
	}

}
