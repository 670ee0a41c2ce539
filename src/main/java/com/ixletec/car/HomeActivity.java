/*
 * Hosts a four-tab bottom bar over one FrameLayout and swaps between four fragments inside it. It
 * also starts two background services. Process needs the tab views and their listeners already
 * set, because it fires a click on the first tab to show the home fragment. Every tab click runs
 * onClick, which builds one transaction that hides all known fragments and resets every tab's
 * selection and icon. It then marks the clicked tab and either adds that tab's fragment the first
 * time or shows the one already held. Back is handed to a double-press helper with a callback that
 * finishes the activity and kills the process.
 */
package com.ixletec.car;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.common.ClickUtils;
import com.ixletec.car.service.AssistService;
import com.ixletec.car.ui.fragment.CsFragment;
import com.ixletec.car.ui.fragment.HomeFragment;
import com.ixletec.car.ui.fragment.TbFragment;
import com.ixletec.car.ui.fragment.WdFragment;
import com.ixletec.car.wjjtools.wjjservice.notificationService;

/**
 * HomeActivity
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	// 四个按钮
	TextView txt_index, txt_tb, txt_cs, txt_wd;
	// 显示的布局
	FrameLayout ly_content;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected void initPageView() {
		txt_index = (TextView) findViewById(R.id.txt_index);
		txt_tb = (TextView) findViewById(R.id.txt_tb);
		txt_cs = (TextView) findViewById(R.id.txt_cs);
		txt_wd = (TextView) findViewById(R.id.txt_wd);
		ly_content = (FrameLayout) findViewById(R.id.ly_content);
	}

	@Override
	protected void initPageViewListener() {
		txt_index.setOnClickListener(this);
		txt_tb.setOnClickListener(this);
		txt_cs.setOnClickListener(this);
		txt_wd.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// 初始化fManager
		fManager = getFragmentManager();
		// 重建时取回系统恢复的Fragment，不再另加
		kmfg = (HomeFragment) fManager.findFragmentByTag("kmfg");
		// These tags must match the ones passed to add in onClick. If a restored fragment were
		// left null here, its first tab click would add a second copy on top of the one the system
		// restored.
		sqfg = (TbFragment) fManager.findFragmentByTag("sqfg");
		tzfg = (CsFragment) fManager.findFragmentByTag("tzfg");
		wdfg = (WdFragment) fManager.findFragmentByTag("wdfg");
		// 首页被选中
		txt_index.performClick();
		// 开启后台服务
		Intent bootStartIntent = new Intent(this, AssistService.class);
		// The application class also starts this service at launch; startService on a service that
		// is already running does not create a second instance.
		startService(bootStartIntent);
		// 开启通知服务
		Intent goservice = new Intent(this, notificationService.class);
		startService(goservice);
	}

	// 碎片对象
	HomeFragment kmfg;
	/**
	 * Each fragment is created lazily on first tab click and then kept (tagged with its field's
	 * name, so a recreated activity finds it again); null means that tab has never been opened.
	 */
	TbFragment sqfg;
	CsFragment tzfg;
	WdFragment wdfg;
	/**
	 * This field is set in process and used by every onClick, so a tab click before process runs
	 * would fail.
	 */
	FragmentManager fManager;

	// 设置按钮为未选中状态
	private void setSelected() {
		// Clears all four tabs so that only the one onClick marks afterwards is selected.
		txt_index.setSelected(false);
		txt_tb.setSelected(false);
		txt_cs.setSelected(false);
		txt_wd.setSelected(false);
	}

	/**
	 * 隐藏所有Fragment
	 * 
	 * @param fragmentTransaction
	 */
	private void hideAllFragment(FragmentTransaction fragmentTransaction) {
		// Only fragments created so far are hidden. The clicked tab's own fragment is hidden here
		// and shown again in the same transaction, which applies both steps together on commit.
		if (kmfg != null) {
			fragmentTransaction.hide(kmfg);
		}
		if (sqfg != null) {
			fragmentTransaction.hide(sqfg);
		}
		if (tzfg != null) {
			fragmentTransaction.hide(tzfg);
		}
		if (wdfg != null) {
			fragmentTransaction.hide(wdfg);
		}
	}

	@Override
	public void onClick(View v) {
		// 开始事务
		FragmentTransaction fTransaction = fManager.beginTransaction();
		// 隐藏所有Fragment
		hideAllFragment(fTransaction);
		// 设置按钮未选中状态
		setSelected();
		// 设置图标未选中状态
		setIcon();
		// 根据button点击Fragment
		switch (v.getId()) {
		// Each case follows the same steps: select the tab, give it its active icon, then add its
		// fragment under its tag on first use or show the one already held.
		case R.id.txt_index:
			txt_index.setSelected(true);
			intiscreenButton(this, txt_index, R.mipmap.index2);
			// On first use the fragment is built with this activity and added into ly_content; the
			// tag lets process find it again after the activity is recreated.
			if (kmfg == null) {
				kmfg = new HomeFragment(this);
				fTransaction.add(R.id.ly_content, kmfg, "kmfg");
			} else {
				fTransaction.show(kmfg);
			}
			break;
		case R.id.txt_tb:
			txt_tb.setSelected(true);
			intiscreenButton(this, txt_tb, R.mipmap.tb2);
			if (sqfg == null) {
				sqfg = new TbFragment(this);
				fTransaction.add(R.id.ly_content, sqfg, "sqfg");
			} else {
				fTransaction.show(sqfg);
			}
			break;
		case R.id.txt_cs:
			txt_cs.setSelected(true);
			intiscreenButton(this, txt_cs, R.mipmap.cs2);
			if (tzfg == null) {
				tzfg = new CsFragment(this);
				fTransaction.add(R.id.ly_content, tzfg, "tzfg");
			} else {
				fTransaction.show(tzfg);
			}
			break;
		case R.id.txt_wd:
			txt_wd.setSelected(true);
			intiscreenButton(this, txt_wd, R.mipmap.wd2);
			if (wdfg == null) {
				wdfg = new WdFragment(this);
				fTransaction.add(R.id.ly_content, wdfg, "wdfg");
			} else {
				fTransaction.show(wdfg);
			}
			break;
		// An unknown view id leaves every tab unselected and every fragment hidden.
		default:
			break;
		}
		// 提交事务
		fTransaction.commit();
	}

	// 设置按钮图标未选中
	private void setIcon() {
		// Restores the inactive icon on all four tabs before the clicked tab gets its active one.
		intiscreenButton(this, txt_index, R.mipmap.index);
		intiscreenButton(this, txt_tb, R.mipmap.tieba);
		intiscreenButton(this, txt_cs, R.mipmap.cs);
		intiscreenButton(this, txt_wd, R.mipmap.wd);
	}

	/**
	 * 设置按钮显示的图标
	 * 
	 * @param activity
	 * @param btn
	 * @param mid
	 */
	public static void intiscreenButton(Activity activity, TextView btn,
			int mid) {
		// A zero resource id removes the icon entirely. Otherwise the drawable is given bounds
		// equal to its minimum size, because setCompoundDrawables draws nothing without bounds. It
		// is then placed above the text with 5 px of padding.
		if (mid != 0) {
			Resources res = activity.getResources();
			Drawable img_off = res.getDrawable(mid);
			img_off.setBounds(0, 0, img_off.getMinimumWidth(),
					img_off.getMinimumHeight());
			btn.setCompoundDrawables(null, img_off, null, null);
			btn.setCompoundDrawablePadding(5);
		} else {
			btn.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default handling never finishes the activity.
		// The helper receives the prompt text and the exit callback.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ClickUtils.doubleClick(HomeActivity.this, "再按一次退出程序",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							exit(HomeActivity.this);

						}
					});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
		// Finishing alone would leave the process alive. killProcess ends this app's process, so
		// the System.exit call after it is normally not reached.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Lets other code switch to the last tab through the same click path, so selection, icons and
	 * fragment visibility stay consistent.
	 */
	public void onClickMy() {
		txt_wd.performClick();
	}

}
