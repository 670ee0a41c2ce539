/*
 * Turns the questionnaire-detail JSON response into a QuesstionDetaislBean. It reads the shared
 * status fields first, then three independent arrays: subject entries, option details and
 * subject-logic entries, each copied into its own ArrayList on the bean. The arrays are not joined
 * here; their cross-references (QOID, SubjectID, QODID, NextSubjectID) are copied exactly as read.
 * parse(String) keeps its result in the public bean field and also returns it, while parse(File)
 * returns null. Each call replaces the field with a new bean, so a caller still holding an earlier
 * bean keeps the earlier data.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.QOptionDetailEntitysBean;
import com.ixletec.car.bean.QuesstionDetaislBean;
import com.ixletec.car.bean.SubjectEntitysBean;
import com.ixletec.car.wjjtools.adapter.bean.SubjectLogicBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷调查详情
 */
public class QuesstionDetailsParser implements DefaultJSONData
{
    /**
     * Holds the bean built by the latest parse(String) call; it is null until the first call.
     */
    public QuesstionDetaislBean bean;

    @Override
    public Object parse(String jsonData)
    {
        // A fresh bean is created even for null input, so parse(String) never returns null.
        bean = new QuesstionDetaislBean();
        if (jsonData != null)
        {
            try
            {
                // Only this constructor can throw JSONException here; the opt* reads below return
                // defaults (false, "", 0 or null) for missing or mistyped keys instead of
                // throwing.
                JSONObject obj = new JSONObject(jsonData);
                bean.Result = obj.optBoolean("Result");
                bean.Message = obj.optString("Message");
                bean.InputAndOutPut = obj.optString("InputAndOutPut");
                bean.ErrSysMessage = obj.optString("ErrSysMessage");
                bean.ErrSysTrackMessage = obj.optString("ErrSysTrackMessage");

                // 问卷题目实体列表SubjectEntitys

                JSONArray arrSubjectEntitys = obj.optJSONArray("SubjectEntitys");
                // A missing or non-array SubjectEntitys leaves subjectEntitysBeans as the bean
                // initialised it rather than setting an empty list, so readers must handle both
                // cases.
                if (arrSubjectEntitys != null)
                {
                    SubjectEntitysBean subjectEntitysBean;
                    int length = arrSubjectEntitys.length();
                    ArrayList<SubjectEntitysBean> subjectEntitysBeans = new ArrayList<>();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject optJSONObject = arrSubjectEntitys.optJSONObject(i);
                        // Elements that are not JSON objects are skipped, so the list can be
                        // shorter than the array; for example [{...}, 5, {...}] yields two
                        // entries.
                        if (optJSONObject != null)
                        {
                            subjectEntitysBean = new SubjectEntitysBean();
                            subjectEntitysBean.SubjectID = optJSONObject.optInt("SubjectID");
                            subjectEntitysBean.SubjectType = optJSONObject.optString("SubjectType");
                            subjectEntitysBean.SubjectTitle = optJSONObject.optString("SubjectTitle");
                            subjectEntitysBean.QID = optJSONObject.optInt("QID");
                            subjectEntitysBean.QOID = optJSONObject.optInt("QOID");
                            // RangeMin and RangeMax stay strings, so a JSON 10 arrives as "10" and
                            // any numeric check needs a conversion first.
                            subjectEntitysBean.RangeMin = optJSONObject.optString("RangeMin");
                            subjectEntitysBean.RangeMax = optJSONObject.optString("RangeMax");
                            subjectEntitysBeans.add(subjectEntitysBean);
                        }
                    }
                    bean.subjectEntitysBeans = subjectEntitysBeans;
                }

                // 问卷问题详情实体类QOptionDetailEntitys

                JSONArray qptionDetailEntitysJson = obj.optJSONArray("QOptionDetailEntitys");
                // Same shape as the subject loop: a missing array leaves the list field untouched,
                // and non-object elements are dropped.
                if (qptionDetailEntitysJson != null)
                {
                    QOptionDetailEntitysBean qOptionDetailEntitysBean;
                    int length = qptionDetailEntitysJson.length();
                    ArrayList<QOptionDetailEntitysBean> qOptionDetailEntitysBeans = new ArrayList<>();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject optJSONObject = qptionDetailEntitysJson.optJSONObject(i);
                        if (optJSONObject != null)
                        {
                            qOptionDetailEntitysBean = new QOptionDetailEntitysBean();
                            qOptionDetailEntitysBean.QODID = optJSONObject.optInt("QODID");
                            qOptionDetailEntitysBean.QODContent = optJSONObject.optString("QODContent");
                            qOptionDetailEntitysBean.QOID = optJSONObject.optInt("QOID");
                            qOptionDetailEntitysBean.QODNum = optJSONObject.optString("QODNum");
                            qOptionDetailEntitysBeans.add(qOptionDetailEntitysBean);
                        }
                    }
                    bean.qOptionDetailEntitysBeans = qOptionDetailEntitysBeans;
                }
                // 问题逻辑实体类SubjectLogicEntitys

                JSONArray subjectLogicEntitysJson = obj.optJSONArray("SubjectLogicEntitys");
                if (subjectLogicEntitysJson != null)
                {
                    SubjectLogicBean subjectLogicEntitysBean;
                    int length = subjectLogicEntitysJson.length();
                    ArrayList<SubjectLogicBean> subjectLogicEntitysBeans = new ArrayList<>();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject optJSONObject = subjectLogicEntitysJson.optJSONObject(i);
                        if (optJSONObject != null)
                        {
                            subjectLogicEntitysBean = new SubjectLogicBean();
                            subjectLogicEntitysBean.LogicID = optJSONObject.optInt("LogicID");
                            subjectLogicEntitysBean.SubjectID = optJSONObject.optInt("SubjectID");
                            // QODID is read as a string here, although the option-detail loop
                            // reads it as an int; a JSON 7 becomes "7", so matching the two lists
                            // needs a conversion.
                            subjectLogicEntitysBean.QODID = optJSONObject.optString("QODID");
                            subjectLogicEntitysBean.LogicType = optJSONObject.optString("LogicType");
                            // The JSON key is NextSubjectID while the field is NextSubjectId; if
                            // the key changes, optInt silently yields 0 instead of failing.
                            subjectLogicEntitysBean.NextSubjectId = optJSONObject.optInt("NextSubjectID");
                            subjectLogicEntitysBean.LenMin = optJSONObject.optInt("LenMin");
                            subjectLogicEntitysBean.LenMax = optJSONObject.optInt("LenMax");

                            subjectLogicEntitysBeans.add(subjectLogicEntitysBean);
                        }
                    }
                    bean.subjectLogicEntitysBeans = subjectLogicEntitysBeans;
                }

            } catch (JSONException e1)
            {
                // Failure is only logged, not rethrown; for malformed text the caller gets the
                // bean with none of the fields above filled.
                e1.printStackTrace();
            }

        }
        return bean;
    }

    @Override
    public Object parse(File file)
    {
        // File input is not supported; callers always get null.
        return null;
    }
}
