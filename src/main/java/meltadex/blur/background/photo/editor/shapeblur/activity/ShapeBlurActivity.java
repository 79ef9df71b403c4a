/*
 * Lets the user place a shape over a photo so that one region shows the sharp image and the rest
 * shows a RenderScript blur, or the reverse, and then saves the composed picture. An image arrives
 * from a file path in the launching intent, the gallery or the camera, and each route ends in
 * bitmapTarget. That target stores the original, makes a blurred copy and resets the
 * TouchImageView. Much of the state sits in static fields that renderOutput, BlurTask and the view
 * all read. That state includes the two bitmaps, the image size, the screen width and the widgets.
 * Moving the seek bar re-blurs in the background; saving composes the mask, border and background
 * into a JPEG and opens SaveActivity.
 */
package meltadex.blur.background.photo.editor.shapeblur.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.creation.SaveActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdDisplayActivity;
import unnamed.BitmapTarget;
import unnamed.ChooseSourceListener;
import unnamed.MediaScanClient;
import unnamed.RequestManager;
import unnamed.ShapesAdapter;
import unnamed.Transition;

/**
 * The static fields are shared without an instance, and renderOutput reads them as
 * ShapeBlurActivity.imageWidth and the like, so each one holds only the most recent image and
 * view.
 */
public class ShapeBlurActivity extends AdDisplayActivity implements View.OnClickListener {
  public static LinearLayoutManager shapesLayoutManager;
  public static ShapesAdapter shapesAdapter;
  public static RecyclerView shapesRecyclerView;
  public static CheckBox borderCheckBox;
  public static SeekBar blurSeekBar;
  public static TouchImageView touchImageView;
  public static int screenWidth;
  public static int imageWidth;
  public static int imageHeight;
  /**
   * Set only when the loaded image's shorter side is under 1024 pixels; otherwise it keeps its
   * earlier value, which starts at 0.
   */
  public float scaleFactor;
  /**
   * The unblurred, mutable ARGB_8888 copy of the loaded image. BlurTask blurs from it, so repeated
   * blurs do not stack.
   */
  public static Bitmap originalBitmap;
  public static Bitmap blurredBitmap;
  public int cameraRequestCode = 0;
  public int galleryRequestCode = 1;
  /**
   * The field initializer already picks a timestamped file, and launchCamera replaces it with a
   * new one before each capture.
   */
  public File photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
  public Uri photoUri = Uri.fromFile(photoFile);
  /**
   * The MediaStore URI for the image passed in through the intent extra, which loadSelectedImage
   * loads.
   */
  public Uri insertedImageUri;
  public ImageButton newButton;
  public ImageView saveButton;
  public ImageView backButton;
  public String savedPath;
  public LinearLayout loaderLayout;
  public TextView blurText;
  public static LinearLayoutManager unusedLayoutManager;

  /**
   * Both index arrays have one slot per category, 0 and 1, and onCreate fills them and then
   * reverses them.
   */
  public static int[] unselectedIcons = new int[2];
  public static int[] selectedIcons = new int[2];
  /**
   * Indexed as [category][shape]; the drawable, overlay and raw arrays must stay the same length
   * and order so one index picks matching entries in all three.
   */
  public static int[][] shapeDrawables = new int[2][];
  public static int[][] shapeOverlayDrawables = new int[2][];
  public static int[][] shapeRawResources = new int[2][];

  public static int selectedIndex = 0;
  public Bitmap decodedBitmap;
  public String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/" + "Auto Blur Photo Editor";
  public String pendingPath;

