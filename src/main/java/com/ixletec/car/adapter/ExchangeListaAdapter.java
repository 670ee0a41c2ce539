/*
 * Binds exchangeable prizes into rows of name, points and image, each with an exchange button that
 * passes the prize id back to the activity that built the adapter. Each constructor fills one of
 * the two activity fields. Both inflation and the click handler use the list activity when it is
 * non-null and fall back to the history activity otherwise.
 */
package com.ixletec.car.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.ui.activity.ExchangeHistoryActivity;
import com.ixletec.car.ui.activity.ExchangeListActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ExchangeListaAdapter extends BaseAdapter {
	/**
	 * When this is 1, the exchange button is hidden on every row; only the history constructor
	 * sets it.
	 */
	int flag;
	ArrayList<ExChangeBean> beans;
	ExchangeListActivity exchangeListActivity;
	ExchangeHistoryActivity exchangeHistoryActivity;
	FinalBitmap finalBitMap;

	public ExchangeListaAdapter(
			ExchangeListActivity exchangeListActivity,
			ArrayList<ExChangeBean> beans) {
		super();
		this.exchangeListActivity = exchangeListActivity;
		this.beans = beans;
		finalBitMap = FinalBitmap.create(exchangeListActivity);
	}

	/**
	 * For the history screen: rows are inflated by, and exchanges handed to, that activity.
	 */
	public ExchangeListaAdapter(
			ExchangeHistoryActivity exchangeHistoryActivity,
			ArrayList<ExChangeBean> beans, int flag) {
		this.exchangeHistoryActivity = exchangeHistoryActivity;
		this.beans = beans;
		finalBitMap = FinalBitmap.create(exchangeHistoryActivity);
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ExChangeBean exChangeBean = beans.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Whichever activity the constructor stored supplies the inflater.
			convertView = (exchangeListActivity != null ? exchangeListActivity : exchangeHistoryActivity).getLayoutInflater().inflate(
					R.layout.item_exchange, parent, false);
			holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			holder.needPoint = (TextView) convertView.findViewById(R.id.needPoint);
			holder.exchangeBtn = (TextView) convertView.findViewById(R.id.exchangeBtn);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleTv.setText(exChangeBean.PrizeName);
		holder.needPoint.setText(exChangeBean.PrizePoint);
		// The image URL is the shared prize-image prefix plus the bean's PrizeImg value.
		finalBitMap.display(holder.imageView, Constant.prize_image_httpUrl
				+ exChangeBean.PrizeImg);
		if (flag == 1)
			holder.exchangeBtn.setVisibility(View.GONE);
		// A new listener is attached on every bind, so a recycled row always exchanges its current
		// bean's id and not the id of the bean it first showed.
		holder.exchangeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (exchangeListActivity != null)
					exchangeListActivity.exchangeData(exChangeBean.id);
				else
					exchangeHistoryActivity.exchangeData(exChangeBean.id);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView titleTv;
		TextView needPoint;
		TextView exchangeBtn;
		ImageView imageView;
	}
}
