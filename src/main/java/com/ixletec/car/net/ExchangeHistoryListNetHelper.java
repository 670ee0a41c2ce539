/*
 * Fetches an exchange history list from the prize endpoint, with two consumers. When the host is
 * an ExchangeHistoryActivity, the whole bean goes to its requestSuccess. Otherwise, and only when
 * a WdFragment was supplied through the four-argument constructor, the fragment receives just the
 * number of entries. For example, a reply with three entries calls loadCount(3), while a null
 * bean, a null list or an empty list calls nothing, so the fragment keeps whatever count it had.
 */
package com.ixletec.car.net;

import android.app.Activity;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.ExchangeHistoryListParser;
import com.ixletec.car.ui.activity.ExchangeHistoryActivity;
import com.ixletec.car.ui.fragment.WdFragment;

import java.util.HashMap;

public class ExchangeHistoryListNetHelper extends ConnectNetHelper {

    String inData;
    /**
     * Stays null with the three-argument constructor; a non-history host then gets no callback at
     * all.
     */
    WdFragment fragment;

    public ExchangeHistoryListNetHelper(HeaderInterface headerInterface, Activity activity, String inData) {
        super(headerInterface, activity);
        this.inData = inData;
    }

    public ExchangeHistoryListNetHelper(HeaderInterface headerInterface, Activity activity, String inData, WdFragment fragment) {
        super(headerInterface, activity);
        this.inData = inData;
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> initParameter() {

        HashMap<String,String > map = new HashMap<>();
        map.put("inData",inData);
        return map;
    }

    @Override
    public Object initParser() {
        return new ExchangeHistoryListParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.prize_httpUrl;
    }

    @Override
    public void requestSuccess(Object data) {
        // Unchecked cast done before branching, so a reply of another type throws on either path.
        ExchangeHistoryListParser exchangeListParser = (ExchangeHistoryListParser) data;

        // The activity path takes priority: with an ExchangeHistoryActivity host the fragment is
        // ignored even when one was supplied.
        if(activity instanceof ExchangeHistoryActivity){
            ExchangeHistoryActivity activity = (ExchangeHistoryActivity) this.activity;
            activity.requestSuccess(exchangeListParser.bean);
        }else {

            if(fragment != null){

                // Each link is null-checked because the fragment path only needs the size, and
                // zero entries are deliberately not reported.
                if(exchangeListParser.bean != null && exchangeListParser.bean.beans != null && exchangeListParser.bean.beans.size() > 0){
                    fragment.loadCount(exchangeListParser.bean.beans.size());
                }
            }
        }

    }
}
