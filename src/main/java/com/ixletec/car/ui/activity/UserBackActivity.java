/*
 * Collects free-text feedback and submits it for the logged-in user. Tapping submit with empty
 * text shows a prompt. Otherwise it shows a loading dialog and sends a SubmitISEFeedback request,
 * and requestSuccess closes the page once the server reports success.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.bean.UserBackListBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.UserBackNetHelper;

import org.json.JSONObject;

/**
 * 
 * ClassName: UserBackActivity <br/>
 * Function: 意见反馈 <br/>
 * 
 */
public class UserBackActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_backBtn;
	private LinearLayout bt_submitUserBack;
	private EditText et_userBackDes;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_user_back;
	}

	@Override
	protected void initPageView() {
		ll_backBtn = (LinearLayout) findViewById(R.id.backLin);
		bt_submitUserBack = (LinearLayout) findViewById(R.id.bt_submitUserBack);
		et_userBackDes = (EditText) findViewById(R.id.et_userBackDes);
	}

	@Override
	protected void initPageViewListener() {
		ll_backBtn.setOnClickListener(this);
		bt_submitUserBack.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLin:// 返回
			finish();
			break;
		case R.id.bt_submitUserBack: // 提交
			String des = et_userBackDes.getText().toString();
			// Only an empty string is rejected; text made only of spaces is sent.
			if (des == null || "".equals(des) || des.length() == 0) {
				Toast.makeText(UserBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			} else {
				showLoadingDialog("加载中...");
				// Reads the stored user record for the uid field placed in the request body.
				UserInfoBean bean = UserInfoUtils.getInstance(this).getUserInfo();
				// Feedback text is quoted and escaped as a JSON string.
				String indata = "{'ActionName':'SubmitISEFeedback','Pars':{'ISEFeedback': {'content':" + JSONObject.quote(des)
						+ ",'uid': '" + bean.USERID + "'}}}";
				requestNetData(new UserBackNetHelper(NetHeaderHelper.getInstance(), this, indata));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Dismisses the loading dialog first. On a null bean or a false Result the page stays open
	 * with the entered text, and no message is shown.
	 */
	public void requestSuccess(UserBackListBean bean) {
		dismissLoadingDialog();
		if (bean != null && bean.Result) {
			Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
