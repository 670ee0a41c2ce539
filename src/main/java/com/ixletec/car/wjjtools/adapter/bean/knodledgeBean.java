/*
 * Pairs a question title with its answer text.
 */
package com.ixletec.car.wjjtools.adapter.bean;

/**
 * The fields are package-private and set only through the constructor or the setters. There is no
 * no-arg constructor, so both values must be supplied at creation, and either may be null.
 */
public class knodledgeBean {
    String QuestionTitle;
    String QuestionAnswer;

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        QuestionAnswer = questionAnswer;
    }

    public knodledgeBean(String questionTitle, String questionAnswer) {
        QuestionTitle = questionTitle;
        QuestionAnswer = questionAnswer;
    }
}
