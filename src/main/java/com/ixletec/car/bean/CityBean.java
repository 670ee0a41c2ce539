/*
 * City record with id, father, city and cityID, all held as strings.
 */
package com.ixletec.car.bean;

public class CityBean {
	public String id;
	public String father;
	public String city;
	public String cityID;
}
