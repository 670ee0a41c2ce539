package com.ixletec.car.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.baseadapter.BaseAdapterHelper;
import com.ixletec.car.baseadapter.QuickAdapter;
import com.ixletec.car.bean.CommentBean;
import com.ixletec.car.ui.activity.FullImageActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A LinearLayout that shows a title header and a collapsible list of CommentBean rows, and sizes
 * the inner ListView to fit its content so it can sit inside a scrolling parent.
 */
public class MyTreeListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LayoutInflater inflater;
	private MyAdapter adapter;
	private ArrayList<CommentBean> bodys;
	private String title;
	private boolean isShowing;
	private View headView;
	private TextView title_text;
	private ListView list;
	private ImageView iv_jian;
	private View view;
	private OnItemClickCallback callback;
	Context context;

	public MyTreeListView(Context context) {
		super(context);
		init(context);
	}

	public MyTreeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyTreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		isShowing = false;
		// The inflated layouts are not attached at inflate time; only the outer view is attached,
		// by the addView at the end.
		view = this.inflate(context, R.layout.activity_childview, null);
		headView = this.inflate(context, R.layout.list_item_total_recover_title,
				null);
		title_text = (TextView) headView.findViewById(R.id.tv_title);
		iv_jian = (ImageView) headView.findViewById(R.id.iv_jian);
		list = (ListView) view.findViewById(R.id.lv_listview);
		// The header has to be added before setAdapter so it becomes row 0 of the list, which
		// shifts every item position in onItemClick by one.
		list.addHeaderView(headView);
		list.setOnItemClickListener(this);
		bodys = new ArrayList<CommentBean>();
		// The adapter keeps its own copy of the rows, so the list starts empty even though bodys
		// is handed in.
		adapter = new MyAdapter(bodys);
		list.setAdapter(adapter);
		headView.setOnClickListener(this);
		addView(view);
	}

	public void setCallback(OnItemClickCallback callback) {
		this.callback = callback;
	}

	/**
	 * Only the header text changes here; the rows show up only once the header is tapped, because
	 * the adapter's copy is filled only in onClick.
	 */
	public void setData(String title, ArrayList<CommentBean> datas) {
		this.title = title;
		bodys.clear();
		bodys.addAll(datas);
		title_text.setText(title);
		adapter.notifyDataSetChanged();
		// This sizing pass counts only the adapter's own rows, not the header.
		setListViewHeightBasedOnChildren(list);
	}

	/**
	 * Measures every row unconstrained and sets the height to their sum plus dividers. With an
	 * empty adapter this gives -dividerHeight, because the count minus 1 is -1.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		// The header toggles the list: collapsing empties the adapter's copy, and expanding loads
		// a fresh copy of bodys.
		if (isShowing) {
			// 收缩
			isShowing = false;
			adapter.clear();
			iv_jian.setImageResource(R.drawable.down);
		} else {
			// 展开
			isShowing = true;
			adapter.setDatas(bodys);
			iv_jian.setImageResource(R.drawable.up);
		}
		adapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(list);
	}

	public interface OnItemClickCallback {
		public void callback(String cpId, String deductible);
	}

	/**
	 * Holds a private list separate from the outer bodys, so clear() never touches the data passed
	 * to setData.
	 */
	class MyAdapter extends BaseAdapter {
		private ArrayList<CommentBean> bodys = new ArrayList<CommentBean>();

		public MyAdapter(ArrayList<CommentBean> bs) {
			if (bs != null) {
				bodys.addAll(bs);
			}
		}

		public void clear() {
			bodys.clear();
		}

		public void setDatas(ArrayList<CommentBean> bs) {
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
			// A new row is inflated on every call and convertView is ignored.
			// setListViewHeightBasedOnChildren depends on getView returning a fresh, measurable
			// view each time.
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
			if (!TextUtils.isEmpty(bodys.get(position).headImg)) {
				Picasso.with(context).load(bodys.get(position).headImg)
						.error(R.drawable.exchange_head_pic).into(circularImage);
			}
			// 评论图片
			final ArrayList<String> imgList = new ArrayList<String>();
			// The literal text "null" is treated like an empty value, and in that case the image
			// grid is hidden.
			if (!TextUtils.isEmpty(bodys.get(position).image)
					&& !"null".equals(bodys.get(position).image)) {
				String[] str = bodys.get(position).image
						.split("\\,");
				// split never returns null or an empty array for a non-empty input, so the else
				// branch cannot run.
				if (str != null && str.length > 0) {
					for (int i = 0; i < str.length; i++) {
						imgList.add(str[i]);
					}
				} else {
					imgList.add(bodys.get(position).image);
				}
			} else {
				gv_img.setVisibility(View.GONE);
			}
			QuickAdapter<String> adapter = new QuickAdapter<String>(context,
					R.layout.grid_list_item, imgList) {
				@Override
				protected void convert(BaseAdapterHelper helper, String item) {
					if (!TextUtils.isEmpty(item)) {
						ImageView iv_img = (ImageView) helper
								.getView(R.id.iv_img);
						// Each thumbnail is decoded at 80dp square in pixels, for example 240px on
						// a device with density 3.0.
						int size = dip2px(context, 80f);
						Picasso.with(context).load(item).resize(size, size)
								.error(R.drawable.ic_error)
								.placeholder(R.drawable.logo_login)
								.into(iv_img);
					}
				}
			};
			gv_img.setAdapter(adapter);
			// This inner listener's position parameter shadows the row position. It is the index
			// of the tapped image, which is the index FullImageActivity receives.
			gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent i = new Intent(context, FullImageActivity.class);
					i.putExtra("position", position);
					i.putExtra("list", imgList);
					context.startActivity(i);
				}
			});
			setGridViewHeightBasedOnChildren(gv_img);
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	public int dip2px(Context context, float dpValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		// The 0.5 rounds to the nearest pixel, for example 80dp at density 1.5 gives 120.5, which
		// becomes 120.
		return (int) (dpValue * scale + 0.5f); 
	} 
	
	/**
	 * The date string must be in "yyyy-MM-dd HH:mm..." form. Anything not from today, or from a
	 * later hour today, falls back to "1天前".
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
        		// Only hours are compared here, so 10:59 against 11:01 shows "1小时前".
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
	 * Returns year, month, day, hour and minute taken from fixed offsets. A string shorter than 16
	 * characters throws StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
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
			// Integer division means that with fewer than 3 images nothing is measured, and only
			// the fixed 160dp is used as the height.
			for (int i = 0; i < listAdapter.getCount()/3; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, gridView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			android.view.ViewGroup.LayoutParams params = gridView
					.getLayoutParams();
			int size = dip2px(context, 160f);
			params.height = totalHeight
					+ size;
			gridView.setLayoutParams(params);
		}
	}
}
