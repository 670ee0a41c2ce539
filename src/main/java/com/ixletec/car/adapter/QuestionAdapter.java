/*
 * Lists QuestionBean entries, showing each one's point value, title and shortened deadline. The
 * flag passed to the constructor is fixed for the adapter's life; when it is 1, every row hides
 * its arrow and point value.
 */
package com.ixletec.car.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.QuestionBean;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter{
	ArrayList<QuestionBean> questionBeans;
	Activity activity;
	int flag;
	public QuestionAdapter(Activity activity,ArrayList<QuestionBean> questionBeans,int flag){
		this.activity = activity;
		this.questionBeans = questionBeans;
		this.flag = flag;
	}
	@Override
	public int getCount() {
		return questionBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return questionBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionBean questionBean= questionBeans.get(position);
		
		// For a null bean nothing is bound, and convertView is returned as passed in.
		if(questionBean!=null){
			ViewHolder viewHolder;
			if(convertView==null){
				viewHolder = new ViewHolder();
				convertView = activity.getLayoutInflater().inflate(R.layout.list_question_item,parent, false);
				viewHolder.stateTv =  (TextView) convertView.findViewById(R.id.stateTv);
				viewHolder.detailsTv =  (TextView) convertView.findViewById(R.id.detailsTv);
				viewHolder.endTiemTv =  (TextView) convertView.findViewById(R.id.endTiemTv);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Single-digit points get two spaces after the plus sign; for example, 5 shows as "+
			// 5" and 12 as "+12".
			if(questionBean.QPoint<10){// 个位数补空格对齐
				viewHolder.stateTv.setText("+  " + questionBean.QPoint);
			}else{
				viewHolder.stateTv.setText("+" + questionBean.QPoint);
			}
			viewHolder.detailsTv.setText(""+questionBean.QTitle);
			// Null times are replaced by "" in the bean itself, so later readers of the same
			// object also see empty strings instead of null.
			if(questionBean.QEndTime==null){
				questionBean.QEndTime="";
			}
			if(questionBean.QStartTime==null){
				questionBean.QStartTime="";
			}
			// A value shaped like yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm:ss, and
			// substring(5,16) keeps only MM-dd HH:mm. Values shorter than 16 characters are shown
			// unchanged after the replacement.
			String endTime = questionBean.QEndTime.replace("T", " ");
			if(endTime.length()>=16){
				endTime = endTime.substring(5,16);
			}
			viewHolder.endTiemTv.setText("截止日期:"+endTime);
			// Nothing makes these views visible again. Since flag never changes after
			// construction, all rows of one adapter are either all hidden or all shown.
			if(flag ==1){
				convertView.findViewById(R.id.arrow).setVisibility(View.GONE);
				viewHolder.stateTv.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView stateTv,detailsTv,endTiemTv;
	}
}
