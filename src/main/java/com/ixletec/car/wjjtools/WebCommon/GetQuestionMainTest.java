/*
 * Turns the questionnaire JSON text into a QuestionResultBean. The method reads the header object,
 * then subjects keyed by SubjectID, options keyed by QOID, option details keyed by QODID, logic
 * rules in order, and matrix details keyed by QOHDID. Subjects and options are linked by QOID, and
 * options list the IDs of their detail and matrix entries as comma-separated strings.
 */
package com.ixletec.car.wjjtools.WebCommon;

import com.ixletec.car.wjjtools.adapter.bean.MatrixDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionsBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionResultBean;
import com.ixletec.car.wjjtools.adapter.bean.SubjectLogicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetQuestionMainTest {
    /**
     * Holds the result of the most recent call. It is shared by all callers and replaced on each
     * parse.
     */
    public static QuestionResultBean questionResultBean;

    public static QuestionResultBean getQuestionResultBean(String JsonData) {

        // A new bean is created before parsing starts, so on an error the caller gets whatever
        // sections were filled before the failure.
        questionResultBean = new QuestionResultBean();
        try {
            JSONObject jsonObject = new JSONObject(JsonData);
            // The response must contain a QuestionnaireEntity object. Otherwise optJSONObject
            // returns null, and the optInt call that follows throws a NullPointerException, which
            // the JSONException catch does not handle. Missing fields inside the object default to
            // 0, "" or false.
            JSONObject questionnaireEntity = jsonObject.optJSONObject("QuestionnaireEntity");
            questionResultBean.Questionnaire = questionnaireEntity.optInt("QID");
            questionResultBean.QTitle = questionnaireEntity.optString("QTitle");
            questionResultBean.QStartTime =  questionnaireEntity.optString("QStartTime");
            questionResultBean.QEndTime = questionnaireEntity.optString("QEndTime");
            questionResultBean.QPoint = questionnaireEntity.optInt("QPoint");
            questionResultBean.QMaxCount = questionnaireEntity.optInt("QMaxCount");
            questionResultBean.QByTime = questionnaireEntity.optInt("QByTime");
            questionResultBean.IsAnswered = questionnaireEntity.optBoolean("IsAnswered");
            questionResultBean.QCategory = questionnaireEntity.optString("QCategory");
            questionResultBean.QDesc = questionnaireEntity.optString("QDesc");

            // This section is optional: if SubjectEntitys is absent, questionMainBeansMap is left
            // as the bean's own default.
            JSONArray subjectEntitys = jsonObject.optJSONArray("SubjectEntitys");
            if (subjectEntitys != null) {
                int arraylength = subjectEntitys.length();
                HashMap<Integer, QuestionBean> questionMainBeanMap;
                questionMainBeanMap = new HashMap();
                for (int i = 0; i < arraylength; i++) {
                    JSONObject subjectEntitysJsonArray = subjectEntitys.optJSONObject(i);
                    QuestionBean questionMainBean = new QuestionBean();
                    // An element that is not an object still adds an empty QuestionBean, stored
                    // under QuestionId 0.
                    if (subjectEntitysJsonArray != null){
                        questionMainBean.Questionnaire = subjectEntitysJsonArray.optInt("QID");
                        questionMainBean.QuestionId =subjectEntitysJsonArray.optInt("SubjectID");
                        questionMainBean.Serialnumber = subjectEntitysJsonArray.optInt("SortID");
                        questionMainBean.QuestionType = subjectEntitysJsonArray.optString("SubjectType");
                        questionMainBean.QuestionTitleStr =subjectEntitysJsonArray.optString("SubjectTitle");
                        questionMainBean.QuestionMinValue = subjectEntitysJsonArray.optInt("RangeMin");
                        questionMainBean.QuestionMAxValue = subjectEntitysJsonArray.optInt("RangeMax");
                        // QuestionInputMinSize and maxCount both read OptionMax, so they always
                        // hold the same value.
                        questionMainBean.QuestionInputMinSize = subjectEntitysJsonArray.optInt("OptionMax");
                        questionMainBean.QOId = subjectEntitysJsonArray.optInt("QOID");
                        questionMainBean.MedaiUrl = subjectEntitysJsonArray.optString("MediaUrl");
                        questionMainBean.maxCount = subjectEntitysJsonArray.optInt("OptionMax");
                    }
                    // The map is keyed by SubjectID, and a later subject with the same ID replaces
                    // an earlier one. Display order is carried separately in Serialnumber, read
                    // from SortID.
                    questionMainBeanMap.put(questionMainBean.QuestionId, questionMainBean);
                }
                questionResultBean.questionMainBeansMap = questionMainBeanMap;
            }



            // getJSONArray throws a JSONException when the key is missing or is not an array. This
            // jumps straight to the catch, so this section and every later one stays unset.
            JSONArray QOptionEntitys = jsonObject.getJSONArray("QOptionEntitys");
            HashMap<Integer,QuestionOptionsBean> questionValueBeans=new HashMap();
            if (QOptionEntitys != null) {
                for (int i = 0; i < QOptionEntitys.length(); i++) {
                    JSONObject QOptionEntityJsonArray = QOptionEntitys.getJSONObject(i);
                    QuestionOptionsBean questionOptionsBean =new QuestionOptionsBean();
                    questionOptionsBean.QOID = QOptionEntityJsonArray.optInt("QOID");
                    questionOptionsBean.QOTitle = QOptionEntityJsonArray.optString("QOTitle");
                    questionOptionsBean.QODesc = QOptionEntityJsonArray.optString("QODesc");
                    questionOptionsBean.QOType = QOptionEntityJsonArray.optString("QOType");
                    questionOptionsBean.QOCategory = QOptionEntityJsonArray.optString("QOCategory");
                    // QODID is a comma-separated ID list: "12,15,20" becomes detailIdList [12, 15,
                    // 20]. The list is created on the first ID, so it stays null when the string
                    // is empty.
                    String QODIDStr = QOptionEntityJsonArray.optString("QODID");
                    String[] str;
                    if (QODIDStr != null&&!"".equals(QODIDStr)){
                        str = QODIDStr.split(",");
                        if (str!=null&&!"".equals(str)){
                            for (int j = 0; j < str.length; j++) {
                                if (questionOptionsBean.detailIdList == null) {
                                    questionOptionsBean.detailIdList = new ArrayList<>();
                                }
                                // Integer.parseInt throws a NumberFormatException on a piece such
                                // as " 15" or "", and the JSONException catch does not handle it.
                                questionOptionsBean.detailIdList.add(Integer.parseInt(str[j]));
                            }
                        }
                    }
                    // QOHDID follows the same format, and its IDs refer to the MatrixDetailBean
                    // entries collected below in matrixDetailMap.
                    String matrixStr=QOptionEntityJsonArray.optString("QOHDID");
                    if (matrixStr != null && !"".equals(matrixStr)) {
                        str = matrixStr.split(",");
                        if (str != null && !"".equals(str)) {
                            for (int j = 0; j < str.length; j++) {
                                if (questionOptionsBean.matrixDetailList == null) {
                                    questionOptionsBean.matrixDetailList = new ArrayList<>();
                                }
                                questionOptionsBean.matrixDetailList.add(Integer.parseInt(str[j]));
                            }
                        }
                    }


                    // Keyed by QOID, the same value each subject stores in QOId. A duplicate QOID
                    // replaces the earlier option.
                    questionValueBeans.put(questionOptionsBean.QOID,questionOptionsBean);

                }

                questionResultBean.questionValueBeanMap = questionValueBeans;
            }

            JSONArray QOptionDetailEntitys = jsonObject.getJSONArray("QOptionDetailEntitys");
            // A LinkedHashMap keeps the details in response order. A repeated QODID replaces the
            // value but keeps its first position.
            LinkedHashMap<Integer, QuestionOptionDetailBean> questionOptionDetailBeans=new LinkedHashMap<>();
            if (QOptionDetailEntitys!=null){
                for (int i = 0; i < QOptionDetailEntitys.length(); i++) {
                    JSONObject QOptionDetailEntityJsonArray = QOptionDetailEntitys.getJSONObject(i);
                    QuestionOptionDetailBean questionOptionDetailBean =new QuestionOptionDetailBean();
                    questionOptionDetailBean.QOID = QOptionDetailEntityJsonArray.optInt("QOID");
                    questionOptionDetailBean.QODID = QOptionDetailEntityJsonArray.optInt("QODID");
                    questionOptionDetailBean.QODContent = QOptionDetailEntityJsonArray.optString("QODContent");
                    questionOptionDetailBean.QODNum = QOptionDetailEntityJsonArray.optString("QODNum");
                    questionOptionDetailBeans.put(questionOptionDetailBean.QODID,questionOptionDetailBean);
                }
                questionResultBean.questionOptionDetailBeanMap = questionOptionDetailBeans;
            }

            JSONArray subjectLogicEntitys = jsonObject.getJSONArray("SubjectLogicEntitys");
            ArrayList<SubjectLogicBean> subjectEntitysBeans = new ArrayList<>();
            if (subjectLogicEntitys != null) {
                for (int i = 0; i < subjectLogicEntitys.length(); i++) {
                    // Each element must be an object. optJSONObject returns null otherwise, and
                    // the optInt call that follows throws a NullPointerException.
                    JSONObject jsonObject1 = subjectLogicEntitys.optJSONObject(i);
                    SubjectLogicBean subjectEntitysBean = new SubjectLogicBean();
                    subjectEntitysBean.SubjectID = jsonObject1.optInt("SubjectID");
                    subjectEntitysBean.LogicType = jsonObject1.optString("LogicType");
                    subjectEntitysBean.LogicID = jsonObject1.optInt("LogicID");
                    // QODID is kept here as raw text rather than parsed into IDs.
                    subjectEntitysBean.QODID = jsonObject1.optString("QODID");
                    subjectEntitysBean.NextSubjectId =  jsonObject1.optInt("NextSubjectID");
                    subjectEntitysBean.LenMin = jsonObject1.optInt("LenMin");
                    subjectEntitysBean.LenMax = jsonObject1.optInt("LenMax");
                    // Rules stay in a list in response order, so several rules may share a
                    // SubjectID.
                    subjectEntitysBeans.add(subjectEntitysBean);
                }
                questionResultBean.subjectLogicEntitysList = subjectEntitysBeans;
            }
            JSONArray qHOptionDetailEntitys = jsonObject.getJSONArray("QHOptionDetailEntitys");
            if (qHOptionDetailEntitys != null) {
                for (int i = 0; i < qHOptionDetailEntitys.length(); i++) {
                    JSONObject jsonObject1 = qHOptionDetailEntitys.optJSONObject(i);
                    MatrixDetailBean matrixDetailBean = new MatrixDetailBean();

                    matrixDetailBean.QOHDID = jsonObject1.optInt("QOHDID");
                    matrixDetailBean.QOHDContent = jsonObject1.optString("QOHDContent");
                    matrixDetailBean.QOHDVlaue = jsonObject1.optString("QOHDVlaue");
                    matrixDetailBean.QOHDNum = jsonObject1.optString("QOHDNum");
                    matrixDetailBean.QOHDRule = jsonObject1.optString("QOHDRule");
                    matrixDetailBean.QOID = jsonObject1.optInt("QOID");
                    matrixDetailBean.QOHDRangeMin = jsonObject1.optInt("QOHDRangeMin");
                    matrixDetailBean.QOHDRangeMax = jsonObject1.optInt("QOHDRangeMax");

                    // Writes straight into the bean's matrixDetailMap, so that map must already
                    // exist on a new QuestionResultBean. The entries are keyed by QOHDID, matching
                    // the IDs in each option's matrixDetailList.
                    questionResultBean.matrixDetailMap.put(matrixDetailBean.QOHDID, matrixDetailBean);

                }
            }

        } catch (JSONException e) {
            // The JSON error is only printed. The caller still receives the partly filled bean and
            // no sign that parsing stopped.
            e.printStackTrace();
        }
        return questionResultBean;
    }

}
