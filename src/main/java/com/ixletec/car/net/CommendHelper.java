/*
 * Posts the caller's inData string to the post endpoint and routes the CommonParser reply to
 * PostDetailActivity.getSendCommendSuccess. Both the reply type and the host activity are checked
 * before the callback, so a mismatch on either drops the result without error. Result is not
 * examined here; the whole parser goes to the activity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.PostDetailActivity;

import java.util.HashMap;

public class CommendHelper extends ConnectNetHelper{

    String inData;
    /**
     * Kept so requestSuccess can verify that the host is a PostDetailActivity before casting.
     */
    Activity activity;
    public CommendHelper(HeaderInterface headerInterface, Activity activity, String inData) {
        super(headerInterface, activity);
        this.inData = inData;
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("inData",inData);
        return hashmap;
    }

    @Override
    public Object initParser() {
        return new CommonParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.post_httpurl;
    }

    @Override
    public void requestSuccess(Object data) {
        if(data instanceof CommonParser){
            CommonParser parser = (CommonParser) data;
            // Without this check the cast on the next line would throw for any other host
            // activity.
            if(activity instanceof PostDetailActivity){
                PostDetailActivity activity = (PostDetailActivity) this.activity;
                activity.getSendCommendSuccess(parser);
            }
        }
    }
}
