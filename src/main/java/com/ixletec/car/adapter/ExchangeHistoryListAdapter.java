/*
 * Binds exchange-history entries into rows that show prize name, points and image, plus a button
 * whose behaviour depends on whether the entry has card details. Rows reuse recycled views through
 * a ViewHolder stored as the view's tag. An entry with both a card number and a password gets a
 * view button that opens a dialog showing them, with a close icon and a copy action. An entry
 * without them gets a pending label and no click action. The dialog and two of its text views live
 * in adapter fields, so each new dialog replaces the previous one in those fields.
 */
package com.ixletec.car.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletec.car.R;
import com.ixletec.car.bean.ExChangeHistoryBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.ui.activity.ExchangeHistoryActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ExchangeHistoryListAdapter extends BaseAdapter {
	/**
	 * When this is 1, every row's button is hidden; the two-argument constructor leaves it at 0.
	 */
	int flag;
	ArrayList<ExChangeHistoryBean> beans;
	ExchangeHistoryActivity exchangeHistoryActivity;
	FinalBitmap finalBitMap;

	public ExchangeHistoryListAdapter(
			ExchangeHistoryActivity exchangeHistoryActivity,
			ArrayList<ExChangeHistoryBean> beans) {
		super();
		this.exchangeHistoryActivity = exchangeHistoryActivity;
		this.beans = beans;
		// One image loader per adapter, created from the activity, serves every row's picture.
		finalBitMap = FinalBitmap.create(exchangeHistoryActivity);
	}

	/**
	 * Sets the list, activity and image loader as the two-argument constructor does, and flag.
	 */
	public ExchangeHistoryListAdapter(
			ExchangeHistoryActivity exchangeHistoryActivity,
			ArrayList<ExChangeHistoryBean> beans, int flag) {
		this(exchangeHistoryActivity, beans);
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
		final ExChangeHistoryBean exChangeBean = beans.get(position);
		ViewHolder holder = null;
		// A fresh row is inflated against the parent without attaching it, and its four child
		// views are looked up once and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = exchangeHistoryActivity.getLayoutInflater().inflate(
					R.layout.item_exchange_history, parent, false);
			holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			holder.needPoint = (TextView) convertView
					.findViewById(R.id.needPoint);
			holder.exchangeBtn = (TextView) convertView
					.findViewById(R.id.exchangeBtn);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleTv.setText(exChangeBean.PrizeName);
		holder.needPoint.setText(exChangeBean.PrizePoint);
		// The image URL is the shared prize-image prefix followed by the entry's PrizeImg value.
		finalBitMap.display(holder.imageView, Constant.prize_image_httpUrl
				+ exChangeBean.PrizeImg);
		if (flag == 1)
			holder.exchangeBtn.setVisibility(View.GONE);
		Log.e("exChangeBean.CardNumber", exChangeBean.CardNumber + "--");
		// Card details count as present only when both fields are non-null, non-empty and not the
		// text "null". For example, CardNumber "123" with CardPassword "null" falls to the pending
		// branch.
		if (exChangeBean.CardNumber != null && !exChangeBean.CardNumber.equals("")
				&& !exChangeBean.CardNumber.equals("null")
				&& exChangeBean.CardPassword != null && !exChangeBean.CardPassword.equals("")
				&& !exChangeBean.CardPassword.equals("null")) {
			holder.exchangeBtn.setText("查看");
			holder.exchangeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new dialog is built on every tap and stored in the shared field, which the
					// close and copy listeners read when they fire.
					dialog = new Dialog(exchangeHistoryActivity,
							R.style.Custom_Dialog);
					// 初始化组件
					View view = LayoutInflater.from(exchangeHistoryActivity)
							.inflate(R.layout.custom_dialog, null);
					((LinearLayout) view.findViewById(R.id.ll_linearlayout1))
							.setVisibility(View.VISIBLE);
					tv_cardid = (TextView) view.findViewById(R.id.tv_cardid);
					tv_cardid.setText(exChangeBean.CardNumber);
					TextView tv_pwd = (TextView) view.findViewById(R.id.tv_pwd);
					tv_pwd.setText(exChangeBean.CardPassword);
					// 关闭对话框
					ImageView close = (ImageView) view.findViewById(R.id.close);
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}

					});
					// 一键复制到剪贴板
					tv_copy = (TextView) view.findViewById(R.id.tv_copy);
					// Only the card number goes to the clipboard, not the password; the dialog
					// closes after the confirmation toast.
					tv_copy.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Gets a handle to the clipboard service.
							@SuppressWarnings("deprecation")
							ClipboardManager myClipboard = (ClipboardManager) exchangeHistoryActivity
									.getSystemService(Context.CLIPBOARD_SERVICE);

							// Creates a new text clip to put on the clipboard
							String text = exChangeBean.CardNumber;

							// Creates a new text clip to put on the clipboard
							ClipData myClip = ClipData.newPlainText("text",
									text);

							// Set the clipboard's primary clip.
							myClipboard.setPrimaryClip(myClip);
							Toast.makeText(exchangeHistoryActivity, "复制成功",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
					dialog.setContentView(view);
					dialog.show();
				}
			});
		} else {
			holder.exchangeBtn.setText("审核中");
			// The listener is cleared because a recycled row may still carry the dialog-opening
			// listener from an earlier entry.
			holder.exchangeBtn.setOnClickListener(null);
			holder.exchangeBtn.setBackgroundResource(R.drawable.exchange_shz);
		}
		return convertView;
	}

	/**
	 * Holds one row's child views, kept as the row view's tag so rebinding skips findViewById.
	 */
	class ViewHolder {
		TextView titleTv;
		TextView needPoint;
		TextView exchangeBtn;
		ImageView imageView;
	}
	Dialog dialog;
	TextView tv_cardid,tv_copy;
	protected void initDialog(ExChangeHistoryBean exChangeBean) {
		
		
	}
}
