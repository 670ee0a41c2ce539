/*
 * Parses the list of prizes that can be exchanged into an ExChangeListBean. The common status
 * fields come from the top-level object, and each "PrizeList" element becomes an ExChangeBean.
 * ExchangeDetailsParser fills the same ExChangeBean type for a single prize, but this list does
 * not read GiftCardCount.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.ExChangeBean;
import com.ixletec.car.bean.ExChangeListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeListParser implements DefaultJSONData {

	// 返回可兑换产品列表
	public ExChangeListBean bean;

	@Override
	public Object parse(String json) {
		bean = new ExChangeListBean();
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

				// A missing "PrizeList" leaves beans unset, and an empty one gives an empty list.
				JSONArray array = jObject.optJSONArray("PrizeList");
				if (array != null) {
					int length = array.length();
					ArrayList<ExChangeBean> bs = new ArrayList<ExChangeBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						ExChangeBean changeBean = new ExChangeBean();
						// id
						changeBean.id = object.optInt("id");
						// 兑换名称
						changeBean.PrizeName = object.optString("PrizeName");
						// 兑换品类型
						changeBean.PrizeType = object.optString("PrizeType");
						// 兑换品价值
						changeBean.PrizeValue = object.optString("PrizeValue");
						// 兑换所需积分
						changeBean.PrizePoint = object.optString("PrizePoint");
						// 兑换商品描述
						changeBean.PrizeDesc = object.optString("PrizeDesc");
						// 兑换品状态
						changeBean.PrizeStatus = object.optString("PrizeStatus");
						// 兑换品图片
						changeBean.PrizeImg = object.optString("PrizeImg");
						bs.add(changeBean);
					}
					// This is set only after every element is read, so beans is either the whole
					// list or unset.
					bean.beans = bs;
				}
			} catch (JSONException e) {
				// Errors are only printed, and the bean built so far is returned.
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
