/*
 * Fetches a province list from the user endpoint, posting the caller's string as "inData" and
 * parsing the reply with ProvinceListParser. The parsed bean is passed to
 * ProvinceListActivity.requestSuccess. The reply type is checked first, but the activity cast is
 * not, so constructing this helper with any other activity throws on a reply.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ProvinceListParser;
import com.ixletec.car.ui.activity.ProvinceListActivity;

import java.util.HashMap;

public class GetProvinceListNetHelper extends ConnectNetHelper{
    /**
     * Opaque payload from the caller, forwarded as the "inData" value.
     */
    String initData;
    public GetProvinceListNetHelper(HeaderInterface headerInterface, Activity activity, String initData) {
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

        // Null or non-matching replies reach no callback.
        if(data instanceof ProvinceListParser){
            ProvinceListParser listParser = (ProvinceListParser) data;
            // Unchecked cast; relies on the host being a ProvinceListActivity.
            ProvinceListActivity activity = (ProvinceListActivity) this.activity;
            activity.requestSuccess(listParser.bean);
        }
    }

    @Override
    public Object initParser() {
        return new ProvinceListParser();
    }
}
