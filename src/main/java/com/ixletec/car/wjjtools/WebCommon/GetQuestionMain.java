/*
 * Posts form parameters to a URL through HttpTool and returns the response body as a JSON string.
 */
package com.ixletec.car.wjjtools.WebCommon;

import android.util.Log;

import com.ixletec.car.wjjtools.adapter.bean.QuestionResultBean;
import com.ixletec.car.wjjtools.tools.HttpTool;

import java.util.HashMap;

public class GetQuestionMain {

    public QuestionResultBean questionResultBean;
    String JsonData;
    public String getQuestionMainJson(String Url,final HashMap<String,String>  map) {
        HttpTool httpTool=new HttpTool();
        // Keeps the response in JsonData as well as returning it, and logs it under tag "123".
        JsonData =httpTool.post(Url,map);
        Log.i("123",JsonData);
        return JsonData;
    }


}
