/*
 * Backs a grid of picked image Uris that ends with one extra add-image cell. Each picture cell has
 * a delete icon that removes its Uri from the shared list and redraws the grid. The caller appends
 * new Uris through addList.
 */
package com.ixletec.car.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletec.car.R;
import com.ixletec.car.ui.activity.FatieActivity;

import java.util.ArrayList;

public class ImageListGridAdapter extends BaseAdapter {
	ArrayList<Uri> list;
	FatieActivity fatieActivity;
	public ImageListGridAdapter(FatieActivity fatieActivity,ArrayList<Uri> list){
		this.fatieActivity = fatieActivity;
		this.list= list;
	}
	@Override
	public int getCount() {
		// The extra cell is the add button, so an empty list still shows one cell.
		return list.size()+1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell instead of reusing convertView, so the hidden delete icon
		// of the add cell never carries over into a picture cell.
		View view = LayoutInflater.from(fatieActivity).inflate(R.layout.grid_image_list_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.iv_imageview);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		if(position < list.size()){
			image.setImageURI(list.get(position));
		}else if(position == list.size()){
			// 最后一项为添加图片按钮
			image.setImageDrawable(fatieActivity.getResources().getDrawable(R.drawable.add_image));
			iv_delete.setVisibility(View.GONE);
		}
		// The captured position is this cell's index at bind time. After a removal,
		// notifyDataSetChanged rebinds every cell so the indexes line up again; the add cell's
		// icon is hidden, so it is never tapped.
		iv_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				list.remove(position);
				ImageListGridAdapter.this.notifyDataSetChanged();
			}
		});
		return view;
	}
	/**
	 * Only appends; the caller must call notifyDataSetChanged for the new cell to appear.
	 */
	public void addList(Uri uri){
		list.add(uri);
	}
}
