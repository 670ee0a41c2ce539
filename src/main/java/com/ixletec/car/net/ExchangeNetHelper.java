/*
 * Submits an exchange request to the prize endpoint and reports the outcome in a dialog. The reply
 * is parsed with ExchangeHistoryListParser, and only its bean's Result and ErrMessage are read.
 * The loading dialog is closed first. A true Result shows a fixed confirmation through
 * showSimpleAlertDialogFinish, and anything else shows the server's ErrMessage through
 * showSimpleAlertDialog.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.main.base.BaseActivity;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ExchangeHistoryListParser;

import java.util.HashMap;

public class ExchangeNetHelper extends ConnectNetHelper {

    String inData;

    public ExchangeNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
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
        // Reuses the history-list parser because requestSuccess needs only its bean's Result and
        // ErrMessage fields.
        return new ExchangeHistoryListParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.prize_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {
        // Unchecked cast: the helper must be built with a BaseActivity, or this throws before the
        // dialog is dismissed.
        BaseActivity baseActivity = (BaseActivity) this.activity;
        baseActivity.dismissLoadingDialog();
        ExchangeHistoryListParser exchangeListParser = (ExchangeHistoryListParser) data;
        // Any non-true Result, including false, takes the error branch and shows whatever
        // ErrMessage the server returned.
        if (exchangeListParser.bean.Result == true) {
            // The fixed Chinese confirmation text is passed with the activity itself to the
            // "Finish" variant of the alert.
            baseActivity.showSimpleAlertDialogFinish(baseActivity,"申请已提交，在兑换记录模块等待审核结果和卡密");
        } else {
            baseActivity.showSimpleAlertDialog(exchangeListParser.bean.ErrMessage);
        }
    }
}
