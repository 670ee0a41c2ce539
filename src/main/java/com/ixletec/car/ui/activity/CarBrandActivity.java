/*
 * Lets the user pick a car brand from a list fetched from the server. process sends
 * GetCarBrandList with no parameters, and requestSuccess keeps the parsed result and shows its
 * brand names in the same order. Tapping a row copies the matching brand into the static
 * Constant.carBrandBean and closes the screen, which is how the choice leaves this activity. The
 * back button closes the screen without a choice.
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
import com.ixletec.car.bean.CarBrandListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetCarBrandNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

public class CarBrandActivity extends BaseActivity {

    ListView list;
    /**
     * Last non-empty brand list received; it stays null until then, which the click handler
     * checks.
     */
    CarBrandListBean bean;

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
        titleTxt.setText("汽车品牌");
    }

    @Override
    protected void initPageViewListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps made before the list has loaded. The position maps straight into
                // bean.beans because the adapter is built from the same list in the same order.
                if (bean != null && bean.beans != null && bean.beans.size() > 0) {
                    Constant.carBrandBean = bean.beans.get(position);
                    CarBrandActivity.this.finish();
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without a tap leaves Constant.carBrandBean as it was.
                CarBrandActivity.this.finish();
            }
        });
    }


    String provinceId;

    @Override
    protected void process(Bundle bundle) {
        String initData = "{'ActionName':'GetCarBrandList','Pars':{}} ";
        requestNetData(new GetCarBrandNetHelper(NetHeaderHelper.getInstance(), this, initData));
    }

    public void requestSuccess(CarBrandListBean beans) {
        // A null or empty result leaves the previous list and adapter in place.
        if (beans != null && beans.beans != null && beans.beans.size() > 0) {
            bean = beans;
            // Names are copied index for index, so row i in the view is beans.get(i).
            String[] lists = new String[beans.beans.size()];
            for (int i = 0; i < beans.beans.size(); i++) {
                lists[i] = beans.beans.get(i).BrandName;
            }
            list.setAdapter(new ListAdapter(this, lists));
        }
    }

    ImageView leftBtn;
    ImageView rightBtn;
    TextView titleTxt;
}
