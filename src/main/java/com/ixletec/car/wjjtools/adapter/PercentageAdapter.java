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
 * One list row per option, each holding a title and a percentage input field.
 */
public class PercentageAdapter extends BaseAdapter {

    ArrayList<QuestionOptionDetailBean> list = null;
    Context context = null;
    int QuestionType = 0;
    ArrayList<QuestionOptionDetailBean> listStr;
    InputMethodManager imm;
    public PercentageAdapter(Context context,ArrayList<QuestionOptionDetailBean> list, int QuestionType, ArrayList<QuestionOptionDetailBean> listStr, InputMethodManager imm) {
        this.context = context;
        this.list = list;
        // Stored but not read by anything in this adapter.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Standard holder pattern: the views are looked up once per inflated row and then reused
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_percentage, null);
            vh = new ViewHolder();
            vh.tvTitle = (MarqueeTextView) convertView.findViewById(R.id.percentageTitle);
            vh.percentageedittext = (EditText) convertView.findViewById(R.id.percentageedittext);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only the title is rebound, so a recycled row keeps whatever text its EditText already
        // held.
        vh.tvTitle.setText(list.get(position).QODContent);
        // Hides the soft keyboard on every bind, using the token of the field in this row; imm
        // must be non-null.
        imm.hideSoftInputFromWindow(vh.percentageedittext.getWindowToken(), 0);
        return convertView;
    }

    public class ViewHolder {
        MarqueeTextView tvTitle;
        EditText percentageedittext;
    }
}
