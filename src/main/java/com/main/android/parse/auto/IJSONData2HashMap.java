package com.main.android.parse.auto;

/**
 * <p>
 * Json数据流转换成对应的model对象接口
 */
public interface IJSONData2HashMap {

}
