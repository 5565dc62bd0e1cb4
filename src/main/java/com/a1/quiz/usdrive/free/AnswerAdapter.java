/*
 * Adapter that renders one row per Answer: the answer text parsed as HTML, plus a letter image
 * picked by the choice id. The caller's listener is set on both the image and the text. Each of
 * those views carries answer.toString(), so the listener can tell which answer was tapped.
 */
package com.a1.quiz.usdrive.free;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.dto.Answer;

import java.util.List;

public class AnswerAdapter extends ArrayAdapter<Answer> {

	List<Answer> data = null;
	View.OnClickListener listener = null;
	int layoutResourceId;
	Context context;

	public AnswerAdapter(Context context, int layoutResourceId,
			List<Answer> data, View.OnClickListener listener) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused, so no state from an
		// earlier row carries over.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.quiz_answer, parent, false);

		ImageView btn = (ImageView) convertView.findViewById(R.id.answer);
		TextView txt = (TextView) convertView.findViewById(R.id.answer_txt);

		txt.setTextColor(Color.rgb(22, 22, 22));

		Answer answer = data.get(position);

		txt.setText(Html.fromHtml(answer.getAnswerText()));
		txt.setTag(answer.toString());
		btn.setContentDescription(answer.toString());
		btn.setOnClickListener(listener);
		txt.setOnClickListener(listener);

		// Choice ids 1 to 5 select the A to E images; any other id keeps the image set in the
		// layout.
		if (answer.getChoiceId() == 1) {
			btn.setImageResource(R.drawable.choice_a);
		} else if (answer.getChoiceId() == 2) {
			btn.setImageResource(R.drawable.choice_b);
		} else if (answer.getChoiceId() == 3) {
			btn.setImageResource(R.drawable.choice_c);
		} else if (answer.getChoiceId() == 4) {
			btn.setImageResource(R.drawable.choice_d);
		} else if (answer.getChoiceId() == 5) {
			btn.setImageResource(R.drawable.choice_e);
		}

		return convertView;
	}
}
