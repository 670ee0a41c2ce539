/*
 * Province with id, name, provinceID and a citys list of CityBean.
 */
package com.ixletec.car.bean;

import java.util.ArrayList;

public class ProvinceBean {
	public String id;
	public String province;
	public String provinceID;
	public ArrayList<CityBean> citys;
}