  /**
   * Builds the saved picture at full image resolution, not view resolution. It starts from a
   * mutable copy of whichever bitmap is the background, then rebuilds the shape mask in image
   * pixels. It paints shapePaint's shader through that mask and optionally draws the border on
   * top.
   */
  public static Bitmap renderOutput() {
    Bitmap bitmap;
    // The background follows blurBackground: when it is false the sharp original is the base, and
    // the shape region shows the blur through the shader.
    if (!touchImageView.blurBackground) {
      bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
    } else {
      bitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    Canvas canvas = new Canvas(bitmap);

    // A new ALPHA_8 mask the size of the image replaces the view's mask, so only coverage is
    // stored, one byte per pixel.
    touchImageView.maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, imageHeight, Bitmap.Config.ALPHA_8);
    Canvas maskCanvas = new Canvas(touchImageView.maskBitmap);
    Matrix maskMatrix = new Matrix();
    // Converts view pixels to image pixels along the longer image side. A 2000x1000 image on a
    // 1000-pixel-wide screen gives 2000/1000 = 2, so a 300-pixel shape becomes 600 image pixels.
    float scale = imageWidth > imageHeight ? imageWidth / (float) screenWidth : imageHeight / (float) touchImageView.getHeight();
    maskMatrix.setScale(scale, scale);
    // Rotation is about the centre of the scaled shape, (scale*shapeSize)/2 on both axes, so the
    // shape turns in place before it is moved.
    maskMatrix.postRotate(touchImageView.shapeRotation, (scale * touchImageView.shapeSize) / 2.0f, (scale * touchImageView.shapeSize) / 2.0f);
    // matrixValues follow Android's Matrix.getValues layout: [2] and [5] are the x and y
    // translation, [0] and [4] the x and y scale. Subtracting the translation and dividing by the
    // scale maps the on-screen shape centre into the image. Taking off half the scaled size gives
    // the top-left corner. For example, centre x 500, translation 100 and scale 0.5 give
    // (500-100)/0.5 = 800, minus 300 gives 500.
    maskMatrix.postTranslate(((touchImageView.shapeCenter.x - touchImageView.matrixValues[2]) / touchImageView.matrixValues[0]) - ((scale * touchImageView.shapeSize) / 2.0f), ((touchImageView.shapeCenter.y - touchImageView.matrixValues[5]) / touchImageView.matrixValues[4]) - ((scale * touchImageView.shapeSize) / 2.0f));

    maskCanvas.drawBitmap(touchImageView.shapeBitmap, maskMatrix, null);
    // Drawing an ALPHA_8 bitmap with a paint that has a shader fills the shader's colours only
    // where the mask is opaque, which puts the other image inside the shape.
    canvas.drawBitmap(touchImageView.maskBitmap, 0, 0, touchImageView.shapePaint);

    if(borderCheckBox.isChecked()) {
      // The border is decoded at the scaled shape size, so it matches the mask's footprint in
      // image pixels.
      touchImageView.borderBitmap = touchImageView.decodeScaledBitmap(touchImageView.getResources(), touchImageView.borderResource, (int)(touchImageView.shapeSize * scale));
      Matrix borderMatrix = new Matrix();
      // Uses the same top-left offset as the mask but no scale or rotation, as the bitmap was
      // already decoded at the scaled size.
      borderMatrix.postTranslate(((touchImageView.shapeCenter.x - touchImageView.matrixValues[2]) / touchImageView.matrixValues[0]) - ((scale * touchImageView.shapeSize) / 2.0f), ((touchImageView.shapeCenter.y - touchImageView.matrixValues[5]) / touchImageView.matrixValues[4]) - ((scale * touchImageView.shapeSize) / 2.0f));
      canvas.drawBitmap(touchImageView.borderBitmap, borderMatrix, null);
    }

    return bitmap;
  }

