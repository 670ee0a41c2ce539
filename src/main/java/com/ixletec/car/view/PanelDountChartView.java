/*
 * Draws a donut chart in which each value in arrPer is a percentage of the full circle. Wedges are
 * drawn one after another from angle 0, each taking the colour at its index in arrColorRgb.
 * XChartCalc places a percentage label in the middle of each wedge. A white centre disc turns the
 * pie into a ring, and a logo bitmap is centred on the disc.
 */
package com.ixletec.car.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixletec.car.R;

public class PanelDountChartView extends View {
	/**
	 * There are 26 colours, so arrPer may hold at most 26 values. The second half repeats the
	 * first 13 colours.
	 */
	int [][] arrColorRgb = { {8,95,162}, {204,50,42}, {232,118,64}, {215,96,88}, {197,174,130},{254,209,2}, 
			{69,127,101}, {163,169,165}, {168,196,220}, {120,116,153},
		  { 128,0,128 },{0,0,255},{128,128,128},
		  {8,95,162}, {204,50,42}, {232,118,64}, {215,96,88}, {197,174,130},{254,209,2}, 
				{69,127,101}, {163,169,165}, {168,196,220}, {120,116,153},
		  { 128,0,128 },{0,0,255},{128,128,128},
		  };	// 设置颜色的二维数组
	private int ScrHeight;
	Context context;
	private int ScrWidth;
	private float[] arrPer;
	
	public PanelDountChartView(Context context, float [] per) {
		super(context);
		this.context = context;
		arrPer = per;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// With scaledDensity 2 the drawing area is 600 by 600 px, giving centre (300, 200) and
		// radius 120.
		ScrHeight = (int) (dm.scaledDensity * 300);// 高度
		ScrWidth = (int) (dm.scaledDensity * 300);// 宽度
	
	}

	@Override
	public void onDraw(Canvas canvas) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.title_logo);
		canvas.drawColor(Color.WHITE); // 画布背景色
		float cirX = ScrWidth / 2; // 圆心x坐标高度
		float cirY = ScrHeight / 3; // 圆心y坐标高度
		float radius = ScrHeight / 5; // 半径
		float arcLeft = cirX - radius; // 左上角x坐标
		float arcTop = cirY - radius; // 左上角y坐标
		float arcRight = cirX + radius; // 右下角x坐标
		float arcBottom = cirY + radius; // 右下角y坐标

		RectF arcRF0 = new RectF(arcLeft, arcTop, arcRight, arcBottom);

		Paint PaintArc = new Paint(); // 画笔实例化
		PaintArc.setAntiAlias(true); // 抗锯齿
		Paint PaintLabel = new Paint();
		PaintLabel.setTextSize(22); // 设置字体大小
		PaintLabel.setColor(Color.WHITE); // 设置画笔颜色（字体颜色）
		PaintLabel.setTextSize(16); // 设置字体大小
		XChartCalc xcalc = new XChartCalc();
		float CurrPer = 0;
		for (int i = 0; i < arrPer.length; i++)// 逐段绘制每个百分比
		{
			float Percentage = (float) (arrPer[i] / 100.0);
			// The value is converted to degrees: 25% becomes 0.25 × 360 = 90 degrees.
			Percentage = Percentage * 360;
			// 百分比化为小数点后2位
			Percentage = (float) (Math.round(Percentage * 100) / 100.0);

			PaintArc.setARGB(255, arrColorRgb[i][0], arrColorRgb[i][1], arrColorRgb[i][2]);
			// Canvas angles run clockwise from 3 o'clock, and useCenter true draws a filled wedge.
			// CurrPer accumulates, so each wedge starts where the previous one ended.
			canvas.drawArc(arcRF0, CurrPer, Percentage, true, PaintArc);

			// //依次描出相应百分比的百分数显示
			xcalc.CalcArcEndPointXY(cirX, cirY, radius - (radius / 2)/ 2, CurrPer + Percentage / 2);
			
			canvas.drawText(Float.toString(arrPer[i]) + "%", xcalc.getPosX(),
					xcalc.getPosY(), PaintLabel);
			CurrPer = CurrPer + Percentage;
		}
		PaintArc.setColor(Color.WHITE);
		// This disc covers the inner half of every wedge, and the bitmap below is centred on it.
		canvas.drawCircle(cirX, cirY, radius / 2, PaintArc);
		canvas.drawBitmap(bmp, cirX-bmp.getWidth()/2, cirY-bmp.getHeight()/2, PaintArc);
	}
}
