/*
 * Draws a bitmap button with a numeric counter on top, and turns taps inside its rectangle into a
 * click that lowers the counter and plays a sound. The constructor fixes the bounds and text
 * position from the normal bitmap's size. draw picks the pressed or normal bitmap from the public
 * pressed flag, which callers set. release recycles both bitmaps and releases the sound manager,
 * leaving those fields null afterwards.
 */
package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

public class SpriteButton {

	private int left;
	private int top;
	private int right;
	private int bottom;
	
	private int textX;
	private int textY;
	
	public boolean pressed;
	public boolean clicked;
	public int count;
	
	private SoundManager soundManager;
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	public int rightEdge;
	public int bottomEdge;
	public int leftEdge;
	public int topEdge;

	public Paint textPaint;
	private Paint strokePaint;
	public int labelX;
	public int labelY;
	
	public SpriteButton(int l, int t, Typeface type, Bitmap normalSprite, Bitmap pressedSprite, SoundManager soundManager)
	{
		top  		= t;
		left 		= l;
		normalBitmap= normalSprite;
		pressedBitmap=pressedSprite;
		this.soundManager = soundManager;
		
		int height = normalBitmap.getHeight();
		int width = normalBitmap.getWidth();
		// The label is half the bitmap height; for example, a height of 80 gives a text size of
		// 40.
		int textSize = (int)(0.5f * height);
		
		right 		= left + width;
		bottom 		= top + height;
		
		textPaint   = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface( type );
		textPaint.setTextSize( textSize );
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTextAlign(Align.CENTER);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setTypeface( type );
		// This paint is drawn under the fill paint, so its 4-pixel white stroke forms an outline
		// around the black digits.
		strokePaint.setStrokeWidth(4);
		strokePaint.setTextSize( textSize );

		textX 		= width / 2 + left;
		// The baseline sits at 70% of the height; for example, top 100 and height 80 give a textY
		// of 156.
		textY 		= (int)(top + (0.7 * height));

		//  EDGES
		labelX		= textX;
		labelY		= textY;
		topEdge		= top;
		bottomEdge	= bottom;
		leftEdge	= left;
		rightEdge	= right;
	}
	
	public boolean contains(float x, float y)
	{
		// All four edges are inclusive, so a tap exactly on the border counts as inside.
		return x >= left && x <= right && y >= top && y <= bottom;
	}
	
	public void release()
	{
		// Each resource is recycled once and then nulled, so a second call to release skips it.
		if( normalBitmap != null ){
			normalBitmap.recycle();
			normalBitmap=null;
		}
		if( pressedBitmap != null ){
			pressedBitmap.recycle();
			pressedBitmap=null;
		}
		if( soundManager != null ){
			soundManager.release();
			soundManager=null;
		}
	}
	
	public void draw(Canvas canvas)
	{
		if( pressed ){
			canvas.drawBitmap( pressedBitmap, left, top, null );
		}else{
			canvas.drawBitmap( normalBitmap, left, top, null );
		}
		
		// The stroke pass goes first and the fill pass is drawn over it; reversing them would hide
		// the black digits under the outline.
		canvas.drawText( String.valueOf(count), textX, textY, strokePaint);
		canvas.drawText( String.valueOf(count), textX, textY, textPaint);
	}
	
	public void tap(float x, float y)
	{
		if(contains(x,y)){
			// The count stops at zero, but clicked is still set and the sound still plays when it
			// is already 0.
			if( count > 0 ) count --;
			clicked = true;
			if( soundManager != null ){
				soundManager.playSound( 1 );
			}
		}
	}
}
