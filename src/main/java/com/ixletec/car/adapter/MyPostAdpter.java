package com.ixletec.car.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.PostBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyPostAdpter extends BaseAdapter {
	/**
	 * s holds the date label of the row being bound. A row shows its date header only when its
	 * label differs from the row above it in the list, so the result does not depend on bind order.
	 */
	String s = "";
	ArrayList<PostBean> list;
	Activity activity;

	public MyPostAdpter(Activity activity, ArrayList<PostBean> list) {
		this.activity = activity;
		this.list = list;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_item_my_post, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_title.setText(list.get(position).Subject);
		// A row under one with the same label hides tv_date, so a recycled view shows no stale header.
		s = date(list.get(position).CreateDate);
		if(position == 0 || !s.equals(date(list.get(position - 1).CreateDate))){
			holder.tv_date.setVisibility(View.VISIBLE);
			holder.tv_date.setText(s);
		}else{
			holder.tv_date.setVisibility(View.GONE);
		}
		holder.tv_time.setText(time(list.get(position).CreateDate));
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_date;
		TextView tv_time;
	}

	/**
	 * Expects CreateDate to start with "yyyy-MM-dd". Only dates within the current month get a
	 * relative label; any other month gives "一个月前".
	 */
	private String date(String date) {
		String datestr = "";
		// 截取日期

		String[] pdate = date.substring(0, 10).split("-");
		int pyear = Integer.parseInt(pdate[0]);// 年
		int pmonth = Integer.parseInt(pdate[1]);// 月
		int pday = Integer.parseInt(pdate[2]);// 日
		String[] cdate = currentTime().substring(0, 10).split("-");
		int cyear = Integer.parseInt(cdate[0]);// 年
		int cmonth = Integer.parseInt(cdate[1]);// 月
		int cday = Integer.parseInt(cdate[2]);// 日

		// 判断发帖时间
		// 年 月 一样的情况下
		if (pyear == cyear && pmonth == cmonth && pday == cday - 1) {
			// 昨天
			datestr = "昨天";
		} else if (pyear == cyear && pmonth == cmonth && pday < cday - 1
				&& pday >= cday - 6) {
			// 昨天以前，本周之内
			datestr = "1天前";
		} else if (pyear == cyear && pmonth == cmonth && pday < cday - 6
				&& pday >= cday - 30) {
			// 按照一周 等于七天计算
			int day = cday / 7;
			datestr = "1周前";
		} else if (pyear == cyear && pmonth == cmonth && pday == cday) {
			datestr = "今天";
		} else {
			datestr = "一个月前";
		}
		return datestr;
	}

	/**
	 * Needs a full "yyyy-MM-ddTHH:mm:ss" value. The part from index 11 on is parsed as H:m:s, and
	 * a shorter string throws.
	 */
	private String time(String date) {
		String datestr = "";

		String[] pdate1 = date.substring(0, 10).split("-");
		int pyear = Integer.parseInt(pdate1[0]);// 年
		int pmonth = Integer.parseInt(pdate1[1]);// 月
		int pday = Integer.parseInt(pdate1[2]);// 日

		String[] cdate1 = currentTime().substring(0, 10).split("-");
		int cyear = Integer.parseInt(cdate1[0]);// 年
		int cmonth = Integer.parseInt(cdate1[1]);// 月
		int cday = Integer.parseInt(cdate1[2]);// 日

		// 截取时间
		String[] pdate = date.substring(11).split(":");
		int phour = Integer.parseInt(pdate[0]);// 时
		int pminute = Integer.parseInt(pdate[1]);// 分
		int psecond = Integer.parseInt(pdate[2]);// 秒

		String[] cdate = currentTime().substring(11).split(":");
		int chour = Integer.parseInt(cdate[0]);// 时
		int cminute = Integer.parseInt(cdate[1]);// 分
		int csecond = Integer.parseInt(cdate[2]);// 秒

		if (pyear == cyear && pmonth == cmonth && pday == cday
				&& phour == chour && pminute <= cminute) {
			// 分钟时间
			int minute = cminute - pminute;
			// A post from the current minute shows "1分钟前" rather than 0.
			if (pminute == cminute) {
				datestr = minute + 1 + "分钟前";
			} else {
				datestr = minute + "分钟前";
			}
		} else if (pyear == cyear && pmonth == cmonth && pday == cday
				&& phour < chour) {
			// 小时时间
			int hour = chour - phour;
			datestr = hour + "小时前";
		} else {
			// Earlier days, and anything not caught above, fall back to the day label.
			datestr = date(date);
		}
		return datestr;
	}

	public String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取当前时间
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}
}
