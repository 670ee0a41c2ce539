/*
 * Shows two questionnaire lists behind tab labels: all questionnaires (tv_weiwc,
 * RetrieveQuestionnaires) and the user's own (tv_yiwc, RetrieveMyQuestionnaires). Each tab click
 * sends its request through loadData, restyles both tabs and shows only its own list. process
 * clicks the first tab so it loads on open. requestSuccess uses requestAction to store the reply
 * in quesstionBean or myQuesstionBean, and setQuestionAdapter binds that one list. A row click in
 * the first list opens a questionnaire screen chosen by a cached file; in the own list, only user
 * type 5 opens QusetionClosedListActivity.
 */
package com.ixletec.car.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.AbsInitApplication;
import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.QuestionAdapter;
import com.ixletec.car.bean.QuestionListBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.QuestionListNetHelper;
import com.ixletec.car.net.parser.QuestionListParser;

import java.io.File;

public class WaPreciousActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout backLin;
	TextView tv_weiwc;
	TextView tv_yiwc;
	ListView lv_wquestion_list;
	ListView lv_yquestion_list;
	QuestionListBean quesstionBean;
	QuestionListBean myQuesstionBean;
	final String action1 = "RetrieveQuestionnaires";
	final String action2 = "RetrieveMyQuestionnaires";
	/**
	 * Holds the action of the most recent request. A reply is filed under whichever action was
	 * requested last, so this must be set before the request is sent.
	 */
	String requestAction = "";

	@Override
	protected void process(Bundle savedInstanceState) {
		// Runs the first tab's click path, so the all-questionnaires list is requested and shown
		// on open.
		tv_weiwc.performClick();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void initPageView() {
		backLin = (LinearLayout) findViewById(R.id.backLin);
		tv_weiwc = (TextView) findViewById(R.id.tv_weiwc);
		tv_yiwc = (TextView) findViewById(R.id.tv_yiwc);
		lv_wquestion_list = (ListView) findViewById(R.id.lv_wquestion_list);
		lv_yquestion_list = (ListView) findViewById(R.id.lv_yquestion_list);

	}

	@Override
	protected void initPageViewListener() {
		backLin.setOnClickListener(this);
		tv_weiwc.setOnClickListener(this);
		tv_yiwc.setOnClickListener(this);
		lv_wquestion_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from quesstionBean, filled by the RetrieveQuestionnaires reply that this
				// list shows.
				String qid = quesstionBean.beans.get(position).QID;
				// A cached XML file named after the questionnaire ID decides the target. If it
				// exists, QuestionMain opens with just the ID; otherwise the intro screen gets the
				// whole bean.
				File file = new File(AbsInitApplication.CACHE_PATH + "/QuesstionComplate/" + qid + ".xml");
				if (file != null && file.exists()) {
					Intent intent = new Intent();
					intent.setClass(WaPreciousActivity.this, QuestionMain.class);
					intent.putExtra("qid", qid);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(WaPreciousActivity.this, QuesstionDetaisWellcomeActivity.class);
					intent.putExtra("bean", quesstionBean.beans.get(position));
					startActivity(intent);
				}
			}
		});
		lv_yquestion_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserInfoBean bean = UserInfoUtils.getInstance(WaPreciousActivity.this).getUserInfo();
				// Rows in this list act only for user type 5; taps by other users do nothing.
				if (bean.USERTYPE == 5) {
					Intent intent = new Intent();
					intent.setClass(WaPreciousActivity.this, QusetionClosedListActivity.class);
					// Logs the size of myQuesstionBean, the list this row belongs to.
					Log.e("quesstionBean.beans.get(arg2).QID", position + "   " + myQuesstionBean.beans.size());
					intent.putExtra("qid", myQuesstionBean.beans.get(position).QID);
					startActivity(intent);
				}

			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_wa_precious;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLin:
			finish();
			break;
		case R.id.tv_weiwc:
			loadData(action1);
			// The selected tab gets a green background with white text and the other gets the
			// reverse. The request starts before restyling, and the old list stays bound until the
			// reply replaces it.
			tv_yiwc.setBackgroundColor(getResources().getColor(R.color.wa_white));
			tv_weiwc.setBackgroundColor(getResources().getColor(R.color.wa_green));
			tv_yiwc.setTextColor(getResources().getColor(R.color.wa_green));
			tv_weiwc.setTextColor(getResources().getColor(R.color.wa_white));
			lv_wquestion_list.setVisibility(View.VISIBLE);
			lv_yquestion_list.setVisibility(View.GONE);
			break;
		case R.id.tv_yiwc:
			loadData(action2);
			tv_weiwc.setBackgroundColor(getResources().getColor(R.color.wa_white));
			tv_yiwc.setBackgroundColor(getResources().getColor(R.color.wa_green));
			tv_weiwc.setTextColor(getResources().getColor(R.color.wa_green));
			tv_yiwc.setTextColor(getResources().getColor(R.color.wa_white));
			lv_wquestion_list.setVisibility(View.GONE);
			lv_yquestion_list.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	public void loadData(String action) {
		showLoadingDialog("加载中...");
		requestAction = action;
		// RetrieveQuestionnaires：获取全部问卷调查列表
		// RetrieveMyQuestionnaires：获取用户发起的问卷调查列表
		String inData = "{'ActionName':'" + action + "','Pars':{'UserID':'"
				+ UserInfoUtils.getInstance(this).getUserId() + "'}}";
		requestNetData(new QuestionListNetHelper(NetHeaderHelper.getInstance(), this, inData));
	}

	public void requestSuccess(QuestionListParser listParser) {
		dismissLoadingDialog();
		// Any action other than action1 is treated as the user's own list.
		if (requestAction.equals(action1)) {
			quesstionBean = listParser.bean;
		} else {
			myQuesstionBean = listParser.bean;
		}
		setQuestionAdapter();
	}

	public void setQuestionAdapter() {
		if (requestAction.equals(action1)) {
			// A null bean or a null bean list leaves the current adapter in place.
			if (quesstionBean != null && quesstionBean.beans != null) {
				Log.e("quesstionBean.size()", quesstionBean.beans.size() + "");
				// The last argument tells QuestionAdapter which list it serves: 0 here, 1 for the
				// user's own list.
				lv_wquestion_list.setAdapter(new QuestionAdapter(this, quesstionBean.beans, 0));
			}
		} else {
			if (myQuesstionBean != null && myQuesstionBean.beans != null) {
				lv_yquestion_list.setAdapter(new QuestionAdapter(this, myQuesstionBean.beans, 1));
			}

		}
	}

}
