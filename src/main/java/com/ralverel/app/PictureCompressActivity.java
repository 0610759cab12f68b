/*
 * Lets the user pick an image, shows it with its file size, then re-encodes it as JPEG at the
 * quality chosen on the seek bar and shows the result with its size. onActivityResult sets oldFile
 * and bitmap, and compressImage needs both: while bitmap is null it only shows a tip dialog.
 * compressImage configures an ImageCompressor, which writes the output file using
 * ScaledBitmapDecoder. The decoder reads the image bounds, picks a sample size, decodes, scales
 * onto a canvas and rotates by the EXIF orientation. Each saved file is then handed to a
 * MediaScanner.
 */
package com.ralverel.app;

import androidx.transition.TransitionManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import support.ClipDataCollector;
import support.UriCollector;
import app.mediascan.StringResolver;

import util.MediaScanner;
import util.FileHelper;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureCompressActivity extends AppCompatActivity {
	
	/**
	 * Picker intent reused for every pick; onCreate sets its type and a boolean extra before any
	 * button click can launch it.
	 */
	private Intent image = new Intent(StringResolver.decode(""));
	private File oldFile;
	private File newFile;
	/**
	 * Mutable ARGB_8888 copy of the picked image; it stays null until a pick decodes, and
	 * compressImage checks it before doing anything.
	 */
	private Bitmap bitmap = null;
	/**
	 * Created on the first successful compression and reused after that.
	 */
	private MediaScanner mediaScanner;
	
	/**
	 * Matched in onActivityResult to recognise the picker's result.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.button1)
	public MaterialButton button1;
	@BindView(R.id.button2)
	public MaterialButton button2;
	@BindView(R.id.image)
	public LinearLayout linear;
	@BindView(R.id.tp1)
	public ImageView tp1;
	@BindView(R.id.tp2)
	public ImageView tp2;
	@BindView(R.id.seekbar1)
	public DiscreteSeekBar seekbar1;
	@BindView(R.id.txt1)
	public TextView txt1;
	@BindView(R.id.txt2)
	public TextView txt2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_compress);
		ButterKnife.bind(this);
		StatusBarHelper statusBar=StatusBarHelper.with(this);
		statusBar.setDarkFont(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setFitsSystemWindows(true);
		statusBar.apply();
		toolbar.setTitle(getString(R.string.图片压缩));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::goBack);
		image.setType(StringResolver.decode(""));
		image.putExtra(StringResolver.decode(""), true);
		
		button1.setOnClickListener(this::pickImage);
		button2.setOnClickListener(this::compressImage);
	}

	private void compressImage(View view) {
		if (bitmap == null) {
			TipDialogBuilder tipBuilder = TipDialogBuilder.create(this);
			tipBuilder.setTitle(R.string.温馨提示);
			tipBuilder.setMessage(R.string.请先选择图片);
			tipBuilder.setColor(getResources().getColor(R.color.error));
			tipBuilder.show();
		}
		else {
			try {

				// Because fileName is set, compressToFile skips its own name derivation and builds
				// the output name from this full name, extension included, followed by the
				// format's lowercased name.
				String filename = oldFile.getName();


				ImageCompressor imageCompressor = new ImageCompressor(this);
				// The limits equal the picked bitmap's own size, so decodeScaled keeps the
				// dimensions and uses a sample size of 1 when the file's bounds match the bitmap.
				// The size reduction then comes from the JPEG quality, plus any EXIF rotation.
				imageCompressor.maxWidth = bitmap.getWidth();
				imageCompressor.maxHeight = bitmap.getHeight();
				// Progress goes straight into Bitmap.compress, which accepts 0 to 100.
				imageCompressor.quality = seekbar1.getProgress();
				imageCompressor.compressFormat = Bitmap.CompressFormat.JPEG;
				imageCompressor.fileName = filename;
				imageCompressor.destinationDirectory = FileHelper.getSaveDir().concat(StringResolver.decode(""));

				// Throws UncheckedIOException when the output file cannot be opened; the catch
				// below turns that into the failure tip.
				newFile = imageCompressor.compressToFile(oldFile);

				// Decoded from the written file, so the preview shows the actual compressed
				// result.
				tp2.setImageBitmap(BitmapFactory.decodeFile(newFile.getAbsolutePath()));

				txt2.setText(String.format(StringResolver.decode(""), getReadableFileSize(newFile.length())));

				TipDialogBuilder tipBuilder = TipDialogBuilder.create(this);
				tipBuilder.setTitle(R.string.压缩成功);
				tipBuilder.setMessageText(getString(R.string.已保存到).concat(newFile.getAbsolutePath()));
				tipBuilder.setColor(getResources().getColor(R.color.success));
				tipBuilder.show();

				if (mediaScanner == null) mediaScanner = new MediaScanner(this);
				mediaScanner.scanFile(newFile.getAbsolutePath(), StringResolver.decode(""));

			} catch (Exception e) {
				TipDialogBuilder tipBuilder = TipDialogBuilder.create(this);
				tipBuilder.setTitle(R.string.温馨提示);
				tipBuilder.setMessage(R.string.转换失败);
				tipBuilder.setColor(getResources().getColor(R.color.error));
				tipBuilder.show();
			}
		}
			
		}

	/**
	 * Resets the result preview and its size text, so a new pick does not show the previous
	 * output.
	 */
	private void clearImage() {
		tp2.setImageDrawable(null);
		txt2.setText(StringResolver.decode(""));
	}

	private void goBack(View view) {
		onBackPressed();
	}

	private void pickImage(View view) {
		startActivityForResult(image, REQ_CD_IMAGE);
	}

	/**
	 * digitGroups is floor(log base 1024 of size). For example, 1,500,000 bytes gives log10 6.18 /
	 * 3.01 = 2.05, so group 2, and number 1500000 / 1048576 = 1.43, printed with units[2]. Sizes
	 * of zero or less return a fixed string without taking a logarithm.
	 */
	public String getReadableFileSize(long size) {
		if(size <= 0) {
			return StringResolver.decode("");
		}
		// Five units cover digit groups 0 to 4.
		final String[] units = new String[] { StringResolver.decode(""), StringResolver.decode(""), StringResolver.decode(""), StringResolver.decode(""), StringResolver.decode("") };
		int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
		DecimalFormat format = new DecimalFormat(StringResolver.decode(""));
		double number = size/Math.pow(1024, digitGroups);
		return format.format(number) + " " + units[digitGroups];
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQ_CD_IMAGE:
			if (resultCode == RESULT_OK) {
				ArrayList<String> imagePath = new ArrayList<>();
				if (data != null) {
					// Multiple selection arrives as ClipData; the loop ends only because the
					// collector returns an advancing index.
					if (data.getClipData()!= null) {
						int pos= 0;
						// The collector adds the item's path and returns the next index
						while (pos < data.getClipData().getItemCount()) {
							pos=ClipDataCollector.collect(data.getClipData().getItemAt(pos), getApplicationContext(), imagePath, pos, 1);
						}
					}
					else {
						UriCollector.collect(data, getApplicationContext(), imagePath);
					}
				}
				// Nothing picked leaves the earlier state untouched; otherwise only the first path
				// is used.
				if (imagePath.isEmpty()) break;
				oldFile = new File(imagePath.get(0));
				// Animates the preview container becoming visible.
				TransitionManager.beginDelayedTransition(root);
				linear.setVisibility(View.VISIBLE);
				clearImage();
				bitmap = BitmapFactory.decodeFile(imagePath.get(0));
				// The copy is taken only when decoding succeeded; a failed decode leaves bitmap
				// null, so compressImage keeps refusing.
				if (bitmap != null) bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				tp1.setImageBitmap(bitmap);
				txt1.setText(String.format(StringResolver.decode(""), getReadableFileSize(oldFile.length())));
			}
			break;
			default:
			break;
		}
	}

	/**
	 * Holds the zero constant used as a bound and default by the decoder; the static block also
	 * calls decode and discards the result.
	 */
	public static class Defaults {
		public static final int ZERO;

		static {
			ZERO = 0;
			StringResolver.decode("");
		}
	}
	
	/**
	 * Settings are public fields that callers overwrite before compressToFile; the defaults are a
	 * 720 by 960 box, JPEG, quality 80 and ARGB_8888.
	 */
	public static class ImageCompressor {
		public float maxWidth = 720.0F;
		public float maxHeight = 960.0F;
		public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
		public Bitmap.Config config = Bitmap.Config.ARGB_8888;
		public int quality = 80;
		public Context context;
		public String destinationDirectory;
		public String fileName;
		
		public ImageCompressor(Context context) {
			this.context = context;
			// Default destination derived from the cache directory; compressImage replaces it with
			// the save directory.
			destinationDirectory = androidx.constraintlayout.core.StringJoin.appendBoth(new StringBuilder().append(context.getCacheDir().getPath()), File.pathSeparator, "");
		}
		
		/**
		 * Copies the settings into locals, makes sure the destination directory exists, and
		 * derives a name only when none was given. It then opens the output, writes the scaled
		 * bitmap and returns a File for the written path.
		 */
		public File compressToFile(File file) {
			Context context = this.context;
			Uri imageUri = Uri.fromFile(file);
			float maxWidth = this.maxWidth;
			float maxHeight = this.maxHeight;
			Bitmap.CompressFormat compressFormat = this.compressFormat;
			Bitmap.Config config = this.config;
			int quality = this.quality;
			String destinationDirectoryPath = destinationDirectory;
			String filename = fileName;
			String type = compressFormat.name().toLowerCase();
			
			File newFile = new File(destinationDirectoryPath);
			// The mkdirs result is not checked; a directory that cannot be created shows up later
			// as FileNotFoundException.
			if (!newFile.exists() ) { newFile.mkdirs(); }
			
			// No name prefix is configured, so the generated name starts empty
			String prefix = TextUtils.isEmpty(null) ? "" : null;
			String extension = "";
			if (TextUtils.isEmpty(filename)) {
				StringBuilder nameBuilder = androidx.appcompat.widget.StringBuilderStart.startWith(prefix);
				// Reading the field makes sure the Defaults initializer has run
				int zero = Defaults.ZERO;
				String name = null;
				// For URIs matching this scheme the display name comes from the content resolver;
				// otherwise, or when the query gives nothing, it is the last path segment.
				if (imageUri.getScheme().equals(StringResolver.decode(""))) {
					Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
					try {
						if (cursor != null && cursor.moveToFirst()) {
							name = cursor.getString(cursor.getColumnIndex(StringResolver.decode("")));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				if (name == null) {
					name = imageUri.getPath();
					int cut = name.lastIndexOf(File.separator);
					if (cut != -1) {
						name = name.substring(cut + 1);
					}
				}
				// Split the name into base name and extension
				int dot = name.lastIndexOf(StringResolver.decode(""));
				if (dot != -1) {
					extension = name.substring(dot);
					name = name.substring(0, dot);
				}
				String[] nameParts = new String[] { name, extension };
				filename = nameBuilder.append(nameParts[0]).toString();
			}
			
			String filePath = newFile.getAbsolutePath() + File.separator + filename + StringResolver.decode("") + type;
			
			FileOutputStream out = null;
			try {
				// The output is opened before decoding. If decodeScaled returns null, nothing is
				// written and the returned file has zero length.
				out = new FileOutputStream(filePath);
				
				Bitmap bmp = ScaledBitmapDecoder.decodeScaled(context, imageUri, maxWidth, maxHeight, config);
				if (bmp != null) {
					bmp.compress(compressFormat, quality, out);
				}
				
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {}
				}
			}
			return new File(filePath);
		}
	}
	
	public static class ScaledBitmapDecoder {
		
		/**
		 * Returns the image fitted inside maxWidth by maxHeight with its aspect ratio kept and the
		 * EXIF rotation applied, or null when no size can be determined. Decoding uses a sample
		 * size so that the full-size image is never loaded.
		 */
		public static Bitmap decodeScaled(Context context, Uri imageUri, float maxWidth, float maxHeight, Bitmap.Config config) {
			String filePath;
			int actualHeight = Defaults.ZERO;
			int actualWidth = Defaults.ZERO;
			Bitmap scaledBitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			
			Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
			// When the query yields no cursor, the URI path is used as the file path.
			if (cursor == null) {
				filePath = imageUri.getPath();
			}
			else {
				cursor.moveToFirst();
				int idx = cursor.getColumnIndex(StringResolver.decode(""));
				filePath = cursor.getString(idx);
				cursor.close();
			}
			
			// With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
			// outHeight, so the stream branch below also runs and reads the same bounds.
			options.inJustDecodeBounds = true;
			Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
			
			if (bmp == null) {
				try {
					InputStream in = new FileInputStream(filePath);
					BitmapFactory.decodeStream(in, null, options);
					in.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			actualHeight = options.outHeight;
			actualWidth = options.outWidth;
			
			
			// The bounds are -1 when the header could not be decoded; EXIF dimensions are tried
			// next, defaulting to 1.
			if (actualHeight == -1 || actualWidth == -1) {
				try {
					ExifInterface exif = new ExifInterface(filePath);
					actualHeight = exif.getAttributeInt(StringResolver.decode(""), 1);
					actualWidth = exif.getAttributeInt(StringResolver.decode(""), 1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			
			// The last resort is a full decode just to learn the size.
			if (actualWidth <= Defaults.ZERO || actualHeight <= Defaults.ZERO) {
				Bitmap fullBitmap = BitmapFactory.decodeFile(filePath);
				if (fullBitmap == null) {
					return null;
				}
				else {
					actualWidth = fullBitmap.getWidth();
					actualHeight = fullBitmap.getHeight();
				}
			}
			
			float imgRatio = (float) actualWidth / (float) actualHeight;
			float maxRatio = maxWidth / maxHeight;
			
			// Fits the image inside the box along its limiting side. For example, a 4000x3000
			// image in a 720x960 box has imgRatio 1.33, above maxRatio 0.75, so the scale is
			// 720/4000 = 0.18, giving 720x540.
			if (actualHeight > maxHeight || actualWidth > maxWidth) {
				if (imgRatio < maxRatio) {
					imgRatio = maxHeight / actualHeight;
					actualWidth = (int) (imgRatio * actualWidth);
					actualHeight = (int) maxHeight;
				}
				else if (imgRatio > maxRatio) {
					imgRatio = maxWidth / actualWidth;
					actualHeight = (int) (imgRatio * actualHeight);
					actualWidth = (int) maxWidth;
				}
				else {
					actualHeight = (int) maxHeight;
					actualWidth = (int) maxWidth;
				}
			}
			
			// Pick a sample size that keeps the decoded image near the target size
			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1;
			if (height > actualHeight || width > actualWidth) {
				int heightRatio = Math.round((float) height / actualHeight);
				int widthRatio = Math.round((float) width / actualWidth);
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			float totalPixels = width * height;
			float totalReqPixelsCap = actualWidth * actualHeight * 2;
			// Raises the sample size until the decoded pixel count is at most twice the target's
			// pixel count.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
			options.inSampleSize = inSampleSize;
			
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[16 * 1024];
			
			try {
				bmp = BitmapFactory.decodeFile(filePath, options);
				if (bmp == null) {
					try {
						InputStream in = new FileInputStream(filePath);
						bmp = BitmapFactory.decodeStream(in, null, options);
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (OutOfMemoryError exception) {
				exception.printStackTrace();
			}
			
			if (actualHeight > Defaults.ZERO && actualWidth > Defaults.ZERO) {
				try {
					scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, config);
				} catch (OutOfMemoryError exception) {
					exception.printStackTrace();
				}
				
				
				// After a real decode, outWidth and outHeight hold the sampled bitmap's size. The
				// matrix therefore stretches that bitmap exactly onto the target, for example
				// 720/666 = 1.08.
				float ratioX = actualWidth / (float) options.outWidth;
				float ratioY = actualHeight / (float) options.outHeight;
				
				Matrix scaleMatrix = new Matrix();
				scaleMatrix.setScale(ratioX, ratioY, 0, 0);
				
				Canvas canvas = new Canvas(scaledBitmap);
				canvas.setMatrix(scaleMatrix);
				canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
				
				try {
					ExifInterface exif;
					exif = new ExifInterface(filePath);
					
					// Missing orientation reads as zero, which matches no case and leaves an
					// identity matrix.
					int orientation = exif.getAttributeInt(StringResolver.decode(""), Defaults.ZERO);
					Matrix matrix = new Matrix();
					if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
						matrix.postRotate(90);
					}
					else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
						matrix.postRotate(180);
					}
					else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
						matrix.postRotate(270);
					}
					// A 90 or 270 degree rotation swaps the output's width and height.
					scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return scaledBitmap;
		}
	}


}
