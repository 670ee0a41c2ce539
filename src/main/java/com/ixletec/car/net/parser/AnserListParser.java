/*
 * Turns a JSON reply holding an "ISEQAnswer" object into an ISEQAnswerBean with the question's
 * start time, ids, position, total count and its list of answers. parse builds a fresh bean on
 * every call, stores it in the public bean field and also returns it, so callers can read either
 * one.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.AnswerBean;
import com.ixletec.car.bean.ISEQAnswerBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnserListParser implements DefaultJSONData {

    public ISEQAnswerBean bean;

    @Override
    public Object parse(String json) {
        // A new bean on each call keeps an earlier parse's results from mixing in, and a null
        // input returns this empty bean.
        bean = new ISEQAnswerBean();
        if (json != null) {
            try {
                // If "ISEQAnswer" is missing, the bean is returned empty.
                JSONObject dataObject = new JSONObject(json).optJSONObject("ISEQAnswer");
                if (dataObject == null) {
                    return bean;
                }
                bean.QStartTime = dataObject.optString("QStartTime");
                bean.qid = dataObject.optInt("qid");
                bean.sortPosition = dataObject.optInt("sortPosition");
                bean.totalQuesstionCount = dataObject.optInt("totalQuesstionCount");
                // answers stays unset when "Answers" is absent, and an empty array gives an empty
                // list.
                JSONArray jsonArray = dataObject.optJSONArray("Answers");
                if (jsonArray != null) {
					int length = jsonArray.length();
                    ArrayList<AnswerBean> beans = new ArrayList<AnswerBean>();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        AnswerBean bb = new AnswerBean();
                        bb.subjectid = object.optString("subjectid");
                        bb.key = object.optString("key");
                        beans.add(bb);
                    }
                    bean.answers = beans;
                }
            } catch (JSONException e) {
                // On malformed JSON the bean is returned as filled up to the point of failure.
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
