/*
 * Supplies full-size images for a Gallery banner, one for each URL in the list. Each URL is loaded
 * through an image loader created from the given context, which must be an Activity because the
 * constructor casts it.
 */
package com.ixletec.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class HomeFocusAdapter extends BaseAdapter {

	private Activity context;

	/**
	 * The list size captured at construction; it stays 0 for a null list and does not track later
	 * changes to the list.
	 */
	private int gallerySize;

	private ArrayList<String> bannerList;
	FinalBitmap finalBitMap;

	public HomeFocusAdapter(Context context, ArrayList<String> list) {
		super();
		this.context = (Activity) context;
		this.bannerList = list;
		if (list != null) {
			gallerySize = list.size();
		}
		finalBitMap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return (bannerList.size());
	}

	@Override
	public Object getItem(int position) {
		return (position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view is reused as the ImageView it was created as, otherwise a new one is
		// made; either way it gets fill-parent layout and stretch-to-fit scaling.
		if (convertView != null) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
		}

		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (position < 0) {
			position = gallerySize;
		}
		String url = bannerList.get(position);
		// The URL is loaded only when the list had entries at construction.
		if (gallerySize != 0) {
			bannerList.get(position % gallerySize);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			finalBitMap.display(imageView, url);
		}
		return imageView;
	}
}
