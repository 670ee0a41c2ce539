/*
 * Fetches a city list from the user endpoint, posting the caller's string as "inData" and parsing
 * the reply with CityListParser. The parsed bean is handed to CityListActivity.requestSuccess. The
 * reply type is checked but the host cast is not, so the helper must be created with a
 * CityListActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CityListParser;
import com.ixletec.car.ui.activity.CityListActivity;

import java.util.HashMap;

public class GetCityListNetHelper extends ConnectNetHelper{
    /**
     * Payload from the caller; the field name differs from the "inData" key it is sent under.
     */
    String initData;
    public GetCityListNetHelper(HeaderInterface headerInterface, Activity activity, String initData) {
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
        // Replies of another type, or null, get no handling.
        if (data instanceof CityListParser) {
            CityListParser listParser = (CityListParser) data;
            // Unchecked cast; any other host throws ClassCastException here.
            CityListActivity activity = (CityListActivity) this.activity;
            activity.requestSuccess(listParser.bean);
        }
    }

    @Override
    public Object initParser() {
        return new CityListParser();
    }
}
