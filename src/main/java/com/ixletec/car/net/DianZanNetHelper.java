/*
 * Posts the caller's string to the post endpoint under the key "InData" and parses the reply with
 * CommonParser. On a reply whose bean has Result true, the server's Message is shown as a long
 * toast against the stored activity. Failed results and other reply types produce no feedback and
 * reach no other callback.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.widget.Toast;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.CommonParser;

import java.util.HashMap;

public class DianZanNetHelper extends ConnectNetHelper{

    String inData;
    /**
     * Stored here to serve as the toast's Context in requestSuccess.
     */
    Activity activity;

    public DianZanNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
        super(headerInterface, activity);
        this.inData = inData;
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String,String > hashmap =  new HashMap<>();
        // The key is capitalised "InData", matching BannerNetHelper rather than the "inData" used
        // by the other helpers.
        hashmap.put("InData",inData);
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
            // Only a true Result is surfaced; a false one is ignored silently.
            if(parser.bean.Result){
                Toast.makeText(activity,parser.bean.Message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
