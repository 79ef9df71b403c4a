/*
 * Android photo editor screen that loads one picture, keeps an unchanged copy and a
 * RenderScript-blurred copy in static fields, and gives one of them to the TouchImageView canvas
 * as its source. The picture comes from a file path passed in the launching intent, or later from
 * the gallery or camera. The seek bars set brush width, blur radius and a finger-offset preview.
 * Releasing the blur bar can re-run the blur in a BlurTask, which restarts the drawing. Undo
 * reloads JPEG snapshots named canvasLog<n>.jpg from a work directory, and every restart empties
 * that directory just before canvasView.initDrawing(). Saving writes the canvas as a JPEG,
 * notifies the media scanner and opens SaveActivity under request code 100; an OK result from it
 * closes this editor.
 */
package meltadex.blur.background.photo.editor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import meltadex.blur.background.photo.editor.creation.SaveActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdDisplayActivity;
import unnamed.BitmapTarget;
import unnamed.MediaScanClient;
import unnamed.PhotoSourceClickListener;
import unnamed.RequestManager;
import unnamed.TintUtil;
import unnamed.Transition;

public class MainActivity extends AdDisplayActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

    public String           savedPath;
    /**
     * Folder for the undo snapshots, computed once when the class loads; clearWorkDir creates and
     * empties it, and the undo button reads canvasLog files from it.
     */
    public static String    workDirPath = Environment.getExternalStorageDirectory().getPath()+"/BasePrinext";
    /**
     * Assigned by clearWorkDir each time it runs.
     */
    public static File      workDir;
    //Button
    public ImageView newButton, resetButton, undoButton, fitButton, saveButton, offsetButton, colorButton, grayButton, zoomButton;
    public ImageView shareButton;
    /**
     * Captions under the tool icons; resetButtonColors grays all of them, and each handler then
     * recolors only the caption of its own tool.
     */
    public TextView newLabel, colorLabel, grayLabel, offsetLabel, undoLabel, zoomLabel, fitLabel, resetLabel;
    public ImageView backButton;

    //Layout
    public LinearLayout    blurLayout, offsetLayout;
    public TextView blurText;

    public Button offsetOkButton;


    /**
     * These views and bars are static, so loading a new layout in another instance of this
     * activity overwrites them for every holder.
     */
    public static BrushView brushView;
    public static TouchImageView       canvasView;

    /**
     * Display width in pixels, measured in onCreate before the layout is set.
     */
    public static int    screenWidth;

    //Activities
    public int cameraRequestCode = 0;
    public int galleryRequestCode = 1;

    //Camera
    public File             photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    public Uri              photoUri = Uri.fromFile(photoFile);
    /**
     * Compared in onRequestPermissionsResult with the dialog labels "Take Photo" and "Choose from
     * Gallery"; it must hold one of them before a result for request 123 arrives, because calling
     * equals on null throws.
     */
    public String           pendingChoice;

    public static SeekBar   widthBar;
    public static SeekBar   blurrinessBar;
    public static SeekBar   offsetBar;

    public static ImageView previewView;
    public ImageView offsetDemoView;

    /**
     * The unblurred image in ARGB_8888; every new image replaces it, and the color tool hands it
     * to the canvas.
     */
    public static Bitmap    originalBitmap;
    /**
     * Blurred copy of originalBitmap at canvasView.blurRadius; it is recomputed on each new image
     * and by BlurTask, and the gray tool hands it to the canvas.
     */
    public static Bitmap    blurredBitmap;

    /**
     * Created at the end of onCreate and shown only while a BlurTask runs.
     */
    public ProgressDialog  progressDialog;

    /**
     * True after the color tool and false after the gray tool; BlurTask reads it to decide whether
     * the new blur must go to the canvas at once.
     */
    public boolean colorMode = true;

    /**
     * Returns a new blurred bitmap and leaves the original untouched. ScriptIntrinsicBlur accepts
     * radii only above 0 and up to 25, and the blurriness bar keeps canvasView.blurRadius in
     * 1..25. A RenderScript context is created for the call and destroyed at the end.
     */
    public static Bitmap blurBitmap(Context context, Bitmap original, int radius) {
        // Copying to ARGB_8888 makes the pixels match the U8_4 element the script is built for,
        // whatever config the source bitmap had.
        Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        // Output bitmap of the same size and config; the blur overwrites its pixels below.
        Bitmap blurred = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        blur.setRadius(radius);
        blur.setInput(input);
        // forEach writes the result only into the output allocation; copyTo then moves it back
        // into the Java bitmap.
        blur.forEach(output);
        output.copyTo(blurred);
        // Destroying the context also frees the script and allocations made with it.
        renderScript.destroy();

        return blurred;
    }

    /**
     * Writes to a new timestamped file each time, so a capture does not overwrite an older one.
     * When the camera reports back under cameraRequestCode, loadCapturedImage reads that same
     * photoUri.
     */
    public void takePhoto(){
        photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Makes sure the snapshot folder exists, then deletes every entry in it, so undo cannot reach
     * snapshots of an earlier image or drawing. Every caller runs it just before
     * canvasView.initDrawing().
     */
    public void clearWorkDir(){
        workDir = new File(workDirPath);
        if(!workDir.exists())
            workDir.mkdirs();

        // The isDirectory check guards list(), which returns null when the path is not a
        // directory, for example when mkdirs failed.
        if(workDir.isDirectory()){
            String[] children = workDir.list();
            for(String file: children){
                new File(workDir, file).delete();
            }
        }
    }

    /**
     * Offers any image type through a system chooser; the chosen URI comes back to
     * onActivityResult under galleryRequestCode.
     */
    public void pickImage(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select File"),galleryRequestCode);
    }

    /**
     * Shared load target for gallery and camera images. When a bitmap arrives, it replaces both
     * static bitmaps, wipes the undo snapshots and restarts the drawing at zoom 1, centered. This
     * is the same reset sequence used by the reset dialog and BlurTask.
     */
    public BitmapTarget imageLoadTarget = new BitmapTarget<Bitmap>(512, 512) {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            // The delivered bitmap is copied into a mutable ARGB_8888 bitmap, so the blur and the
            // canvas get the same pixel format as in onCreate.
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            // Uses the current blurRadius, so a blur level chosen earlier carries over to the new
            // image.
            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, canvasView.blurRadius);

            clearWorkDir();
            canvasView.initDrawing();

            canvasView.zoomScale = 1f;
            canvasView.applyScale();
            canvasView.centerImage();
            canvasView.refresh();
        }
    };

    /**
     * Reads photoUri, so it only finds the image after takePhoto has set that URI and the camera
     * has written to it.
     */
    public final void loadCapturedImage(){
        RequestManager.with(this)
                .load(photoUri)
                .asBitmap()
                .into(imageLoadTarget);
    }


    /**
     * Yes wipes the snapshots and restarts the drawing from the current pair of bitmaps at zoom 1.
     * Both Yes and No then move the highlight from the reset tool to the color tool; colorMode
     * itself is left as it was.
     */
    public void showResetDialog() {
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Reset Image");
        alert.setMessage("Your current progress will be lost. Are you sure?");
        alert.setButton(DialogInterface.BUTTON_POSITIVE,"Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                clearWorkDir();
                canvasView.initDrawing();
                canvasView.zoomScale = 1f;
                canvasView.applyScale();
                canvasView.centerImage();
                canvasView.refresh();
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, colorButton);
                colorLabel.setTextColor(getResources().getColor(R.color.icon));
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, colorButton);
                colorLabel.setTextColor(getResources().getColor(R.color.icon));
            }
        });
        alert.show();
    }

    /**
     * Destination for saved JPEGs; onCreate creates it so saveImage has a parent folder to write
     * into.
     */
    public String appFolder = Environment.getExternalStorageDirectory().getPath() +"/Auto Blur Photo Editor";

    /**
     * Writes the canvas's drawingBitmap to a timestamped JPEG in appFolder. The file name uses
     * millisecond time, so two saves within the same millisecond would share one name.
     */
    public void saveImage(){

        savedPath = appFolder+"/"+System.currentTimeMillis() + ".jpg";

        File saveFile = new File(savedPath);

        FileOutputStream f = null;
        try {
            f = new FileOutputStream(saveFile);
            // Quality 90 on a 0–100 scale.
            canvasView.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 90, f);

            f.flush();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write leaves no partial file behind, so nothing is scanned or shown as saved.
            try {
                if (f != null) f.close();
            } catch (IOException ignored) {
            }
            saveFile.delete();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
        }

        // SaveActivity is opened, and the media scanner notified, only if the JPEG actually
        // reached disk.
        if(saveFile.exists()) {
            MediaScanClient mediaScanClient = new MediaScanClient(savedPath);
            mediaScanClient.connection = new MediaScannerConnection(this, mediaScanClient);
            mediaScanClient.connection.connect();

            Intent intent = new Intent(this, SaveActivity.class);
            intent.putExtra("savePath", savedPath);

            // 100 is the request code that onActivityResult checks to close this editor when
            // SaveActivity returns RESULT_OK.
            showInterstitialThenLaunch(intent, 100, 2,1,3);
        }
    }

    /**
     * Grays the eight tool icons and their captions; the save, share and back icons are left
     * alone. Each caller tints the selected tool afterwards, so the order of the two calls
     * matters.
     */
    public void resetButtonColors(){
        TintUtil.setTint(MainActivity.this, R.color.gray, newButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, colorButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, grayButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, undoButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, zoomButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, fitButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, resetButton);
        TintUtil.setTint(MainActivity.this, R.color.gray, offsetButton);

        newLabel.setTextColor(getResources().getColor(R.color.gray));
        colorLabel.setTextColor(getResources().getColor(R.color.gray));
        grayLabel.setTextColor(getResources().getColor(R.color.gray));
        offsetLabel.setTextColor(getResources().getColor(R.color.gray));
        undoLabel.setTextColor(getResources().getColor(R.color.gray));
        zoomLabel.setTextColor(getResources().getColor(R.color.gray));
        fitLabel.setTextColor(getResources().getColor(R.color.gray));
        resetLabel.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns here and leaves the current image and drawing as
        // they were.
        if (resultCode != RESULT_OK) return;

        // The image loads asynchronously, so imageLoadTarget may replace the bitmaps after the
        // color tool has already been highlighted below.
        if (requestCode == galleryRequestCode){
            // Assumes the gallery result carries an Intent with a data URI.
            Uri uri = data.getData();
            RequestManager.with(this)
                    .load(uri)
                    .asBitmap()
                    .into(imageLoadTarget);
            showInterstitialThenLaunch(null, 0, 1, 2, 3);
            resetButtonColors();
            TintUtil.setTint(MainActivity.this, R.color.icon, colorButton);
            colorLabel.setTextColor(getResources().getColor(R.color.icon));
        }else if(requestCode == cameraRequestCode){
            loadCapturedImage();
            showInterstitialThenLaunch(null, 0, 1, 2, 3);
            resetButtonColors();
            TintUtil.setTint(MainActivity.this, R.color.icon, colorButton);
            colorLabel.setTextColor(getResources().getColor(R.color.icon));
        }

        //Result from SaveActivity
        if (resultCode == RESULT_OK && requestCode == 100){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whether or not anything was saved.
        setResult(RESULT_OK);
        finish();
    }

    public Bitmap sourceBitmap;
    public Bitmap  handBitmap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws; that is why the
        // window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        setContentView(R.layout.activity_main);

        initAds();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The "uri" extra is treated as a filesystem path and opened with FileInputStream, not
            // through a content resolver.
            String uri = extras.getString("uri");
            // If "uri" is missing or unreadable, the stream stays null and sourceBitmap comes out
            // null. The editor then says so and closes, as there is nothing to blur.
            FileInputStream is = null;
            try {
                is = new FileInputStream(new File(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            sourceBitmap = BitmapFactory.decodeStream(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (sourceBitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            // Returning right after finish keeps the rest of onCreate from wiring views around a
            // null image.
            return;
        }

        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hand);
        // The hand icon is shrunk to 40×40 px for the offset demo picture drawn in the offset bar
        // handlers.
        handBitmap = Bitmap.createScaledBitmap(handBitmap, 40, 40, true);


        blurLayout      = (LinearLayout) findViewById(R.id.blur_view);
        blurText        = (TextView) findViewById(R.id.blur_text);
        canvasView      = (TouchImageView) findViewById(R.id.drawingImageView);
        previewView     = (ImageView) findViewById(R.id.preview);
        offsetDemoView  = (ImageView) findViewById(R.id.offsetDemo);
        offsetLayout    = (LinearLayout) findViewById(R.id.offsetLayout);

        originalBitmap = sourceBitmap;
        // The first blur runs on the UI thread; later changes to the blur level go through
        // BlurTask in the background.
        blurredBitmap = blurBitmap(this, originalBitmap, canvasView.blurRadius);

        newButton = (ImageView) findViewById(R.id.newBtn);
        resetButton = (ImageView) findViewById(R.id.resetBtn);
        undoButton = (ImageView) findViewById(R.id.undoBtn);
        fitButton = (ImageView) findViewById(R.id.fitBtn);
        saveButton = (ImageView) findViewById(R.id.saveBtn);
        shareButton = (ImageView) findViewById(R.id.shareBtn);
        colorButton = (ImageView) findViewById(R.id.colorBtn);
        grayButton = (ImageView) findViewById(R.id.grayBtn);
        zoomButton = (ImageView) findViewById(R.id.zoomBtn);
        offsetButton = (ImageView) findViewById(R.id.offsetBtn);

        offsetOkButton = (Button) findViewById(R.id.offsetOk);

        newLabel = (TextView) findViewById(R.id.tv_newbtn);
        colorLabel = (TextView) findViewById(R.id.tv_colorbtn);
        grayLabel = (TextView) findViewById(R.id.tv_graybtn);
        offsetLabel = (TextView) findViewById(R.id.tv_offsetbtn);
        undoLabel = (TextView) findViewById(R.id.tv_undobtn);
        zoomLabel = (TextView) findViewById(R.id.tv_zoombtn);
        fitLabel = (TextView) findViewById(R.id.tv_fitbtn);
        resetLabel = (TextView) findViewById(R.id.tv_resetbtn);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        fitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        grayButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        offsetButton.setOnClickListener(this);
        offsetOkButton.setOnClickListener(this);

        resetButtonColors();

        TintUtil.setTint(this, R.color.icon, colorButton);
        colorLabel.setTextColor(getResources().getColor(R.color.icon));

        offsetBar       = (SeekBar) findViewById(R.id.offsetBar);
        widthBar        = (SeekBar) findViewById(R.id.widthSeekBar);
        blurrinessBar   = (SeekBar) findViewById(R.id.blurrinessSeekBar);
        brushView       = (BrushView) findViewById(R.id.magnifyingView);

        // This ratio uses the bar's progress and max from the layout, before setMax and
        // setProgress change them below.
        brushView.setShapeRadiusRatio(widthBar.getProgress()/(float)widthBar.getMax());

        widthBar.setMax(300);
        // setProgress here does not reach onProgressChanged, because the listeners are only
        // attached further down. So these starting values neither resize the brush nor bring up
        // the blur warning.
        widthBar.setProgress((int) canvasView.brushRadius);

        blurrinessBar.setMax(24);
        // Bar progress p stands for blur radius p+1, so the range 0..24 maps to 1..25, the limit
        // ScriptIntrinsicBlur accepts. For example, blurRadius 10 puts the thumb at 9.
        blurrinessBar.setProgress(canvasView.blurRadius - 1);

        // The offset ranges over 0..100 px, shown in the demo as how far the circle sits above the
        // fingertip.
        offsetBar.setMax(100);
        offsetBar.setProgress(0);

        widthBar.setOnSeekBarChangeListener(this);
        blurrinessBar.setOnSeekBarChangeListener(this);
        offsetBar.setOnSeekBarChangeListener(this);

        File myDirectory = new File(appFolder);
        if(!myDirectory.exists())
            myDirectory.mkdirs();

        // Clears leftover snapshots before the first drawing starts, as every other restart does.
        clearWorkDir();
        canvasView.initDrawing();

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch(seekBar.getId()){
            case (R.id.widthSeekBar):
                brushView.sizePreview = true;
                brushView.shape.paint.setAlpha(255);

                // Brush radius is bar progress plus 50, divided by the zoom. For example, progress
                // 100 at zoom 2 gives (100+50)/2 = 75, and progress 0 at zoom 1 gives the smallest
                // radius, 50.
                brushView.setShapeRadiusRatio((widthBar.getProgress()+ 50)/canvasView.zoomScale);
                Log.wtf("radious :",""+widthBar.getProgress());
                brushView.invalidate();

                canvasView.brushRadius = (widthBar.getProgress() + 50)/canvasView.zoomScale;
                canvasView.refresh();
                break;

            case (R.id.blurrinessSeekBar):
                brushView.sizePreview = false;
                brushView.setShapeRadiusRatio(canvasView.brushRadius);
                // Preview opacity follows the raw progress, 0..24 out of 255, so the brush preview
                // stays faint.
                brushView.shape.paint.setAlpha(blurrinessBar.getProgress());
                brushView.invalidate();

                // Only the radius changes while dragging; blurredBitmap is recomputed by BlurTask
                // after the user confirms in onStopTrackingTouch. If the user cancels,
                // setProgress(savedBlurriness) comes back through here and puts blurRadius back.
                canvasView.blurRadius = (progress+ 1);

                blurText.setText(""+(blurrinessBar.getProgress()));
                canvasView.refresh();

                break;

            case (R.id.offsetBar):
                // Draws a fresh 300×300 demo each change: a green circle of radius 30 at x 150, y
                // 150 − offset, above the hand drawn from (95, 150). For example, offset 40 puts
                // the circle's center at y 110.
                Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                Canvas cnv = new Canvas(bmp);

                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.GREEN);
                float r = 30;
                cnv.drawCircle(150, 150- offsetBar.getProgress(), r, p);
                cnv.drawBitmap(handBitmap, 95f, 150f, null);

                offsetDemoView.setImageBitmap(bmp);
                break;

            default:
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch(seekBar.getId()){
            case (R.id.widthSeekBar):
                brushView.setVisibility(View.VISIBLE);
                break;

            case (R.id.blurrinessSeekBar):
                blurLayout.setVisibility(View.VISIBLE);
                // The value before the drag is kept so that Cancel in the warning dialog can
                // restore it.
                savedBlurriness = blurrinessBar.getProgress();
                blurText.setText(""+savedBlurriness);
                break;

            case (R.id.offsetBar):
                offsetDemoView.setVisibility(View.VISIBLE);

                // Draws the same demo as onProgressChanged, so the picture is visible as soon as
                // the drag starts, before the thumb moves.
                Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                Canvas cnv = new Canvas(bmp);
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.GREEN);
                float r = 30;
                cnv.drawCircle(150, 150- offsetBar.getProgress(), r, p);
                cnv.drawBitmap(handBitmap, 95f, 150f, null);

                offsetDemoView.setImageBitmap(bmp);
                break;

            default:
                break;
        }
    }

    /**
     * Blurriness bar progress saved at the start of a drag; Cancel restores it.
     */
    public int savedBlurriness;
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs for every bar; the blur caption panel is hidden whichever bar was released.
        blurLayout.setVisibility(View.INVISIBLE);

        if(seekBar.getId() == R.id.blurrinessSeekBar){
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Warning");
            alert.setMessage("Changing Bluriness will lose your current drawing progress!");
            alert.setButton(DialogInterface.BUTTON_POSITIVE,"Continue",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // A new task is created each time, because an AsyncTask instance can be
                    // executed only once.
                    new BlurTask().execute();
                }
            });
            alert.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    blurrinessBar.setProgress(savedBlurriness);
                }
            });
            alert.show();
        }
        else if(seekBar.getId() == R.id.offsetBar)
            offsetDemoView.setVisibility(View.INVISIBLE);
        else if(seekBar.getId() == R.id.widthSeekBar)
            brushView.setVisibility(View.INVISIBLE);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread. The dialog cannot be cancelled, so the user cannot touch the canvas while the bitmap
     * is being swapped.
     */
    public class BlurTask extends AsyncTask<String, Integer, Bitmap>{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Blurring...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... strings) {

            // Reads the blurRadius set while dragging and replaces the static blurredBitmap from
            // the worker thread. The gray tool reads this field later.
            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, canvasView.blurRadius);

            return blurredBitmap;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Bitmap s) {
            super.onPostExecute(s);

            // In gray mode the canvas is already showing the old blur, so the new one is pushed in
            // now. In color mode it is picked up the next time the gray tool is tapped.
            if(colorMode == false){
                canvasView.sourceBitmap = blurredBitmap;
                canvasView.updateSource();
                canvasView.applySource();
            }

            // A new blur invalidates the painted strokes and their snapshots, as the warning
            // dialog says, so the drawing restarts at zoom 1.
            clearWorkDir();
            canvasView.initDrawing();
            canvasView.zoomScale = 1f;
            canvasView.applyScale();
            canvasView.centerImage();
            canvasView.refresh();

            // Checked before dismissing so the dialog is not dismissed twice.
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // Only the first permission in the request is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(pendingChoice.equals("Take Photo"))
                        takePhoto();
                    else if(pendingChoice.equals("Choose from Gallery"))
                        pickImage();
                }
            }
        }
    }

    /**
     * Each tool grays all tools first, then tints itself, so only one tool looks selected at a
     * time.
     */
    @Override
    public void onClick(View view) {
        Log.wtf("Click : ","Inside onclick");
        switch(view.getId()){
            case R.id.newBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, newButton);

                newLabel.setTextColor(getResources().getColor(R.color.icon));

                final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Add Photo!");
                // The listener gets the same array, so it can tell which label was tapped; those
                // labels are the strings onRequestPermissionsResult compares.
                builder.setItems(items, new PhotoSourceClickListener(this, items));
                builder.show();
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.undoBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, undoButton);
                undoLabel.setTextColor(getResources().getColor(R.color.icon));

                // Restore the previous canvas snapshot from the work directory
                int logToLoad = (canvasView.logIndex)-1;
                String toLoad = workDirPath+"/canvasLog"+logToLoad+".jpg";
                Log.wtf("Current Image ",""+toLoad);

                File imageFile = new File(toLoad);
                if(imageFile.exists()){

                    canvasView.drawingBitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The decoded bitmap must be mutable, because Canvas.setBitmap throws on an
                    // immutable one and the canvas keeps drawing into it.
                    options.inMutable = true;
                    canvasView.drawingBitmap = BitmapFactory.decodeFile(toLoad,options);
                    canvasView.setImageBitmap(canvasView.drawingBitmap);
                    canvasView.drawingCanvas.setBitmap(canvasView.drawingBitmap);

                    File toDelete = new File(workDirPath+"/canvasLog"+canvasView.logIndex+".jpg");
                    if(toDelete.exists()){
                        toDelete.delete();
                    }

                    canvasView.logIndex--;
                }
                break;

            case R.id.fitBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, fitButton);
                fitLabel.setTextColor(getResources().getColor(R.color.icon));

                // The brush radius is recomputed at zoom 1, so it matches the width bar again. For
                // example, progress 100 gives (100+50)/1 = 150.
                canvasView.zoomScale = 1f;
                canvasView.brushRadius = (widthBar.getProgress() + 50)/canvasView.zoomScale;
                brushView.setShapeRadiusRatio((widthBar.getProgress() + 50)/canvasView.zoomScale);
                canvasView.applyScale();
                canvasView.centerImage();
                break;

            case R.id.resetBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, resetButton);
                resetLabel.setTextColor(getResources().getColor(R.color.icon));

                showResetDialog();
                break;

            case R.id.saveBtn:
                saveImage();
                break;

            case R.id.colorBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, colorButton);
                colorLabel.setTextColor(getResources().getColor(R.color.icon));

                colorMode = true;
                // touchMode 0 is the mode the color and gray tools use, and the zoom tool sets 1.
                canvasView.touchMode = 0;
                // In color mode the canvas draws from the unblurred image; the gray tool below
                // does the same with blurredBitmap.
                canvasView.sourceBitmap = originalBitmap;
                canvasView.updateSource();
                canvasView.applySource();
                canvasView.colorMode = true;

                break;

            case R.id.grayBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, grayButton);
                grayLabel.setTextColor(getResources().getColor(R.color.icon));

                colorMode = false;
                canvasView.touchMode = 0;
                canvasView.sourceBitmap = blurredBitmap;
                canvasView.updateSource();
                canvasView.applySource();
                canvasView.colorMode = false;

                break;

            case R.id.offsetBtn:
                offsetLayout.setVisibility(View.VISIBLE);
                // The offset button stays shaded while its panel is open; the OK button makes it
                // transparent again.
                offsetButton.setBackgroundColor(Color.parseColor("#ff3a3a3a"));
                break;

            case R.id.offsetOk:
                offsetLayout.setVisibility(View.INVISIBLE);
                offsetButton.setBackgroundColor(Color.TRANSPARENT);
                break;

            case R.id.zoomBtn:
                resetButtonColors();
                TintUtil.setTint(MainActivity.this, R.color.icon, zoomButton);
                zoomLabel.setTextColor(getResources().getColor(R.color.icon));

                canvasView.touchMode = 1;

                break;
        }
    }
}
