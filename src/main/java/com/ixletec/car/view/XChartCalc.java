/*
 * Converts a polar position (centre, radius, angle in degrees) into a screen point and keeps the
 * result in posX and posY. CalcArcEndPointXY must therefore run before the getters are read.
 * Because screen y grows downward, angles go clockwise from the positive x axis, and each branch
 * works on the angle's offset within its quadrant.
 */
package com.ixletec.car.view;

public class XChartCalc {
	
	private float posX = 0;
	private float posY = 0;

	public void CalcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle) {
		
		// 第一象限
		if(cirAngle < 90) { 
			float arcAngle = (float) (Math.PI * cirAngle / 180.0);
			posX =  cirX + ((float) Math.cos(arcAngle)) * radius;
			posY =  cirY + ((float) Math.sin(arcAngle)) * radius;
			
		} else if(cirAngle == 90) {
			posX = cirX;
			posY = cirY + radius;
			
		} else if((cirAngle > 90) && (cirAngle < 180)) { 
			// For example, 135 degrees gives an offset of 45 degrees, so the point is (cx −
			// 0.707r, cy + 0.707r): down and to the left.
			float arcAngle = (float) (Math.PI * (180-cirAngle) / 180.0);
			posX =  cirX - ((float) Math.cos(arcAngle)) * radius;
			posY =  cirY + ((float) Math.sin(arcAngle)) * radius;
			
		} else if(cirAngle == 180) {
			posX = cirX - radius;
			posY = cirY;
			
		} else if((cirAngle > 180) && (cirAngle < 270)) { 
			float arcAngle = (float) (Math.PI * (cirAngle-180) / 180.0);
			posX =  cirX - ((float) Math.cos(arcAngle)) * radius;
			posY =  cirY - ((float) Math.sin(arcAngle)) * radius;
			
		} else if(cirAngle == 270) {
			posX = cirX;
			posY = cirY - radius;
			
		} else {   // 第四象限
			float arcAngle = (float) (Math.PI * (360-cirAngle) / 180.0);
			posX =  cirX + ((float) Math.cos(arcAngle)) * radius;
			posY =  cirY - ((float) Math.sin(arcAngle)) * radius;
		}
		
 	}
	
	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}
}
