/*
 * Requests a count summary from the question endpoint for QusetionDetailsForClosedActivity,
 * posting the caller's string as "inData". The constructor takes that activity type and a
 * NetHeaderHelper directly rather than the general interfaces. A GetSubjectDataCountParser reply
 * is split on bean.Result. On true the bean goes to the activity's requestSuccess. On false the
 * activity shows the server's ErrMessage through showSimpleAlertDialogFinish.
 */
package com.ixletec.car.net;

import com.main.android.net.ConnectNetHelper;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.GetSubjectDataCountParser;
import com.ixletec.car.ui.activity.QusetionDetailsForClosedActivity;

import java.util.HashMap;

public class GetSubjectDataCountNetHelper extends ConnectNetHelper{

    String initData;

    /**
     * The parameter types tie this helper to one screen, which the activity casts in
     * requestSuccess depend on.
     */
    public GetSubjectDataCountNetHelper(NetHeaderHelper headerInterface, QusetionDetailsForClosedActivity qusetionDetailsForClosedActivity, String initData) {
        super(headerInterface, qusetionDetailsForClosedActivity);
        this.initData = initData;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String,String> map = new HashMap<>();
        map.put("inData",initData);
        return map;
    }

    @Override
    public Object initParser() {
        return new GetSubjectDataCountParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.question_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {
        if(data instanceof GetSubjectDataCountParser){
            GetSubjectDataCountParser countParser = (GetSubjectDataCountParser) data;
            if(countParser != null){
                // Reads bean.Result without a null check on bean, so a reply without a bean throws
                // here.
                if(countParser.bean.Result){
                    QusetionDetailsForClosedActivity activity = (QusetionDetailsForClosedActivity) this.activity;
                    activity.requestSuccess(countParser.bean);
                }else {
                    QusetionDetailsForClosedActivity activity = (QusetionDetailsForClosedActivity) this.activity;
                    // The activity is passed both as receiver and argument, and the server's
                    // ErrMessage is shown as given.
                    activity.showSimpleAlertDialogFinish(activity,countParser.bean.ErrMessage);
                }

            }
        }

    }
}
