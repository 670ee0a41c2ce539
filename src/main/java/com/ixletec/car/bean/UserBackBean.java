/*
 * Holds one package-private des string, with no constructor or accessors.
 */
package com.ixletec.car.bean;

public class UserBackBean {

	String des;
}
