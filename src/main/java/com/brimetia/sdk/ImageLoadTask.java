/*
 * Loads a bitmap from a URL through SDKManager.getHttpBitmap on a background thread, then sets it
 * on the ImageView on the UI thread.
 */
package com.brimetia.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brimetia.sdk.util.MResource;

/** 用于加载图片的Task */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final SDKManager manager;
	private ImageView imageView;
	private String url;

	public ImageLoadTask(SDKManager manager, ImageView imageView, String url) {
		this.manager = manager;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return manager.getHttpBitmap(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// When no bitmap came back, the bundled brimetia_exit_pic drawable is shown instead; it is
		// looked up by name through SDKManager's static context.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(MResource.getIdByName(SDKManager.acontext, "drawable", "brimetia_exit_pic"));
		}
	}
}
