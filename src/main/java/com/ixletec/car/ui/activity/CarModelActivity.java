/*
 * Lets the user pick a car model of the brand whose id arrives in the brandID extra. process sends
 * GetCarModelList, and requestSuccess shows the parsed model names. A tap stores the chosen model
 * in the static Constant.carModelBean and closes the screen. The back button closes it without
 * changing that field.
 */
package com.ixletec.car.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.main.base.BaseActivity;
import com.ixletec.car.R;
import com.ixletec.car.adapter.ListAdapter;
import com.ixletec.car.bean.CarModelListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetCarModelNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

public class CarModelActivity extends BaseActivity {

    ListView list;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_list;
    }

    @Override
    protected void initPageView() {
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        rightBtn = (ImageView) findViewById(R.id.rightBtn);
        titleTxt = (TextView) findViewById(R.id.titleTxt);
        list = (ListView) findViewById(R.id.list);
        titleTxt.setText("车型");
    }

    @Override
    protected void initPageViewListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing happens until a non-empty list has arrived. Row positions match
                // bean.beans because both come from one list in the same order.
                if (bean != null && bean.beans != null && bean.beans.size() > 0) {
                    Constant.carModelBean = bean.beans.get(position);
                    CarModelActivity.this.finish();
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarModelActivity.this.finish();
            }
        });
    }


    String brandId;

    @Override
    protected void process(Bundle bundle) {
        if (getIntent() != null) {
            brandId = getIntent().getStringExtra("brandID");
            // The id is inserted without quotes, so brandID 7 yields 'BrandId':7, and a missing
            // extra yields the text null.
            String initData = "{'ActionName':'GetCarModelList','Pars':{'BrandId':" + brandId + "}} ";
            requestNetData(new GetCarModelNetHelper(NetHeaderHelper.getInstance(), this, initData));
        }
    }

    /**
     * Last non-empty model list received; the click handler reads it.
     */
    CarModelListBean bean;

    public void requestSuccess(CarModelListBean beans) {
        // A null or empty result leaves the previous list and adapter in place.
        if (beans != null && beans.beans != null && beans.beans.size() > 0) {
            bean = beans;
            String[] lists = new String[beans.beans.size()];
            for (int i = 0; i < beans.beans.size(); i++) {
                lists[i] = beans.beans.get(i).ModelName;
            }
            list.setAdapter(new ListAdapter(this, lists));
        }
    }

    ImageView leftBtn;
    TextView titleTxt;
    ImageView rightBtn;
}
