/*
 * Describes one prize: its id, name, type, value, points needed, description, status, image and
 * gift card count, plus CommonBean's result fields. Every field is public, and each getter or
 * setter only reads or assigns its field, so both access styles see the same value. Java
 * serialization writes this class's own fields but not those inherited from CommonBean, which is
 * not Serializable. After deserialization, those inherited fields hold their defaults.
 */
package com.ixletec.car.bean;

import java.io.Serializable;

public class ExChangeBean extends CommonBean implements Serializable {
	public int id;// ID
	public String PrizeName;// 礼品名称
	public String PrizeType;// 礼品类型(0-实物；1-虚拟)
	public String PrizeValue;// 礼品面值
	public String PrizePoint;// 所需积分
	public String PrizeDesc;// 奖品描述
	public String PrizeStatus; // 状态(0-无效；1-有效)
	public String PrizeImg;// 图片
	/**
	 * Has no getter or setter, so read and write this field directly.
	 */
	public int GiftCardCount; // 礼品卡数量

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPrizeName() {
		return PrizeName;
	}

	public void setPrizeName(String prizeName) {
		PrizeName = prizeName;
	}

	public String getPrizeType() {
		return PrizeType;
	}

	public void setPrizeType(String prizeType) {
		PrizeType = prizeType;
	}

	public String getPrizeValue() {
		return PrizeValue;
	}

	public void setPrizeValue(String prizeValue) {
		PrizeValue = prizeValue;
	}

	public String getPrizePoint() {
		return PrizePoint;
	}

	public void setPrizePoint(String prizePoint) {
		PrizePoint = prizePoint;
	}

	public String getPrizeDesc() {
		return PrizeDesc;
	}

	public void setPrizeDesc(String prizeDesc) {
		PrizeDesc = prizeDesc;
	}

	public String getPrizeStatus() {
		return PrizeStatus;
	}

	public void setPrizeStatus(String prizeStatus) {
		PrizeStatus = prizeStatus;
	}

	public String getPrizeImg() {
		return PrizeImg;
	}

	public void setPrizeImg(String prizeImg) {
		PrizeImg = prizeImg;
	}

}
