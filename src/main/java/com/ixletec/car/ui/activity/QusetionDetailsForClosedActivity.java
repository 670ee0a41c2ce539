/*
 * Shows how answers to one question of a questionnaire were spread, as a donut chart plus a list
 * of option texts. process sends a GetSubjectDataCount request built from the "qid" and
 * "subjectid" extras. requestSuccess sets the question title and turns each option's QODCountNum
 * into a whole-number percentage of the total. It hands those percentages to a PanelDountChartView
 * placed in quesstionImgLayout, and the option texts fill the list in the same order. An optional
 * "question" extra fills the title first, and the result replaces it.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.QuestionsDetailsClosednfoIAdapter;
import com.ixletec.car.bean.GetSubjectDataCountBean;
import com.ixletec.car.net.GetSubjectDataCountNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.view.PanelDountChartView;

public class QusetionDetailsForClosedActivity extends BaseActivity {

	ImageView rightBtn;
	TextView titleTxt;
	LinearLayout leftBtn;

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent()!=null){
			qid=getIntent().getStringExtra("qid");
			// A missing extra yields 0.
			subjectid=getIntent().getIntExtra("subjectid", 0);
			String inputData="{'ActionName':'GetSubjectDataCount','Pars':{"
					+ "'QID':"+qid+",'SubjectID':'"+subjectid+"'"
					+ "}}";	
			requestNetData(new GetSubjectDataCountNetHelper(NetHeaderHelper.getInstance(), this, inputData));
		}
	}

	@Override
	protected void initPageView() {
		leftBtn=(LinearLayout)findViewById(R.id.leftLayout);
		rightBtn=(ImageView)findViewById(R.id.rightBtn);
		titleTxt=(TextView)findViewById(R.id.titleTxt);
		questionTxt=(TextView)findViewById(R.id.question_title);
		list=(ListView)findViewById(R.id.list);
		titleTxt.setBackgroundResource(R.drawable.title_logo);
		quesstionImgLayout=(LinearLayout)findViewById(R.id.quesstionImgLayout);
	}

	@Override
	protected void initPageViewListener() {
		// This early title is shown only until requestSuccess sets SubjectTitle.
		if(getIntent()!=null&&getIntent().getStringExtra("question")!=null){
			questionTxt.setText(getIntent().getStringExtra("question"));
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	TextView questionTxt;
	ListView list;
	String qid;
	int subjectid;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_question_details_for_close;
	}
	
	LinearLayout quesstionImgLayout;
	
	/**
	 * Unlike the list screen, this screen shows and hides no loading dialog.
	 */
	public void requestSuccess(GetSubjectDataCountBean bean){
		if(bean!=null){
			questionTxt.setText(bean.SubjectTitle);
			if(bean.statisticsEntitysBean!=null&&bean.statisticsEntitysBean.size()>0){
				String[] strs=new String[bean.statisticsEntitysBean.size()];
				float[] arrPer=new float[bean.statisticsEntitysBean.size()];
				// Every option's count is summed first, so that each share below divides by the
				// same total.
				int totalCount=0;
				for (int i = 0; i < bean.statisticsEntitysBean.size(); i++) {
					totalCount+=bean.statisticsEntitysBean.get(i).QODCountNum;
					strs[i]=bean.statisticsEntitysBean.get(i).QODContent;
				}
				for (int i = 0; i < bean.statisticsEntitysBean.size(); i++) {
					// Math.rint rounds to the nearest whole number, with halves going to even.
					// Counts 1, 1, 1 give 33.33 each, which rounds to 33. A zero total gives 0 for
					// every option instead of dividing by zero.
					arrPer[i]=totalCount==0?0:(float)Math.rint(((float)bean.statisticsEntitysBean.get(i).QODCountNum/(float)totalCount)*100f);
				}
				float totalPer=0f;
				for (int i = 0; i < arrPer.length; i++) {
					totalPer+=arrPer[i];
				}
				// Rounding may leave the sum short of 100; the last slice takes the rest
				if(totalCount>0&&totalPer<100){
					float lave=100f-totalPer;
					arrPer[arrPer.length-1]+=lave;
				}
				PanelDountChartView chartView=new PanelDountChartView(this,arrPer);
				// The chart is built in code and appended to the container from the layout.
				quesstionImgLayout.addView(chartView);
				list.setAdapter(new QuestionsDetailsClosednfoIAdapter(this,strs));
			}
		}
	}

}
