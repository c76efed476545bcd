/*
 * Lets the user decorate a photo chosen in MainActivity by layering an overlay picture, GPU
 * filters, stickers and text, then saves the combined result and opens ShareActivity. The photo is
 * loaded once into placeHolderImageView. That view, the overlay image and any sticker or text
 * views all sit inside relsave, and relsave is what gets drawn into the saved bitmap. Three panels
 * (overlay list, effect list, footer) take turns being visible through changeVisibility, driven by
 * onClick. Sticker and text views are tracked by random ids in stickerviewId, so removeBorder can
 * hide their controls before an effect, a new item or a save.
 */
package com.torlerio.photoblendermix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torlerio.photoblendermix.Filter.GPUImage;
import com.torlerio.photoblendermix.Filter.GPUImageAddBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageAlphaBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageChromaKeyBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageColorBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageColorBurnBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageColorDodgeBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageColorInvertFilter;
import com.torlerio.photoblendermix.Filter.GPUImageContrastFilter;
import com.torlerio.photoblendermix.Filter.GPUImageDarkenBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageDifferenceBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import com.torlerio.photoblendermix.Filter.GPUImageDissolveBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageDivideBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageExclusionBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageExposureFilter;
import com.torlerio.photoblendermix.Filter.GPUImageFilter;
import com.torlerio.photoblendermix.Filter.GPUImageFilterGroup;
import com.torlerio.photoblendermix.Filter.GPUImageGammaFilter;
import com.torlerio.photoblendermix.Filter.GPUImageGrayscaleFilter;
import com.torlerio.photoblendermix.Filter.GPUImageHardLightBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageHighlightShadowFilter;
import com.torlerio.photoblendermix.Filter.GPUImageHueBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageHueFilter;
import com.torlerio.photoblendermix.Filter.GPUImageLightenBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageLinearBurnBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageLookupFilter;
import com.torlerio.photoblendermix.Filter.GPUImageLuminosityBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageMonochromeFilter;
import com.torlerio.photoblendermix.Filter.GPUImageMultiplyBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageOverlayBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImagePixelationFilter;
import com.torlerio.photoblendermix.Filter.GPUImagePosterizeFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSaturationBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSaturationFilter;
import com.torlerio.photoblendermix.Filter.GPUImageScreenBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSepiaFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSharpenFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSobelEdgeDetection;
import com.torlerio.photoblendermix.Filter.GPUImageSoftLightBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageSubtractBlendFilter;
import com.torlerio.photoblendermix.Filter.GPUImageToneCurveFilter;
import com.torlerio.photoblendermix.Filter.GPUImageTwoInputFilter;
import com.torlerio.photoblendermix.Filter.GPUImageVignetteFilter;
import com.torlerio.photoblendermix.Filter.IF1977Filter;
import com.torlerio.photoblendermix.Filter.IFAmaroFilter;
import com.torlerio.photoblendermix.Filter.IFBrannanFilter;
import com.torlerio.photoblendermix.Filter.IFEarlybirdFilter;
import com.torlerio.photoblendermix.Filter.IFHefeFilter;
import com.torlerio.photoblendermix.Filter.IFHudsonFilter;
import com.torlerio.photoblendermix.Filter.IFInkwellFilter;
import com.torlerio.photoblendermix.Filter.IFLomoFilter;
import com.torlerio.photoblendermix.Filter.IFLordKelvinFilter;
import com.torlerio.photoblendermix.Filter.IFNashvilleFilter;
import com.torlerio.photoblendermix.Filter.IFRiseFilter;
import com.torlerio.photoblendermix.Filter.IFSierraFilter;
import com.torlerio.photoblendermix.Filter.IFSutroFilter;
import com.torlerio.photoblendermix.Filter.IFToasterFilter;
import com.torlerio.photoblendermix.Filter.IFValenciaFilter;
import com.torlerio.photoblendermix.Filter.IFWaldenFilter;
import com.torlerio.photoblendermix.Filter.IFXprollFilter;
import com.torlerio.photoblendermix.Util.HorizontalListView;
import com.torlerio.photoblendermix.Util.SaveImage;
import com.torlerio.photoblendermix.Util.ThumbnailCallback;
import com.torlerio.photoblendermix.Util.Utils;
import com.torlerio.photoblendermix.dialog.AddTextDialog;
import com.torlerio.photoblendermix.stickerview.StickerImageView;
import com.torlerio.photoblendermix.stickerview.StickerListActivity;
import com.torlerio.photoblendermix.stickerview.StickerTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.logging.Filter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Serves as the click listener for every panel button and as the ThumbnailCallback for the overlay
 * list, so one onClick and one onThumbnailClick handle those events for the whole screen.
 */
