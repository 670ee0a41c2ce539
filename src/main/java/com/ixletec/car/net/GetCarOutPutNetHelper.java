/*
 * Requests car output data from the user endpoint, posting the caller's string as "inData" and
 * parsing the reply with CarOutPutPase. Unlike the other list helpers, it forwards the parser's
 * beans field directly instead of a bean wrapper. It logs the payload and URL on each call, and
 * the result list on success. The activity cast is unchecked, so only a CarOutPutActivity host
 * works.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.util.Log;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CarOutPutPase;
import com.ixletec.car.ui.activity.CarOutPutActivity;

import java.util.HashMap;

public class GetCarOutPutNetHelper extends ConnectNetHelper {

    String inData;

    public GetCarOutPutNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {

        super(headerInterface, activity);

        this.inData = inData;
    }

    @Override
    public HashMap<String, String> initParameter() {

        HashMap<String,String > hashMap = new HashMap<>();
        hashMap.put("inData",inData);
        // Logs the full payload at error level every time the parameters are built.
        Log.e("GetCarOutPutNetHelper",inData);
        return hashMap;
    }

    @Override
    public Object initParser() {

        return new CarOutPutPase();
    }

    @Override
    public String initServerUrl() {
        // Logs the endpoint string concatenated with a fixed prefix.
        Log.e("GetCarOutPutNetHelper","Url:"+Constant.user_httpUrl);

        return Constant.user_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {

        if(data instanceof CarOutPutPase){

            CarOutPutPase listParser = (CarOutPutPase) data;
            // Concatenating beans into the message uses its toString, and prints "null" when the
            // field is null.
            Log.i("GetCarOutPutNetHelper","请求成功"+listParser.beans);

            // Unchecked cast, reached only after the reply-type check above.
            CarOutPutActivity activity = (CarOutPutActivity) this.activity;
            activity.requestSuccess(listParser.beans);
        }
    }
}
