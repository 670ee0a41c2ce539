/*
 * Holds one questionnaire with its title, time window, points, limits and answered flag. It also
 * holds maps from ids to its questions, option details, option groups and matrix rows, and the
 * list of jump rules. The constructors set only the header fields; the maps and rule list are
 * filled in separately.
 */
package com.ixletec.car.wjjtools.adapter.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class QuestionResultBean {
    public int Questionnaire;
    public String QTitle;//	问卷标题
    public String QStartTime;
    public String QEndTime;
    public int QPoint;
    public int QMaxCount;
    public int QByTime;
    /**
     * QDesc and QCategory are set by neither constructor.
     */
    public String QDesc;
    public String QCategory;//问卷属于哪一类别
    public boolean IsAnswered;
    /**
     * questionMainBeansMap, questionOptionDetailBeanMap, questionValueBeanMap and
     * subjectLogicEntitysList start null under both constructors, so they must be assigned before
     * use; only matrixDetailMap starts as an empty map.
     */
    public HashMap<Integer, QuestionBean> questionMainBeansMap;
    /**
     * The HashMaps give no iteration order, while the two LinkedHashMaps return entries in the
     * order they were put.
     */
    public LinkedHashMap<Integer, QuestionOptionDetailBean> questionOptionDetailBeanMap;
    public HashMap<Integer, QuestionOptionsBean> questionValueBeanMap;
    public ArrayList<SubjectLogicBean> subjectLogicEntitysList;//逻辑跳转
    public LinkedHashMap<Integer, MatrixDetailBean> matrixDetailMap = new LinkedHashMap<>();//矩阵行详情
    public QuestionResultBean() {
        // Calls only Object's constructor, leaving every field except matrixDetailMap at its
        // default.
        super();
    }
    public QuestionResultBean(int questionnaire, String QTitle, String QStartTime, String QEndTime, int QPoint, int QMaxCount, int QByTime, boolean IsAnswered, ArrayList<QuestionBean> questionMainBeansList) {
        Questionnaire = questionnaire;
        this.QTitle = QTitle;
        this.QStartTime = QStartTime;
        this.QEndTime = QEndTime;
        this.QPoint = QPoint;
        this.QMaxCount = QMaxCount;
        this.QByTime = QByTime;
        this.IsAnswered = IsAnswered;
    }

    public int getQuestionnaire() {
        return Questionnaire;
    }

    public void setQuestionnaire(int questionnaire) {
        Questionnaire = questionnaire;
    }

    public String getQTitle() {
        return QTitle;
    }

    public void setQTitle(String QTitle) {
        this.QTitle = QTitle;
    }

    public String getQStartTime() {
        return QStartTime;
    }

    public void setQStartTime(String QStartTime) {
        this.QStartTime = QStartTime;
    }

    public String getQEndTime() {
        return QEndTime;
    }

    public void setQEndTime(String QEndTime) {
        this.QEndTime = QEndTime;
    }

    public int getQPoint() {
        return QPoint;
    }

    public void setQPoint(int QPoint) {
        this.QPoint = QPoint;
    }

    public int getQMaxCount() {
        return QMaxCount;
    }

    public void setQMaxCount(int QMaxCount) {
        this.QMaxCount = QMaxCount;
    }

    public int getQByTime() {
        return QByTime;
    }

    public void setQByTime(int QByTime) {
        this.QByTime = QByTime;
    }

    public boolean isIsAnswered() {
        return IsAnswered;
    }

    public void setIsAnswered(boolean isAnswered) {
        IsAnswered = isAnswered;
    }
}
