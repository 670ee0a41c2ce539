/*
 * Lets the user pick an engine volume for the model whose id arrives in the modelID extra. process
 * sends GetCarVolumeList, and requestSuccess lists each entry's VolumeValue. Tapping a row stores
 * that entry in the static Constant.carOutPut and finishes, while back finishes without a choice.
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
import com.ixletec.car.bean.CarOutPutListBean;
import com.ixletec.car.common.Constant;
import com.ixletec.car.net.GetCarOutPutNetHelper;
import com.ixletec.car.net.NetHeaderHelper;

public class CarOutPutActivity extends BaseActivity {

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
        titleTxt.setText("汽车排量");
    }

    @Override
    protected void initPageViewListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before a non-empty list has loaded are ignored. The row index is used
                // directly on bean.beans, whose order the adapter copies.
                if (bean != null && bean.beans != null && bean.beans.size() > 0) {
                    Constant.carOutPut = bean.beans.get(position);
                    CarOutPutActivity.this.finish();
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarOutPutActivity.this.finish();
            }
        });
    }


    String modelId;

    @Override
    protected void process(Bundle bundle) {
        if (getIntent() != null) {
            modelId = getIntent().getStringExtra("modelID");
            // ModelID is not quoted, so modelID 12 gives 'ModelID':12, unlike the quoted
            // ProvinceId in the city list request.
            String initData = "{'ActionName':'GetCarVolumeList','Pars':{'ModelID':" + modelId + "}} ";
            requestNetData(new GetCarOutPutNetHelper(NetHeaderHelper.getInstance(), this, initData));
        }
    }

    /**
     * Last non-empty volume list received.
     */
    CarOutPutListBean bean;

    public void requestSuccess(CarOutPutListBean beans) {
        // Null or empty results leave the screen unchanged.
        if (beans != null && beans.beans != null && beans.beans.size() > 0) {
            bean = beans;
            String[] lists = new String[beans.beans.size()];
            for (int i = 0; i < beans.beans.size(); i++) {
                lists[i] = beans.beans.get(i).VolumeValue;
            }
            list.setAdapter(new ListAdapter(this, lists));
        }
    }

    ImageView leftBtn;
    ImageView rightBtn;
    TextView titleTxt;
}
