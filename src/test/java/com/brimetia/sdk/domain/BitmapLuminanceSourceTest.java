/*
 * Round-trips a QR code through BitmapLuminanceSource. ZXing encodes text into a module matrix,
 * the test paints it into an ARGB bitmap, and ZXing's binariser and reader must decode the same
 * text back. A second test checks getRow's bounds.
 */
package com.brimetia.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ZXing reads a QR code from a Bitmap through BitmapLuminanceSource. */
@RunWith(RobolectricTestRunner.class)
public class BitmapLuminanceSourceTest {

	/** Dark blue modules (coloured: the luminance sum) on white (grey: one channel). */
	private static Bitmap qrBitmap(String text, int size) throws Exception {
		// encode returns a size×size matrix in which set cells are modules.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// One pixel per matrix cell, with x as the column and y as the row, as
				// BitMatrix.get takes them.
				bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF203080 : 0xFFFFFFFF);
			}
		}
		return bitmap;
	}

	@Test
	public void qrBitmapDecodesToItsText() throws Exception {
		Bitmap bitmap = qrBitmap("https://brimetia.example/game?id=42", 200);
		// HybridBinarizer turns the source's luminance into black and white before
		// MultiFormatReader looks for a code.
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
		assertEquals("https://brimetia.example/game?id=42", new MultiFormatReader().decode(binary).getText());
	}

	@Test
	public void getRowRejectsRowsOutsideTheImage() throws Exception {
		BitmapLuminanceSource source = new BitmapLuminanceSource(qrBitmap("row", 64));
		// The last row, 63, is valid and gives one value per column; a null array asks the source
		// to allocate one.
		assertEquals(64, source.getRow(63, null).length);
		for (int y : new int[] { -1, 64 }) {
			try {
				source.getRow(y, null);
				// Reached only when getRow accepts the row; fail's AssertionError is not caught by
				// the IllegalArgumentException handler.
				fail("row " + y);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
