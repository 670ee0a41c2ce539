/*
 * Returns the absolute path of the device's primary external storage folder.
 */
package com.ixletec.car.wjjtools.tools;

import android.os.Environment;

public class SDCardTool {

    /**
     * SD卡 (外部存储) 根目录
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
