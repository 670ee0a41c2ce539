/*
 * Writes to the Android log only while AbsInitApplication.isDebug is true; otherwise each call
 * does nothing. The one-argument forms use DEBUG_TAG, and the two-argument error form takes the
 * caller's tag.
 */
package com.main.android.tools;

import android.util.Log;

import com.main.base.AbsInitApplication;

public class LogPrinter {
    private static final String DEBUG_TAG = "YekLibrary-----";
    
    
    public static void debugInfo(String message){
    	if(AbsInitApplication.isDebug){
    		Log.i(DEBUG_TAG,message);
    	}
    }
    
    public static void debugError(String message){
    	if(AbsInitApplication.isDebug){
    		Log.e(DEBUG_TAG,message);
    	}
    }
    
    public static void debugError(String TAG,String message){
    	if(AbsInitApplication.isDebug){
    		Log.e(TAG,message);
    	}
    }
    
}
