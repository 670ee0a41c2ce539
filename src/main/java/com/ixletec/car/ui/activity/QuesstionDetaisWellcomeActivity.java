/*
 * Shows a questionnaire's intro screen and starts it. process reads the QuestionBean passed under
 * the "bean" extra, then fills the points line from stored user info and the description from that
 * bean. It relies on initPageView having already found scoreTv and detailsTv. The start button
 * passes the same bean's QID to QuestionMain under "qid" and closes this screen. When the stored
 * PINTVALUE differs from "1.2", initPageView also opens a dialog with two buttons: one dismisses
 * it, the other opens UserInfoActivity.
 */
package com.ixletec.car.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.QuesstionDetaislBean;
import com.ixletec.car.bean.QuestionBean;
import com.ixletec.car.common.UserInfoUtils;

public class QuesstionDetaisWellcomeActivity extends BaseActivity {

	LinearLayout leftLayout;
	TextView scoreTv;
	
	TextView detailsTv;

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent()!=null){
			// This field is shared with the start button's listener, which later reads QID from
			// it.
			bean=(QuestionBean)getIntent().getSerializableExtra("bean");
			scoreTv.setText("我的积分："+UserInfoUtils.getInstance(this).getUserInfo().POINT);
			detailsTv.setText(bean.QDesc);
		}
	}

	@Override
	protected void initPageView() {
		leftLayout=(LinearLayout)findViewById(R.id.leftBtn);
		scoreTv=(TextView)findViewById(R.id.scoreTv);
		detailsTv=(TextView)findViewById(R.id.detailsTv);
		startBtn=(Button)findViewById(R.id.startBtn);
		// The literal is on the left, so a null PINTVALUE counts as different and also opens the
		// dialog.
		if(!"1.2".equals(UserInfoUtils.getInstance(QuesstionDetaisWellcomeActivity.this).getUserInfo().PINTVALUE)){
			showDialog();
		}
	}
	
	private void showDialog(){
		
		// The dialog is final so that both button listeners below can dismiss it.
		final Dialog dialog = new Dialog(this, R.style.Custom_Dialog);  
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_item_money2, null);
		
		Button btn_know = (Button) view.findViewById(R.id.btn_know);
		btn_know.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button btn_going = (Button) view.findViewById(R.id.btn_going);
		btn_going.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// UserInfoActivity is started before the dialog closes, and this intro screen
				// stays open beneath it.
				startActivity(new Intent(QuesstionDetaisWellcomeActivity.this,UserInfoActivity.class));
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(view);  
		dialog.show();
	}

	@Override
	protected void initPageViewListener() {
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(QuesstionDetaisWellcomeActivity.this, QuestionMain.class);
				intent.putExtra("qid", bean.QID);
				startActivity(intent);
				// Finishing here means going back from QuestionMain skips this intro.
				finish();
			}
		});
	}

	QuestionBean bean;
	Button startBtn;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_quesstion_details_wellcome;
	}
	
	/**
	 * On a details result, the loading indicator is only hidden.
	 */
	public void requestSuccess(QuesstionDetaislBean bean){
		dismissLoadingDialog();
	}

}
