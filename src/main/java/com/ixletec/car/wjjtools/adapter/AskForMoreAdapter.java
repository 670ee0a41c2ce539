package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.ixletec.car.R;
import com.ixletec.car.wjjtools.Base.MarqueeTextView;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;

import java.util.ArrayList;

/**
 * 
 * @Description 每项为标题和输入框的列表adapter
 */
public class AskForMoreAdapter extends BaseAdapter {

	/**
	 * Each row shows one option's text as its title above an input field.
	 */
	ArrayList<QuestionOptionDetailBean> list = null;// 每条item的内容
	ArrayList<QuestionOptionDetailBean> listStr;// 被选择的
	Context context = null;// 上下文对象
	/**
	 * Supplied by the caller and used while binding rows to keep the soft keyboard closed.
	 */
	InputMethodManager imm;// 输入法管理器
	int QuestionType = 0;// 问题类型

	public AskForMoreAdapter(Context context,
			ArrayList<QuestionOptionDetailBean> lists, int QuestionType,
			ArrayList<QuestionOptionDetailBean> listStr, InputMethodManager imm) {
		this.context = context;
		this.list = lists;
		this.QuestionType = QuestionType;
		this.listStr = listStr;
		this.imm = imm;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	// 列表项控件缓存
	public class ViewHolder {
		MarqueeTextView tvTitle;
		EditText answerinput;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_askformore_listview, null);
			holder = new ViewHolder();
			holder.tvTitle = (MarqueeTextView) convertView
					.findViewById(R.id.askformoreTitle);

			holder.answerinput = (EditText) convertView
					.findViewById(R.id.askformoreedittext);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 对每个控件进行赋值操作
		holder.tvTitle.setText(list.get(position).QODContent);
		// This runs each time a row is bound, so scrolling or refreshing the list hides the
		// keyboard for this row's input.
		imm.hideSoftInputFromWindow(holder.answerinput.getWindowToken(), 0);
		return convertView;
	}

}
