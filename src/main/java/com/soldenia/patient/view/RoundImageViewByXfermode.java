/*
 * Paints a circle into one offscreen bitmap and the scaled drawable into a second. It then
 * composites the picture onto the circle with SRC_IN and draws the result onto the view canvas.
 * The one shared Paint switches between no mode and SRC_IN within each draw.
 */
package com.soldenia.patient.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：用Xfermode（SRC_IN）把图片裁成内切圆。
 * The picture is drawn centre-cropped into an offscreen bitmap of the view's size, then masked.
 */
public class RoundImageViewByXfermode extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	public RoundImageViewByXfermode(Context context) {
		super(context);
	}

	public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// createBitmap rejects a zero width or height, so with no drawable or before layout sets a
		// size, the plain ImageView drawing is used.
		if (drawable == null || width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas offscreen = new Canvas(bitmap);

		// 遮罩：内切圆
		paint.setXfermode(null);
		// In a 200×100 view the radius is 50, so the circle touches only the top and bottom edges.
		float radius = Math.min(width, height) / 2f;
		offscreen.drawCircle(width / 2f, height / 2f, radius, paint);

		// 图片按centerCrop缩放后只留在圆内
		int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		// Taking the larger ratio makes the picture cover the whole view. For example, a 400×200
		// image in a 100×100 view gives max(0.25, 0.5) = 0.5, so 200×100, with horizontal bounds
		// -50 to 150.
		float scale = Math.max(width * 1f / dw, height * 1f / dh);
		int sw = Math.round(dw * scale);
		int sh = Math.round(dh * scale);
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas pictureCanvas = new Canvas(picture);
		drawable.setBounds((width - sw) / 2, (height - sh) / 2, (width + sw) / 2, (height + sh) / 2);
		drawable.draw(pictureCanvas);

		paint.setXfermode(xfermode);
		// SRC_IN keeps picture pixels only where the circle is opaque and takes their alpha from
		// it, so the corners turn transparent.
		offscreen.drawBitmap(picture, 0, 0, paint);
		// Reset so the shared paint carries no mode into the next frame.
		paint.setXfermode(null);
		// A null paint draws the finished bitmap onto the view with default source-over blending.
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
}
