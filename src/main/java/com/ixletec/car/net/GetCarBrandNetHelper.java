/*
 * Fetches car brands from the user endpoint, posting the caller's string as "inData" and parsing
 * the reply with CarBrandListParser. The parsed bean goes to CarBrandActivity.requestSuccess. Only
 * the reply type is checked; the activity cast is not, so the helper must be constructed with a
 * CarBrandActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CarBrandListParser;
import com.ixletec.car.ui.activity.CarBrandActivity;

import java.util.HashMap;

public class GetCarBrandNetHelper extends ConnectNetHelper{
    /**
     * Request payload from the caller; despite the name it is sent as the "inData" parameter.
     */
    String initData;


    public GetCarBrandNetHelper(HeaderInterface headerInterface, Activity activity, String initData) {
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
        // A reply of another type, or null, is ignored.
        if(data instanceof CarBrandListParser){
            CarBrandListParser listParser = (CarBrandListParser) data;
            // Unchecked cast; any other host activity throws ClassCastException here.
            CarBrandActivity activity = (CarBrandActivity) this.activity;
            activity.requestSuccess(listParser.bean);
        }
    }

    @Override
    public Object initParser() {
        return new CarBrandListParser();
    }
}
