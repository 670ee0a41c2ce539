/*
 * Binds each matrix row as a table row: a label in column 0, then one radio button per column for
 * type "011" or one check box per column for type "012". The column titles are drawn only inside
 * row 0. getView makes a holder for each new row view through initView, restores the row's choices
 * from answerValueList, and then attaches listeners that write the user's picks back into that
 * same list, which the caller shares. Listeners are removed before the restore, so a recycled row
 * does not record its restored state as a new pick.
 */
package com.ixletec.car.wjjtools.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.wjjtools.adapter.bean.MatrixDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;

import java.util.ArrayList;

/**
 * @Description 矩阵题目的adapter, ViewHolder
 */
@SuppressLint("NewApi")
public class MatrixAdapter extends BaseAdapter {

	Context context;// 上下文
	ArrayList<MatrixDetailBean> rowList;// 矩阵题的行
	ArrayList<QuestionOptionDetailBean> columnList;// 矩阵题的列
	/**
	 * Chooses the row mode in getView and which views initView binds. Only "011" and "012" get
	 * selection controls, and a null value would make the string switch in getView throw.
	 */
	String questionType;
	/**
	 * Shared with the caller. Each entry is "row,column", with the row counted from 0 and the
	 * column from 1. For example, row 2 with the third column checked gives "2,3". For "012" the
	 * column counts from 0, as matrixCheckQuestion reads it.
	 */
	ArrayList<String> answerValueList;// 选择数据
	int questionId;
	/**
	 * Set only by the second constructor; with the first constructor it stays null.
	 */
	ArrayList<String> logicList;// 逻辑数据

	/**
	 * The given lists are kept as references, not copied, so answerValueList changes made by the
	 * row listeners are seen by the caller.
	 */
	public MatrixAdapter(Context context, ArrayList<MatrixDetailBean> rowList,
			ArrayList<QuestionOptionDetailBean> columnList,
			String questionType, ArrayList<String> answerValueList,
			int questionId) {

		this.context = context;
		this.rowList = rowList;
		this.columnList = columnList;
		this.questionType = questionType;
		this.answerValueList = answerValueList;
		this.questionId = questionId;

	}

	public MatrixAdapter(Context context, ArrayList<MatrixDetailBean> rowList,
			ArrayList<QuestionOptionDetailBean> columnList,
			String questionType, ArrayList<String> answerValueList,
			int questionId, ArrayList<String> logicList) {

		this.context = context;
		this.rowList = rowList;
		this.columnList = columnList;
		this.questionType = questionType;
		this.answerValueList = answerValueList;
		this.questionId = questionId;
		this.logicList = logicList;

	}

	@Override
	public int getCount() {
		// One list row per matrix row. The header titles are not a separate row; they are drawn
		// inside row 0.
		return rowList.size();
	}

