// Stand-in for AndEngine's ScreenCapture: on the next update it writes a PNG of the asked size. Nothing
// renders, so the picture is blank.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int mWidth, mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;

	public ScreenCapture() {
		super(0, 0);
	}

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath,
			final IScreenCaptureCallback pScreenCaptureCallback) {
		mWidth = pCaptureWidth;
		mHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mScreenCaptureCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final IScreenCaptureCallback callback = mScreenCaptureCallback;
		if (callback == null) {
			return;
		}
		mScreenCaptureCallback = null;
		try (FileOutputStream out = new FileOutputStream(mFilePath)) {
			Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
