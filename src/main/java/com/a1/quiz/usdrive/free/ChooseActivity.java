package com.a1.quiz.usdrive.free;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.a1.quiz.usdrive.free.db.CRUDManager;
import com.a1.quiz.usdrive.free.dto.Category;
import com.a1.quiz.usdrive.free.dto.Session;
import com.a1.quiz.usdrive.free.util.Util;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.startapp.android.publish.StartAppAd;

/**
 * Activity that is used to Choose questions to ask.
 * */
public class ChooseActivity extends SherlockActivity {
	private static String TAG = ChooseActivity.class.getSimpleName();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The theme must be set before super.onCreate so the Sherlock action bar and window pick
		// it up.
		this.setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
 
		getSupportActionBar().setTitle("Home"); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);
		prepareInfo();  
	
	}
	
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem paramMenuItem) {
		
		// Only an item titled "Home" closes the screen. Other items go to the default handling.
		if(paramMenuItem.getTitle().toString().equals("Home")){
			finish();
		}
		return super.onOptionsItemSelected(paramMenuItem);
		
	}

	private void prepareInfo() {

		try {
			
			// The home tile sets Session.CategoryID before this screen starts. If no category
			// matches, the header keeps the layout's text.
			Category category = CRUDManager.instance(this)
					.getCategoryByID(Session.CategoryID);
			if (category != null) {
				TextView txtView = (TextView) findViewById(R.id.hdr_txt);
				txtView.setText(category.getCategoryTitle());

				txtView = (TextView) findViewById(R.id.hdr_desc);
				txtView.setText(category.getCategoryDescription());
			}

		} catch (Exception ex) {
			Log.i(TAG, ex.getMessage()); 
		}

	}

	public void start(View v) {

		try {
			//get # of question, set to session & start quiz activity
			TextView qn_n = (TextView)findViewById(R.id.qn_n);
			// Empty or non-numeric text makes parseInt throw. The quiz does not start, and a
			// message asks for the number.
			Session.NumberOfQuestion = Integer.parseInt(qn_n.getText().toString());

			Session.questions = CRUDManager.instance(this).getQuestions(
					Session.CategoryID, Session.NumberOfQuestion);
			
			if (Session.questions != null && Session.questions.size() > 0) {
				// The test is recorded before the quiz screen opens. This screen is then finished,
				// so Back from the quiz skips it.
				CRUDManager.instance(this).createTest(Session.questions);
				Intent intent = new Intent(this, QuizActivity.class);
				startActivity(intent);
				finish();
			} else {

				Util.showMsg("You already have done all quizes .", this);
			}

		} catch (NumberFormatException ex) {
			Util.showMsg("Please enter the number of questions.", this);
		} catch (Exception ex) {
			Log.i(TAG, ex.getMessage());
		}

	}

}
