package com.ixletec.car.bean;

/**
 * Exchange record; all values, including points and state codes, are strings.
 */
public class ExChangeHistoryBean extends CommonBean {
	public String Hid;// 记录ID
	public String UserId;// 用户ID
	public String PrizeName;// 礼品名称
	public String PrizeValue;// 礼品面值
	public String PrizePoint;// 所需积分
	public String PrizeDesc;// 奖品描述
	public String ExpendPoints;// 消费积分
	public String ExChangeTime; // 兑换时间(yyyyMMdd)
	public String GiftState;// 状态信息(1-待结算;2-成功;3-失败)
	public String PrizeImg;// 图片
	public String GiftCardId;// 礼品卡ID
	public String CardNumber;// 卡号
	/**
	 * The card password is kept as plain text in this object.
	 */
	public String CardPassword;// 密码
	public String CardStatus; // 状态(0-未绑定；1-已绑定)
	public String CardValue;// 面值
	public String FailedReason; // 失败原因
	public String PrizeId;
}
