/*
 * Android test case whose single test builds a path from SDCardTool's root, a fixed folder and the
 * number 150, then deletes that XML file through FileUtil.
 */
package com.ixletec.car.wjjtools.test;

import android.test.AndroidTestCase;

import com.main.android.tools.FileUtil;
import com.ixletec.car.wjjtools.tools.SDCardTool;

import java.io.File;

public class DemoTest extends AndroidTestCase {
	
	
public void testSave() throws Exception
{
	File fileQuestionComplate =new File(SDCardTool.getSDCardPath()+"/CarResearch/QuesstionComplate/"
			+150+".xml");
	FileUtil.deleteFile(fileQuestionComplate);
}

}
