/*
 * Requests one questionnaire for the current user, with IsJudgeAnswered set to false, and closes
 * on the back button. The reply reaches requestSuccess, which only closes the loading dialog, and
 * row taps do nothing.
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
import com.ixletec.car.bean.QuesstionDetaislBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.QuesstionDetailsNetHelper;

/**
 * 问卷调查填写详情列表
 */
public class QuesstionCompleteListActivity extends BaseActivity {

	LinearLayout leftLayout;// 返回键
	ImageView rightBtn;// 右键
	TextView titleTxt;// 中间标题
	ListView list;// 列表数据

	String qid;// 问卷调查id

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			qid = getIntent().getStringExtra("qid");
			// QID is inserted without quotes, so the extra must be numeric text, e.g. "7" gives
			// 'QID':7; a missing extra concatenates as 'QID':null.
			String initData = "{'ActionName':'RetrieveQuestionnaire','Pars':{'QID':"
					+ qid
					+ ",'UserID':'"
					+ UserInfoUtils.getInstance(this).getUserId()
					+ "','IsJudgeAnswered':false}}";
			showLoadingDialog("加载中...");
			requestNetData(new QuesstionDetailsNetHelper(NetHeaderHelper.getInstance(), this, initData));
		}
	}

	@Override
	protected void initPageView() {
		leftLayout = (LinearLayout) findViewById(R.id.leftLayout);
		rightBtn = (ImageView) findViewById(R.id.rightBtn);
		titleTxt = (TextView) findViewById(R.id.titleTxt);
		list = (ListView) findViewById(R.id.list);
		titleTxt.setText("城市");
	}

	@Override
	protected void initPageViewListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
		leftLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_list;
	}

	/**
	 * Only closes the dialog opened in process; the bean is not shown.
	 */
	public void requestSuccess(QuesstionDetaislBean bean) {
		dismissLoadingDialog();
	}
}
