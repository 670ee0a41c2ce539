/*
 * Contract for a pull-to-refresh loading view: it reports and accepts a State, reports its content
 * size, and reacts to the pull amount passed to onPull.
 */
package com.ixletec.car.view.refreshscrollview;

@SuppressWarnings("unused")
public interface ILoadingLayout {

	enum State {
	/**
	* 復位
	*/
	NONE,
	/**
	* 重置
	*/
	RESET,
	/**
	* 下拉刷新
	*/
	PULL_TO_REFRESH,
	/**
	* 放开刷新
	*/
	RELEASE_TO_REFRESH,

	/**
	* 正在刷新
	*/
	REFRESHING,
	/**
	* 載入中
	*/
	@Deprecated
	LOADING,
	/**
	* 無更多資料
	*/
	NO_MORE_DATA
	}

	State getState();
	void setState(State state);

	int getContentSize();



	void onPull(float scale);



}
