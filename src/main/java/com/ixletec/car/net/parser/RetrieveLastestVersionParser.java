/*
 * Reads the latest-version response into an APPVersionEntityBean. It flattens the nested
 * APPVersionEntity object's fields onto the same bean as the status fields. The bean is kept in
 * the public field and returned; parse(File) returns null.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.APPVersionEntityBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最新版本
 */
public class RetrieveLastestVersionParser implements DefaultJSONData
{
    public APPVersionEntityBean bean;

    @Override
    public Object parse(String jsonData)
    {
        // A new bean is created on every call, even for null input.
        bean = new APPVersionEntityBean();
        if (jsonData != null)
        {
            try
            {
                JSONObject obj = new JSONObject(jsonData);
                bean.Result = obj.optBoolean("Result");
                bean.Message = obj.optString("Message");
                bean.InputAndOutPut = obj.optString("InputAndOutPut");
                bean.ErrSysMessage = obj.optString("ErrSysMessage");
                bean.ErrSysTrackMessage = obj.optString("ErrSysTrackMessage");

                JSONObject APPVersionEntity = obj.optJSONObject("APPVersionEntity");
                // Without APPVersionEntity only the status fields are set; Version and DownloadUrl
                // keep their initial values, so check them before use.
                if (APPVersionEntity != null)
                {
                    bean.UpdateID = APPVersionEntity.optInt("UpdateID");
                    bean.Platform = APPVersionEntity.optString("Platform");
                    bean.Version = APPVersionEntity.optString("Version");
                    bean.DownloadUrl = APPVersionEntity.optString("DownloadUrl");
                    // UpdateTime stays the raw server string; no date parsing happens here.
                    bean.UpdateTime = APPVersionEntity.optString("UpdateTime");
                }

            } catch (JSONException e)
            {
                // Malformed JSON is only logged.
                e.printStackTrace();
            }
        }
        return bean;
    }

    @Override
    public Object parse(File file)
    {
        return null;
    }

}
