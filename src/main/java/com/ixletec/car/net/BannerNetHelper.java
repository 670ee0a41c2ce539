/*
 * Loads banner entries from the user endpoint and hands them to a HomeFragment. The request
 * carries the caller's string under the key "InData". A BannerParser reply's bean.beans list goes
 * to fragment.bannerDataSuccess, and any other reply type is ignored.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.BannerParser;
import com.ixletec.car.ui.fragment.HomeFragment;

import java.util.HashMap;

public class BannerNetHelper extends ConnectNetHelper {

    String inData;
    /**
     * Receiver of the parsed list. The constructor stores it without a null check, so it must be
     * non-null by the time a reply is handled.
     */
    HomeFragment fragment;

    public BannerNetHelper(HeaderInterface headerInterface, Activity activity, String inData, HomeFragment fragment) {
        super(headerInterface,activity);
        this.inData = inData;
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> initParameter() {

        HashMap<String,String > hashMap = new HashMap<>();
        // The key is capitalised "InData", unlike the "inData" key sent by most other helpers
        // here.
        hashMap.put("InData",inData);
        return hashMap;
    }

    @Override
    public Object initParser() {
        return new BannerParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.user_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {

        if(data instanceof BannerParser){
            BannerParser listParser = (BannerParser) data;
            // Passes only the inner list, not the bean's other fields.
            fragment.bannerDataSuccess(listParser.bean.beans);
        }
    }
}
