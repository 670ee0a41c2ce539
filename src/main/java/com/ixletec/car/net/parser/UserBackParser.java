/*
 * Parses the feedback-submission response, which carries only the shared status fields, into a
 * UserBackListBean. parse(String) stores it in the public bean field and returns it, while
 * parse(File) returns null.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.UserBackListBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈操作回调
 */
public class UserBackParser implements DefaultJSONData
{

    public UserBackListBean bean;

    @Override
    public Object parse(String jsonData)
    {
        bean = new UserBackListBean();
        if (jsonData != null)
        {
            try
            {
                JSONObject obj = new JSONObject(jsonData);
                // No payload beyond these fields is read, so success is signalled only by Result,
                // which optBoolean sets to false when the key is missing.
                bean.Result = obj.optBoolean("Result");
                bean.Message = obj.optString("Message");
                bean.InputAndOutPut = obj.optString("InputAndOutPut");
                bean.ErrSysMessage = obj.optString("ErrSysMessage");
                bean.ErrSysTrackMessage = obj.optString("ErrSysTrackMessage");

            } catch (JSONException e1)
            {
                // Malformed input is only logged; the returned bean then has its initial values.
                e1.printStackTrace();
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
