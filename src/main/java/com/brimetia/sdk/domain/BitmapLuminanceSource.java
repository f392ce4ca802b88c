/*
 * Turns an Android Bitmap into the greyscale byte array that ZXing's LuminanceSource expects.
 * Every pixel is converted once in the constructor, and the stored array is then returned whole or
 * copied out row by row.
 */
package com.brimetia.sdk.domain;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class BitmapLuminanceSource extends LuminanceSource {

	private final byte[] matrix;

	public BitmapLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Convert the entire image to a greyscale array up front.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		matrix = new byte[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				int pixel = pixels[offset + x];
				// Pixels are packed ARGB ints, so shifting by 16, 8 and 0 and masking with 0xff
				// gives red, green and blue, and alpha is dropped.
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = pixel & 0xff;
				// For r=200, g=100, b=0 the else branch stores (200+100+100+0)>>2 = 100.
				if (r == g && g == b) {
					// Image is already greyscale, so pick any channel.
					matrix[offset + x] = (byte) r;
				} else {
					// Calculate luminance cheaply, favoring green.
					matrix[offset + x] = (byte) ((r + g + g + b) >> 2);
				}
			}
		}
	}

	@Override
	public byte[] getMatrix() {
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// The caller's buffer is reused only if it holds at least width bytes; otherwise a new
		// array is returned.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(matrix, y * width, row, 0, width);
		return row;
	}
}
