/*
 * Lets the user pick a city within the province whose id arrives in the provinceId extra. process
 * shows a loading dialog and sends GetCity, and requestSuccess closes that dialog and then lists
 * each city name. A tap stores the chosen city in the static Constant.cityBean and finishes. The
 * back layout finishes without a choice.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ListAdapter;
import com.ixletec.car.bean.CityListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetCityListNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

public class CityListActivity extends BaseActivity {

    ListView list;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_list;
    }

    @Override
    protected void initPageView() {
        leftLayout = (LinearLayout) findViewById(R.id.leftLayout);
        rightBtn = (ImageView) findViewById(R.id.rightBtn);
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        list = (ListView) findViewById(R.id.list);
        titleTxt.setText("城市");
    }

    @Override
    protected void initPageViewListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a list has loaded; position indexes bean.beans in the
                // order the names were copied.
                if (bean != null && bean.beans != null && bean.beans.size() > 0) {
                    Constant.cityBean = bean.beans.get(position);
                    CityListActivity.this.finish();
                }
            }
        });
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityListActivity.this.finish();
            }
        });
    }


    String provinceId;

    @Override
    protected void process(Bundle bundle) {
        if (getIntent() != null) {
            provinceId = getIntent().getStringExtra("provinceId");
            // The province id is placed inside quotes, so id 3 gives 'ProvinceId':'3', and a
            // missing extra gives 'null' in quotes.
            String initData = "{'ActionName':'GetCity','Pars':{'ProvinceId':'" + provinceId + "'}} ";
            showLoadingDialog("加载中...");
            requestNetData(new GetCityListNetHelper(NetHeaderHelper.getInstance(), this, initData));
        }
    }

    /**
     * Last non-empty city list; it stays null until one arrives.
     */
    CityListBean bean;

    public void requestSuccess(CityListBean beans) {
        // Dismissed before the result check, so the dialog also closes when the list comes back
        // null or empty.
        dismissLoadingDialog();
        if (beans != null && beans.beans != null && beans.beans.size() > 0) {
            bean = beans;
            String[] lists = new String[beans.beans.size()];
            for (int i = 0; i < beans.beans.size(); i++) {
                lists[i] = beans.beans.get(i).city;
            }
            list.setAdapter(new ListAdapter(this, lists));
        }
    }

    LinearLayout leftLayout;
    ImageView rightBtn;
    TextView titleTxt;
}
