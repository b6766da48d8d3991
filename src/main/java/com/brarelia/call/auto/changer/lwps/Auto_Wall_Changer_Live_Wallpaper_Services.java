/*
 * Live wallpaper that shows the saved pictures one at a time, each stretched over the whole
 * surface, and moves to the next after the delay saved in Global_Sharedpref. Surface and
 * visibility changes call drawFrame, which draws the current picture and, while visible, posts the
 * runnable next on the main looper. next advances index and calls drawFrame again, so the cycle
 * keeps itself going until the engine is hidden or destroyed.
 */
package com.brarelia.call.auto.changer.lwps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Set;

public class Auto_Wall_Changer_Live_Wallpaper_Services extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new Picture_Engine();
	}

	class Picture_Engine extends Engine {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable next = new Runnable() {
			public void run() {
				// Grows on every tick and drawPicture wraps it with a modulo, so with two pictures
				// the values 0, 1 and 2 show list entries 0, 1 and 0.
				index++;
				drawFrame();
			}
		};
		private int index;
		private boolean visible;

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible)
				drawFrame();
			else
				handler.removeCallbacks(next);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			drawFrame();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(next);
		}

		private void drawFrame() {
			// Drops any queued advance first, so a redraw from a surface or visibility change
			// never leaves two runnables pending, which would skip pictures.
			handler.removeCallbacks(next);
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawPicture(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			if (visible)
				handler.postDelayed(next, Global_Sharedpref
						.getsecond(Auto_Wall_Changer_Live_Wallpaper_Services.this));
		}

		/**
		 * the current saved picture scaled to the canvas, or a plain background
		 */
		void drawPicture(Canvas canvas) {
			canvas.drawColor(Color.BLACK);
			Set<String> saved = Global_Sharedpref
					.getimage(Auto_Wall_Changer_Live_Wallpaper_Services.this);
			if (saved == null || saved.isEmpty())
				return;
			ArrayList<String> paths = new ArrayList<String>(saved);
			Bitmap bitmap = BitmapFactory.decodeFile(paths.get(index
					% paths.size()));
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, null, new Rect(0, 0,
						canvas.getWidth(), canvas.getHeight()), null);
				bitmap.recycle();
			}
		}
	}
}
