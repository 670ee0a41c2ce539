package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletec.car.R;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选项列表的adapter，根据题型代码处理单选、多选和排序题的选择逻辑
 */
public class AnswerListViewAdapter extends BaseAdapter {

	/**
	 * The options shown as rows; a row's index here is its position key in isCheckMap.
	 */
	ArrayList<QuestionOptionDetailBean> list = null;// 每条item的内容
	/**
	 * This list is shared with the caller and changed in place. For single choice it holds at most
	 * one option, and for sorting questions its order is the order of selection.
	 */
	ArrayList<QuestionOptionDetailBean> listStr;// 被选择的
	Context context = null;// 上下文对象

	String questionTypevalue;// 题型代码，通过题型代码去判断当前题型，从而进行响应的逻辑
	/**
	 * Keyed by row position from 0 to list.size() - 1. It is filled in the constructors, so getView
	 * expects a key for every position it is asked to show, and the listeners keep it current.
	 */
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();// 记录每个CheckBox的状态

	TextView sortTextView;// 排序题，用于显示的TextView
	/**
	 * Used only by the sorting logic. It caps how many options listStr may hold.
	 */
	int maxCount = 0;// 最多可选项数，0表示不限

	

	public AnswerListViewAdapter(Context context,
			ArrayList<QuestionOptionDetailBean> lists, String questionTypevalue,
			ArrayList<QuestionOptionDetailBean> listStr) {
		this.context = context;
		this.list = lists;
		this.questionTypevalue = questionTypevalue;
		this.listStr = listStr;
		configCheckMap(false);
	}

	public AnswerListViewAdapter(Context context,
			ArrayList<QuestionOptionDetailBean> lists, String questionTypevalue,
			ArrayList<QuestionOptionDetailBean> listStr,int maxCount) {
		this.context = context;
		this.list = lists;
		this.questionTypevalue = questionTypevalue;
		this.listStr = listStr;
		this.maxCount = maxCount;
		configCheckMap(false);
	}
	public AnswerListViewAdapter(Context context,
			ArrayList<QuestionOptionDetailBean> lists, String questionTypevalue,
			ArrayList<QuestionOptionDetailBean> listStr, TextView sortTextView) {
		this.context = context;
		this.list = lists;
		this.questionTypevalue = questionTypevalue;
		this.listStr = listStr;
		this.sortTextView = sortTextView;
		configCheckMap(false);
	}
	public AnswerListViewAdapter(Context context,
			ArrayList<QuestionOptionDetailBean> lists, String questionTypevalue,
			ArrayList<QuestionOptionDetailBean> listStr, TextView sortTextView,int maxCount) {
		this.context = context;
		this.list = lists;
		this.questionTypevalue = questionTypevalue;
		this.listStr = listStr;
		this.sortTextView = sortTextView;
		this.maxCount = maxCount;
		configCheckMap(false);
	}

	/**
	 * 
	 * @Description 初始化isCheckMap
	 * @param bool
	 *            默认每个CheckBox的状态
	 */
	public void configCheckMap(boolean bool) {
		// This overwrites the state of every current row, so calling it after construction clears
		// or sets all choices at once.
		for (int i = 0; i < list.size(); i++) {
			isCheckMap.put(i, bool);
		}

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
		TextView tvTitle;
		public CheckBox cbCheck;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.questionmain_item_layout, null);
			holder = new ViewHolder();
			holder.cbCheck = (CheckBox) convertView
					.findViewById(R.id.cbCheckBox);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Codes not listed here get no listener. Their rows still show text and the stored check
		// state.
		switch (questionTypevalue) {
		case "001":// 单选
			logicOfSingleTopicSelection(position, holder);
			break;
		case "002":// 多选
			logicOfDoubleTopicSelection(position, holder);
			break;
		case "008":// 单选
			logicOfSingleTopicSelection(position, holder);
			break;
		case "009":// 单选
			logicOfSingleTopicSelection(position, holder);
			break;

		case "016":// 排序题
			sortingproblem(position, holder);
			break;
		case "017":// 单选
			logicOfSingleTopicSelection(position, holder);
			break;
		case "018":// 多选
			logicOfDoubleTopicSelection(position, holder);
			break;
		default:

			break;
		}

