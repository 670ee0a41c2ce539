/*
 * Sends one request to the post endpoint whose only form parameter is the caller's prebuilt inData
 * string, and parses the reply with CommonParser. The overrides give the ConnectNetHelper base its
 * parameters, parser and URL. When a parsed reply's bean reports Result true, the server's Message
 * appears as a long toast. A false Result, or any other reply type, shows nothing.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;

import java.util.HashMap;

public class AddPointNetHelper extends ConnectNetHelper{

    /**
     * Opaque request payload, built by the caller and sent unchanged as the "inData" value.
     */
    String inData;
    /**
     * Kept here so requestSuccess has a Context for the toast.
     */
    Activity activity;

    public AddPointNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
        super(headerInterface, activity);
        this.inData = inData;
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> map = new HashMap<>();
        map.put("inData",inData);
        return map;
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
        // The instanceof check also rejects null, so the cast below cannot fail.
        if(data instanceof CommonParser){
            CommonParser parser = (CommonParser) data;
            // Only successful replies are surfaced; a failed Result produces no feedback from this
            // helper.
            if(parser.bean.Result){
                Toast.makeText(activity,parser.bean.Message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
