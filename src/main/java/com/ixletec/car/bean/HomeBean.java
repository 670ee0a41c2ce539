package com.ixletec.car.bean;

/*
 * 
 首页
 */
public class HomeBean {
}