  /**
   * Returns a new mutable bitmap blurred with ScriptIntrinsicBlur. The input is left untouched.
   * Element.U8_4 expects four 8-bit channels, which the ARGB_8888 bitmaps passed in here have.
   */
  public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) {
    Bitmap source = Bitmap.createBitmap(bitmap);
    // source is immutable, and createBitmap would hand it back itself, so the output is a copy.
    Bitmap blurred = source.copy(source.getConfig(), true);
    // A new RenderScript context is created on every call and destroyed once the result is copied.
    RenderScript renderScript = RenderScript.create(context);
    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    Allocation input = Allocation.createFromBitmap(renderScript, source);
    Allocation output = Allocation.createFromBitmap(renderScript, blurred);
    // ScriptIntrinsicBlur accepts a radius above 0 and up to 25. Callers pass 25 or a seek-bar
    // value mapped into 1 to 25.
    blur.setRadius(blurRadius);
    blur.setInput(input);
    blur.forEach(output);
    output.copyTo(blurred);
    renderScript.destroy();
    return blurred;
  }

  /**
   * Starts the system camera and has it write the full-size photo to a new timestamped file.
   * onActivityResult then loads that file through photoUri.
   */
  public void launchCamera() {
    // A fresh name on each launch means a later capture does not overwrite an earlier one, and
    // photoUri matches the file the camera was told to write.
    photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    photoUri = Uri.fromFile(photoFile);
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    startActivityForResult(cameraIntent, cameraRequestCode);
  }

  /**
   * Opens a chooser for any image type; the result returns to onActivityResult with
   * galleryRequestCode.
   */
  public void pickFromGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
  }

  /**
   * Loads the image inserted in onCreate into bitmapTarget, the same sink the gallery and camera
   * routes use.
   */
  public void loadSelectedImage() {
    RequestManager.with(this)
        .load(insertedImageUri)
        .asBitmap()
        .into(bitmapTarget);
  }

  /**
   * The single callback every load route ends in. The 512 by 512 passed to the constructor is the
   * size requested from the loader, so the bitmaps that arrive here are bounded by the loader's
   * handling of that request.
   */
  public BitmapTarget bitmapTarget = new BitmapTarget<Bitmap>(512, 512) {

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> animation) {

      // The far off-screen centre keeps a stale shape from being drawn until onDraw places it
      // again, as initialized is false.
      touchImageView.shapeCenter = new PointF(-5000, -5000);

      // A mutable ARGB_8888 copy is kept so later drawing and blurring do not depend on the
      // loader's bitmap.
      originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      imageWidth = bitmap.getWidth();
      imageHeight = bitmap.getHeight();
      // For example, a 768x1200 image gives a shorter side of 768, so scaleFactor = 768/1024 =
      // 0.75.
      int shorterSide = Math.min(imageWidth, imageHeight);
      if (shorterSide < 1024) {
        scaleFactor = shorterSide / 1024f;
      }
      // The first blur uses radius 25, the same as the seek bar's starting value, 24 + 1.
      blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, 25);
      touchImageView.setImageBitmap(blurredBitmap);
      // The mask is rebuilt at the new image size, because the previous one may have other
      // dimensions.
      touchImageView.maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, ShapeBlurActivity.imageHeight, Bitmap.Config.ALPHA_8);
      touchImageView.initialized = false;
      shapesAdapter.notifyDataSetChanged();
      // The view is reset and redrawn after all shared statics for the new image are set, as it
      // reads them while drawing.
      touchImageView.resetShape();
      touchImageView.selectedLayer = -1;// unselect layer
      touchImageView.invalidate();
    }
  };

  /**
   * Same route as loadSelectedImage, but from the file the camera wrote.
   */
  public final void loadCapturedImage() {
    RequestManager.with(this)
        .load(photoUri)
        .asBitmap()
        .into(bitmapTarget);
  }

  /**
   * Writes renderOutput as a maximum-quality JPEG into saveDirectory under a timestamped name. On
   * success it asks the media scanner to index the file and moves on to SaveActivity.
   */
  public void saveImage() {
    File file;
    FileOutputStream fOut = null;
    savedPath = saveDirectory + "/" + System.currentTimeMillis() + ".jpg";
    file = new File(savedPath);
    // Creates the folder on first save; if it already exists, mkdirs just returns false.
    file.getParentFile().mkdirs();

    try {
      fOut = new FileOutputStream(file);
      // renderOutput runs after the file stream is opened. If it throws, the catch below removes
      // the empty file.
      Bitmap bitmapFinal = renderOutput();

      bitmapFinal.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
      // The drawing cache is cleared after compressing, and the stream is flushed before closing
      // so the JPEG bytes reach the file.
      touchImageView.destroyDrawingCache();
      fOut.flush();
      fOut.close();
    } catch (Exception e) {
      e.printStackTrace();
      // A failed write leaves no partial file behind, so nothing is scanned or shown as saved.
      try {
        if (fOut != null) fOut.close();
      } catch (IOException ignored) {
      }
      file.delete();
      Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
    }
    // Media scanning and the move to the next screen happen only if a file was written.
    if (file.exists()) {
      // The client gets the connection after it is built, because the MediaScannerConnection
      // constructor needs the client first.
      MediaScanClient client = new MediaScanClient(savedPath);
      MediaScannerConnection scanner = new MediaScannerConnection(this, client);
      client.connection = scanner;
      scanner.connect();
      Intent intent = new Intent(ShapeBlurActivity.this, SaveActivity.class);
      intent.putExtra("savePath", savedPath);
      showInterstitialThenLaunch(intent, 100, 2, 1, 3);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed pick or capture leaves the current image unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == galleryRequestCode) {
      // The gallery hands back a content URI in the result intent, which is loaded directly rather
      // than through a stored field.
      Uri selectedImageUri = data.getData();
      RequestManager.with(this)
          .load(selectedImageUri)
          .asBitmap()
          .into(bitmapTarget);

    } else if (requestCode == cameraRequestCode) {
      loadCapturedImage();
    }
    // A successful result for request code 100, the value given to showInterstitialThenLaunch when
    // saving, makes this screen also report success and close.
    if (resultCode == RESULT_OK && requestCode == 100) {
      setResult(RESULT_OK);
      finish();
    }

  }

  @Override
  public void onBackPressed() {
    // Back reports RESULT_OK rather than cancelled, so the caller sees the same result as after a
    // save.
    setResult(RESULT_OK);
    finish();
  }


  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.newBtn:

        // The same array goes to the dialog and to ChooseSourceListener, so the listener receives
        // the labels in the order they are shown.
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new ChooseSourceListener(this, items));
        builder.show();
        break;

      case R.id.saveBtn:
        saveImage();
        break;
    }
  }

  /**
   * Re-blurs the original at the seek bar's radius off the main thread, then swaps the shader and
   * the displayed bitmap. onPreExecute and onPostExecute run on the main thread, so the loader and
   * the view are only touched there.
   */
  public class BlurTask extends AsyncTask {
    @Override
    public void onPreExecute() {
      super.onPreExecute();
      loaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Object doInBackground(Object[] param) {

      // Blurs from originalBitmap, not the current blur, so each radius is applied to the sharp
      // image once.
      blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, touchImageView.blurRadius);
      return "this string is passed to onPostExecute";
    }

    @Override
    public void onPostExecute(Object result) {
      super.onPostExecute(result);
      touchImageView.blurShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      // The shader is the opposite of the displayed image. With a blurred background the shape
      // shows the original, and with a sharp background it shows the new blur.
      if (touchImageView.blurBackground) {
        touchImageView.shapePaint.setShader(touchImageView.originalShader);
        touchImageView.setImageBitmap(blurredBitmap);
      } else {
        touchImageView.shapePaint.setShader(touchImageView.blurShader);
        touchImageView.setImageBitmap(originalBitmap);
      }

      touchImageView.invalidate();
      loaderLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressUpdate(Object[] values) {
      super.onProgressUpdate(values);
    }

  }

  @Override
  @SuppressLint("WrongThread")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Index 0 of the icon arrays is the simple category and index 1 the complex one until
    // reverseArray swaps them below.
    unselectedIcons[0] = R.drawable.simple;
    unselectedIcons[1] = R.drawable.complex;

    selectedIcons[0] = R.drawable.simple_selected;
    selectedIcons[1] = R.drawable.complex_selected;

    // Category 0 holds all 25 shapes and category 1 is empty, so the reversals below leave
    // category 1 unchanged.
    shapeDrawables[0] = new int[25];
    shapeOverlayDrawables[0] = new int[25];
    shapeRawResources[0] = new int[25];

    shapeDrawables[1] = new int[0];
    shapeOverlayDrawables[1] = new int[0];
    shapeRawResources[1] = new int[0];

    shapeDrawables[0][0] = R.drawable.simple1;
    shapeDrawables[0][1] = R.drawable.simple2;
    shapeDrawables[0][2] = R.drawable.simple3;
    shapeDrawables[0][3] = R.drawable.simple4;
    shapeDrawables[0][4] = R.drawable.simple5;
    shapeDrawables[0][5] = R.drawable.simple6;
    shapeDrawables[0][6] = R.drawable.simple7;
    shapeDrawables[0][7] = R.drawable.simple8;
    shapeDrawables[0][8] = R.drawable.simple9;
    shapeDrawables[0][9] = R.drawable.complex1;
    shapeDrawables[0][10] = R.drawable.complex2;
    shapeDrawables[0][11] = R.drawable.complex3;
    shapeDrawables[0][12] = R.drawable.complex4;
    shapeDrawables[0][13] = R.drawable.complex5;
    shapeDrawables[0][14] = R.drawable.complex6;
    shapeDrawables[0][15] = R.drawable.complex7;
    shapeDrawables[0][16] = R.drawable.complex8;
    shapeDrawables[0][17] = R.drawable.complex9;
    shapeDrawables[0][18] = R.drawable.complex10;
    shapeDrawables[0][19] = R.drawable.complex11;
    shapeDrawables[0][20] = R.drawable.complex12;
    shapeDrawables[0][21] = R.drawable.complex13;
    shapeDrawables[0][22] = R.drawable.complex14;
    shapeDrawables[0][23] = R.drawable.complex15;
    shapeDrawables[0][24] = R.drawable.complex16;


    shapeOverlayDrawables[0][0] = R.drawable.a_1;
    shapeOverlayDrawables[0][1] = R.drawable.a_3;
    shapeOverlayDrawables[0][2] = R.drawable.a_4;
    shapeOverlayDrawables[0][3] = R.drawable.a_2;
    shapeOverlayDrawables[0][4] = R.drawable.a_5;
    shapeOverlayDrawables[0][5] = R.drawable.a_6;
    shapeOverlayDrawables[0][6] = R.drawable.a_7;
    shapeOverlayDrawables[0][7] = R.drawable.a_9;
    shapeOverlayDrawables[0][8] = R.drawable.a_22;
    shapeOverlayDrawables[0][9] = R.drawable.a_11;
    shapeOverlayDrawables[0][10] = R.drawable.a_8;
    shapeOverlayDrawables[0][11] = R.drawable.a_25;
    shapeOverlayDrawables[0][12] = R.drawable.a_10;
    shapeOverlayDrawables[0][13] = R.drawable.a_14;
    shapeOverlayDrawables[0][14] = R.drawable.a_12;
    shapeOverlayDrawables[0][15] = R.drawable.a_13;
    shapeOverlayDrawables[0][16] = R.drawable.a_15;
    shapeOverlayDrawables[0][17] = R.drawable.a_17;
    shapeOverlayDrawables[0][18] = R.drawable.a_24;
    shapeOverlayDrawables[0][19] = R.drawable.a_16;
    shapeOverlayDrawables[0][20] = R.drawable.a_18;
    shapeOverlayDrawables[0][21] = R.drawable.a_19;
    shapeOverlayDrawables[0][22] = R.drawable.a_20;
    shapeOverlayDrawables[0][23] = R.drawable.a_23;
    shapeOverlayDrawables[0][24] = R.drawable.a_21;

    shapeRawResources[0][0] = R.raw.b_1;
    shapeRawResources[0][1] = R.raw.b_3;
    shapeRawResources[0][2] = R.raw.b_4;
    shapeRawResources[0][3] = R.raw.b_2;
    shapeRawResources[0][4] = R.raw.b_5;
    shapeRawResources[0][5] = R.raw.b_6;
    shapeRawResources[0][6] = R.raw.b_7;
    shapeRawResources[0][7] = R.raw.b_9;
    shapeRawResources[0][8] = R.raw.b_22;
    shapeRawResources[0][9] = R.raw.b_11;
    shapeRawResources[0][10] = R.raw.b_8;
    shapeRawResources[0][11] = R.raw.b_25;
    shapeRawResources[0][12] = R.raw.b_10;
    shapeRawResources[0][13] = R.raw.b_14;
    shapeRawResources[0][14] = R.raw.b_12;
    shapeRawResources[0][15] = R.raw.b_13;
    shapeRawResources[0][16] = R.raw.b_15;
    shapeRawResources[0][17] = R.raw.b_17;
    shapeRawResources[0][18] = R.raw.b_24;
    shapeRawResources[0][19] = R.raw.b_16;
    shapeRawResources[0][20] = R.raw.b_18;
    shapeRawResources[0][21] = R.raw.b_19;
    shapeRawResources[0][22] = R.raw.b_20;
    shapeRawResources[0][23] = R.raw.b_23;
    shapeRawResources[0][24] = R.raw.b_21;

    // Every parallel array is reversed the same way, which keeps shape i matched across drawable,
    // overlay and raw resource. After this, shapeDrawables[0][0] is complex16.
    reverseArray(shapeDrawables[0]);
    reverseArray(shapeDrawables[1]);
    reverseArray(shapeOverlayDrawables[0]);
    reverseArray(shapeRawResources[0]);
    reverseArray(shapeOverlayDrawables[1]);
    reverseArray(shapeRawResources[1]);
    reverseArray(unselectedIcons);
    reverseArray(selectedIcons);

    setContentView(R.layout.shape_blur_activity);
    initAds();

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The extra is a file path, not a URI. The decoded image is added to MediaStore so
      // loadSelectedImage can load it like any other image.
      String urishape = extras.getString("urishape");
      FileInputStream fi = null;
      try {
        fi = new FileInputStream(new File(urishape));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      // If the file could not be opened, fi stays null and decoding yields null. The editor then
      // says so and closes, as there is no image to insert.
      decodedBitmap = BitmapFactory.decodeStream(fi);
      if (fi != null) {
        try {
          fi.close();
        } catch (IOException ignored) {
        }
      }
      if (decodedBitmap == null) {
        Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
        finish();
        return;
      }

      // insertImage returns the new item's URI as a string, which is parsed for the loader.
      insertedImageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), decodedBitmap, "Title", null));
    }
    touchImageView = (TouchImageView) findViewById(R.id.imageView);
    newButton = (ImageButton) findViewById(R.id.newBtn);

    saveButton = (ImageView) findViewById(R.id.saveBtn);
    backButton = (ImageView) findViewById(R.id.iv_back);

    backButton.setOnClickListener(this);
    newButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    loaderLayout = (LinearLayout) findViewById(R.id.loader);
    blurText = (TextView) findViewById(R.id.blur_text);


    DisplayMetrics metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;


    shapesRecyclerView = (RecyclerView) findViewById(R.id.shapes);
    shapesRecyclerView.setHasFixedSize(true);
    // The adapter is given the RecyclerView, and the static shapesAdapter lets onResourceReady
    // refresh it when a new image loads.
    shapesAdapter = new ShapesAdapter(this, shapesRecyclerView);

    unusedLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, true);
    unusedLayoutManager.setStackFromEnd(true);

    // Laid out horizontally with reverseLayout true and stacking from the end, so items are filled
    // in from the far side of the row.
    shapesLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, true);
    shapesLayoutManager.setStackFromEnd(true);

    shapesRecyclerView.setLayoutManager(shapesLayoutManager);
    shapesRecyclerView.setAdapter(shapesAdapter);

    borderCheckBox = (CheckBox) findViewById(R.id.border);

    // Only a redraw is needed, because the view and renderOutput read borderCheckBox.isChecked()
    // directly.
    borderCheckBox.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        touchImageView.invalidate();

      }
    });

    blurSeekBar = (SeekBar) findViewById(R.id.blurrinessSeekBar);
    // The progress is set before the max while the default max is still 100, so 24 is kept, and
    // then the range becomes 0 to 24.
    blurSeekBar.setProgress(24);
    blurSeekBar.setMax(24);

    blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 to 24 becomes radius 1 to 25, inside the range ScriptIntrinsicBlur accepts.
        touchImageView.blurRadius = progress + 1;
        blurText.setText("" + progress);
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      public void onStopTrackingTouch(SeekBar seekBar) {
        // The blur runs once, when the finger lifts, rather than on every progress change while
        // dragging.
        new BlurTask().execute();
      }
    });
    // Runs after the widgets, shared statics and adapter exist, because onResourceReady uses all
    // of them.
    loadSelectedImage();
  }

  /**
   * Reverses in place by swapping mirror pairs. A length of 25 swaps indices 0 to 11 with 24 to 13
   * and leaves 12 in place. An empty array is unchanged.
   */
  public void reverseArray(int[] values) {
    for (int i = 0; i < values.length / 2; i++) {
      int temp = values[i];
      values[i] = values[values.length - i - 1];
      values[values.length - i - 1] = temp;
    }
  }
}
