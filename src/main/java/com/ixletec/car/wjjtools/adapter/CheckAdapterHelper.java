/*
 * Drives a grid of check boxes laid out in a fixed view with up to seven rows and six columns, and
 * records each ticked cell as a "row,column" string in the caller's answer list. A caller fills
 * the header cells with setTitle and then each row with setRowContent. Each row call stores the
 * view in a shared field, shows that row's check boxes and attaches a listener to each cell
 * through checkChange. When a cell is ticked, the listener looks it up in the comma-separated
 * rules in logicList. If the ticked column's QODID belongs to a rule, the listener clears that
 * rule's other columns in the same row through removeCheck, which also drops their answers.
 */
package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.wjjtools.adapter.bean.MatrixDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;

import java.util.ArrayList;

/**
 * Capacity is fixed by the layout ids the code names: setTitle handles column numbers 1 to 6,
 * setRowContent and removeCheck handle rows 0 to 6, and initCheckBox handles at most six cells per
 * row. Values outside these ranges are ignored without error.
 */
public class CheckAdapterHelper {


    ArrayList<MatrixDetailBean> rowList;

    /**
     * Indexed by 0-based column position, the same index a cell reports. Its QODID values, turned
     * into strings, are what the rules in logicList are matched against. It must hold an entry for
     * every column that can be ticked.
     */
    ArrayList<QuestionOptionDetailBean> columnList;

    /**
     * Each entry is a comma-separated list of QODIDs, for example "12,15". Within one row, ticking
     * a column whose QODID is listed in an entry clears the other listed columns. An empty list
     * turns this off.
     */
    ArrayList<String> logicList;

    /**
     * The listeners add and remove "row,column" strings directly on the list object the caller
     * passed in; for example, ticking row 2, column 1 adds "2,1". The caller therefore reads the
     * answers from its own list, with no getter involved.
     */
    ArrayList<String> answerValueList;

    /**
     * Set by setRowContent and read by initCheckBox, checkChange, removeCheck and the listeners at
     * the moment a box changes. Every lookup therefore resolves against the view passed to the
     * most recent setRowContent call, and the field is null until that first call.
     */
    View view;

    Context context;

    /**
     * Only stores the arguments and touches no view. No check box is shown or responds until
     * setRowContent runs. The lists are kept as the same objects the caller passed, so the caller
     * and this helper see each other's changes.
     */
    public CheckAdapterHelper(Context context, ArrayList<MatrixDetailBean> rowList, ArrayList<QuestionOptionDetailBean> columnList, ArrayList<String> logicList, ArrayList<String> answerValueList) {
        this.context = context;
        this.logicList = logicList;
        this.answerValueList = answerValueList;
        this.rowList = rowList;
        this.columnList = columnList;
    }