		holder.tvTitle.setText(list.get(position).QODContent);
		// A recycled row keeps its old CheckBox state, so the state is reset from isCheckMap on
		// every bind. The listeners are attached above, before this call, so they also see this
		// change; the multiple-choice and sorting listeners ignore it, as isCheckMap already holds it.
		holder.cbCheck.setChecked(isCheckMap.get(position));// 修复复用
		return convertView;
	}

	/**
	 * 
	 * @Description 单选题的逻辑 <br>
	 *              1.实现每项item点击时，其他CheckBox自动变成非选中状态 <br>
	 *              2.记录被选中item的值 <br>
	 * @param position必须传
	 * @param holder必须传
	 **/
	private void logicOfSingleTopicSelection(final int position,
			ViewHolder holder) {
		holder.cbCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 记录被点击的position
				boolean currentStatus = true;
				// 第一步：初始化当前状态，判断当前CheckBox是否被选中：true-》未被选中，false-》被选中
				if (isCheckMap.get(position)) {// 当前被点击的CheckBox是被选中状态，则置为未被选中状态
					currentStatus = false;
				} else {// 当前被点击的CheckBox非被选中状态，则置为被选中状态
					currentStatus = true;
				}

				// 第二步：将所有的CheckBox置为未被选中，这样可以保证在列表中只有一个CheckBox是被选中的，
				// 如果一个CheckBox都没有被选中，则意味着所有CheckBox都未被选中状态
				for (Integer p : isCheckMap.keySet()) {
					isCheckMap.put(p, false);
				}

				// 第三步：设置当前被点击的CheckBox的是否被选中的状态
				isCheckMap.put(position, currentStatus);

				// 第四步：通知listView更新页面显示效果
				AnswerListViewAdapter.this.notifyDataSetChanged();

				// 第五步：选中某个单选框之后，该Item的值的记录
				// 第六步：避免重复选择同一个单选框的情况
				if (listStr.size() > 0) {
					listStr.remove(listStr.size() - 1);
				}

				if (currentStatus) {
					listStr.add(list.get(position));
				}

			}
		});
	}
	
	/**
	 * 
	 * @Description 多选题的逻辑 <br>
	 *              1.实现每项item点击时，其他CheckBox依旧可以点击，可以选多个 <br>
	 *              2.记录被选中item的值 <br>
	 * @param position
	 *            :当前选中的是哪个，按滑动位置给的，0开始
	 * @param holder
	 *            参照qustionMain <br>
	 **/
	private void logicOfDoubleTopicSelection(final int position,
			ViewHolder holder) {

		// Multiple choice keeps no count limit. Each check adds the row's option and each uncheck
		// removes it.
		holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// 复用行时按isCheckMap恢复状态也会走到这里，状态未变则不是用户的选择
				if (isCheckMap.get(position) == isChecked) {
					return;
				}
				isCheckMap.put(position, isChecked);
				if (isChecked) {
					listStr.add(list.get(position));
					System.out.println("多选题中listStr的长度是  "+ listStr.size());
				} else {
					listStr.remove(list.get(position));
					System.out.println("多选题中listStr的长度是  "+ listStr.size());
				}

			}
		});

	}

	/**
	 * 
	 * @Description 排序题的逻辑，按选择顺序记录选项并显示在sortTextView中
	 * @param position
	 * @param holder
	 */
	private void sortingproblem(final int position, ViewHolder holder) {
		holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// On uncheck, the order text is rebuilt from what remains. For example, picking A,
				// B, C and then unchecking B shows "您的选项顺序是 : A→C→". It is cleared when nothing is
				// left.
				// 复用行时按isCheckMap恢复状态也会走到这里，状态未变则不是用户的选择
				if (isCheckMap.get(position) == isChecked) {
					return;
				}
				isCheckMap.put(position, isChecked);
				if (!isChecked) {
					listStr.remove(list.get(position));
					String sortTextViewvalue = "";
					for (int k = 0; k < listStr.size(); k++) {
						sortTextViewvalue += listStr.get(k).QODContent
								.toString() + "→";
					}
					if (sortTextViewvalue.equals("")) {
						sortTextView.setText("");
					} else {
						sortTextView.setText("您的选项顺序是 : "
								+ sortTextViewvalue);
					}
				} else {
					// maxCount 0 means no limit. Otherwise a new pick is accepted only while fewer
					// than maxCount options are recorded.
					if (listStr.size() < maxCount || maxCount == 0) {
							listStr.add(list.get(position));
							String sortTextViewvalue = "";
							for (int k = 0; k < listStr.size(); k++) {
								sortTextViewvalue += listStr.get(k).QODContent
										.toString() + "→";
							}
							if (sortTextViewvalue.equals("")) {
								sortTextView.setText("");
							} else {
								sortTextView.setText("您的选项顺序是 : "
										+ sortTextViewvalue);
							}
					}else{
						Toast.makeText(context, "最多可选择"+maxCount+"项", Toast.LENGTH_SHORT).show();
						// Unchecking here calls this listener again with isChecked false. That
						// rebuilds the text from listStr, which never received this option.
						holder.cbCheck.setChecked(false);
					}

				}
			}
		});
		

	
	}
	
	

}
