package com.main.android.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView that sits inside a ScrollView to the height of all its rows.
 */
public class CommonHelper {

	/**
	 * Measures every row unconstrained and sets the height to their sum plus dividers. With an
	 * empty adapter this gives -dividerHeight, because the count minus 1 is -1.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		setListViewHeightBasedOnChildren(listView, 0);
	}

	/**
	 * 同上, 另加 extraHeight
	 * */
	public static void setListViewHeightBasedOnChildren(ListView listView, int extraHeight) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				// A null convertView means each row is built fresh just for measuring.
				View listItem = listAdapter.getView(i, null, listView);
				// 0 is UNSPECIFIED for both sides, so rows are measured with no width limit.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// For example, 3 rows of 50px with a 1px divider give 152px.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1)) + extraHeight;
			listView.setLayoutParams(params);
		}
	}
}
