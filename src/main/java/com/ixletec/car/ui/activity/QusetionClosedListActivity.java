/*
 * Lists the questions of one questionnaire so that their answer statistics can be opened. process
 * builds a RetrieveQuestionnaire request from the "qid" extra and the stored user id, shows a
 * loading dialog and sends it. requestSuccess keeps the returned bean, copies each SubjectTitle in
 * order into listdata and sets the list adapter. A row tap checks that subject's SubjectType:
 * seven listed codes get an alert, and any other code opens QusetionDetailsForClosedActivity with
 * the qid and the subject's SubjectID.
 */
package com.ixletec.car.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.QuestionsClosedListAdapter;
import com.ixletec.car.bean.QuesstionDetaislBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.QuesstionDetailsNetHelper;

public class QusetionClosedListActivity extends BaseActivity {

	ImageView rightBtn;
	TextView titleTxt;
	LinearLayout leftBtn;
	String provinceId;

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent()!=null){
			qid=getIntent().getStringExtra("qid");
			// The request is hand-built text with single-quoted keys. QID goes in unquoted, while
			// UserID is quoted.
			String inputData="{'ActionName':'RetrieveQuestionnaire','Pars':{"
					+ "'QID':"+qid+",'UserID':'"+UserInfoUtils.getInstance(this).getUserId()+"','IsJudgeAnswered':false"
					+ "}}";
			showLoadingDialog("加载中...");
			requestNetData(new QuesstionDetailsNetHelper(NetHeaderHelper.getInstance(), this, inputData));
		}
	}

	@Override
	protected void initPageView() {
		leftBtn=(LinearLayout)findViewById(R.id.leftLayout);
		rightBtn=(ImageView)findViewById(R.id.rightBtn);
		titleTxt=(TextView)findViewById(R.id.titleTxt);
		list=(ListView)findViewById(R.id.list);
		titleTxt.setBackgroundResource(R.drawable.title_logo);
	}

	@Override
	protected void initPageViewListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Log.e("type", bean.subjectEntitysBeans.get(pos).SubjectType);
				// listdata was filled in the same order as subjectEntitysBeans, so pos indexes the
				// bean list directly. For example, tapping the third row when its type is "010"
				// shows the alert and opens nothing.
				if(bean.subjectEntitysBeans.get(pos).SubjectType.equals("003")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("004")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("010")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("014")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("015")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("016")||
						bean.subjectEntitysBeans.get(pos).SubjectType.equals("019")){
					showSimpleAlertDialog("该题暂不支持统计");
				}else{
					Intent i=new Intent(QusetionClosedListActivity.this,QusetionDetailsForClosedActivity.class);
					i.putExtra("qid", qid);
					// The detail screen reads this extra with getIntExtra and falls back to 0 if
					// it is absent.
					i.putExtra("subjectid", bean.subjectEntitysBeans.get(pos).SubjectID);
					startActivity(i);
				}
			}
		});
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	ListView list;
	private String[] listdata;
	String qid;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_question_list_for_close;
	}
	
	QuesstionDetaislBean bean;
	public void requestSuccess(QuesstionDetaislBean mbean){
		dismissLoadingDialog();
		// A null result only hides the loading dialog. An empty subject list leaves the list
		// without an adapter, so no row can be tapped.
		if(mbean!=null){
			bean=mbean;
			if(bean.subjectEntitysBeans!=null&&bean.subjectEntitysBeans.size()>0){
				listdata=new String[bean.subjectEntitysBeans.size()];
				for (int i = 0; i < bean.subjectEntitysBeans.size(); i++) {
					listdata[i]=bean.subjectEntitysBeans.get(i).SubjectTitle;
				}
				list.setAdapter(new QuestionsClosedListAdapter(this, listdata));
			}
		}
	}

}