public class OverlayEffectActivity extends AppCompatActivity implements View.OnClickListener,
        ThumbnailCallback {
    /**
     * Bitmap the effect list filters. It is captured from placeHolderImageView each time the
     * Effect button is tapped, and stays null until then.
     */
    Bitmap effectSource;
    private Activity activity;

    private RecyclerView listOverlay;
    private ImageView imgOverlay;
    private ImageView placeHolderImageView;
    /**
     * Photo decoded from MainActivity.imageUri in onCreate. It stays null if decoding throws, and
     * the placeholder then shows no bitmap.
     */
    Bitmap mBitmap;
    /**
     * Container whose drawing becomes the saved image. Stickers and text views are added to it as
     * children, and it is resized to match the placeholder so the saved image has the photo's
     * on-screen size.
     */
    RelativeLayout relsave;
    private Button btnsave, btnBack;
    /**
     * Request code used to start StickerListActivity. onActivityResult reacts to this code only.
     */
    private static final int RE_STICKER = 3;
    private StickerImageView sticker;
    private Bundle bundle;
    /**
     * Full-size overlay drawables, indexed by the position reported from the overlay thumbnail
     * list. Entry 0 is also the overlay shown when the screen opens.
     */
    int[] images = {R.drawable.o0, R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5,
            R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10, R.drawable.o11,
            R.drawable.o12, R.drawable.o13, R.drawable.o14};
    /**
     * Makes sure the first window focus change is the only one that resizes relsave. Later focus
     * changes, such as returning from dialogs, leave its size alone.
     */
    boolean isFirst = true;

    private ArrayList<Integer> listItemOverlay = new ArrayList<>();
    /**
     * Thumbnails for the overlay list, in the same order as images, so thumbnail i selects
     * images[i]. Both arrays hold 15 entries, and bindOverlayAdapter relies on that when it walks
     * images.length.
     */
    int[] overlaySmall = {R.drawable.none_btn, R.drawable.so1, R.drawable.so2, R.drawable.so3, R.drawable.so4, R.drawable.so5, R.drawable.so6, R.drawable.so7, R.drawable.so8,
            R.drawable.so9, R.drawable.so10, R.drawable.so11, R.drawable.so12, R.drawable.so13, R.drawable.so14};

    //SEVEN LINEARLAYOUT CONTAINER
    LinearLayout btnOverlay, btnEffect, btnSticker, btnText;
    /**
     * Panels switched by changeVisibility: llOverlay holds the overlay list, llEffect holds the
     * effect list, and llFooter holds the main tool buttons.
     */
    LinearLayout llOverlay, llEffect, llFooter;
    Button btnDoneOverlay, btnDoneEffect;
    private int stickerId;

    /**
     * Preview drawables for the effect strip. HAdapter shows them in this order, and the trailing
     * index comments name the switch case in setThemeList that each thumbnail triggers.
     */
    public static final Integer[] effects = {
            R.drawable.ifnashvillefilter,//0
            R.drawable.if1977filter,//1
            R.drawable.ifamarofilter,//2
            R.drawable.ifbrannanfilter,//3
            R.drawable.ifearlybirdfilter,//4
            R.drawable.ifhefefilter,//5
            R.drawable.ifhudsonfilter,//6
            R.drawable.ifinkwellfilter,//7
            R.drawable.iflomofilter,//8
            R.drawable.iflordkelvinfilter,//9
            R.drawable.ifnashvillefilter,//10
            R.drawable.ifrisefilter,//11
            R.drawable.ifsierrafilter,//12
            R.drawable.ifsutrofilter,//13
            R.drawable.iftoasterfilter,//14
            R.drawable.ifvalenciafilter,//15
            R.drawable.ifwaldenfilter,//16
            R.drawable.ifxprollfilter,//17
            R.drawable.contrastfilter,//18
            R.drawable.colorinvertfilter,//19
            R.drawable.pixelationfilter,//20
            R.drawable.huefilter,//21
            R.drawable.gammafilter,//22
            R.drawable.sepiafilter,//23
            R.drawable.grayscalefilter,//24
            R.drawable.sharpenfilter,//25
            R.drawable.sobeledgedetection,//26
            R.drawable.lookupfilter,//27
            R.drawable.posterizefilter,//28
            R.drawable.filtergroup,//29
            R.drawable.saturationfilter,//30
            R.drawable.exposurefilter,//31
            R.drawable.highlightshadowfilter,//32
            R.drawable.monochromefilter,//33
            R.drawable.vignettefilter,//34
            R.drawable.tonecurvefilter,//35
            R.drawable.differenceblendfilter,//36
            R.drawable.colorburnblendfilter,//37
            R.drawable.colordodgeblendfilter,//38
            R.drawable.darkenblendfilter,//39
            R.drawable.dissolveblendfilter,//40
            R.drawable.exclusionblendfilter,//41
            R.drawable.hardlightblendfilter,//42
            R.drawable.lightenblendfilter,//43
            R.drawable.addblendfilter,//44
            R.drawable.divideblendfilter,//45
            R.drawable.multiplyblendfilter,//46
            R.drawable.overlayblendfilter,//47
            R.drawable.screenblendfilter,//48
            R.drawable.alphablendfilter,//49
            R.drawable.colorblendfilter,//50
            R.drawable.hueblendfilter,//51
            R.drawable.saturationblendfilter,//52
            R.drawable.luminosityblendfilter,//53
            R.drawable.linearburnblendfilter,//54
            R.drawable.softlightblendfilter,//55
            R.drawable.subtractblendfilter,//56
            R.drawable.chromakeyblendfilter,//57
    };

    /**
     * Only the position is used to pick the overlay. Position 0 and images[0] both resolve to
     * R.drawable.o0, so either branch shows the same picture for the first thumbnail.
     */
    @Override
    public void onThumbnailClick(Filter filter, int position) {
        if (position == 0) {
            imgOverlay.setImageResource(R.drawable.o0);
        } else
            imgOverlay.setImageResource(images[position]);
    }

    /**
     * Sets up the views and listeners, loads the photo, and schedules two tasks 2000 ms later: a
     * relsave resize and dismissal of the progress dialog.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21 (Lollipop) or later. Older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_overlay_effect);

        // Kept so bindOverlayAdapter can cast the activity to ThumbnailCallback.
        activity = this;

        relsave = findViewById(R.id.relsave);
        listOverlay = findViewById(R.id.overlay);
        placeHolderImageView = findViewById(R.id.imgFront);
        imgOverlay = findViewById(R.id.imgOverlay);
        imgOverlay.setImageResource(R.drawable.o0);
        btnsave = findViewById(R.id.btnSaveImage);
        btnBack = findViewById(R.id.btnBack);

        llOverlay = findViewById(R.id.llOverlay);
        llEffect = findViewById(R.id.llEffect);
        llFooter = findViewById(R.id.llFooter);
        btnOverlay = findViewById(R.id.btnOverlay);
        btnEffect = findViewById(R.id.btnEffect);
        btnSticker = findViewById(R.id.btnSticker);
        btnText = findViewById(R.id.btnText);
        btnDoneEffect = findViewById(R.id.btnDoneEffect);
        btnDoneOverlay = findViewById(R.id.btnDoneOverlay);
        btnDoneOverlay.setOnClickListener(this);
        btnOverlay.setOnClickListener(this);
        btnEffect.setOnClickListener(this);
        btnSticker.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnDoneEffect.setOnClickListener(this);
        imgOverlay.setOnClickListener(this);
        // Back arrow closes the screen straight away. The hardware back key instead goes through
        // the confirmation dialog in onBackPressed.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the full image behind the shared Uri. On IOException mBitmap stays null and the
        // screen still opens, with an empty placeholder.
        try {
            mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), MainActivity.imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // initUIWidgets already places mBitmap in the placeholder, so the next line sets the same
        // bitmap a second time.
        initUIWidgets();
        placeHolderImageView.setImageBitmap(mBitmap);

        // Progress dialog shown only for a fixed 2000 ms. It is cancelled by progressRunnable, not
        // by the end of any real processing.
        final ProgressDialog progress = new ProgressDialog(OverlayEffectActivity.this);
        progress.setTitle("Processing");
        progress.setMessage("Image processing.........");
        progress.show();


        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {
                progress.cancel();
            }
        };
        Handler handler = new Handler();
        // Sizes relsave to the placeholder once layout has had time to run, because before layout
        // getWidth and getHeight return 0. onWindowFocusChanged makes the same call on first
        // focus, and whichever runs later sets the final size.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                relsave.setLayoutParams(new LinearLayout.LayoutParams(placeHolderImageView.getWidth(), placeHolderImageView.getHeight()));
            }
        }, 2000);

        handler.postDelayed(progressRunnable, 2000);

        // Saving runs through the Image_save task, which draws relsave and then moves on to
        // ShareActivity.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Image_save().execute();
            }
        });


        // Builds the effect strip and its click handler. The strip stays hidden until the Effect
        // button shows llEffect.
        setThemeList();

    }

    /**
     * Takes View visibility constants for the effect, overlay and footer panels in that order. For
     * example, tapping Overlay passes (GONE, VISIBLE, GONE), so only the overlay list shows.
     */
    private void changeVisibility(int flagEffect, int flagOverlay, int flagFooter) {
        llEffect.setVisibility(flagEffect);
        llOverlay.setVisibility(flagOverlay);
        llFooter.setVisibility(flagFooter);
    }

    /**
     * Shows the photo and fills the overlay list. onCreate calls it after mBitmap is loaded.
     */
    private void initUIWidgets() {
        placeHolderImageView.setImageBitmap(mBitmap);
        initHorizontalList();
    }

    /**
     * Uses a horizontal LinearLayoutManager starting at the first item. setHasFixedSize is allowed
     * because the list content never changes after binding.
     */
    private void initHorizontalList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        listOverlay.setLayoutManager(layoutManager);
        listOverlay.setHasFixedSize(true);
        bindOverlayAdapter();
    }

    /**
     * Rebuilds listItemOverlay from scratch with one thumbnail per overlay, so calling it twice
     * does not duplicate entries. The adapter gets the activity as its callback, and taps come
     * back through onThumbnailClick.
     */
    private void bindOverlayAdapter() {
        listItemOverlay.clear();
        for (int i = 0; i < images.length; i++) {
            listItemOverlay.add(overlaySmall[i]);
        }
        OverlayListAdapter mAdapter = new OverlayListAdapter(listItemOverlay, (ThumbnailCallback) activity);
        listOverlay.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Runs after the window gains focus, at which point the placeholder has its real size. isFirst
     * limits the resize to that first focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst) {
            relsave.setLayoutParams(new LinearLayout.LayoutParams(placeHolderImageView.getWidth(), placeHolderImageView.getHeight()));
            isFirst = false;
        }
    }


    /**
     * Ids of every sticker and text view added to relsave, in the order they were added.
     * removeBorder looks views up through it.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<Integer>();

    /**
     * Hides the controls of every tracked sticker and text view, so the handles are neither saved
     * nor captured. findViewById returns null for an id that is no longer in relsave, and null
     * fails both instanceof checks, so such ids are skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View v = relsave.findViewById(stickerviewId.get(i));
            if (v instanceof StickerImageView) {
                StickerImageView mysticker = (StickerImageView) v;
                mysticker.setControlItemsHidden(true);
            }
            if (v instanceof StickerTextView) {
                StickerTextView txt = (StickerTextView) v;
                txt.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Builds a two-input blend filter by reflection, so the class needs a public no-argument
     * constructor. The second input is R.drawable.bg, decoded again on each call. Any exception,
     * including a missing constructor, is printed and null is returned.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter = null;
        try {
            filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg));
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }

    /**
     * Each if is checked on its own. Since a view has one id, at most one branch runs per tap.
     */
    @Override
    public void onClick(View view) {

        // Only swaps panels. An overlay is applied when a thumbnail is tapped, through
        // onThumbnailClick.
        if (view.getId() == R.id.btnOverlay) {
            changeVisibility(View.GONE, View.VISIBLE, View.GONE);
        }
        // Hides sticker and text controls first, then captures the current placeholder bitmap as
        // the input for every effect tapped in this session.
        if (view.getId() == R.id.btnEffect) {
            removeBorder();
            // The cast below relies on the placeholder holding a bitmap. The only images set in
            // this class go through setImageBitmap, which leaves a drawable even for a null bitmap.
            BitmapDrawable drawable = (BitmapDrawable) placeHolderImageView.getDrawable();
            if (drawable != null && drawable.getBitmap() != null) {
                effectSource = drawable.getBitmap();
                changeVisibility(View.VISIBLE, View.GONE, View.GONE);

            } else {
                Toast.makeText(this, "Image is not selected ", Toast.LENGTH_SHORT).show();

            }


        }
        // Opens the text dialog with empty text. The dialog reports back through _addtext.
        if (view.getId() == R.id.btnText) {
            removeBorder();
            AddTextDialog addTextDialog = new AddTextDialog(OverlayEffectActivity.this, "", _addtext);
            addTextDialog.show();
        }
        // The chosen sticker comes back in onActivityResult under RE_STICKER.
        if (view.getId() == R.id.btnSticker) {
            removeBorder();
            Intent i = new Intent(this, StickerListActivity.class);
            startActivityForResult(i, RE_STICKER);
        }
        /**
         * DONE OVERLAY
         * */
        if (R.id.btnDoneOverlay == view.getId()) {
            // Both Done buttons bring back the footer and hide both lists. The current overlay and
            // effect stay applied.
            changeVisibility(View.GONE, View.GONE, View.VISIBLE);
        }
        if (R.id.btnDoneEffect == view.getId()) {
            changeVisibility(View.GONE, View.GONE, View.VISIBLE);
        }
        // Tapping the overlay picture deselects all stickers and text.
        if (R.id.imgOverlay == view.getId())
            removeBorder();
    }


    /**
     * Last random ids given to a text view and to a sticker view. Each one is also stored in
     * stickerviewId.
     */
    private int text_id, view_id;

    /**
     * add text here
     */
    AddText _addtext = new AddText() {
        // Adds the text to relsave before setting its id. removeBorder runs before the new id is
        // added to stickerviewId, so earlier items lose their controls while the new text keeps
        // them. Only the text, colour and font are applied to the view.
        @Override
        public void setTextview(String _text, int _color, String font, String texture) {
            StickerTextView tvAddText = new StickerTextView(OverlayEffectActivity.this);
            tvAddText.setText(_text);
            relsave.addView(tvAddText);
            removeBorder();
            tvAddText.setColor(_color);
            tvAddText.setFont(font);
            // Turns a negative random int into its positive value: for -7, -7 - (-14) = 7. For
            // Integer.MIN_VALUE the product overflows and the value stays negative.
            Random r = new Random();
            text_id = r.nextInt();
            if (text_id < 0) {
                text_id = text_id - text_id * 2;
            }
            tvAddText.setId(text_id);
            stickerviewId.add(text_id);
        }

        @Override
        public void selectcolor(final String _text, final String font) {
            // Opens a colour picker that starts on the default colour 0xFF4488CC. Both outcomes
            // reopen AddTextDialog with the same text and font: OK passes the picked colour, and
            // cancel passes the default.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(OverlayEffectActivity.this, 0xFF4488CC, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    AddTextDialog addTextDialog = new AddTextDialog(OverlayEffectActivity.this, _addtext, color, _text, font);
                    addTextDialog.show();
                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    AddTextDialog addTextDialog = new AddTextDialog(OverlayEffectActivity.this, _addtext, 0xFF4488CC, _text, font);
                    addTextDialog.show();
                }
            });
            dialog.show();
        }
    };


    /**
     * Handles only RESULT_OK replies to RE_STICKER. A cancelled sticker pick adds nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RE_STICKER:
                    // A new StickerImageView is created per result, and the sticker field then
                    // points to the latest one only.
                    sticker = new StickerImageView(this);
                    bundle = data.getExtras();
                    // The extra holds a drawable resource id, which is used directly as the
                    // sticker image.
                    stickerId = bundle.getInt("stickerID");
                    sticker.setImageResource(stickerId);
                    Random r = new Random();
                    // Same sign flip as in setTextview, giving the sticker an id that removeBorder
                    // can find in relsave.
                    view_id = r.nextInt();
                    if (view_id < 0) {
                        view_id = view_id - view_id * 2;
                    }
                    sticker.setId(view_id);
                    stickerviewId.add(view_id);

                    // A tap on the sticker shows its controls again after removeBorder has hidden
                    // them.
                    sticker.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ((StickerImageView) v).setControlItemsHidden(false);
                        }
                    });
                    relsave.addView(sticker);
                    break;
            }
        }
    }

    /**
     * Link between AddTextDialog and this activity: setTextview places a finished text, and
     * selectcolor asks for a colour before the dialog is shown again.
     */
    public interface AddText {
        void setTextview(String text, int color, String font, String texture);

        void selectcolor(String text, String font);
    }

    /**
     * set effects here
     */

    private HorizontalListView grid_Theme;

    /**
     * Fills the horizontal strip with effect thumbnails and maps each tapped position to one
     * filter.
     */
    private void setThemeList() {
        grid_Theme = findViewById(R.id.grid_Theme);
        grid_Theme.setAdapter(new HAdapter(this));

        grid_Theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // A fresh GPUImage per tap, so no filter state carries over from the previous tap.
                GPUImage mGpuImage = new GPUImage(OverlayEffectActivity.this);
                // Every case filters effectSource, which is captured only when the Effect button is
                // tapped, so tapping several effects in a row replaces the previous result instead
                // of stacking on it. Reopening the Effect panel captures whatever is shown at that
                // moment, so effects stack only across separate Effect sessions.
                switch (pos) {


                    // Positions 18 to 35 use single-input filters with the parameters passed here.
                    // Each result replaces the placeholder bitmap, which is what a later save
                    // draws.
                    case 18:

                        mGpuImage.setFilter(new GPUImageContrastFilter(2.0f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 19:

                        mGpuImage.setFilter(new GPUImageColorInvertFilter());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 20:

                        mGpuImage.setFilter(new GPUImagePixelationFilter());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 21:

                        mGpuImage.setFilter(new GPUImageHueFilter(140.0f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 22:

                        mGpuImage.setFilter(new GPUImageGammaFilter(1.0f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 23:

                        mGpuImage.setFilter(new GPUImageSepiaFilter());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 24:

                        mGpuImage.setFilter(new GPUImageGrayscaleFilter());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 25:

                        // Sharpness is set after construction, because the no-argument constructor
                        // is used.
                        GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                        sharpness.setSharpness(2.0f);
                        mGpuImage.setFilter(sharpness);
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 26:

                        mGpuImage.setFilter(new GPUImageSobelEdgeDetection());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 27:

                        // The lookup filter reads its colour table from the second bitmap, here
                        // R.drawable.lookup_amatorka.
                        GPUImageFilter amatorka = new GPUImageLookupFilter();
                        amatorka.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                        mGpuImage.setFilter(amatorka);
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 28:

                        mGpuImage.setFilter(new GPUImagePosterizeFilter());
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 29:
                        // The group applies its filters in list order: contrast, then directional
                        // Sobel edges, then grayscale.
                        List<GPUImageFilter> list_filters = new LinkedList<GPUImageFilter>();
                        list_filters.add(new GPUImageContrastFilter());
                        list_filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                        list_filters.add(new GPUImageGrayscaleFilter());
                        mGpuImage.setFilter(new GPUImageFilterGroup(list_filters));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 30:

                        mGpuImage.setFilter(new GPUImageSaturationFilter(1.5f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 31:

                        mGpuImage.setFilter(new GPUImageExposureFilter(2.0f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 32:

                        mGpuImage.setFilter(new GPUImageHighlightShadowFilter(0.5f, 1.0f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 33:

                        // Intensity 1.0 with the RGBA colour array passed as given.
                        mGpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f}));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 34:
                        // The centre is given as a fraction of the image, so 0.5, 0.5 is the
                        // middle whatever the bitmap size is.
                        PointF centerPoint = new PointF();
                        centerPoint.x = 0.5f;
                        centerPoint.y = 0.5f;
                        mGpuImage.setFilter(new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 35:
                        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                        mGpuImage.setFilter(toneCurveFilter);
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    // Positions 0 to 17 use the IF filters, which take the activity as Context.
                    case 0:

                        mGpuImage.setFilter(new IFNashvilleFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 1:

                        mGpuImage.setFilter(new IF1977Filter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 2:

                        mGpuImage.setFilter(new IFAmaroFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 3:

                        mGpuImage.setFilter(new IFBrannanFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 4:

                        mGpuImage.setFilter(new IFEarlybirdFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 5:

                        mGpuImage.setFilter(new IFHefeFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 6:

                        mGpuImage.setFilter(new IFHudsonFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 7:

                        mGpuImage.setFilter(new IFInkwellFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 8:

                        mGpuImage.setFilter(new IFLomoFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 9:

                        mGpuImage.setFilter(new IFLordKelvinFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 10:

                        mGpuImage.setFilter(new IFNashvilleFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 11:

                        mGpuImage.setFilter(new IFRiseFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 12:

                        mGpuImage.setFilter(new IFSierraFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 13:

                        mGpuImage.setFilter(new IFSutroFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 14:

                        mGpuImage.setFilter(new IFToasterFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 15:

                        mGpuImage.setFilter(new IFValenciaFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 16:

                        mGpuImage.setFilter(new IFWaldenFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    case 17:

                        mGpuImage.setFilter(new IFXprollFilter(OverlayEffectActivity.this));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;


                    // From here on, each case blends effectSource with R.drawable.bg through
                    // createBlendFilter. Only the blend class differs between cases.
                    case 36:
                        // Every blend result depends on R.drawable.bg as well as effectSource.
                        // Changing that drawable changes all positions from 36 to 57.
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageDifferenceBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 37:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageColorBurnBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 38:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageColorDodgeBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 39:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageDarkenBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 40:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageDissolveBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 41:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageExclusionBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 42:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageHardLightBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 43:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageLightenBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 44:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageAddBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 45:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageDivideBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 46:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageMultiplyBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 47:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageOverlayBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 48:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageScreenBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 49:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageAlphaBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 50:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageColorBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 51:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageHueBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 52:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageSaturationBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 53:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageLuminosityBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 54:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageLinearBurnBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 55:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageSoftLightBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                    case 56:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageSubtractBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;

                    case 57:
                        mGpuImage.setFilter(createBlendFilter(OverlayEffectActivity.this, GPUImageChromaKeyBlendFilter.class));
                        placeHolderImageView.setImageBitmap(mGpuImage.getBitmapWithFilterApplied(effectSource));
                        break;
                }

                // Logs every tapped position, including any that no case handles.
                Log.e("pos", pos + ":");


            }
        });
    }


    @Override
    public void onBackPressed() {
        // Asks before leaving. "No" only closes the dialog, and "Yes" closes it and finishes the
        // activity without saving.
        new AlertDialog.Builder(this, R.style.MyAlert)
                .setTitle("Confirmation")
                .setMessage("Are you sure want to exit without image save????")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }


    /**
     * Adapter for the effect strip. Each item is its own position, and getView shows the matching
     * preview from effects.
     */
    private class HAdapter extends BaseAdapter {

        LayoutInflater inflater;

        /**
         * The inflater comes from the activity passed in, so items inflate with its theme.
         */
        public HAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The list has 58 entries, so the positions passed to the item click listener run from
            // 0 to 57. The switch cases in setThemeList are keyed to these positions, so inserting
            // or removing an entry in effects shifts which filter every later thumbnail applies.
            return OverlayEffectActivity.effects.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses convertView when one is supplied, and inflates R.layout.effectimage otherwise.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            HViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent drops the layout params declared in the item's root
                // element.
                vi = inflater.inflate(R.layout.effectimage, null);
                holder = new HViewHolder();

                vi.setTag(holder);
            } else
                holder = (HViewHolder) vi.getTag();

            // The ImageView is looked up again on every call, even for a reused view, so the
            // holder only carries it until this call sets the image.
            holder.img = vi.findViewById(R.id.imgeffect);
            holder.img.setImageResource(effects[position]);

            return vi;
        }
    }

    /**
     * Holder kept as the view tag. Its img field is filled in getView.
     */
    class HViewHolder {
        ImageView img;
    }


    /**
     * Saves the composed image and opens ShareActivity with the saved path. execute is called from
     * the save button.
     */
    class Image_save extends AsyncTask<String, String, String> {

        /**
         * Non-cancelable progress dialog. It is closed on both the success path and the failure
         * path of onPostExecute.
         */
        ProgressDialog pDialog;
        /**
         * Path returned by Utils.saveToInternalStorage. If saving throws, it keeps its empty
         * starting value, which onPostExecute treats as failure.
         */
        String path = "";

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(OverlayEffectActivity.this);
            pDialog.setMessage("Loading........");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);

            pDialog.show();

        }

        /**
         * The work runs inside the posted Runnable on the UI thread. This method returns null
         * right after posting it, and the return value is never read.
         */
        @Override
        protected String doInBackground(String... params) {
            // The layout must be drawn on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The bitmap takes relsave's current size, which was set to the placeholder's
                    // size during onCreate.
                    Bitmap image = Bitmap.createBitmap(relsave.getWidth(), relsave.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    // The white fill means any transparent area of the layout comes out white in
                    // the saved image.
                    canvas.drawColor(Color.WHITE);
                    // Draws every child of relsave, including the photo, the overlay, stickers and
                    // text, so their controls must already be hidden by removeBorder.
                    relsave.draw(canvas);
                    try {

                        // The image is written twice: once through Utils, whose returned path is
                        // passed on, and once through SaveImage.
                        path = Utils.saveToInternalStorage(image, OverlayEffectActivity.this);

                        SaveImage mSaveImage = new SaveImage();
                        mSaveImage.Save(OverlayEffectActivity.this, image);

                    } catch (IOException e1) {

                        e1.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();

                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Saving failed: stay in the editor, so that the work is not lost.
            if (path.isEmpty()) {
                pDialog.dismiss();
                Toast.makeText(OverlayEffectActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // ShareActivity gets the saved file through the "FilePath" extra.
            Intent i = new Intent(OverlayEffectActivity.this, ShareActivity.class);
            i.putExtra("FilePath", path);
            startActivity(i);
            // Closes this editor so back from ShareActivity does not return to it. The dialog is
            // dismissed right after.
            finish();
            pDialog.dismiss();
        }

    }


}
