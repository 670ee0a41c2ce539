/*
 * Fetches a professional list from the user endpoint, posting the caller's string as "inData" and
 * parsing the reply with ProfessionalListParser. The parsed bean goes to
 * ProfessionalListActivity.requestSuccess. Only the reply type is verified before use; the
 * activity cast is unchecked, so another host activity throws ClassCastException when a reply
 * arrives.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ProfessionalListParser;
import com.ixletec.car.ui.activity.ProfessionalListActivity;

import java.util.HashMap;

public class GetProfessionalNetHelper extends ConnectNetHelper {
    /**
     * Caller-built request payload, sent as the single "inData" form parameter.
     */
    String initData;
    public GetProfessionalNetHelper(HeaderInterface headerInterface, Activity activity, String initData) {
        super(headerInterface, activity);
        this.initData=initData;
    }

    @Override
    public String initServerUrl() {
        return Constant.user_httpUrl;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String,String > hashMap = new HashMap<>();
        hashMap.put("inData",initData);
        return hashMap;
    }

    @Override
    public void requestSuccess(Object data) {

        // A null or differently typed reply is silently ignored.
        if(data instanceof ProfessionalListParser){
            ProfessionalListParser listParser = (ProfessionalListParser) data;
            // Assumes the helper was constructed with a ProfessionalListActivity.
            ProfessionalListActivity activity = (ProfessionalListActivity) this.activity;
            activity.requestSuccess(listParser.bean);
        }
    }

    @Override
    public Object initParser() {
        return new ProfessionalListParser();
    }
}
