/*
 * Lists one text field per option, each headed by the option's text, and keeps what the user types
 * in inputMap, keyed by list position. getView reuses recycled rows through a ViewHolder. Each
 * inflated field gets one TextWatcher that writes to inputMap under whatever position its holder
 * is bound to at that moment. Each bind then restores the field from inputMap, so typed values
 * follow their option rather than the recycled view.
 */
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

public class PercentageAdapter extends BaseAdapter {

    ArrayList<QuestionOptionDetailBean> list = null;
    Context context = null;
    int QuestionType = 0;
    ArrayList<QuestionOptionDetailBean> listStr;
    InputMethodManager imm;
    Map<Integer, String> inputMap = new HashMap<Integer, String>();// 每行输入框的内容，按位置保存，复用行时恢复
    public PercentageAdapter(Context context,ArrayList<QuestionOptionDetailBean> list, int QuestionType, ArrayList<QuestionOptionDetailBean> listStr, InputMethodManager imm) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_percentage, null);
            vh = new ViewHolder();
            vh.tvTitle = (MarqueeTextView) convertView.findViewById(R.id.percentageTitle);
            vh.percentageedittext = (EditText) convertView.findViewById(R.id.percentageedittext);
            // 输入的内容按当前绑定的位置保存
            final ViewHolder viewHolder = vh;
            // Added once per inflated row, not per bind, so a recycled field never gains a second
            // watcher.
            vh.percentageedittext.addTextChangedListener(new TextWatcher() {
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
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The title and the text saved for this position are rebound, so a recycled row shows its
        // own option's input.
        vh.tvTitle.setText(list.get(position).QODContent);
        // The position must be updated before setText below: setText fires afterTextChanged, and
        // if the old position were still set, the restored text would be saved under the previous
        // option.
        vh.position = position;
        // For a position never typed into, get returns null, which TextView shows as empty; the
        // watcher then stores an empty string for that position.
        vh.percentageedittext.setText(inputMap.get(position));
        // Hides on every bind, using the token of the field in this row, only a soft keyboard that
        // showed without the user's asking; imm must be non-null.
        imm.hideSoftInputFromWindow(vh.percentageedittext.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        return convertView;
    }

    /**
     * Cached per inflated row through setTag, so findViewById runs only when a row is first
     * created.
     */
    public class ViewHolder {
        MarqueeTextView tvTitle;
        EditText percentageedittext;
        int position;// 当前绑定的位置
    }
}
