/*
 * Result wrapper listing ExChangeHistoryBean records in beans, null until assigned.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ExChangeHistoryListBean extends CommonBean {
	public ArrayList<ExChangeHistoryBean> beans;
}
