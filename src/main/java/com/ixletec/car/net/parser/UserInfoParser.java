/*
 * Converts the user-information response into a single flat UserInfoBean. It reads the status
 * fields and the top-level Age and Star values first, then every field of the nested UserEntity
 * object. All data ends up on one bean, which is kept in the public field and returned;
 * parse(File) returns null.
 */
package com.ixletec.car.net.parser;

import com.main.android.parse.DefaultJSONData;
import com.ixletec.car.bean.UserInfoBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息 - 个人信息
 */
public class UserInfoParser implements DefaultJSONData
{

    public UserInfoBean bean;

    @Override
    public Object parse(String jsonData)
    {
        // A new bean is created on every call, even when jsonData is null.
        bean = new UserInfoBean();
        if (jsonData != null)
        {
            try
            {
                JSONObject obj = new JSONObject(jsonData);
                bean.Result = obj.optBoolean("Result");
                bean.Message = obj.optString("Message");
                bean.InputAndOutPut = obj.optString("InputAndOutPut");
                bean.ErrSysMessage = obj.optString("ErrSysMessage");
                // This response also carries ErrMessage, read alongside ErrSysMessage.
                bean.ErrMessage = obj.optString("ErrMessage");
                bean.ErrSysTrackMessage = obj.optString("ErrSysTrackMessage");
                // Age and Star come from the top level, not from UserEntity, so they are set even
                // when UserEntity is absent.
                bean.age = obj.optString("Age");
                bean.star = obj.optString("Star");

                JSONObject UserEntity = obj.optJSONObject("UserEntity");

                // Without UserEntity, all profile fields keep their initial values; callers should
                // not assume USERID or the others were filled.
                if (UserEntity != null)
                {

                    bean.USERID = UserEntity.optString("USERID");
                    bean.USERTITLE = UserEntity.optString("USERTITLE");
                    bean.USERNAME = UserEntity.optString("USERNAME");
                    bean.USERPASSWORD = UserEntity.optString("USERPASSWORD");
                    bean.UNITID = UserEntity.optString("UNITID");
                    bean.DUTY = UserEntity.optString("DUTY");
                    bean.NATION = UserEntity.optString("NATION");
                    bean.IDCARD = UserEntity.optString("IDCARD");
                    bean.NATIVEPLACE = UserEntity.optString("NATIVEPLACE");
                    bean.EDUCATION = UserEntity.optString("EDUCATION");
                    bean.ADDRESS = UserEntity.optString("ADDRESS");
                    bean.TEMPADDRESS = UserEntity.optString("TEMPADDRESS");
                    bean.CONTACT = UserEntity.optString("CONTACT");
                    bean.SMSTEL = UserEntity.optString("SMSTEL");
                    bean.USERDES = UserEntity.optString("USERDES");
                    bean.BIRTHDAY = UserEntity.optString("BIRTHDAY");
                    // Flags and counters are read with optInt and become 0 when missing or
                    // non-numeric; a numeric string such as "1" is coerced to 1.
                    bean.DISABLED = UserEntity.optInt("DISABLED");
                    bean.CANEDITPASSWORD = UserEntity.optInt("CANEDITPASSWORD");
                    bean.USERTYPE = UserEntity.optInt("USERTYPE");
                    bean.SEX = UserEntity.optInt("SEX");
                    bean.MARITAL = UserEntity.optString("MARITAL");
                    bean.CITY = UserEntity.optString("CITY");
                    bean.PROFESSION = UserEntity.optString("PROFESSION");
                    bean.POSITION = UserEntity.optString("POSITION");
                    bean.PERSONALINCOME = UserEntity.optString("PERSONALINCOME");
                    bean.FAMILYINCOME = UserEntity.optString("FAMILYINCOME");
                    bean.POINT = UserEntity.optInt("POINT");
                    bean.VERIFIED = UserEntity.optString("VERIFIED");
                    bean.GROUPID = UserEntity.optInt("GROUPID");
                    // SIGNCONTINUITY and SIGNLASTGIFT are ints, while SIGNDATETIME stays the raw
                    // server string; no date parsing happens here.
                    bean.SIGNCONTINUITY = UserEntity.optInt("SIGNCONTINUITY");
                    bean.SIGNDATETIME = UserEntity.optString("SIGNDATETIME");
                    bean.SIGNLASTGIFT = UserEntity.optInt("SIGNLASTGIFT");
                    // Here the JSON key and the field name differ: USERCARIDIMGURL feeds
                    // idCardImageUrl, and DISPLACEMENT feeds volumeName two lines down. Search by
                    // the key when tracing these values.
                    bean.idCardImageUrl = UserEntity.optString("USERCARIDIMGURL");
                    bean.CODE = UserEntity.optString("CODE");
                    bean.volumeName = UserEntity.optString("DISPLACEMENT");
                    bean.UPDATESTATE = UserEntity.optInt("UPDATESTATE");
                    bean.PINTVALUE = UserEntity.optString("PINTVALUE");
                    bean.UserAndCarImgUrl = UserEntity.optString("UserAndCarImgUrl");
                    bean.UserCarColor = UserEntity.optString("UserCarColor");
                    bean.HEADERURL = UserEntity.optString("HEADERURL");
                }

            } catch (JSONException e1)
            {
                // Malformed JSON is only logged; the caller receives the bean with none of the
                // response fields set.
                e1.printStackTrace();
            }

        }
        return bean;
    }

    @Override
    public Object parse(File file)
    {
        // File input is not supported and yields null.
        return null;
    }

}
