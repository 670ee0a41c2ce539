/*
 * Forum home tab. onCreateView reads the stored user info, adds a header with a pinned-post list
 * and four category tabs to a LoadListView, and sends a ListPost request. getpostListResult keeps
 * the parsed PostListBean in pbean, shows post and reply totals, fills the pinned list and shows
 * the category chosen in classification; later tab clicks switch the content list among pbean's
 * lists. Reaching the list end triggers onLoad, which a second later requests the next page by
 * SearchPost, and getPostSuccess appends that page to the current category in pbean. A broadcast
 * receiver refreshes the avatar.
 */
package com.ixletec.car.ui.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.android.tools.CommonHelper;
import com.ixletec.car.HomeActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.HotAdapter;
import com.ixletec.car.bean.PostBean;
import com.ixletec.car.bean.PostListBean;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.PostListNetHelper;
import com.ixletec.car.net.SearchPostNetHelper;
import com.ixletec.car.net.parser.PostListParser;
import com.ixletec.car.net.parser.SearchPostParser;
import com.ixletec.car.ui.activity.FatieActivity;
import com.ixletec.car.ui.activity.MyPostActivity;
import com.ixletec.car.ui.activity.PostDetailActivity;
import com.ixletec.car.ui.activity.SearchActivity;
import com.ixletec.car.ui.activity.TotalRecoveryActivity;
import com.ixletec.car.view.CircularImage;
import com.ixletec.car.view.LoadListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TbFragment extends Fragment implements View.OnClickListener, LoadListView.ILoadListener {
    TextView tv_tie_sum, tv_noData, tv_vip, tv_create_tie, tv_commend_sum, tv_username, tv_exclusive, tv_all, tv_recommend;
    RelativeLayout rl_exclusive, rl_all, rl_recommend, rl_vip;
    ImageView iv_vip, iv_search;
    CircularImage circularImage;
    LoadListView lv_content;
    ListView lv_top;
    View listViewHead;
    HomeActivity activity;
    /**
     * Sent as TopSize in the ListPost request, so it sets how many pinned posts are asked for.
     */
    int topCount = 1;
    /**
     * Page size for the first ListPost request and for later SearchPost pages; getPageData also
     * uses it to work out the next page number.
     */
    int pagesize = 10;
    int classification = 0;//默认0; 1推荐,2专属，3 vip
    /**
     * Stored user info, read in onCreateView and read again when the receiver gets updateHeadImg.
     * onResume and the request builders use it without a null check.
     */
    UserInfoBean bean;
    /**
     * Null until the first ListPost response arrives, and tab clicks skip loading while it is
     * null. getPostSuccess appends later pages into its lists, so it grows as the user pages.
     */
    PostListBean pbean;
    /**
     * Created on the first loadContentData call and reused afterwards, so lv_content's adapter and
     * load listener are set only once. getPageData reads its count, so it must exist before
     * paging.
     */
    HotAdapter adapter;
    /**
     * Registered with the host activity in onCreateView and unregistered in onDestroy.
     */
    MyBroadcastReceiver mBroadcastReceiver;

    public TbFragment(HomeActivity activity) {
        this.activity = activity;
    }

    /** For the system to recreate the fragment; the activity is taken in onCreateView. */
    public TbFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (HomeActivity) getActivity();
        bean = UserInfoUtils.getInstance(activity).getUserInfo();
        View view = inflater.inflate(R.layout.fg_tb, container, false);
        lv_content = (LoadListView) view.findViewById(R.id.lv_content);
        listViewHead = LayoutInflater.from(activity).inflate(R.layout.tb_top, null);
        // Added before any adapter is set, which older ListView versions require; setAdapter only
        // happens later in loadContentData. initView also looks up most tab views inside this
        // header.
        lv_content.addHeaderView(listViewHead, null, false);
        initView(view);
        // bean is used here without a check, so stored user info must exist whenever this screen
        // opens.
        tv_username.setText(bean.USERNAME);
        getData();
        // Listens for the "com.ixletec.car" action; the receiver acts only on intents whose
        // "action" extra is "updateHeadImg".
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixletec.car");
        activity.registerReceiver(mBroadcastReceiver, intentFilter);
        return view;
    }

    private void initView(View view) {
        lv_top = (ListView) listViewHead.findViewById(R.id.lv_top);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
        tv_all = (TextView) listViewHead.findViewById(R.id.tv_all);
        tv_exclusive = (TextView) listViewHead.findViewById(R.id.tv_exclusive);
        tv_vip = (TextView) listViewHead.findViewById(R.id.tv_vip);
        tv_commend_sum = (TextView) view.findViewById(R.id.tv_commend_sum);
        tv_tie_sum = (TextView) view.findViewById(R.id.tv_tie_sum);
        rl_recommend = (RelativeLayout) listViewHead.findViewById(R.id.rl_recommend);
        rl_all = (RelativeLayout) listViewHead.findViewById(R.id.rl_all);
        rl_exclusive = (RelativeLayout) listViewHead.findViewById(R.id.rl_exclusive);
        rl_vip = (RelativeLayout) listViewHead.findViewById(R.id.rl_vip);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        tv_create_tie = (TextView) view.findViewById(R.id.tv_create_tie);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_noData = (TextView) listViewHead.findViewById(R.id.tv_noData);
        circularImage = (CircularImage) view.findViewById(R.id.headImg);
        rl_all.setOnClickListener(this);
        rl_exclusive.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_vip.setOnClickListener(this);
        tv_create_tie.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        lv_top.setOnItemClickListener(topListener);
        lv_content.setOnItemClickListener(listener);
        tv_tie_sum.setOnClickListener(this);
        tv_commend_sum.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on each resume, so a changed HEADERURL shows when the user comes
        // back. The default picture is used if loading fails, and nothing is loaded when the URL
        // is empty.
        if (!TextUtils.isEmpty(bean.HEADERURL))
            Picasso.with(activity).load(bean.HEADERURL).error(R.drawable.exchange_head_pic).into(circularImage);
    }

    private void loadContentData(ArrayList<PostBean> list) {
        // The exclusive category shows a notice that only exclusive users may view it, but its
        // list is still loaded below.
        if (classification == 2) {
            Toast.makeText(activity, "很抱歉，这里只有专属用户才能查看哦~", Toast.LENGTH_SHORT).show();
        }
        // The first call creates the adapter, connects paging to this fragment and attaches the
        // adapter. Later calls pass the new list to the existing adapter through onDateChange.
        if (adapter == null) {
            adapter = new HotAdapter(activity, list);
            lv_content.setInterface(this);
            lv_content.setAdapter(adapter);
        } else
            adapter.onDateChange(list);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header view takes position 0 in lv_content, so list positions are shifted down
            // by one; the header is added unselectable, so tapping it gives no item click.
            int i = position - 1;
            Intent intent = new Intent(activity, PostDetailActivity.class);
            int pid = 0;
            String title = "";
            // classification must still name the category shown in lv_content, because it decides
            // which of pbean's lists the position indexes. Any other value leaves pid at 0 and the
            // title empty.
            switch (classification) {
                case 0:
                    pid = pbean.AllPostEntitys.get(i).PostID;
                    title = pbean.AllPostEntitys.get(i).Subject;
                    break;
                case 1:
                    pid = pbean.RecommendPostEntitys.get(i).PostID;
                    title = pbean.RecommendPostEntitys.get(i).Subject;

                    break;
                case 2:
                    pid = pbean.ExclusivePostEntitys.get(i).PostID;
                    title = pbean.ExclusivePostEntitys.get(i).Subject;

                    break;
                case 3:
                    pid = pbean.VipPostEntitys.get(i).PostID;
                    title = pbean.VipPostEntitys.get(i).Subject;

                    break;
            }
            intent.putExtra("pid", pid);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    };

    private void loadTopData(ArrayList<PostBean> list) {
        // A new adapter is made for each ListPost result, and CommonHelper then resets the list's
        // height from its rows.
        lv_top.setAdapter(new HotAdapter(activity, list));
        CommonHelper.setListViewHeightBasedOnChildren(lv_top);

    }

    AdapterView.OnItemClickListener topListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            // lv_top has no header, so position indexes TopPOSTEntitys directly.
            int pid = pbean.TopPOSTEntitys.get(position).PostID;
            String title = pbean.TopPOSTEntitys.get(position).Subject;
            intent.putExtra("pid", pid);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.tv_create_tie:
                startActivity(new Intent(activity, FatieActivity.class));

                break;
            case R.id.tv_tie_sum:
                startActivity(new Intent(activity, MyPostActivity.class));
                break;
            case R.id.tv_commend_sum:
                startActivity(new Intent(activity, TotalRecoveryActivity.class));

                break;
            // Tab clicks load from pbean once the first result has arrived; before that they only
            // choose the tab, and getpostListResult loads it.
            case R.id.rl_all:
                // zhihui greys all four labels first, so only the label coloured next shows green.
                zhihui();
                classification = 0;
                tv_all.setTextColor(activity.getResources().getColor(R.color.wa_green));
                if (pbean != null)
                    loadContentData(pbean.AllPostEntitys);
                break;

            case R.id.rl_recommend:
                zhihui();
                classification = 1;
                tv_recommend.setTextColor(activity.getResources().getColor(R.color.wa_green));
                if (pbean != null)
                    loadContentData(pbean.RecommendPostEntitys);

                break;
            case R.id.rl_exclusive:
                zhihui();
                classification = 2;
                tv_exclusive.setTextColor(activity.getResources().getColor(R.color.wa_green));
                if (pbean != null)
                    loadContentData(pbean.ExclusivePostEntitys);

                break;
            case R.id.rl_vip:
                zhihui();
                classification = 3;
                tv_vip.setTextColor(activity.getResources().getColor(R.color.wa_green));
                if (pbean != null)
                    loadContentData(pbean.VipPostEntitys);

                break;

        }
    }

    /**
     * Sets every category label to the grey tb_hui colour; the callers then colour the chosen
     * label green.
     */
    public void zhihui() {
        tv_all.setTextColor(activity.getResources().getColor(R.color.tb_hui));
        tv_exclusive.setTextColor(activity.getResources().getColor(R.color.tb_hui));
        tv_recommend.setTextColor(activity.getResources().getColor(R.color.tb_hui));
        tv_vip.setTextColor(activity.getResources().getColor(R.color.tb_hui));
    }

    private void getData() {
        // With topCount 1 and pagesize 10, this asks for one pinned post and a first page of ten
        // posts for the current USERID.
        String inData = "{'ActionName':'ListPost','Pars':{'UserID':'" + bean.USERID + "','TopSize':'" + topCount + "','PageSize':'" + pagesize + "'}}";
        PostListNetHelper helper = new PostListNetHelper(NetHeaderHelper.getInstance(), activity, inData, this);
        activity.requestNetData(helper);
    }

    /**
     * Handles the parsed ListPost response. The loading dialog is dismissed first, so it closes
     * even when the response is empty.
     */
    public void getpostListResult(PostListParser parser) {
        activity.dismissLoadingDialog();
        // A missing parser or bean leaves pbean and the screen unchanged.
        if (parser == null || parser.bean == null)
            return;
        this.pbean = parser.bean;
        if (pbean.Result) {
            // The VIP tab and its icon are shown or hidden on every successful result, according
            // to IsVip.
            if (pbean.IsVip) {
                iv_vip.setVisibility(View.VISIBLE);
                rl_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
                rl_vip.setVisibility(View.GONE);
            }
            tv_tie_sum.setText("总帖数  " + pbean.TotlePost);
            tv_commend_sum.setText("总回复  " + pbean.TotleComment + "人次");
            loadTopData(pbean.TopPOSTEntitys);
            // The content list follows the tab chosen before the response arrived, which is not
            // the default 0 if the user tapped a tab first.
            switch (classification) {
                case 0:
                    loadContentData(pbean.AllPostEntitys);

                    break;
                case 1:
                    loadContentData(pbean.RecommendPostEntitys);

                    break;
                case 2:
                    loadContentData(pbean.ExclusivePostEntitys);

                    break;
                case 3:
                    loadContentData(pbean.VipPostEntitys);

                    break;
            }
        } else {
            Toast.makeText(activity, bean.ErrMessage, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onLoad() {
        // The next page is fetched after a one-second delay on the thread that called onLoad.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The exclusive category has no paging: a notice is shown and loadComplete is
                // called here, because no SearchPost response will arrive to call it.
                if(classification==2){
                    Toast.makeText(activity, "很抱歉，这里只有专属用户才能查看哦~", Toast.LENGTH_SHORT).show();
                    lv_content.loadComplete();
                }else
                getPageData();

            }
        }, 1000);
    }

    protected void getPageData() {
        int pageindex;
        // The next page number comes from the adapter's item count. With 20 items, 20 % 10 is 0,
        // so 20 / 10 + 1 gives page 3. With 13 items, 13 / 10 + 1 + 1 also gives page 3.
        if (adapter.getCount() % pagesize == 0) {
            pageindex = (adapter.getCount()) / pagesize + 1;
        } else {
            pageindex = (adapter.getCount()) / pagesize + 1 + 1;
        }
        activity.showLoadingDialog("加载中...");
        // VipLevel carries the classification value, and Type, Subject and UserID are left empty.
        String inData = "{'ActionName':'SearchPost','Pars':{'VipLevel':'" + classification + "','HotFlag':'false','EventFlag':'false','Type':'','Subject':'','PageIndex':'" + pageindex + "','PageSize':'" + pagesize + "','UserID':''}}";
        SearchPostNetHelper helper = new SearchPostNetHelper(NetHeaderHelper.getInstance(), activity, inData, this);
        activity.requestNetData(helper);
        activity.dismissLoadingDialog();
    }

    public void getPostSuccess(SearchPostParser parser) {
        // Each page is added to the pbean list of the current category. That whole list is then
        // passed to loadContentData, so the adapter shows the earlier and new posts together.
        ArrayList<PostBean> list = parser.list;
                switch (classification){
                    case 0:
                        for (PostBean bean : list) {
                            pbean.AllPostEntitys.add(bean);
                        }
                        loadContentData(pbean.AllPostEntitys);

                        break;
                    case 1:
                        for (PostBean bean : list) {
                            pbean.RecommendPostEntitys.add(bean);
                        }
                        loadContentData(pbean.RecommendPostEntitys);

                        break;
                    case 2:
                        for (PostBean bean : list) {
                            pbean.ExclusivePostEntitys.add(bean);
                        }
                        loadContentData(pbean.ExclusivePostEntitys);

                        break;
                    case 3:
                        for (PostBean bean : list) {
                            pbean.VipPostEntitys.add(bean);
                        }
                        loadContentData(pbean.VipPostEntitys);

                        break;
                }

        // Marks the load on lv_content as finished after the new rows are handed to the adapter.
        lv_content.loadComplete();
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        public  static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w(TAG, "intent:" + intent);
            // Only the "action" extra decides what happens: "updateHeadImg" reads the stored user
            // info again and reloads the avatar, and other values are ignored.
            String action = intent.getStringExtra("action");
            if ("updateHeadImg".equals(action)) {
                bean = UserInfoUtils.getInstance(activity).getUserInfo();
                if (!TextUtils.isEmpty(bean.HEADERURL))
                    Picasso.with(activity).load(bean.HEADERURL).error(R.drawable.exchange_head_pic).into(circularImage);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView on the same host activity.
        activity.unregisterReceiver(mBroadcastReceiver);
    }

}
