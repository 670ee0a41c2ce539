package com.ixletec.car.bean;

/**
 * Version record returned by the server; the platform is a coded string.
 */
public class APPVersionEntityBean extends CommonBean {
	public String Platform;// 平台(0Android 1IOS 2Windows)
	public String Version;// 版本号
	public String DownloadUrl;// 下载链接
	public int UpdateID;// 流水号
	public String UpdateTime;// 上传时间
}
