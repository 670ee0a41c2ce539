/*
 * Fetches a comment list by posting the caller's inData string to the post endpoint and parsing
 * the reply with CommendListParser. The parsed bean is handed to
 * TotalRecoveryActivity.requestSuccess. When the helper was built with any other activity, the
 * reply is dropped without any callback.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommendListParser;
import com.ixletec.car.ui.activity.TotalRecoveryActivity;

import java.util.HashMap;

public class AllCommentNetHelper extends ConnectNetHelper{
    String inData;
    /**
     * Stored here so requestSuccess can test its runtime type before casting.
     */
    Activity activity;
    public AllCommentNetHelper(HeaderInterface headerInterface, Activity activity,String inData) {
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
        return new CommendListParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.post_httpurl;
    }

    @Override
    public void requestSuccess(Object data) {
        // The activity type is checked, but the data cast below is not, so it assumes the object
        // delivered is the CommendListParser from initParser.
        if(activity instanceof TotalRecoveryActivity){
            TotalRecoveryActivity activity = (TotalRecoveryActivity) this.activity;
            CommendListParser parser = (CommendListParser) data;
            activity.requestSuccess(parser.bean);
        }
    }

}
