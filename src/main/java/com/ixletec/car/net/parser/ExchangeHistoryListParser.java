/*
 * Parses a user's exchange history reply into an ExChangeHistoryListBean. The common status fields
 * come from the top-level object. Each "ExChangeListEntity" element becomes an ExChangeHistoryBean
 * that combines the exchange record (ids, points spent, time, state, failure reason), the gift
 * card data and the prize data. Every call builds a new bean, puts it in the public bean field and
 * returns it.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.ExChangeHistoryBean;
import com.ixletec.car.bean.ExChangeHistoryListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeHistoryListParser implements DefaultJSONData {

	// 返回用户兑换历史记录列表
	public ExChangeHistoryListBean bean;

	@Override
	public Object parse(String json) {
		bean = new ExChangeHistoryListBean();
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

				// An absent or non-array value leaves beans unset while the status fields are
				// already filled.
				JSONArray array = jObject.optJSONArray("ExChangeListEntity");
				if (array != null) {
					int length = array.length();
					// The list is attached only after the loop ends, so callers see either the
					// whole list or none.
					ArrayList<ExChangeHistoryBean> bs = new ArrayList<ExChangeHistoryBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						ExChangeHistoryBean changeBean = new ExChangeHistoryBean();

						// id
						changeBean.Hid = object.optString("Hid");
						// Every field, ids and points included, is read with optString, so numeric
						// values arrive in their text form.
						changeBean.PrizeId = object.optString("PrizeId");
						changeBean.GiftCardId = object.optString("GiftCardId");
						changeBean.UserId = object.optString("UserId");
						changeBean.ExpendPoints = object.optString("ExpendPoints");
						changeBean.ExChangeTime = object.optString("ExChangeTime");
						changeBean.GiftState = object.optString("GiftState");
						changeBean.FailedReason = object.optString("FailedReason");
						changeBean.CardNumber = object.optString("CardNumber");
						changeBean.CardPassword = object.optString("CardPassword");
						changeBean.CardValue = object.optString("CardValue");
						changeBean.CardStatus = object.optString("CardStatus");
						changeBean.PrizeName = object.optString("PrizeName");
						changeBean.PrizeValue = object.optString("PrizeValue");
						changeBean.PrizeDesc = object.optString("PrizeDesc");
						changeBean.PrizePoint = object.optString("PrizePoint");
						changeBean.PrizeImg = object.optString("PrizeImg");
						bs.add(changeBean);
					}
					bean.beans = bs;
				}
			} catch (JSONException e) {
				// Invalid JSON is logged, and the partly built bean is still returned.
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
