/*
 * Fetches car models from the user endpoint, posting the caller's string as "inData" and parsing
 * the reply with CarModelListParser. The parsed bean goes to CarModelActivity.requestSuccess. The
 * reply type is checked but the activity cast is not, so only a CarModelActivity host works.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CarModelListParser;
import com.ixletec.car.ui.activity.CarModelActivity;

import java.util.HashMap;

public class GetCarModelNetHelper extends ConnectNetHelper{
    /**
     * Opaque payload from the caller, forwarded unchanged as the "inData" form value.
     */
    String initData;
    public GetCarModelNetHelper(HeaderInterface headerInterface, Activity activity , String initData) {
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

        // Non-matching or null replies are dropped without a callback.
        if(data instanceof CarModelListParser){
            CarModelListParser listParser = (CarModelListParser) data;
            // Unchecked cast; constructing this helper with another activity throws
            // ClassCastException on a successful reply.
            CarModelActivity activity = (CarModelActivity) this.activity;
            activity.requestSuccess(listParser.bean);
        }
    }

    @Override
    public Object initParser() {
        return new CarModelListParser();
    }
}
