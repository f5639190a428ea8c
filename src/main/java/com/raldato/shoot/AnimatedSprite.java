/*
 * Sprite that draws one bitmap frame at a fixed or patrolling position and tests taps against four
 * hit boxes. It starts in state 0. The first checkHit inside a box sets state 1, plays a sound and
 * returns the box number. From then on, draw advances a frame every 50 ms; after the last frame it
 * sets state 2 and stops drawing. A nonzero move range makes the sprite slide sideways, and its
 * hit boxes follow it.
 */
package com.raldato.shoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class AnimatedSprite {
	private Bitmap[] frames;
	private int posX;
	private int posY;
	
	private int frameIndex;
	private long lastFrameTime;
	
	private int state = 0;

	private int frameWidth;
	private int frameHeight;
	
	private int hit1Left;
	private int hit1Right;
	private int hit1Top;
	private int hit1Bottom;
	
	private int hit2Left;
	private int hit2Right;
	private int hit2Top;
	private int hit2Bottom;
	
	private int hit3Left;
	private int hit3Right;
	private int hit3Top;
	private int hit3Bottom;
	
	private int hit4Left;
	private int hit4Right;
	private int hit4Top;
	private int hit4Bottom;
	
	private boolean autoMove = false;
	private int speed;
	private long lastMoveTime;
	private boolean reversed;
	private int xMin;
	private int xMax;
	
	SoundManager soundManager;

	public  AnimatedSprite(Bitmap[] frames, int x, int y, SoundManager soundManager, int moveRange, boolean spFast) {	
		this.frames = frames;
		this.posX = x;
		this.posY = y;
		this.soundManager = soundManager;
		
		// Frame 0's size sets the hit boxes and speed for all frames.
		this.frameHeight = this.frames[frameIndex].getHeight();
		this.frameWidth = this.frames[frameIndex].getWidth();
		
		layoutHitBoxes();
		
		if (moveRange != 0) {
			autoMove = true;
			
			// Moves a tenth of the frame width per 50 ms step. For example, a width of 120 gives
			// 12, or 18 with spFast.
			speed = (int)(0.1f * frameWidth);
			if (spFast)
				speed *= 1.5;
			
			// A negative range patrols leftward: x 300 with range -200 gives xMin 100 and xMax
			// 300. A positive range starts rightward and keeps the whole frame inside: x 100,
			// range 400 and width 120 give xMax 380.
			xMin = x + moveRange;
			xMax = x;
			if (moveRange > 0) {
				xMin = x;
				xMax = x + moveRange - frameWidth;
				reversed = true;
			}
		}
	}
	
	// Recomputes the four hit boxes relative to the current position.
	private void layoutHitBoxes() {
		// Boxes 1 to 3 shrink around the centre, and box 4 is a separate strip near the top.
		hit1Left = posX + (int)(0.08 * frameWidth);
		hit1Right = hit1Left + (int)(0.82 * frameWidth);
		hit1Top = posY + (int)(0.25 * frameHeight);
		hit1Bottom = hit1Top + (int)(0.52 * frameHeight);
		
		hit2Left = posX + (int)(0.24 * frameWidth);
		hit2Right = hit2Left + (int)(0.5 * frameWidth);
		hit2Top = posY + (int)(0.33 * frameHeight);
		hit2Bottom = hit2Top + (int)(0.35 * frameHeight);
		
		hit3Left = posX + (int)(0.38 * frameWidth);
		hit3Right = hit3Left + (int)(0.22 * frameWidth);
		hit3Top = posY + (int)(0.43 * frameHeight);
		hit3Bottom = hit3Top + (int)(0.14 * frameHeight);
		
		hit4Left = posX + (int)(0.33 * frameWidth);
		hit4Right = hit4Left + (int)(0.3 * frameWidth);
		hit4Top = posY + (int)(0.03 * frameHeight);
		hit4Bottom = hit4Top + (int)(0.2 * frameHeight);
	}
	
	private void advanceFrame(long now) {
		if (now - lastFrameTime >= 50L) {
			lastFrameTime = now;
			if (frameIndex + 1 < frames.length)
				frameIndex++;
			else
				state = 2;
		}
	}
	
	private void moveSprite(long now) {
		if (now - lastMoveTime >= 50L) {
			lastMoveTime = now;
			
			if (!reversed) {
				// Passing xMin turns the sprite right, and passing xMax turns it left. The
				// crossing step is kept, so the sprite can overshoot a bound by up to one speed.
				posX -= speed;
				if (posX < xMin) {
					if (reversed) {
						reversed = false;
					} else {
						reversed = true;
					}
				}
			} else {
				posX += speed;				
				if (posX > xMax) {
					if (reversed) {
						reversed = false;
					} else {
						reversed = true;
					}
				}
			}
			
			layoutHitBoxes();
		}
	}
	
	public void release() {
		if (frames != null) {
			for (Bitmap b : frames) {
				b.recycle();
			}
		}
		frames = null;

		if (soundManager != null) {
			soundManager.release();
			soundManager = null;
		}
	}

	public void draw(Canvas c) {
		if (state != 2) {
			long currentTime = System.currentTimeMillis();
			
			if (state == 1) {
				advanceFrame(currentTime);
			}
			
			if (autoMove) {
				moveSprite(currentTime);
			}
			
			c.drawBitmap(frames[frameIndex], posX, posY, null);
		}
	}
	
	public int checkHit(int x, int y) {
		if (state == 0) {
			// Box 3 is tested before boxes 2 and 1, so a tap inside box 3 returns 3. Box 4 plays
			// sound 10 and the others play sound 9. Only a sprite in state 0 can be hit; any later
			// tap returns 0.
			if (x >= hit4Left && x <= hit4Right && y >= hit4Top && y <= hit4Bottom) {
				state = 1;
				if (soundManager != null)
					soundManager.playSound(10);
				return 4;
			} else if (x >= hit3Left && x <= hit3Right && y >= hit3Top && y <= hit3Bottom) {
				state = 1;
				if (soundManager != null)
					soundManager.playSound(9);
				return 3;
			} else if (x >= hit2Left && x <= hit2Right && y >= hit2Top && y <= hit2Bottom) {
				state = 1;
				if (soundManager != null)
					soundManager.playSound(9);
				return 2;
			} else if (x >= hit1Left && x <= hit1Right && y >= hit1Top && y <= hit1Bottom) {
				state = 1;
				if (soundManager != null)
					soundManager.playSound(9);
				return 1;
			}
		}
		
		return 0;
	}
}
