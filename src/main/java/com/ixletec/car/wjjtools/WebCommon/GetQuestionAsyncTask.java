/*
 * Runs the question request off the UI thread. The URL's query value is URL-encoded, fetched with
 * HttpTool.doGet and parsed into a QuestionResultBean, which becomes the task result.
 */
package com.ixletec.car.wjjtools.WebCommon;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.ixletec.car.wjjtools.adapter.bean.QuestionResultBean;
import com.ixletec.car.wjjtools.tools.HttpTool;

import java.net.URLEncoder;

/**
 * 获取问卷: GET 请求 url (已带 ?inData={...}), 再由 GetQuestionMainTest 解析成 QuestionResultBean.
 * 调用方在UI线程上 get() 等待结果, 所以这里不显示等待框 (message 只记在日志里).
 */
public class GetQuestionAsyncTask extends AsyncTask<String, Void, QuestionResultBean> {

    String message;
    QuestionResultBean questionResultBean;

    public GetQuestionAsyncTask(Activity activity, String message, QuestionResultBean questionResultBean) {
        this.message = message;
        this.questionResultBean = questionResultBean;
    }

    /**
     * 请求失败时返回构造时传入的 questionResultBean
     */
    @Override
    protected QuestionResultBean doInBackground(String... params) {
        Log.i("GetQuestionAsyncTask", message);
        String url = params[0];
        // 查询串的值 (JSON) 需要URL编码才是合法的地址
        int index = url.indexOf('=', url.indexOf('?')) + 1;
        try {
            String json = new HttpTool().doGet(url.substring(0, index),
                    URLEncoder.encode(url.substring(index), "UTF-8"));
            questionResultBean = GetQuestionMainTest.getQuestionResultBean(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionResultBean;
    }
}
