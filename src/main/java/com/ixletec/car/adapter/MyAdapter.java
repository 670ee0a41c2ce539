/*
 * Inflates a new comment row on every getView and fills in the text, the relative date and the
 * avatar. It splits the comma-separated image field into a nested grid with its own QuickAdapter;
 * tapping a picture opens FullImageActivity with the whole list and the tapped index.
 * calculationDate and parserDate turn the CreateDate string into a short relative label.
 * setGridViewHeightBasedOnChildren gives the inner grid a fixed height.
 */
package com.ixletec.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.CommentBean;
import com.ixletec.car.ui.activity.FullImageActivity;
import com.ixletec.car.view.CircularImage;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Comment rows (list_comment_item: head, name, date, text, picture grid), used by PostDetailActivity
 * and MyTreeListView. Holds a private list separate from the caller's, so clear() never touches
 * the data passed to setData.
 */
public class MyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CommentBean> bodys = new ArrayList<CommentBean>();

	public MyAdapter(Context context, ArrayList<CommentBean> bs) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (bs != null) {
			bodys.addAll(bs);
		}
	}

	public void clear() {
		bodys.clear();
	}

	public void setDatas(ArrayList<CommentBean> bs) {
		// Swaps in a new private list. Neither this method nor clear notifies the view, so the
		// caller must call notifyDataSetChanged.
		bodys = new ArrayList<CommentBean>();
		if (bs != null) {
			bodys.addAll(bs);
		}
	}

	@Override
	public int getCount() {
		return bodys.size();
	}

	@Override
	public Object getItem(int position) {
		return bodys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// convertView is ignored, so every bind inflates a new row and builds a new inner adapter.
		View view = inflater.inflate(R.layout.list_comment_item, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_username = (TextView) view
				.findViewById(R.id.tv_username);
		TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
		GridView gv_img = (GridView) view.findViewById(R.id.gv_img);
		tv.setText(bodys.get(position).content);
		tv_username.setText(bodys.get(position).UserID);
		String date = calculationDate(bodys.get(position).CreateDate);
		tv_date.setText(date);
		CircularImage circularImage = (CircularImage) view
				.findViewById(R.id.iv_head);
		// With no avatar URL nothing is loaded and the layout's own image stays. A failed load
		// shows exchange_head_pic.
		if (!TextUtils.isEmpty(bodys.get(position).headImg)) {
			Picasso.with(context).load(bodys.get(position).headImg)
					.error(R.drawable.exchange_head_pic).into(circularImage);
		}
		// 评论图片
		final ArrayList<String> imgList = new ArrayList<String>();
		// An empty field or the literal text "null" counts as no pictures. For example
		// "a.jpg,b.jpg" becomes two entries.
		if (!TextUtils.isEmpty(bodys.get(position).image)
				&& !"null".equals(bodys.get(position).image)) {
			String[] str = bodys.get(position).image
					.split("\\,");
			if (str != null && str.length > 0) {
				for (int i = 0; i < str.length; i++) {
					imgList.add(str[i]);
				}
			} else {
				imgList.add(bodys.get(position).image);
			}
		} else {
			// The grid is hidden, but the code below still gives it an adapter over the empty
			// list.
			gv_img.setVisibility(View.GONE);
		}
		QuickAdapter<String> adapter = new QuickAdapter<String>(context,
				R.layout.grid_list_item, imgList) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				if (!TextUtils.isEmpty(item)) {
					ImageView iv_img = (ImageView) helper
							.getView(R.id.iv_img);
					// Each cell image is resized to 80dp in pixels, for example 240 px at density
					// 3.0.
					int size = dip2px(context, 80f);
					Picasso.with(context).load(item).resize(size, size)
							.error(R.drawable.ic_error)
							.placeholder(R.drawable.logo_login)
							.into(iv_img);
				}
			}
		};
		gv_img.setAdapter(adapter);
		gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This position is the tapped picture's index in imgList, not the comment row's
				// position, which it shadows.
				Intent i = new Intent(context, FullImageActivity.class);
				i.putExtra("position", position);
				// The full list goes along as an ArrayList<String> extra so the viewer can page
				// from the tapped picture.
				i.putExtra("list", imgList);
				context.startActivity(i);
			}
		});
		setGridViewHeightBasedOnChildren(gv_img);
		return view;
	}
	
	public int dip2px(Context context, float dpValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		// Adding 0.5 before the cast rounds positive values to the nearest pixel, for example
		// 160dp at density 1.33 gives 212.8 + 0.5, which becomes 213.
		return (int) (dpValue * scale + 0.5f); 
	} 
	
	/**
	 * Both times are split into fields. A finer label appears only when year, month and day match.
	 * An earlier hour gives the whole-hour gap, ignoring minutes, so 09:50 against 10:05 gives
	 * "1小时前". The same hour gives the minute gap, or "刚刚" when the gap is zero or less. Any other
	 * case, including a different day or a later hour, keeps "1天前".
	 */
	public String calculationDate(String date) {
		String result = "1天前";
		long l = System.currentTimeMillis();
		SimpleDateFormat    sDateFormat     =   new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
        String  cd =  sDateFormat.format(new  Date(l)); // 当前时间 
        int[] cstr = parserDate(cd);
        int[] pstr = parserDate(date);
        if (pstr[0] == cstr[0] && pstr[1] == cstr[1] && pstr[2] == cstr[2]) {
        	// 算出时间差
        	if (pstr[3] < cstr[3]) {
        		result = (cstr[3]-pstr[3]) + "小时前";
        	} else if (pstr[3] == cstr[3]) {
        		if ((cstr[4]-pstr[4]) <= 0) {
        			result = "刚刚";
        		} else {
        			result = (cstr[4]-pstr[4]) + "分钟前";
        		}
        	}
        }
        return result;
	}
	
	/**
	 * Reads year, month, day, hour and minute by fixed positions, so the input must follow
	 * "yyyy-MM-dd HH:mm" for at least 16 characters. A shorter string throws
	 * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	public int[] parserDate(String date) {
		int[]  str = {Integer.parseInt(date.substring(0, 4)), 
				Integer.parseInt(date.substring(5, 7)), 
				Integer.parseInt(date.substring(8, 10)), 
				Integer.parseInt(date.substring(11,13)),
				Integer.parseInt(date.substring(14,16))
		};
		return str;
	}
	
	/** 
	 * 动态设置GridView的高度
	 * @param gridView
	 */
	public void setGridViewHeightBasedOnChildren(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			// Only getCount()/3 items are measured, using integer division, so 5 pictures measure
			// one item and 2 pictures measure none.
			for (int i = 0; i < listAdapter.getCount()/3; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, gridView);
				// MeasureSpec 0 means UNSPECIFIED in both dimensions, so each item reports its
				// natural height.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = gridView
					.getLayoutParams();
			int size = dip2px(context, 160f);
			// The result is the measured height plus a fixed 160dp, applied as a fixed layout
			// height.
			params.height = totalHeight
					+ size;
			gridView.setLayoutParams(params);
		}
	}
}
