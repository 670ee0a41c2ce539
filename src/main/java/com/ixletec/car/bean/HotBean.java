/*
 * Title with comment and browse counts, all set through its one constructor; it also inherits
 * CommonBean status fields.
 */
package com.ixletec.car.bean;

public class HotBean extends CommonBean {
	public String title;
	public int comment_count;
	public int browse_count;

	public HotBean(String title, int comment_count, int browse_count) {
		super();
		this.title = title;
		this.comment_count = comment_count;
		this.browse_count = browse_count;
	}

}
