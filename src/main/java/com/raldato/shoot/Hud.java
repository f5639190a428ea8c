package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.List;

/**
 * Either one icon with a number beside it (the bullets), or a row of icons of which as many are
 * drawn as the value says (the targets still standing).
 */
public class Hud {
	private int textX;
	private int textY;
	private int iconX;
	private int iconY;
	private Bitmap icon;
	private Paint textPaint;
	private List<PositionedBitmap> icons;
	
	public Hud(int textX, int textY, int iconX, int iconY, Typeface typeface, Bitmap icon, int textSize) {
		this.textX = textX;
		this.textY = textY;
		this.iconX = iconX;
		this.iconY = iconY;
		this.icon = icon;
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(textSize);
	}
	
	public Hud(List<PositionedBitmap> icons) {
		this.icons = icons;
	}
	
	public void draw(Canvas c, int value) {
		if (icons != null) {
			// The loader adds the icons right to left, so the last value entries are the leftmost.
			for (int i = icons.size() - value; i < icons.size(); i++) {
				icons.get(i).draw(c);
			}
		} else {
			c.drawBitmap(icon, iconX, iconY, null);
			c.drawText(String.valueOf(value), textX, textY, textPaint);
		}
	}
	
	public void release() {
		if (icons != null) {
			for (PositionedBitmap p : icons) {
				p.release();
			}
		} else {
			icon.recycle();
		}
	}
}
