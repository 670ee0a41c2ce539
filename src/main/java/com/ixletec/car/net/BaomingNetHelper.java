/*
 * Posts the caller's inData string to the post endpoint and returns the CommonParser reply to
 * CampaignDetailActivity. Unlike the toast helpers, it forwards the parser without looking at
 * Result, so the activity decides how to treat success or failure. A reply that is not a
 * CommonParser, or a helper built with another activity, gets no handling.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;
import com.ixletec.car.ui.activity.CampaignDetailActivity;

import java.util.HashMap;

public class BaomingNetHelper extends ConnectNetHelper{

    String inData;
    /**
     * Kept so requestSuccess can check that the host is a CampaignDetailActivity before calling
     * back.
     */
    Activity activity;
    public BaomingNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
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
        if(data instanceof CommonParser){
            CommonParser parser = (CommonParser) data;
            // Guards the cast; any other host activity silently gets nothing.
            if(activity instanceof CampaignDetailActivity){
               CampaignDetailActivity activity = (CampaignDetailActivity) this.activity;
               // Passes the parser object rather than its bean, so the activity reads the reply
               // fields itself.
               activity.requestSuccess(parser);
            }
        }
    }
}
