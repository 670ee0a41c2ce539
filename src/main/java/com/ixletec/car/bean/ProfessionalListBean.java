/*
 * Result wrapper listing ProfessionalBean entries in beans, null until assigned.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ProfessionalListBean extends CommonBean{
	public ArrayList<ProfessionalBean> beans;
}
