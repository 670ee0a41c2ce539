/*
 * Extracts the details of one exchangeable prize into an ExChangeBean. The common status fields
 * come from the top-level object, and the prize fields come from the first element of
 * "ExchangePDEntity". The bean is recreated on each call, stored in the public bean field and
 * returned.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.ExChangeBean;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeDetailsParser implements DefaultJSONData {

	public ExChangeBean bean;

	@Override
	public Object parse(String json) {
		bean = new ExChangeBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");
				bean.ErrMessage = jObject.optString("ErrMessage");

				JSONArray array = jObject.optJSONArray("ExchangePDEntity");
				if (array != null) {
					// Only element 0 is read and any further elements are ignored. An empty or
					// missing array leaves the prize fields at their defaults.
					if (array.length() > 0) {
						JSONObject object = array.optJSONObject(0);
						// id
						bean.id = object.optInt("id");
						// 兑换名称
						bean.PrizeName = object.optString("PrizeName");
						// 兑换品类型
						bean.PrizeType = object.optString("PrizeType");
						// 兑换品价值
						bean.PrizeValue = object.optString("PrizeValue");
						// 兑换所需积分
						bean.PrizePoint = object.optString("PrizePoint");
						// 兑换商品描述
						bean.PrizeDesc = object.optString("PrizeDesc");
						// 兑换品状态
						bean.PrizeStatus = object.optString("PrizeStatus");
						// 兑换品图片
						bean.PrizeImg = object.optString("PrizeImg");
						// 礼品卡数量
						bean.GiftCardCount = object.optInt("GiftCardCount");
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is only printed, so callers get a bean with no fields set.
				e.printStackTrace();
			}
		}
		return bean;
	}

	@Override
	public Object parse(File file) {
		return null;
	}

}
