/*
 * Draws one bitmap, decoded from a raw resource or supplied later, centred in a square view and
 * rotated by an angle in degrees. The square's side is the bitmap's diagonal, so the image fits at
 * every angle. setAngle stores the angle and invalidates, and onDraw then rebuilds the rotation on
 * each pass.
 */
package com.tordalia.app.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.apai.xfinder4personal.zryf.R;

public class CarView extends View{

	private Resources resources;
	private Bitmap carBitmap;//车图片
	private int angle=0;//角度
	private int halfWidth;
	private int halfHeight;
	
	public CarView(Context context) {
		super(context);
		resources = context.getResources();
		carBitmap = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.cxz_common_map_car));
		// Shifting right by one halves each side, rounding down for odd sizes. These halves are
		// both the centring offset and the rotation pivot used in onDraw.
		halfWidth = carBitmap.getWidth()>>1;
		halfHeight = carBitmap.getHeight()>>1;
		//去除背景颜色
		this.setBackgroundColor(Color.TRANSPARENT);
		//根据车图片大小，动态设置控件大小
		int length = (int)Math.sqrt(carBitmap.getWidth()*carBitmap.getWidth()+carBitmap.getHeight()*carBitmap.getHeight());
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// A view that has not yet been given layout params has none, so new ones are made here.
		// The side is the diagonal: a 30x40 bitmap gives sqrt(900+1600) = 50.
		if (layoutParams==null) {
			layoutParams = new ViewGroup.LayoutParams(length, length);
		}else {
			layoutParams.width = length;
			layoutParams.height = length;
		}
		setLayoutParams(layoutParams);
	}
	
	private Matrix rotateMatrix = new Matrix();
	public void clearBitmap(){
		carBitmap = null;
	}
	
	/**角度
	 * @param angle
	 */
	public void setAngle(int angle) {
		this.angle = angle;
		invalidate();
	}
	
	public void setBitmap(Bitmap bitmap){
		carBitmap =bitmap;
		halfWidth = carBitmap.getWidth()>>1;
		halfHeight = carBitmap.getHeight()>>1;
		int length = (int)Math.sqrt(carBitmap.getWidth()*carBitmap.getWidth()+carBitmap.getHeight()*carBitmap.getHeight());
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// There is no null check here; this relies on the params the constructor always sets.
		layoutParams.width = length;
		layoutParams.height = length;
		setLayoutParams(layoutParams);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Moves the bitmap's top-left so that its centre meets the view's centre. A 50x50 view
		// with a 30x40 bitmap gives an offset of (10, 5), and the rotation then turns the bitmap
		// in place.
		canvas.translate(getWidth()/2-halfWidth, getHeight()/2-halfHeight);
		rotateMatrix.setRotate(angle, halfWidth, halfHeight);
		canvas.drawBitmap(carBitmap, rotateMatrix, null);
		canvas.restore();
	}
	
}
