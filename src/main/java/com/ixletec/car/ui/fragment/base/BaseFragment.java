/*
 * Abstract base for fragments: it inflates the layout whose id the subclass gives, then, once the
 * activity exists, calls initView, initViewListenner and process in that order. It also keeps one
 * reusable loading dialog and starts network requests by handing a ConnectNetHelper's parameters,
 * parser, server URL and model to a DataRequestTask.
 */
package com.ixletec.car.ui.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.DataRequestTask;
import com.main.android.net.NetworkWrapperFactory;

public abstract class BaseFragment extends Fragment {
	
	public  Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    //网络请求
	protected ConnectNetHelper connectNetHelper = null;
	protected DataRequestTask mRequestTask = null;//创建网络数据请求任务
	ProgressDialog progressBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so the root element's own layout attributes are
		// not resolved against the container.
		View view = inflater.inflate(getLayoutResourceId(), null);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found first, listeners are attached to them next, and process runs last so it
		// can use both.
		initView();
		initViewListenner();
		process();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	 /*显示加载框*/
	public void showLoadingdialog(){
		 // One dialog is made and reused, so a second call never loses the one still showing.
		 if(progressBar==null)
			 progressBar = new ProgressDialog(getActivity());
		 progressBar.setMessage("加载数据...");
		 progressBar.show();
	}
	
	public void dissmissLoadingdialog(){
		if(progressBar!=null){
			progressBar.dismiss();
		}
	}
	
	
	/*请求网络数据方法*/
	public void requestNetData(ConnectNetHelper _connectNetHelper){
		// A null helper starts nothing and leaves the stored helper and task as they were.
		if(null!= _connectNetHelper){	
			this.connectNetHelper = _connectNetHelper;
			mRequestTask = new DataRequestTask(getActivity(),_connectNetHelper);
			// The arguments are passed in a fixed order: API type, parameters, parser, URL, model.
			mRequestTask.execute(NetworkWrapperFactory.API_TYPE_APACHE,connectNetHelper.initParameter(),connectNetHelper.initParser(),connectNetHelper.initServerUrl(),connectNetHelper.getModel());
		}
	}
	
	
	public ConnectNetHelper getConnectNetHelper(){
		return this.connectNetHelper;
	}
	
	/**
	 * 获取本fragment的资源id
	 * @return
	 */
	public abstract int getLayoutResourceId();
	
	/**
	 * 初始化布局
	 */
	public abstract void initView();
	
	/**
	 * 初始化布局监听器
	 */
	public abstract void initViewListenner();
	
	
	public abstract void process();
}