    /**
     * 给标头设置数据
     *
     * @param columnCount 列数--根据columnCount来判断是第几列
     * @param text        要显示的文本
     * @param view        // 设置标头的view
     */
    public void setTitle(int columnCount, String text, View view) {
        // columnCount picks header cell 1 to 6 directly; it is 1-based, unlike the rows. Each case
        // finds its TextView inside the given view, sets the text and makes it visible. Headers
        // that are never set keep whatever visibility the layout gives them, and any other number
        // does nothing.
        switch (columnCount) {
            case 1:
                TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
                tv_title1.setText(text);
                tv_title1.setVisibility(View.VISIBLE);
                break;
            case 2:
                TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
                tv_title2.setText(text);
                tv_title2.setVisibility(View.VISIBLE);
                break;
            case 3:
                TextView tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
                tv_title3.setText(text);
                tv_title3.setVisibility(View.VISIBLE);
                break;
            case 4:
                TextView tv_title4 = (TextView) view.findViewById(R.id.tv_title4);
                tv_title4.setText(text);
                tv_title4.setVisibility(View.VISIBLE);
                break;
            case 5:
                TextView tv_title5 = (TextView) view.findViewById(R.id.tv_title5);
                tv_title5.setText(text);
                tv_title5.setVisibility(View.VISIBLE);
                break;
            case 6:
                TextView tv_title6 = (TextView) view.findViewById(R.id.tv_title6);
                tv_title6.setText(text);
                tv_title6.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 给行设置第一列的文本值
     *
     * @param rowCount 行数--从0开始
     * @param text     要显示的文本
     * @param view     // 设置复选的view
     * @param size     // 列数
     */
    public void setRowContent(int rowCount, String text, View view, int size) {


        // Stored first, before the switch, because initCheckBox and every listener registered
        // later find their check boxes through this field rather than through a parameter. Even a
        // rowCount outside 0 to 6 replaces it.
        this.view = view;
        // Each case shows the row container tr_checkBoxN and writes the row label into that row's
        // first-column TextView: check0 for row 0, checkN0 for row N. It then hands the row on as
        // rowCount + 1 (row 3 becomes 4), with size as the number of cells to show.
        switch (rowCount) {
            case 0:
                view.findViewById(R.id.tr_checkBox0).setVisibility(View.VISIBLE);
                TextView tv_rowContent0 = (TextView) view.findViewById(R.id.check0);
                tv_rowContent0.setText(text);
                // initCheckBox reads the view field set just above, so the boxes it shows belong
                // to the same view as the label.
                initCheckBox(rowCount + 1, size);
                break;
            case 1:
                view.findViewById(R.id.tr_checkBox1).setVisibility(View.VISIBLE);
                TextView tv_rowContent10 = (TextView) view.findViewById(R.id.check10);
                tv_rowContent10.setText(text);
                initCheckBox(rowCount + 1, size);
                break;
            case 2:
                view.findViewById(R.id.tr_checkBox2).setVisibility(View.VISIBLE);
                TextView tv_rowContent20 = (TextView) view.findViewById(R.id.check20);
                tv_rowContent20.setText(text);
                initCheckBox(rowCount + 1, size);
                break;
            case 3:
                view.findViewById(R.id.tr_checkBox3).setVisibility(View.VISIBLE);
                TextView tv_rowContent30 = (TextView) view.findViewById(R.id.check30);
                tv_rowContent30.setText(text);
                initCheckBox(rowCount + 1, size);
                break;
            case 4:
                view.findViewById(R.id.tr_checkBox4).setVisibility(View.VISIBLE);
                TextView tv_rowContent40 = (TextView) view.findViewById(R.id.check40);
                tv_rowContent40.setText(text);
                initCheckBox(rowCount + 1, size);
                break;
            case 5:
                view.findViewById(R.id.tr_checkBox5).setVisibility(View.VISIBLE);
                TextView tv_rowContent50 = (TextView) view.findViewById(R.id.check50);
                tv_rowContent50.setText(text);
                initCheckBox(rowCount + 1, size);
                break;

            case 6:
                view.findViewById(R.id.tr_checkBox6).setVisibility(View.VISIBLE);
                TextView tv_rowContent60 = (TextView) view.findViewById(R.id.check60);
                tv_rowContent60.setText(text);
                initCheckBox(rowCount + 1, size);
                break;
            // Rows past 6 have no ids in the layout, so they get no label and no boxes, although
            // the view was already stored above.
            default:
                break;
        }
    }

    /**
     * 显示该行的复选框并设置监听
     *
     * @param rowCount    // 第几行(从1开始)
     * @param columnCount // 传入的是一种总共有几列
     */
    private void initCheckBox(int rowCount, int columnCount) {


        // Subtracting 1 undoes the +1 added by setRowContent, so these cases use the same 0-based
        // row that appears in the answers. For example, a call with 4 lands in case 3 and wires
        // checkBox31 to checkBox36.
        switch (rowCount - 1) {
            case 0:
                // Loops over the requested column count, but only indices 0 to 5 have a case. A
                // count above 6 therefore shows six boxes, and a count of 0 or less shows none.
                // Row 0 uses checkBox1 to checkBox6; every later row puts its row digit before
                // column + 1.
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox1)).setVisibility(View.VISIBLE);
                            // Each checkChange call carries the 0-based row and column that become
                            // this box's answer string, "0,0" here.
                            checkChange(R.id.checkBox1, 0, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox2)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox2, 0, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox3)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox3, 0, 2);
                            break;
                        case 3:
                            // The listener is attached before the box is shown here. The order
                            // makes no difference, since neither call changes the checked state.
                            checkChange(R.id.checkBox4, 0, 3);
                            ((CheckBox) view.findViewById(R.id.checkBox4)).setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox5)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox5, 0, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox6)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox6, 0, 5);
                            break;
                    }
                }
                break;
            // Row 1 uses checkBox11 to checkBox16, so column 2 here is checkBox13. The remaining
            // cases follow the same digit pattern.
            case 1:
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox11)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox11, 1, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox12)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox12, 1, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox13)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox13, 1, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox14)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox14, 1, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox15)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox15, 1, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox16)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox16, 1, 5);
                            break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox21)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox21, 2, 0);
                            break;
                        case 1:
                            // Same two steps as the other cells in a different order; setting the
                            // listener first changes nothing, because neither call alters the
                            // checked state.
                            CheckBox check2 = ((CheckBox) view.findViewById(R.id.checkBox22));
                            checkChange(R.id.checkBox22, 2, 1);
                            check2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox23)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox23, 2, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox24)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox24, 2, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox25)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox25, 2, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox26)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox26, 2, 5);
                            break;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox31)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox31, 3, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox32)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox32, 3, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox33)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox33, 3, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox34)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox34, 3, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox35)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox35, 3, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox36)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox36, 3, 5);
                            break;
                    }
                }
                break;
            case 4:
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox41)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox41, 4, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox42)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox42, 4, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox43)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox43, 4, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox44)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox44, 4, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox45)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox45, 4, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox46)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox46, 4, 5);
                            break;
                    }
                }
                break;
            case 5:
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox51)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox51, 5, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox52)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox52, 5, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox53)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox53, 5, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox54)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox54, 5, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox55)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox55, 5, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox56)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox56, 5, 5);
                            break;
                    }
                }
                break;
            case 6:
                // Row 6 is the last row the layout ids support; it arrives here as 7 from
                // setRowContent.
                for (int i = 0; i < columnCount; i++) {
                    switch (i) {
                        case 0:
                            ((CheckBox) view.findViewById(R.id.checkBox61)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox61, 6, 0);
                            break;
                        case 1:
                            ((CheckBox) view.findViewById(R.id.checkBox62)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox62, 6, 1);
                            break;
                        case 2:
                            ((CheckBox) view.findViewById(R.id.checkBox63)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox63, 6, 2);
                            break;
                        case 3:
                            ((CheckBox) view.findViewById(R.id.checkBox64)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox64, 6, 3);
                            break;
                        case 4:
                            ((CheckBox) view.findViewById(R.id.checkBox65)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox65, 6, 4);
                            break;
                        case 5:
                            ((CheckBox) view.findViewById(R.id.checkBox66)).setVisibility(View.VISIBLE);
                            checkChange(R.id.checkBox66, 6, 5);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 根据复选框 处理存储状态
     *
     * @param resources   相应的CheckBox控件ID
     * @param rowCount    第几行
     * @param columnCount 这一行的第几个复选框
     */
    void checkChange(int resources, final int rowCount, final int columnCount) {
        // Looks the box up in the stored view and replaces any earlier listener on it, because a
        // CompoundButton holds a single OnCheckedChangeListener. Calling setRowContent twice for
        // the same row therefore leaves one listener per box, not two.
        CheckBox cb = ((CheckBox) view.findViewById(resources));

        // The anonymous listener fixes rowCount and columnCount at registration. It reads
        // logicList, columnList, answerValueList and view from the helper only when a box changes,
        // so edits to those after setup affect later ticks.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The key is the same for every event from this box; row 1, column 2 gives "1,2".
                // It must match the string removeCheck builds for the same cell, or removals would
                // miss it.
                String answer = rowCount + "," + columnCount;

                // Android calls this only when the state actually changes, whether from a tap or
                // from setChecked in code. So removeCheck's setChecked(false) on a ticked box
                // re-enters this listener through the else branch.
                if (isChecked) {


                    // With no rules, the tick is just recorded. Otherwise every rule is examined,
                    // since the ticked column's QODID may appear in more than one.
                    if (logicList.size() > 0) { //取出存储的规则.

                        // Declared outside the rule loop, which is why it is reset after each
                        // match below. Without that reset, a match in one rule would also make
                        // every later rule clear its columns.
                        boolean isChange = false;

                        for (int i = 0; i < logicList.size(); i++) {


                            String sourcesDate = logicList.get(i);

                            // A rule "12,15" splits into "12" and "15". The parts are compared as
                            // text, so they must be written exactly as the QODID prints, with no
                            // spaces around the commas.
                            String[] QODIDList = sourcesDate.split(",");

                            //判断选中的id是否在规则中..//如果在.则取消当前行中同一规则的其他选项.
                            for (int j = 0; j < QODIDList.length; j++) {
                                // The ticked column's QODID as a string. columnList.get throws
                                // IndexOutOfBoundsException if the list has no entry at this
                                // column position.
                                String item = columnList.get(columnCount).QODID + "";

                                // One match is enough to apply this rule, so the scan of its parts
                                // stops here.
                                if (item.equals(QODIDList[j])) {
                                    isChange = true;
                                    break;
                                }
                            }

                            // Worked case: rule "12,15", columnList QODIDs 12, 13 and 15, and a
                            // tick on row 1, column 0. "12" matches, so the loops below find "12"
                            // at k = 0, which is skipped as the ticked column. They find "15" at k
                            // = 2, giving removeCheck(1, 2), while column 1 with QODID 13 is left
                            // alone.
                            if (isChange) {

                                // 取消当前行中同一规则的其他选项
                                for (int j = 0; j < QODIDList.length; j++) {
                                    // Matches by QODID across all of columnList, so k is a column
                                    // position that removeCheck turns into a box id within the
                                    // same row.
                                    for (int k = 0; k < columnList.size(); k++) {

                                        String item = columnList.get(k).QODID + "";

                                        if (QODIDList[j].equals(item)) {
                                            // Skipping the ticked column keeps the box the user
                                            // just ticked; calling removeCheck on it would untick
                                            // it again and drop its key.
                                            if (k != columnCount) {
                                                removeCheck(rowCount, k);
                                            }

                                        }
                                    }

                                }

                                isChange = false;
                            }

                        }
                    }

                    // Added only after the rule's other columns are cleared, so their keys are
                    // already gone when this one goes in. A tick is never refused; only the other
                    // columns in its rule are cleared.
                    answerValueList.add(answer);
                } else {
                    // ArrayList.remove(Object) drops the first equal string and returns false if
                    // none is present. Unticking a box whose key removeCheck already took out
                    // therefore leaves the list unchanged.
                    answerValueList.remove(answer);
                }
            }
        });

    }


    //复选的时候，清除其他的复选框
    private void removeCheck(int rowCount, int columnCount) {

        // Maps a 0-based row and column back to the same box id initCheckBox used (row 2, column 3
        // is checkBox24), removes that cell's key and unticks the box. Rows outside 0 to 6 and
        // columns outside 0 to 5 do nothing.
        switch (rowCount) {
            case 0:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox1);
                        // If the box was ticked, setChecked(false) also fires its listener, whose
                        // else branch tries to remove the same key and finds it gone. If the box
                        // was already unticked, no listener runs and only this removal applies.
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox2);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox3);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox4);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox5);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox6);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
            case 1:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox11);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox12);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox13);
                        // Here the box is unticked before the key is removed: the listener removes
                        // the key first and the removal below then finds nothing. Both orders end
                        // with the key gone and the box unticked.
                        check3.setChecked(false);
                        answerValueList.remove(rowCount + "," + columnCount);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox14);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox15);
                        check5.setChecked(false);
                        answerValueList.remove(rowCount + "," + columnCount);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox16);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }

                break;
            case 2:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox21);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox22);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox23);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox24);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox25);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox26);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
            case 3:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox31);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox32);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox33);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox34);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox35);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox36);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
            case 4:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox41);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox42);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox43);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox44);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox45);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox46);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
            case 5:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox51);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox52);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox53);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox54);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox55);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox56);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
            case 6:
                switch (columnCount) {
                    case 0:
                        CheckBox check1 = (CheckBox) view.findViewById(R.id.checkBox61);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check1.setChecked(false);
                        break;
                    case 1:
                        CheckBox check2 = (CheckBox) view.findViewById(R.id.checkBox62);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check2.setChecked(false);
                        break;
                    case 2:
                        CheckBox check3 = (CheckBox) view.findViewById(R.id.checkBox63);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check3.setChecked(false);
                        break;
                    case 3:
                        CheckBox check4 = (CheckBox) view.findViewById(R.id.checkBox64);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check4.setChecked(false);
                        break;
                    case 4:
                        CheckBox check5 = (CheckBox) view.findViewById(R.id.checkBox65);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check5.setChecked(false);
                        break;
                    case 5:
                        CheckBox check6 = (CheckBox) view.findViewById(R.id.checkBox66);
                        answerValueList.remove(rowCount + "," + columnCount);
                        check6.setChecked(false);
                        break;
                }
                break;
        }

    }


}
