/*
 * Shows every image path from the device's external media store in a grid and lets the user tap
 * images to select or unselect them. The confirm button then replaces the contents of Bimp.map
 * with the selection and closes the screen; the cancel button closes without touching Bimp.map.
 * Selection lives in selectList, which is seeded from Bimp.map's keys so earlier picks appear
 * ticked. The adapter reads dataList and selectList on every getView, and the confirm label shows
 * the current count.
 */
package com.example.testpic;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片: 显示手机相册里的图片, 点一下选中或取消, 完成后把所选路径放进 Bimp.map
 */
public class TestPicActivity extends Activity {

	private GridView gridView;
	private Button bt, bt_qx;
	private ArrayList<String> dataList = new ArrayList<String>();
	private ArrayList<String> selectList = new ArrayList<String>();
	private ImageGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		gridView = (GridView) findViewById(R.id.gridview);
		bt = (Button) findViewById(R.id.bt);
		bt_qx = (Button) findViewById(R.id.bt_qx);

		// 相册里的全部图片
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// The query can return null, and then the grid stays empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is the DATA path because the projection asks for that column alone.
				dataList.add(cursor.getString(0));
			}
			cursor.close();
		}
		// 之前选过的图片保持选中
		selectList.addAll(Bimp.map.keySet());
		// This runs after bt is looked up, so the first label already shows how many paths were
		// carried over from Bimp.map.
		refreshButton();

		adapter = new ImageGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = dataList.get(position);
				// The tap toggles the path, so tapping the same cell twice leaves the selection as
				// it was. contains and remove each scan selectList in order.
				if (selectList.contains(path)) {
					selectList.remove(path);
				} else {
					selectList.add(path);
				}
				// Redraws the visible cells so each tick mark matches selectList.
				adapter.notifyDataSetChanged();
				refreshButton();
			}
		});
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first drops paths the user unselected. The map is then refilled in
				// selectList order: carried-over picks first, then new taps in the order they were
				// made.
				Bimp.remove();
				for (String path : selectList) {
					Bimp.map.put(path, path);
				}
				finish();
			}
		});
		bt_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void refreshButton() {
		bt.setText("完成(" + selectList.size() + ")");
	}

	class ImageGridAdapter extends BaseAdapter {

		Context context;
		int size;

		ImageGridAdapter(Context context) {
			this.context = context;
			// Thumbnail side in pixels for 100dp, for example 200 px at density 2.0; the cast
			// drops any fraction.
			this.size = (int) (100 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, null);
				holder = new Holder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.isselected = (ImageView) convertView.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			String path = dataList.get(position);
			// Picasso decodes the file into a square of size pixels, cropping the middle, rather
			// than loading the full image.
			Picasso.with(context).load(new File(path)).resize(size, size).centerCrop().into(holder.image);
			// Visibility is set on every bind because recycled cells would otherwise keep the tick
			// from an earlier path.
			holder.isselected.setVisibility(selectList.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}

		/**
		 * Stored as the cell's tag so a recycled cell skips the findViewById lookups.
		 */
		class Holder {
			ImageView image;
			ImageView isselected;
		}
	}
}
