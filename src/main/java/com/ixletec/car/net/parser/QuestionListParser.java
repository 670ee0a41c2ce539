/*
 * Parses the questionnaire list response into a QuestionListBean. It reads the shared status
 * fields, then copies each QuestionnaireEntitys element into a QuestionBean collected in the
 * bean's beans list. The result is stored in the public bean field and returned; parse(File)
 * returns null.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.QuestionBean;
import com.ixletec.car.bean.QuestionListBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷筛选列表
 */
public class QuestionListParser implements DefaultJSONData
{
    public QuestionListBean bean;

    @Override
    public Object parse(String jsonData)
    {
        // A new bean replaces the field on every call, including for null input, which then
        // returns a bean with only its initial values.
        bean = new QuestionListBean();
        if (jsonData != null)
        {
            try
            {
                JSONObject json = new JSONObject(jsonData);
                bean.Result = json.optBoolean("Result");
                bean.Message = json.optString("Message");
                bean.InputAndOutPut = json.optString("InputAndOutPut");
                bean.ErrSysMessage = json.optString("ErrSysMessage");
                bean.ErrSysTrackMessage = json.optString("ErrSysTrackMessage");

                JSONArray data = json.optJSONArray("QuestionnaireEntitys");
                // A missing or non-array QuestionnaireEntitys leaves beans as the bean initialised
                // it.
                if (null != data)
                {
                    int length = data.length();
                    ArrayList<QuestionBean> beans = new ArrayList<>();
                    JSONObject jsonObject;
                    for (int i = 0; i < length; i++)
                    {
                        jsonObject = data.optJSONObject(i);
                        // This local named bean shadows the field inside the loop, which is why
                        // the finished list is stored through this.bean after the loop.
                        QuestionBean bean = new QuestionBean();
                        // QID and the time fields are kept as strings, so an id of 12 becomes
                        // "12".
                        bean.QID = jsonObject.optString("QID");
                        bean.QTitle = jsonObject.optString("QTitle");
                        bean.QUnit = jsonObject.optString("QUnit");
                        bean.QByTime = jsonObject.optString("QByTime");
                        bean.QCategory = jsonObject.optString("QCategory");
                        bean.QStartTime = jsonObject.optString("QStartTime");
                        bean.QEndTime = jsonObject.optString("QEndTime");
                        // Numeric fields fall back to 0 when absent or non-numeric, which cannot
                        // be told apart from a real 0.
                        bean.QPoint = jsonObject.optInt("QPoint");
                        bean.QStatus = jsonObject.optInt("QStatus");
                        bean.QDesc = jsonObject.optString("QDesc");
                        bean.QCreateTime = jsonObject.optString("QCreateTime");
                        bean.QMaxCount = jsonObject.optInt("QMaxCount");
                        beans.add(bean);
                    }
                    this.bean.beans = beans;
                }

            } catch (JSONException e)
            {
                // Malformed input is only logged; the returned bean then has no fields from the
                // response.
                e.printStackTrace();
            }

        }
        // Outside the loop, bean refers to the field again, so this returns the QuestionListBean.
        return bean;
    }

    @Override
    public Object parse(File file)
    {
        return null;
    }
}
