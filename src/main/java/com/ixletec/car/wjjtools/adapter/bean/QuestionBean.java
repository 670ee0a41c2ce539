/*
 * Holds one survey question: its number, type, title, input limits, media addresses, and the
 * option, matrix-row and answer lists that adapters read. The full constructor copies the scalar
 * values, the image list and the media addresses. The getters and setters cover only some of the
 * fields; the rest are public and set directly.
 */
package com.ixletec.car.wjjtools.adapter.bean;

import java.util.ArrayList;

public class QuestionBean {
    public int Questionnaire;//	通过Questionnaire关联问卷编号
    public int QuestionId;
    public int Serialnumber;//	序列号
    public String QuestionType;//	问题类型
    public String QuestionTitleStr;//	问题标题
    public int QuestionMinValue;//	输入框最小值
    public int QuestionMAxValue;//	输入框最大值
    public int QuestionInputMinSize;//	输入框文字最小长度
    public int QOId;
    /**
     * QOId and maxCount are set by neither constructor, so they stay 0 until assigned.
     */
    public int maxCount;
    /**
     * These three lists start empty under both constructors, so callers can add to them without a
     * null check.
     */
    public ArrayList<QuestionOptionDetailBean> answerDetailList = new ArrayList<>();//问题选项详情
    public ArrayList<MatrixDetailBean> marixDetailBeanList = new ArrayList<>();//矩阵行详情
    /**
     * MedaiUrl is set by neither constructor and stays null until assigned.
     */
    public String MedaiUrl;//	问题多媒体地址
    public String mp3Url;
    public String mp4Url;
    /**
     * Unlike the lists above, imageUrl is taken as given from the constructor, so it is null after
     * the no-arg constructor or when null is passed.
     */
    public ArrayList<String> imageUrl;
    public ArrayList<String> questionAnswerList = new ArrayList<>();

    public QuestionBean(int questionnaire, int questionId, int serialnumber, String questionType, String questionTitleStr, int questionMinValue, int questionMAxValue, int questionInputMinSize, ArrayList<QuestionOptionsBean> questionOptionsBeansList, ArrayList<String> imageUrl, String mp4Url, String mp3Url) {
        Questionnaire = questionnaire;
        QuestionId = questionId;
        Serialnumber = serialnumber;
        QuestionType = questionType;
        QuestionTitleStr = questionTitleStr;
        QuestionMinValue = questionMinValue;
        QuestionMAxValue = questionMAxValue;
        QuestionInputMinSize = questionInputMinSize;
        // The image list is kept by reference, so later changes to the caller's list show here.
        this.imageUrl = imageUrl;
        this.mp3Url = mp3Url;
        this.mp4Url = mp4Url;
    }
    public int getSerialnumber() {
        return Serialnumber;
    }

    public void setSerialnumber(int serialnumber) {
        Serialnumber = serialnumber;
    }

    public int getQuestionnaire() {
        return Questionnaire;
    }

    public void setQuestionnaire(int questionnaire) {
        Questionnaire = questionnaire;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getQuestionTitleStr() {
        return QuestionTitleStr;
    }

    public void setQuestionTitleStr(String questionTitleStr) {
        QuestionTitleStr = questionTitleStr;
    }

    public int getQuestionMAxValue() {
        return QuestionMAxValue;
    }

    public void setQuestionMAxValue(int questionMAxValue) {
        QuestionMAxValue = questionMAxValue;
    }

    public int getQuestionMinValue() {
        return QuestionMinValue;
    }

    public void setQuestionMinValue(int questionMinValue) {
        QuestionMinValue = questionMinValue;
    }

    public int getQuestionInputMinSize() {
        return QuestionInputMinSize;
    }

    public void setQuestionInputMinSize(int questionInputMinSize) {
        QuestionInputMinSize = questionInputMinSize;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    /**
     * Leaves every int at 0, every String and imageUrl null, and the three initialized lists
     * empty.
     */
    public QuestionBean() {
    }

}
