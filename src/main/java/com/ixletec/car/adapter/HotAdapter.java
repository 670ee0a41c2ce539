/*
 * Binds a list of PostBean posts to rows of three visual kinds, picked from how many image URLs
 * each post carries in its comma-separated ImgUrls. getItemViewType counts the non-empty entries
 * and stores the result in the bean's itemType. getView calls it first to choose both the layout
 * to inflate and how to fill it. Posts without images get a title-only row, posts with one image
 * use the one-picture layout, and posts with two or more use the three-picture layout. Remote
 * images pass through the shared transformation, which crops each downloaded bitmap before Picasso
 * shows it.
 */
package com.ixletec.car.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletec.car.R;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.common.BitmapUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class HotAdapter extends BaseAdapter {
	ArrayList<PostBean> list;
	Activity activity;

	// 不同布局文件生成的对象，定义成常量
	private final int TYPE1 = 0;
	private final int TYPE2 = 1;
	private final int TYPE3 = 2;

	// 布局文件生成的对象数
	private int resourceId;

	private LayoutInflater inflater;

	/**
	 * The inflater is taken once from the activity and reused for every row.
	 */
	public HotAdapter(Activity activity, ArrayList<PostBean> list) {
		this.activity = activity;
		this.list = list;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return list == null ? 0 : list.size();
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
	public int getViewTypeCount() {
		// Must match the three values getItemViewType can return (0, 1 and 2), since the list view
		// uses them as indexes into its recycling pools.
		return 3;
	}

	// 根据条目类型显示不同的条目View
	@Override
	public int getItemViewType(int position) {
		PostBean p = list.get(position);
		Log.i("LHD", "类型 ---" + p.itemType);
		// Both an empty string and the literal text null count as having no images and give TYPE1.
		if (TextUtils.isEmpty(p.ImgUrls) || "null".equals(p.ImgUrls)) {
			return TYPE1;
		} else {
			// Empty pieces are skipped when counting, so "a.jpg,,b.jpg" counts 2 and gives type 2
			// (TYPE3), while "a.jpg," counts 1 and gives type 1 (TYPE2). If every piece is empty
			// the count is 0, and itemType keeps whatever value the bean already held.
			String[] str = p.ImgUrls.split(",");
			// 完整的ImgUrl 个数
			int sum = 0;
			for (int i = 0; i < str.length; i++) {
				if (!TextUtils.isEmpty(str[i])) {
					sum++;
				}
			}
			if (sum == 1) {
				p.itemType = 1;
			} else if (sum >= 2) {
				p.itemType = 2;
			}
			return p.itemType;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated on each call instead of reusing convertView, so the holder is
		// always the one just built for this row's type.
		int type = getItemViewType(position);
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;

		switch (type) {
		case TYPE1:
		// TYPE1 falls through to TYPE2, so both use the one-picture layout; TYPE1 rows only get
		// their title filled below.
		case TYPE2:
			convertView = inflater.inflate(R.layout.list_item_one_pic, parent,
					false);
			holder2 = new ViewHolder2();
			holder2.item2_tv = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder2.tv_data = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder2.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder2);
			break;

		case TYPE3:
			convertView = inflater.inflate(R.layout.list_item_three_pic, parent,
					false);
			holder3 = new ViewHolder3();
			holder3.item3_btn = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder3.iv_img1 = (ImageView) convertView.findViewById(R.id.iv_img1);
			holder3.iv_img2 = (ImageView) convertView.findViewById(R.id.iv_img2);
			holder3.iv_img3 = (ImageView) convertView.findViewById(R.id.iv_img3);
			holder3.tv_data = (TextView) convertView
					.findViewById(R.id.tv_date);
			convertView.setTag(holder3);
			break;
		}

		// Needs a non-null CreateDate; a value shaped like yyyy-MM-ddTHH:mm:ss is shown as
		// yyyy-MM-dd HH:mm:ss.
		String createDate = list.get(position).CreateDate;
		// 将 T 替换 为空格
		createDate = createDate.replace("T", " ");

		switch (type) {
		case TYPE1:
			holder2.item2_tv.setText(list.get(position).Subject);
			break;
		case TYPE2:
			holder2.item2_tv.setText(list.get(position).Subject);
			holder2.tv_data.setText(createDate);
			// A TYPE2 post has exactly one non-empty entry, so this loop loads a single image into
			// iv_img; any entry other than the codes 0 to 3 is treated as a URL and cropped by
			// transformation.
			String[] str2 = list.get(position).ImgUrls.split(",");
			for (int i = 0; i < str2.length; i++) {
				if (!TextUtils.isEmpty(str2[i])) {
					// 编号 0~3 使用本地默认图片
					switch (str2[i]) {
					case "0":
						Picasso.with(activity).load(R.drawable.default01)
								.into(holder2.iv_img);
						break;
					case "1":
						Picasso.with(activity).load(R.drawable.default0102)
								.into(holder2.iv_img);
						break;
					case "2":
						Picasso.with(activity).load(R.drawable.default0103)
								.into(holder2.iv_img);
						break;
					case "3":
						Picasso.with(activity).load(R.drawable.default0104)
								.into(holder2.iv_img);
						break;
					default:// 完整的ImgUrl
						Picasso.with(activity).load(str2[i])
								.transform(transformation).into(holder2.iv_img);
						break;
					}
				}
			}
			break;
		case TYPE3:
			holder3.item3_btn.setText(list.get(position).Subject);
			holder3.tv_data.setText(createDate);
			String[] str = list.get(position).ImgUrls.split(",");
			// 把完整的ImgUrl按 从左到右 依次装进三个图片控件中
			int temp = 0;
			for (int i = 0; i < str.length; i++) {
				if (!TextUtils.isEmpty(str[i])) {
					if (temp == 0) {
						Picasso.with(activity).load(str[i])
								.transform(transformation).into(holder3.iv_img1);
						temp = 1;
					} else if (temp == 1) {
						Picasso.with(activity).load(str[i])
								.transform(transformation).into(holder3.iv_img2);
						temp = 2;
					} else if (temp == 2) {
						Picasso.with(activity).load(str[i])
								.transform(transformation).into(holder3.iv_img3);
						temp = 3;
					}
				}
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Replaces the backing list reference, not its contents, then asks the list view to redraw
	 * from the new data.
	 */
	public void onDateChange(ArrayList<PostBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public class ViewHolder1 {
		TextView item1_tv;
		TextView tv_data;
	}

	public class ViewHolder2 {
		TextView item2_tv;
		ImageView iv_img;
		TextView tv_data;
	}

	public class ViewHolder3 {
		TextView item3_btn;
		ImageView iv_img1;
		ImageView iv_img2;
		ImageView iv_img3;
		TextView tv_data;
	}

	// ImageCrop 方法类
	Transformation transformation = new Transformation() {
		@Override
		public Bitmap transform(Bitmap source) {
			// Bitmaps with zero width are returned untouched. Otherwise ImageCrop's result is
			// returned. When that result is a new bitmap, Picasso requires the source to be
			// recycled here; when ImageCrop returns the same object, it must stay alive.
			if (source.getWidth() != 0) {
				Bitmap b = BitmapUtils.getInstance().ImageCrop(source);
				if (b != source) {
					source.recycle(); // 回收 源bitmap
				}
				return b; // 裁剪之后的
			}
			return source;
		}

		@Override
		public String key() {
			// Picasso adds this key to its cache key, so every image loaded with this
			// transformation shares one fixed suffix, and cached crops are reused across rows.
			return "transformation desiredWidth";
		}
	};
}
