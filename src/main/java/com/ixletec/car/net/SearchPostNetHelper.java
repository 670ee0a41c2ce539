/*
 * Sends a post query whose whole payload is the inData string, then routes the parsed result back
 * to the screen that created it. The overrides give ConnectNetHelper the post server URL, a
 * one-entry parameter map and a fresh SearchPostParser. requestSuccess checks the held fragment
 * and activity in a fixed order and calls the matching screen's handler with the parser.
 */
package com.ixletec.car.net;

import android.app.Activity;
import android.app.Fragment;

import com.main.android.net.ConnectNetHelper;
import com.main.android.net.HeaderInterface;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.parser.SearchPostParser;
import com.ixletec.car.ui.activity.CampaignActivity;
import com.ixletec.car.ui.activity.MyPostActivity;
import com.ixletec.car.ui.activity.SearchActivity;
import com.ixletec.car.ui.fragment.HomeFragment;
import com.ixletec.car.ui.fragment.TbFragment;

import java.util.HashMap;

/**
 * 查询帖子
 *
 */
public class SearchPostNetHelper extends ConnectNetHelper {
    /**
     * Raw request body, sent unchanged under the key "inData".
     */
    String inData;
    Activity activity;
    /**
     * Left null by the three-argument constructor, so in that case only the activity checks in
     * requestSuccess can match.
     */
    Fragment fragment;

    public SearchPostNetHelper(HeaderInterface headers, Activity activity,
                               String indata) {
        super(headers, activity);
        this.inData = indata;
        this.activity = activity;
    }


    /**
     * Use this form when the result belongs to a HomeFragment or TbFragment; the activity is still
     * passed to the superclass and kept for the activity checks.
     */
    public SearchPostNetHelper(HeaderInterface headers, Activity activity,
                           String indata,Fragment fragment) {
        super(headers, activity);
        this.inData = indata;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("inData", inData);
        return hashMap;
    }

    @Override
    public Object initParser() {
        return new SearchPostParser();
    }

    @Override
    public String initServerUrl() {
        return Constant.post_httpurl;
    }

    @Override
    public void requestSuccess(Object obj) {
        // Any other result type is ignored.
        if (obj instanceof SearchPostParser) {
            SearchPostParser parser = ((SearchPostParser) obj);
            // Fragment checks come before and between the activity checks, so a HomeFragment wins
            // even when the activity is a SearchActivity; when nothing matches, the result is
            // dropped without notice.
            if(fragment instanceof HomeFragment){
                HomeFragment homeFragment=(HomeFragment)fragment;
                homeFragment.getPostSuccess(parser);
            }else if(activity instanceof SearchActivity){
                SearchActivity sactivity=(SearchActivity)activity;
                sactivity.searchPost(parser);
            }else if(fragment instanceof TbFragment){
                TbFragment tbFragment=(TbFragment)fragment;
                tbFragment.getPostSuccess(parser);
            }else if(activity instanceof CampaignActivity){
                CampaignActivity cactivity = (CampaignActivity)activity;
                cactivity.getActivitySuccess(parser);
            }else if(activity instanceof MyPostActivity){
                MyPostActivity mypa = (MyPostActivity)activity;
                mypa.requestSuccess(parser);
            }
        }
    }

}
