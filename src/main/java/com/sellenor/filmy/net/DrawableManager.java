package com.sellenor.filmy.net;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads remote images, scales them to a size in dp and caches the scaled bitmaps by URL.
 */
public class DrawableManager {

	private static DrawableManager sInstance;

	public static DrawableManager instance() {
		if (sInstance == null) {
			sInstance = new DrawableManager();
		}
		return sInstance;
	}

	// Download threads read and write the cache at once, so every access is synchronized.
	private final Map<String, Bitmap> drawableMap = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());

	private DrawableManager() {
	}

	/**
	 * Returns the cached bitmap for the URL, or downloads, scales and caches it. On any failure it
	 * returns null and caches nothing, so a later call tries again. The key is the URL alone, so a
	 * cached image keeps the size it was first fetched at.
	 */
	private Bitmap fetchDrawable(Resources res, String urlString, int dpWidth, int dpHeight) {
		Bitmap bitmap = null;
		if (drawableMap.containsKey(urlString)) {
			bitmap = drawableMap.get(urlString);
		} else {
			Log.d(getClass().getSimpleName(), "image url:" + urlString);
			try {
				InputStream is = fetch(urlString);
				Bitmap original = BitmapFactory.decodeStream(is);
				is.close();
				if (original != null) {
					// Converts dp to px for this screen, e.g. 100 dp at density 1.5 gives 150 px.
					// The cast drops any fraction.
					int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth,
						res.getDisplayMetrics());
					int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight,
						res.getDisplayMetrics());
					Bitmap scaled = Bitmap.createScaledBitmap(original, pxWidth, pxHeight, true);
					// The full-size original is freed at once; only the scaled copy is kept. An original
					// that already has the size comes back as the scaled bitmap itself, and stays.
					if (scaled != original)
						original.recycle();
					drawableMap.put(urlString, scaled);
					bitmap = scaled;
				} else {
					Log.w(this.getClass().getSimpleName(), "could not get thumbnail");
				}
			} catch (MalformedURLException e) {
				Log.e(this.getClass().getSimpleName(), "fetchDrawable failed", e);
			} catch (IOException e) {
				Log.e(this.getClass().getSimpleName(), "fetchDrawable failed", e);
			}
		}
		return bitmap;
	}

	public void fetchDrawableOnThread(final String urlString, final ImageView imageView, final int dpWidth,
			final int dpHeight) {
		if (drawableMap.containsKey(urlString)) {
			imageView.setImageBitmap(drawableMap.get(urlString));
		} else {
			// The Handler binds to the calling thread's Looper, so call this from the UI thread.
			// The bitmap is then set there.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					imageView.setImageBitmap((Bitmap) message.obj);
				}
			};
			// Blanks the view so it shows no earlier image while the download runs.
			imageView.setImageBitmap(null);

			Thread thread = new Thread() {
				@Override
				public void run() {
					Bitmap drawable = fetchDrawable(imageView.getResources(), urlString, dpWidth, dpHeight);
					// A null bitmap from a failed fetch is still sent, leaving the view blank.
					Message message = handler.obtainMessage(1, drawable);
					handler.sendMessage(message);
				}
			};
			thread.start();
		}
	}

	/**
	 * Recycle the bitmap in the cache mapped to the given url and remove it
	 * from the cache.
	 * 
	 * @param urlString
	 *            The key used to map to a bitmap to be recycled.
	 */
	public void release(String urlString) {
		Bitmap bitmap = drawableMap.get(urlString);
		if (bitmap != null)
			bitmap.recycle();
		
		drawableMap.remove(urlString);
	}

	private InputStream fetch(String urlString) throws MalformedURLException, IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(urlString);
		HttpResponse response = httpClient.execute(request);
		return response.getEntity().getContent();
	}

}
