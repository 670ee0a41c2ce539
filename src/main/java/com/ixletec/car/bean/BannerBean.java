/*
 * Serializable entry holding pic, title, des and url strings, all public.
 */
package com.ixletec.car.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
public String pic;
public String title;
public String des;
public String url;
}
