package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.HashMap;
import java.util.Map;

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
	 * Supplied by the caller and used while binding rows to keep a soft keyboard that the user did
	 * not ask for closed.
	 */
	InputMethodManager imm;// 输入法管理器
	int QuestionType = 0;// 问题类型
	Map<Integer, String> inputMap = new HashMap<Integer, String>();// 每行输入框的内容，按位置保存，复用行时恢复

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
		int position;// 当前绑定的位置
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
			// 输入的内容按当前绑定的位置保存
			final ViewHolder viewHolder = holder;
			holder.answerinput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					inputMap.put(viewHolder.position, s.toString());
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 对每个控件进行赋值操作
		holder.tvTitle.setText(list.get(position).QODContent);
		holder.position = position;
		holder.answerinput.setText(inputMap.get(position));
		// This runs each time a row is bound; it hides only a keyboard that showed without the
		// user's asking, so one opened by tapping an input stays.
		imm.hideSoftInputFromWindow(holder.answerinput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		return convertView;
	}

}
