/*
 * Requests the details of one exchange from the prize endpoint and delivers the parsed bean to
 * ExchangeDetailActivity. It keeps no activity field of its own and uses the activity held by the
 * base class. On a reply it first closes the loading dialog through BaseActivity and then forwards
 * the bean. Neither cast is checked, so the helper must be constructed with an
 * ExchangeDetailActivity.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ExchangeDetailsParser;
import com.ixletec.car.ui.activity.ExchangeDetailActivity;

import java.util.HashMap;

public class ExchangeDetailsNetHelper extends ConnectNetHelper {

    String inData;
    public ExchangeDetailsNetHelper(HeaderInterface headerInterface, Activity activity,String inData) {
        super(headerInterface, activity);
        this.inData = inData;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String,String > map = new HashMap<>();
        map.put("inData",inData);
        return map;
    }

    @Override
    public Object initParser() {

        return new ExchangeDetailsParser();
    }

    @Override
    public String initServerUrl() {

        return Constant.prize_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {
        // Unchecked cast; a host that is not a BaseActivity throws ClassCastException here before
        // anything else runs.
        BaseActivity baseActivity = (BaseActivity) this.activity;
        // The dialog is closed before the data is forwarded, so it is gone even if the activity's
        // handler then fails.
        baseActivity.dismissLoadingDialog();
        // The cast assumes the reply is the ExchangeDetailsParser created by initParser.
        ExchangeDetailsParser detailsParser = (ExchangeDetailsParser) data;
        ExchangeDetailActivity activity = (ExchangeDetailActivity) this.activity;
        activity.requestSuccess(detailsParser.bean);
    }
}