	@Override
	public Object getItem(int position) {
		return rowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 列表项控件缓存
	public class ViewHolder {
		public RadioGroup rg_radio;// 单选按钮组，将radiobutton合为一组，实现单选效果
		/**
		 * In "011" rows this cell shows the row label from rowList rather than a choice.
		 */
		public TextView radioButton0;// 第0个位置为TextView，充当占位符

		public RadioButton radioButton1;

		public RadioButton radioButton2;

		public RadioButton radioButton3;

		public RadioButton radioButton4;

		public RadioButton radioButton5;

		public RadioButton radioButton6;

		public RadioButton radioButton7;

		public RadioButton radioButton8;

		public RadioButton radioButton9;

		public RadioButton radioButton10;

		/**
		 * Fills the column-0 slot of the check box row in "012" mode; getView writes no text into
		 * it.
		 */
		public TextView cbCheck0;
		public CheckBox cbCheck1;
		public CheckBox cbCheck2;
		public CheckBox cbCheck3;
		public CheckBox cbCheck4;
		public CheckBox cbCheck5;
		public CheckBox cbCheck6;
		public CheckBox cbCheck7;
		public CheckBox cbCheck8;
		public CheckBox cbCheck9;
		public CheckBox cbCheck10;
		// 表格的第一行，列标题
		public TextView tvTitle0;

		public TextView tvTitle1;

		public TextView tvTitle2;

		public TextView tvTitle3;

		public TextView tvTitle4;

		public TextView tvTitle5;

		public TextView tvTitle6;

		public TextView tvTitle7;

		public TextView tvTitle8;

		public TextView tvTitle9;

		public TextView tvTitle10;

	}

	/**
	 * Set to the row view most recently bound by getView.
	 */
	private View currentView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.matrix_item, null);
			holder = new ViewHolder();
			// Index 0 is the label column and indexes 1 to columnList.size() are the answer
			// columns, so a three-column question calls initView with 0 to 3. Holder fields for
			// indexes that initView has no case for stay null.
			for (int i = 0; i <= columnList.size(); i++) {
				initView(holder, i, convertView);// 初始化视图
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		currentView = convertView;
		switch (questionType) {
		case "011":// 矩阵式单选表格
			holder.radioButton0.setText(rowList.get(position).QOHDContent);
			// Looked up from the row view because the holder keeps only the buttons, not the
			// group.
			RadioGroup rg_radio_temp = (RadioGroup) convertView
					.findViewById(R.id.rg_radio);
			// 复用的行按answerValueList恢复本行的选择，恢复时不触发监听
			rg_radio_temp.setOnCheckedChangeListener(null);
			// With the listener removed, clearing and re-checking from answerValueList restores
			// only this row's saved column without writing to the list. An entry "2,3" on row 2
			// checks child 2 of the group, which is the column minus one.
			rg_radio_temp.clearCheck();
			for (String answer : answerValueList) {
				String[] arrays = answer.split(",");
				if (Integer.valueOf(arrays[0]) == position) {
					rg_radio_temp.check(rg_radio_temp.getChildAt(Integer.valueOf(arrays[1]) - 1).getId());
				}
			}
			rg_radio_temp
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Maps the checked button id back to a column from 1 to 10; an id that
							// is not listed leaves the column at 0.
							int columnPosition = 0;// 记录第几个col，
							switch (checkedId) {
							case R.id.radioButton1:
								columnPosition = 1;
								break;

							case R.id.radioButton2:
								columnPosition = 2;
								break;
							case R.id.radioButton3:
								columnPosition = 3;
								break;
							case R.id.radioButton4:
								columnPosition = 4;
								break;
							case R.id.radioButton5:
								columnPosition = 5;
								break;
							case R.id.radioButton6:
								columnPosition = 6;
								break;
							case R.id.radioButton7:
								columnPosition = 7;
								break;
							case R.id.radioButton8:
								columnPosition = 8;
								break;
							case R.id.radioButton9:
								columnPosition = 9;
								break;
							case R.id.radioButton10:
								columnPosition = 10;
								break;

							default:
								break;
							}

							// For example, picking the third button on row 2 gives "2,3".
							String temp = position + "," + columnPosition;// position,columnPosition

							// 每个item只能操作一个
							if (answerValueList.size() > 0) {
								// Removes this row's earlier entry, so each row keeps a single
								// answer before the new one is appended. For example, with
								// ["0,1","2,3"], picking column 1 on row 2 removes "2,3" and
								// leaves ["0,1","2,1"].
								for (int i = 0; i < answerValueList.size(); i++) {
									if (temp.equals(answerValueList.get(i))) {

										// An exact match is removed and i is stepped back, so the
										// entry that shifts into this slot is still examined.
										answerValueList.remove(i--);
										continue;
									}
									String[] arrays = answerValueList.get(i)
											.split(",");// 取出行号
									if (arrays[0].equals(position)
											|| Integer.valueOf(arrays[0]) == position) {
			
										answerValueList.remove(i);
									}
								}
							}

							answerValueList.add(temp);
						}
					});
			break;
		case "012":// 矩阵式多选表格：勾选记录"行,列"，取消则移除；复用的行按answerValueList恢复
			// initView binds only six check box fields, so at most six columns get listeners. The
			// loop stops at the first null field: with three columns cbCheck4 is null and i runs
			// from 0 to 2.
			CheckBox[] checkBoxes = { holder.cbCheck1, holder.cbCheck2, holder.cbCheck3,
					holder.cbCheck4, holder.cbCheck5, holder.cbCheck6 };
			for (int i = 0; i < checkBoxes.length && checkBoxes[i] != null; i++) {
				final String answer = position + "," + i;
				// Removing the listener first keeps setChecked from running the previous listener.
				// After recycling, that listener may belong to another row position and would add
				// or remove that row's answer.
				checkBoxes[i].setOnCheckedChangeListener(null);
				checkBoxes[i].setChecked(answerValueList.contains(answer));
				checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Each check adds this box's "row,column" string and each uncheck removes
						// one matching entry, so the list follows the boxes the user changes.
						if (isChecked) {
							answerValueList.add(answer);
						} else {
							answerValueList.remove(answer);
						}
					}
				});
			}
			break;
		default:

			break;
		}

		// Header titles are filled only when binding row 0.
		if (position == 0) {
			// Works on a copy so that inserting the blank leading entry leaves columnList
			// unchanged. Index 0 then titles the label column and index i titles columnList.get(i
			// - 1).
			ArrayList<QuestionOptionDetailBean> newlist = new ArrayList<QuestionOptionDetailBean>();
			newlist.addAll(columnList);

			QuestionOptionDetailBean questionOptionDetailBean = new QuestionOptionDetailBean();
			questionOptionDetailBean.QODContent = "   ";
			newlist.add(0, questionOptionDetailBean);

			// This loop relies on initView having set a title field for every index, which holds
			// because both loops run for columnList.size() + 1 indexes; for "012" initView sets
			// only indexes 0 to 6, so the titles stop there.
			int titleCount = "012".equals(questionType) ? Math.min(newlist.size(), 7) : newlist.size();
			for (int i = 0; i < titleCount; i++) {
				initData(holder, i, newlist);
			}
			View table_title = convertView.findViewById(R.id.tr_title);
			table_title.setVisibility(View.VISIBLE);

		} else {
			// 复用第0行的视图时隐藏标题行
			convertView.findViewById(R.id.tr_title).setVisibility(View.GONE);
		}

		return convertView;

	}

	// 初始化控件数据
	void initData(ViewHolder holder, int index, ArrayList<QuestionOptionDetailBean> newlist) {
		// Writes the title at this index into the matching header field. Indexes above 10 have no
		// field and are ignored.
		switch (index) {
		case 0:
			holder.tvTitle0.setText(newlist.get(index).QODContent);
			break;
		case 1:
			holder.tvTitle1.setText(newlist.get(index).QODContent);
			break;
		case 2:
			holder.tvTitle2.setText(newlist.get(index).QODContent);
			break;
		case 3:
			holder.tvTitle3.setText(newlist.get(index).QODContent);
			break;
		case 4:
			holder.tvTitle4.setText(newlist.get(index).QODContent);
			break;
		case 5:
			holder.tvTitle5.setText(newlist.get(index).QODContent);
			break;
		case 6:
			holder.tvTitle6.setText(newlist.get(index).QODContent);
			break;
		case 7:
			holder.tvTitle7.setText(newlist.get(index).QODContent);
			break;
		case 8:
			holder.tvTitle8.setText(newlist.get(index).QODContent);
			break;
		case 9:
			holder.tvTitle9.setText(newlist.get(index).QODContent);
			break;
		case 10:
			holder.tvTitle10.setText(newlist.get(index).QODContent);
			break;

		default:
			break;
		}
	}

	// 初始化视图控件
	private void initView(ViewHolder holder, int index, View convertView) {

		// Each call binds and shows the title and control for one column. Views for columns never
		// passed in keep whatever visibility the layout gives them.
		if ("011".equals(questionType)) {
			// 矩阵单选题
			switch (index) {
			// Index 0 binds the header's blank cell and the cell that shows the row label.
			case 0:// 占位符
				holder.tvTitle0 = (TextView) convertView
						.findViewById(R.id.tv_title0);
				holder.tvTitle0.setVisibility(View.VISIBLE);
				holder.radioButton0 = (TextView) convertView
						.findViewById(R.id.radio0);
				holder.radioButton0.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.tvTitle1 = (TextView) convertView
						.findViewById(R.id.tv_title1);
				holder.tvTitle1.setVisibility(View.VISIBLE);
				holder.radioButton1 = (RadioButton) convertView
						.findViewById(R.id.radioButton1);
				holder.radioButton1.setVisibility(View.VISIBLE);

				break;
			case 2:
				holder.tvTitle2 = (TextView) convertView
						.findViewById(R.id.tv_title2);
				holder.tvTitle2.setVisibility(View.VISIBLE);
				holder.radioButton2 = (RadioButton) convertView
						.findViewById(R.id.radioButton2);
				holder.radioButton2.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.tvTitle3 = (TextView) convertView
						.findViewById(R.id.tv_title3);
				holder.tvTitle3.setVisibility(View.VISIBLE);
				holder.radioButton3 = (RadioButton) convertView
						.findViewById(R.id.radioButton3);
				holder.radioButton3.setVisibility(View.VISIBLE);
				break;
			case 4:
				holder.tvTitle4 = (TextView) convertView
						.findViewById(R.id.tv_title4);
				holder.tvTitle4.setVisibility(View.VISIBLE);
				holder.radioButton4 = (RadioButton) convertView
						.findViewById(R.id.radioButton4);
				holder.radioButton4.setVisibility(View.VISIBLE);
				break;
			case 5:
				holder.tvTitle5 = (TextView) convertView
						.findViewById(R.id.tv_title5);
				holder.tvTitle5.setVisibility(View.VISIBLE);
				holder.radioButton5 = (RadioButton) convertView
						.findViewById(R.id.radioButton5);
				holder.radioButton5.setVisibility(View.VISIBLE);
				break;
			case 6:
				holder.tvTitle6 = (TextView) convertView
						.findViewById(R.id.tv_title6);
				holder.tvTitle6.setVisibility(View.VISIBLE);
				holder.radioButton6 = (RadioButton) convertView
						.findViewById(R.id.radioButton6);
				holder.radioButton6.setVisibility(View.VISIBLE);
				break;
			case 7:
				holder.tvTitle7 = (TextView) convertView
						.findViewById(R.id.tv_title7);
				holder.tvTitle7.setVisibility(View.VISIBLE);
				holder.radioButton7 = (RadioButton) convertView
						.findViewById(R.id.radioButton7);
				holder.radioButton7.setVisibility(View.VISIBLE);
				break;
			case 8:
				holder.tvTitle8 = (TextView) convertView
						.findViewById(R.id.tv_title8);
				holder.tvTitle8.setVisibility(View.VISIBLE);
				holder.radioButton8 = (RadioButton) convertView
						.findViewById(R.id.radioButton8);
				holder.radioButton8.setVisibility(View.VISIBLE);
				break;
			case 9:
				holder.tvTitle9 = (TextView) convertView
						.findViewById(R.id.tv_title9);
				holder.tvTitle9.setVisibility(View.VISIBLE);
				holder.radioButton9 = (RadioButton) convertView
						.findViewById(R.id.radioButton9);
				holder.radioButton9.setVisibility(View.VISIBLE);
				break;
			case 10:
				holder.tvTitle10 = (TextView) convertView
						.findViewById(R.id.tv_title10);
				holder.tvTitle10.setVisibility(View.VISIBLE);
				holder.radioButton10 = (RadioButton) convertView
						.findViewById(R.id.radioButton10);
				holder.radioButton10.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}

		else if ("012".equals(questionType)) {
			// 矩阵多选题
			((TableRow) convertView.findViewById(R.id.tr_radio))
					.setVisibility(View.GONE);// 将单项选择行布局设置为不显示
			// The "012" branch hides the radio row on every call, then binds a title and check box
			// only for indexes 0 to 6. Columns past the sixth get no title or check box here.
			switch (index) {
			case 0:
				holder.cbCheck0 = (TextView) convertView
						.findViewById(R.id.check0);
				holder.cbCheck0.setVisibility(View.VISIBLE);
				holder.tvTitle0 = (TextView) convertView
						.findViewById(R.id.tv_title0);
				holder.tvTitle0.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.cbCheck1 = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				holder.cbCheck1.setVisibility(View.VISIBLE);
		
				holder.tvTitle1 = (TextView) convertView
						.findViewById(R.id.tv_title1);
				holder.tvTitle1.setVisibility(View.VISIBLE);
			
				break;
			case 2:
				holder.cbCheck2 = (CheckBox) convertView
						.findViewById(R.id.checkBox2);
				holder.cbCheck2.setVisibility(View.VISIBLE);
				holder.tvTitle2 = (TextView) convertView
						.findViewById(R.id.tv_title2);
				holder.tvTitle2.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.cbCheck3 = (CheckBox) convertView
						.findViewById(R.id.checkBox3);
				holder.cbCheck3.setVisibility(View.VISIBLE);
				holder.tvTitle3 = (TextView) convertView
						.findViewById(R.id.tv_title3);
				holder.tvTitle3.setVisibility(View.VISIBLE);
				break;
			case 4:
				holder.cbCheck4 = (CheckBox) convertView
						.findViewById(R.id.checkBox4);
				holder.cbCheck4.setVisibility(View.VISIBLE);
				holder.tvTitle4 = (TextView) convertView
						.findViewById(R.id.tv_title4);
				holder.tvTitle4.setVisibility(View.VISIBLE);
				break;
			case 5:
				holder.cbCheck5 = (CheckBox) convertView
						.findViewById(R.id.checkBox5);
				holder.cbCheck5.setVisibility(View.VISIBLE);
				holder.tvTitle5 = (TextView) convertView
						.findViewById(R.id.tv_title5);
				holder.tvTitle5.setVisibility(View.VISIBLE);
				break;
			case 6:
				holder.cbCheck6 = (CheckBox) convertView
						.findViewById(R.id.checkBox6);
				holder.cbCheck6.setVisibility(View.VISIBLE);
				holder.tvTitle6 = (TextView) convertView
						.findViewById(R.id.tv_title6);
				holder.tvTitle6.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}

	}

}
