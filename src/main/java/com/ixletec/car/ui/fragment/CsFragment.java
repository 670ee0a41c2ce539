/*
 * Two-tab news screen. Tapping the knowledge or event label recolours both labels, shows that
 * tab's ListView and hides the other. It then sends a NewsEvent2List or NewsEventList request for
 * the current user through the host HomeActivity. Both requests share the requestSuccess callback,
 * which reads falg to pick the list the result fills. It also installs an item listener that opens
 * NewsDetailActivity with the tapped item's NewsID. onCreateView clicks the knowledge label
 * itself, so that tab is selected and loaded when the view first appears.
 */
package com.ixletec.car.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.NewsAdapter;
import com.ixletec.car.bean.NewsBean;
import com.ixletec.car.bean.NewsBeanList;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.NewsNetHelper;
import com.ixletec.car.ui.activity.NewsDetailActivity;
import com.ixletec.car.wjjtools.adapter.knowledgeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CsFragment extends Fragment implements View.OnClickListener {

    private List<NewsBean> mDatas = new ArrayList<NewsBean>();
    TextView tv_knowledge, tv_Event;
    ListView lv_knowledge_list, lv_Event_list;
    /**
     * True while the knowledge tab is selected. requestSuccess checks it when a response arrives,
     * not when the request was sent, to choose which list to fill.
     */
    boolean falg = true;
    HomeActivity activity;

    /**
     * The host activity is passed in (or taken in onCreateView when the system recreates the
     * fragment), because loads, the loading dialog and user info all go through it.
     */
    public CsFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /** For the system to recreate the fragment; the activity is taken in onCreateView. */
    public CsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from getActivity so that a fragment built with the no-argument constructor still
        // gets its host before any load is started.
        activity = (HomeActivity) getActivity();
        View view = inflater.inflate(R.layout.fg_cs, container, false);
        initView(view);
        // This must come after initView, because onClick uses the labels and lists found there;
        // the click selects the knowledge tab and starts its first load.
        tv_knowledge.performClick();
        return view;
    }

    private void initView(View view) {
        tv_knowledge = (TextView) view.findViewById(R.id.tv_knowledge);
        tv_Event = (TextView) view.findViewById(R.id.tv_Event);

        lv_knowledge_list = (ListView) view.findViewById(R.id.lv_knowledge_list);
        lv_Event_list = (ListView) view.findViewById(R.id.lv_Event_list);

        tv_knowledge.setOnClickListener(this);
        tv_Event.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_knowledge:
                falg = true;
                // The selected label gets a green background with white text, and the other label
                // gets the reverse.
                tv_Event.setBackgroundColor(getResources().getColor(R.color.wa_white));
                tv_knowledge.setBackgroundColor(getResources().getColor(R.color.wa_green));
                tv_Event.setTextColor(getResources().getColor(R.color.wa_green));
                tv_knowledge.setTextColor(getResources().getColor(R.color.wa_white));
                lv_knowledge_list.setVisibility(View.VISIBLE);
                lv_Event_list.setVisibility(View.GONE);
                loadKonwledgeData();
                break;
            case R.id.tv_Event:
                falg = false;
                tv_knowledge.setBackgroundColor(getResources().getColor(R.color.wa_white));
                tv_Event.setBackgroundColor(getResources().getColor(R.color.wa_green));
                tv_knowledge.setTextColor(getResources().getColor(R.color.wa_green));
                tv_Event.setTextColor(getResources().getColor(R.color.wa_white));
                lv_knowledge_list.setVisibility(View.GONE);
                lv_Event_list.setVisibility(View.VISIBLE);
                loadEventData();
                break;
        }

    }

    private void loadEventData() {
        // Both loads read the stored user info and send its USERID as uid; they differ only in
        // ActionName.
        UserInfoBean bean = UserInfoUtils.getInstance(activity).getUserInfo();
        String inData = "{'ActionName':'NewsEventList','Pars':{'uid': '" + bean.USERID + "'}}";
        NewsNetHelper helper = new NewsNetHelper(NetHeaderHelper.getInstance(), activity, inData, this);
        activity.requestNetData(helper);
    }

    private void loadKonwledgeData() {
        UserInfoBean bean = UserInfoUtils.getInstance(activity).getUserInfo();
        String inData = "{'ActionName':'NewsEvent2List','Pars':{'uid': '" + bean.USERID + "'}}";
        NewsNetHelper helper = new NewsNetHelper(NetHeaderHelper.getInstance(), activity, inData, this);
        activity.requestNetData(helper);
    }

    public void requestSuccess(final NewsBeanList bean) {
        activity.dismissLoadingDialog();
        if (falg) {
            // Knowledge results go to a knowledgeAdapter over bean.beans, while event results go
            // to a NewsAdapter that is given the whole NewsBeanList.
            knowledgeAdapter adapter = new knowledgeAdapter(getActivity(), bean.beans);
            lv_knowledge_list.setAdapter(adapter);
            lv_knowledge_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    // The list has no header, so position indexes bean.beans directly. The bean is
                    // the one captured for this response, and each new response replaces the
                    // listener together with the adapter.
                    String newsID = bean.beans.get(position).NewsID;
                    intent.putExtra("newsID", newsID);
                    startActivity(intent);
                }
            });
        } else {
            if (bean.beans != null) {
                NewsAdapter adapter = new NewsAdapter(bean, activity);
                lv_Event_list.setAdapter(adapter);
                lv_Event_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        String newsID = bean.beans.get(position).NewsID;
                        intent.putExtra("newsID", newsID);
                        startActivity(intent);
                    }
                });
            }

        }
    }


}
