/*
 * Shows a matrix question as a single list row. The adapter's own list holds one entry, so
 * getCount is 1. getView builds the whole grid inside that row by passing the row, column, logic
 * and answer lists to a CheckAdapterHelper. It then asks the helper to place each column title and
 * each row's content on the inflated view.
 */
package com.ixletec.car.wjjtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixletec.car.R;
import com.ixletec.car.wjjtools.adapter.bean.MatrixDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;

import java.util.ArrayList;

public class MatrixCheckAdapter extends BaseAdapter {

    /**
     * Holds only the one entry added in the constructor; it sets the item count and is not read
     * for content.
     */
    ArrayList<String> list = new ArrayList<String>();

    Context context;
    ArrayList<MatrixDetailBean> rowList;
    ArrayList<QuestionOptionDetailBean> columnList;
    ArrayList<String> logicList;
    ArrayList<String> answerValueList;
    public MatrixCheckAdapter(Context context,ArrayList<MatrixDetailBean> rowList, ArrayList<QuestionOptionDetailBean> columnList, ArrayList<String> logicList, ArrayList<String> answerValueList) {
        this.answerValueList = answerValueList;
        this.context = context;
        this.rowList = rowList;
        this.columnList = columnList;
        this.logicList = logicList;
        list.add("123");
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.matrix_check_item, null);
        // The view and helper are built new on each call, so the grid is laid out from the current
        // lists every time.
        CheckAdapterHelper helper = new CheckAdapterHelper(context,rowList, columnList, logicList, answerValueList);
        // Column titles go in at x + 1, so three columns get 1, 2 and 3, while rows below are
        // passed from 0 together with the column count.
        for (int x = 0; x < columnList.size(); x++) {
            helper.setTitle(x + 1, columnList.get(x).QODContent, view);
        }
        for (int i = 0; i < rowList.size(); i++) {
            helper.setRowContent(i, rowList.get(i).QOHDContent, view, columnList.size());

        }

        return view;
    }
}
