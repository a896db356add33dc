/*
 * Stand-in for ShareSDK's OnekeyShare (the SDK is not served).
 * show() hands the share to Android's share chooser: an ACTION_SEND intent with the title as
 * subject and the text followed by the link (the url, else the title url) as text. A view given to
 * setViewToShare goes along as a PNG picture of it (EXTRA_STREAM, through the app's FileProvider
 * "<package>.sharesdk", cache sub-directory "share"). The image url, comment and site are for
 * ShareSDK's own platforms and are not used; SSO authorisation does not exist here.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private View viewToShare;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setViewToShare(View view) {
		viewToShare = view;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		String link = url != null ? url : titleUrl;
		StringBuilder body = new StringBuilder();
		if (text != null) {
			body.append(text);
		}
		if (link != null) {
			body.append(body.length() > 0 ? "\n" : "").append(link);
		}
		if (body.length() > 0) {
			send.putExtra(Intent.EXTRA_TEXT, body.toString());
		}
		Uri picture = viewToShare != null ? picture(context, viewToShare) : null;
		if (picture != null) {
			send.setType("image/png");
			send.putExtra(Intent.EXTRA_STREAM, picture);
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	/** Draws the view into a PNG in the cache; null when it has no size yet or cannot be saved. */
	private static Uri picture(Context context, View view) {
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File(context.getCacheDir(), "share");
		File file = new File(dir, "share.png");
		FileOutputStream out = null;
		try {
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return null;
			}
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return FileProvider.getUriForFile(context, context.getPackageName() + ".sharesdk", file);
		} catch (IOException | IllegalArgumentException e) {
			return null;
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing more to do with the picture
				}
			}
		}
	}
}
