/*
 * Reads the answer statistics of one subject into a GetSubjectDataCountBean. It takes the common
 * status fields and the subject type and title, then builds one StatisticsEntitysBean per
 * "StatisticsEntitys" element with its content text and count. The bean is rebuilt on each call,
 * kept in the public bean field and returned.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.GetSubjectDataCountBean;
import com.ixletec.car.bean.StatisticsEntitysBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubjectDataCountParser implements DefaultJSONData {

	/** 获取问题答案统计结果 */
	public GetSubjectDataCountBean bean;

	@Override
	public Object parse(String json) {
		bean = new GetSubjectDataCountBean();
		if (json != null) {
			try {
				JSONObject jObject = new JSONObject(json);
				// 公共数据部分
				bean.Result = jObject.optBoolean("Result");
				bean.Message = jObject.optString("Message");
				bean.InputAndOutPut = jObject.optString("InputAndOutPut");
				bean.ErrSysMessage = jObject.optString("ErrSysMessage");
				bean.ErrMessage = jObject.optString("ErrMessage");
				bean.ErrSysTrackMessage = jObject.optString("ErrSysTrackMessage");

				// Type and title sit at the top level beside the status fields, not inside the
				// array.
				bean.SubjectType = jObject.optString("SubjectType");
				bean.SubjectTitle = jObject.optString("SubjectTitle");

				JSONArray array = jObject.optJSONArray("StatisticsEntitys");
				if (array != null) {
					int length = array.length();
					ArrayList<StatisticsEntitysBean> statisticsEntitysBeans = new ArrayList<StatisticsEntitysBean>();
					for (int i = 0; i < length; i++) {
						JSONObject object = array.optJSONObject(i);
						StatisticsEntitysBean statisticsEntitysBean = new StatisticsEntitysBean();
						statisticsEntitysBean.QODContent = object.optString("QODContent");
						// optInt gives 0 when the count is missing or not a number.
						statisticsEntitysBean.QODCountNum = object.optInt("QODCountNum");
						statisticsEntitysBeans.add(statisticsEntitysBean);
					}
					bean.statisticsEntitysBean = statisticsEntitysBeans;
				}

			} catch (JSONException e) {
				// On malformed JSON the bean is returned with whatever was set before the failure.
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
