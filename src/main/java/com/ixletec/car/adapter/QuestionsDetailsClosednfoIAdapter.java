/*
 * Feeds a list view one row per string in the array given at construction. Each row pairs the
 * string's text with a solid color swatch chosen by the row's position. getView inflates
 * list_question_info_item only when no recycled row is supplied, and it stores a ViewHolder in
 * that row's tag so reused rows can read it back. The swatch color comes from getColor, which maps
 * positions 0 through 25 to color0 through color25.
 */
package com.ixletec.car.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.ui.activity.QusetionDetailsForClosedActivity;

public class QuestionsDetailsClosednfoIAdapter extends BaseAdapter {

	/**
	 * Supplies the layout inflater used in getView and the resources that getColor reads colors
	 * from.
	 */
	QusetionDetailsForClosedActivity activity;
	/**
	 * Row texts; the array's length is the row count, so a null array makes getCount throw
	 * NullPointerException.
	 */
	String[] strs;
	public QuestionsDetailsClosednfoIAdapter(QusetionDetailsForClosedActivity activity, 
			String[] strs) {
		this.strs = strs;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the string at that position, so getItem callers
		// receive an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so a new one is inflated with
		// attachToRoot false, which leaves the list view to add it.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_question_info_item, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			// Every row inflated above was tagged with a ViewHolder, so this cast holds for
			// recycled rows.
			holder = (ViewHolder) convertView.getTag();
		}
		// Both views are looked up again on every call, so the holder's fields are reassigned even
		// on reused rows.
		holder.textView = (TextView) convertView.findViewById(R.id.question_text);
		holder.textView.setText(strs[position]);
		holder.colorView = (TextView) convertView.findViewById(R.id.question_color);
		// For example, position 3 gives color3 and position 30 gives color25.
		holder.colorView.setBackgroundColor(getColor(position));
		return convertView;
	}
	
	 /**
	  * Attached to each row through setTag; being non-static, each holder keeps a reference to its
	  * adapter.
	  */
	 class ViewHolder {
	         TextView textView;  
	         TextView colorView;  
	 }  
	
	// Indices beyond 25 reuse the last color.
	public int getColor(int i) {
		 
		 switch (i) {
		case 0:
			return activity.getResources().getColor(R.color.color0);
		case 1:
			return activity.getResources().getColor(R.color.color1);
		case 2:
			return activity.getResources().getColor(R.color.color2);
		case 3:
			return activity.getResources().getColor(R.color.color3);
		case 4:
			return activity.getResources().getColor(R.color.color4);
		case 5:
			return activity.getResources().getColor(R.color.color5);
		case 6:
			return activity.getResources().getColor(R.color.color6);
		case 7:
			return activity.getResources().getColor(R.color.color7);
		case 8:
			return activity.getResources().getColor(R.color.color8);
		case 9:
			return activity.getResources().getColor(R.color.color9);
		case 10:
			return activity.getResources().getColor(R.color.color10);
		case 11:
			return activity.getResources().getColor(R.color.color11);
		case 12:
			return activity.getResources().getColor(R.color.color12);
		case 13:
			return activity.getResources().getColor(R.color.color13);
		case 14:
			return activity.getResources().getColor(R.color.color14);
		case 15:
			return activity.getResources().getColor(R.color.color15);
		case 16:
			return activity.getResources().getColor(R.color.color16);
		case 17:
			return activity.getResources().getColor(R.color.color17);
		case 18:
			return activity.getResources().getColor(R.color.color18);
		case 19:
			return activity.getResources().getColor(R.color.color19);
		case 20:
			return activity.getResources().getColor(R.color.color20);
		case 21:
			return activity.getResources().getColor(R.color.color21);
		case 22:
			return activity.getResources().getColor(R.color.color22);
		case 23:
			return activity.getResources().getColor(R.color.color23);
		case 24:
			return activity.getResources().getColor(R.color.color24);
		case 25:
			return activity.getResources().getColor(R.color.color25);
		// Negative indices also land here and get color25.
		default:
			return activity.getResources().getColor(R.color.color25);
		}
		 
	 }

}
