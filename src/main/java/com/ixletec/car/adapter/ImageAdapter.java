/*
 * Shows an array of image URLs two per row, loading each into an ImageView through afinal's
 * FinalBitmap. The layout is chosen from the total URL count: a single-image layout when there is
 * exactly one URL, otherwise a two-image layout for every row.
 */
package com.ixletec.car.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletec.car.R;
import com.ixletec.car.ui.activity.QuesstionDetaisActivity;

import net.tsz.afinal.FinalBitmap;

public class ImageAdapter extends BaseAdapter {
	QuesstionDetaisActivity quesstionDetaisActivity;
	FinalBitmap finalBitMap;
	String[] urls;
	public ImageAdapter(QuesstionDetaisActivity quesstionDetaisActivity,String[] urls){
		this.quesstionDetaisActivity = quesstionDetaisActivity;
		this.urls = urls;
		finalBitMap = FinalBitmap.create(quesstionDetaisActivity);
	}

	// 每行显示两张图片
	@Override
	public int getCount() {
		// Rounds up so an odd count gets a final half-filled row; for example, 5 URLs give
		// ceil(2.5) = 3 rows.
		return (int) Math.ceil(urls.length/2.0);
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView ==null){
			holder = new ViewHolder();
			// The test uses the whole array's length, not the row, so every row of one adapter
			// shares the same layout kind.
			if(urls.length == 1){
				convertView = quesstionDetaisActivity.getLayoutInflater().inflate(R.layout.list_image_single, parent,false);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.imageView2 = null;
			}else{
				convertView = quesstionDetaisActivity.getLayoutInflater().inflate(R.layout.list_image_double, parent,false);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Row p shows urls[2p] and urls[2p+1]. This branch is taken only for the last row of an
		// odd count; for example, with 5 URLs at row 2, 6 > 5, so only urls[4] is shown.
		if((position+1)*2>urls.length){
			finalBitMap.display(holder.imageView1, urls[position*2]);
		}else{
			finalBitMap.display(holder.imageView1, urls[position*2]);
			if(position*2+1<urls.length){
				finalBitMap.display(holder.imageView2, urls[position*2+1]);
			}
		}
		return convertView;
	}
	class ViewHolder{
		ImageView imageView1,imageView2;
	}
}
