/*
 * Lets the user restyle one home-screen alarm-clock widget and then applies the result to it.
 * onCreate wires the color buttons, the preset color gallery, the opacity seek bar and a ViewPager
 * of WidgetAlarmClockMainFragment pages. onResume resolves the widget id and its type, unpacks the
 * style archives once, loads the JSON style for that type and fills a gallery with thumbnails of
 * its font and image objects sorted by z-index. Selecting a thumbnail picks which object the color
 * and opacity controls change, and each change goes to the fragment of the current pager page,
 * found through a table the pager adapter fills. The add button has that fragment save its style,
 * refreshes the widget and returns RESULT_OK with the widget id.
 */
package com.ixvadex.alarmclockwakeuplibrary.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ixvadex.alarm.clock.wake.up.R;
import com.ixvadex.alarmclockwakeuplibrary.Constants;
import com.ixvadex.alarmclockwakeuplibrary.GenerateBitmap;
import com.ixvadex.mobilerisecommonlibrary.HelperFile;
import com.ixvadex.mobilerisecommonlibrary.Log;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.GenerateFontBitmap;
import com.ixvadex.widgetdesigncommonlibrary.WidgetDesignHelper;

import de.devmil.common.ui.color.ColorSelectorDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/***
 * This Activity opened from Home screen for customization
 */
public class WidgetAlarmClockConfigure extends FragmentActivity {

	RadioButton[] rbArray = new RadioButton[4];
	/**
	 * Holds a Constants.Source_Widget_* code; onResume replaces it with the type found for
	 * appWidgetId before the style is loaded.
	 */
	int widgetType = 1;
	int installedWidgetCounter = 0;
	int selectedButtonId = 0;
	/**
	 * Starts at -1 and is then set by processIntent, onNewIntent, onRestoreInstanceState and
	 * onResume in turn; onResume closes the activity while it equals INVALID_APPWIDGET_ID.
	 */
	int appWidgetId = -1;
	private Context mContext;

	/**
	 * Static, so every instance shares the preferences object and editor assigned in onCreate;
	 * openZipIfNeeded and MyAdapter.getCount read them and rely on onCreate having run first.
	 */
	static SharedPreferences sharedPreferences;
	static SharedPreferences.Editor sharedPreferencesEditor;

	/**
	 * Set by the thumbnail gallery's selection listener and passed to the opacity refresh; null
	 * until an ImageObject thumbnail has been selected, and not cleared when a font is selected
	 * later.
	 */
	ImageObject imageObjectSelectedForOpacity = null;
	/**
	 * Set when a FontObject thumbnail is selected and handed to every color refresh; null until
	 * then, and kept when an image is selected afterwards.
	 */
	FontObject fontObjectSelected = null;

	// widget colors
	int[] textColor = { Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE };
	/**
	 * The three arrays are parallel and indexed by preset gallery position, so they must keep the
	 * same length: the gallery's count comes from textColor and its swatches from textGlowColor.
	 * Tapping position 1 sets main to white, glow to 0xff46ff00 and base to 0xff32442a.
	 */
	int[] textGlowColor = { 0xffff2f2f, 0xff46ff00, 0xffff5800, 0xff11bcec, 0xffff1b7c, 0xffffd446, 0xff11bcec };
	int[] textBaseColor = { 0xff4e3131, 0xff32442a, 0xff44332a, 0xff203b5c, 0xff442a35, 0xff443e2a, 0xff203b5c };

	/**
	 * Current colors for the selected font; they start at 0 and are the initial colors the picker
	 * dialogs open with until a preset or a dialog choice replaces them.
	 */
	int mainColor = 0;
	int glowColor = 0;
	int baseColor = 0;

	/**
	 * Maps a pager position to the fragment shown there; filled by MyAdapter.getItem and
	 * instantiateItem and read with getCurrentFragmentPosition as the key.
	 */
	private Hashtable<Integer, WidgetAlarmClockMainFragment> hashtableFragmentsContainer;

	public static ViewPager mPager;

	/**
	 * Loaded in onResume by setWidgetStyleToGlobal and read by setNextGenWidgetsAdjustPanels,
	 * which must run after it.
	 */
	WidgetStyle widgetStyle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onCreate");

		// Window features have to be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		sharedPreferences = getSharedPreferences("basit_clock_preferences", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();

		// The counter defaults to 1, so the first launch stores 2 and each later launch adds one.
		long launchCountLast = sharedPreferences.getLong("widget_launch_count", 1);
		long launchCountCurrent = launchCountLast + 1;

		sharedPreferencesEditor.putLong("widget_launch_count", launchCountCurrent);
		sharedPreferencesEditor.commit();

		getWindow().setFormat(PixelFormat.RGBA_8888);

		hashtableFragmentsContainer = new Hashtable<Integer, WidgetAlarmClockMainFragment>();

		setContentView(R.layout.fragment_pager_for_widget);

		mContext = this;
		// The adapter is attached before processIntent, so it is built against the default
		// appWidgetId and resolves the real id on later getCount calls.
		mAdapter = new MyAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		Intent intent = getIntent();
		// Reads the id from the "widgetId" extra only, falling back to INVALID_APPWIDGET_ID.
		processIntent(intent);

		// buttons for colors
		Button buttonMainColor = (Button) findViewById(R.id.buttonMainColor);
		Button buttonGlowColor = (Button) findViewById(R.id.buttonGlowColor);
		Button buttonBaseColor = (Button) findViewById(R.id.buttonBaseColor);

		buttonMainColor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				ColorSelectorDialog.OnColorChangedListener listener = new ColorSelectorDialog.OnColorChangedListener() {

					@Override
					public void colorChanged(int color) {

						// The fragment is looked up when the color is chosen, so the change goes
						// to whichever page is current then, together with the last selected font,
						// which is null if none was selected.
						WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

						mainColor = color;

						fragmentCurrent.refreshScreenForMainColor(mContext, appWidgetId, mainColor, fontObjectSelected);
					}
				};
				// The dialog opens on the color last chosen or preset, 0 before any choice.
				ColorSelectorDialog colorSelectorDialog = new ColorSelectorDialog(WidgetAlarmClockConfigure.this, listener, mainColor);
				colorSelectorDialog.show();
			}
		});

		buttonGlowColor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				ColorSelectorDialog.OnColorChangedListener listener = new ColorSelectorDialog.OnColorChangedListener() {

					@Override
					public void colorChanged(int color) {

						WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

						glowColor = color;

						// Only the glow color changes here; main and base keep their last values.
						fragmentCurrent.refreshScreenForGlowColor(mContext, appWidgetId, glowColor, fontObjectSelected);
					}
				};
				ColorSelectorDialog colorSelectorDialog = new ColorSelectorDialog(WidgetAlarmClockConfigure.this, listener, glowColor);
				colorSelectorDialog.show();
			}
		});

		buttonBaseColor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				ColorSelectorDialog.OnColorChangedListener listener = new ColorSelectorDialog.OnColorChangedListener() {

					@Override
					public void colorChanged(int color) {

						WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

						baseColor = color;

						// Only the base color changes here; main and glow keep their last values.
						fragmentCurrent.refreshScreenForBaseColor(mContext, appWidgetId, baseColor, fontObjectSelected);
					}
				};
				ColorSelectorDialog colorSelectorDialog = new ColorSelectorDialog(WidgetAlarmClockConfigure.this, listener, baseColor);
				colorSelectorDialog.show();
			}
		});

		// colors
		Gallery g = (Gallery) findViewById(R.id.galleryForColor);
		// Each swatch is one preset; its position indexes the three color arrays.
		g.setAdapter(new ImageAdapterForWidgetColor(this));

		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

				// No refresh and no color change happen while no fragment is recorded for the
				// current page.
				if (fragmentCurrent != null) {

					mainColor = textColor[position];
					glowColor = textGlowColor[position];
					baseColor = textBaseColor[position];

					// Sets all three colors at once, unlike the dialogs, which change one each.
					fragmentCurrent.refreshScreen(mContext, appWidgetId, mainColor, glowColor, baseColor, fontObjectSelected);

				}
			}
		});

		// opacity seekbar
		SeekBar seekBarForOpacity = (SeekBar) findViewById(R.id.seekBarForOpacity);
		// Progress runs from 0 to 255 and is passed unchanged as the opacity value.
		seekBarForOpacity.setMax(255);
		seekBarForOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

				if (fragmentCurrent != null) {
					// fromUser is not checked, so any progress change reaches the fragment; the
					// image is null until an ImageObject thumbnail is selected.
					fragmentCurrent.refreshForOpacity(mContext, appWidgetId, progress, imageObjectSelectedForOpacity);
				} else {
					Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onCreate seekBarForOpacity onProgressChanged() fragmentCurrent is null");

				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// advanced button
		final Button buttonAdvanced = (Button) findViewById(R.id.buttonAdvanced);
		buttonAdvanced.setText(getString(R.string.widget_colors_advanced));
		buttonAdvanced.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LinearLayout linearLayoutChangeColorContainer = (LinearLayout) findViewById(R.id.linearLayoutChangeColorContainer);
				LinearLayout linearLayoutAdvancedChangeColorContainer = (LinearLayout) findViewById(R.id.linearLayoutAdvancedChangeColorContainer);

				// The two containers are shown one at a time, and the button label names the mode
				// the next tap switches to.
				if (linearLayoutAdvancedChangeColorContainer.getVisibility() == View.GONE) {

					buttonAdvanced.setText(getString(R.string.widget_colors_pre_defined));
					linearLayoutAdvancedChangeColorContainer.setVisibility(View.VISIBLE);
					linearLayoutChangeColorContainer.setVisibility(View.GONE);

				} else {

					buttonAdvanced.setText(getString(R.string.widget_colors_advanced));
					linearLayoutAdvancedChangeColorContainer.setVisibility(View.GONE);
					linearLayoutChangeColorContainer.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * For the 1x4, 1x1, 2x4 and 3x4 codes, finds the folder holding that type's unpacked archive,
	 * reads widgetstyle_<type>.json from it into a WidgetStyle and records the folder on it. It
	 * returns null for any other code, such as Source_Widget_Analog_2x2, and also when the read
	 * throws an IOException.
	 */
	static public WidgetStyle setWidgetStyleToGlobal(Context context, int widgetType) {

		// 1x4

		if (widgetType == Constants.Source_Widget_1x4) {
			WidgetStyle widgetStyle = null;
			try {
				// getFileStreamPath names a file in the app's private files folder; only its path
				// is used, to locate that folder.
				File file = context.getFileStreamPath("widget_1x4_zip.zip");

				String fileDir = file.getPath();

				// strip the zip file name to get its folder
				fileDir = fileDir.substring(0, fileDir.length() - 18);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir
						+ "/widgetstyle_1x4.json");

				widgetStyle = (WidgetStyle) HelperFile.readfileToJsonObject(fileDir + "/widgetstyle_1x4.json", WidgetStyle.class);
				widgetStyle.setFolderPath(fileDir);

			} catch (IOException e) {
				e.printStackTrace();
			}

			return widgetStyle;
		}

		// 1x1

		if (widgetType == Constants.Source_Widget_1x1) {
			WidgetStyle widgetStyle = null;
			try {
				File file = context.getFileStreamPath("widget_1x1_zip.zip");

				String fileDir = file.getPath();

				// All four archive names are 18 characters long, so the same cut works for each
				// type.
				fileDir = fileDir.substring(0, fileDir.length() - 18);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir
						+ "/widgetstyle_1x1.json");

				widgetStyle = (WidgetStyle) HelperFile.readfileToJsonObject(fileDir + "/widgetstyle_1x1.json", WidgetStyle.class);
				widgetStyle.setFolderPath(fileDir);

			} catch (IOException e) {
				e.printStackTrace();
			}

			return widgetStyle;
		}

		// 2x4

		if (widgetType == Constants.Source_Widget_2x4) {
			WidgetStyle widgetStyle = null;
			try {
				File file = context.getFileStreamPath("widget_2x4_zip.zip");

				String fileDir = file.getPath();

				fileDir = fileDir.substring(0, fileDir.length() - 18);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir
						+ "/widgetstyle_2x4.json");

				widgetStyle = (WidgetStyle) HelperFile.readfileToJsonObject(fileDir + "/widgetstyle_2x4.json", WidgetStyle.class);
				widgetStyle.setFolderPath(fileDir);

			} catch (IOException e) {
				e.printStackTrace();
			}

			return widgetStyle;
		}

		// 3x4

		if (widgetType == Constants.Source_Widget_3x4) {
			WidgetStyle widgetStyle = null;
			try {
				File file = context.getFileStreamPath("widget_3x4_zip.zip");

				String fileDir = file.getPath();

				fileDir = fileDir.substring(0, fileDir.length() - 18);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir);
				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockMainFragment setFragmentScreenLayoutsForWidget folderPath=" + fileDir
						+ "/widgetstyle_3x4.json");

				widgetStyle = (WidgetStyle) HelperFile.readfileToJsonObject(fileDir + "/widgetstyle_3x4.json", WidgetStyle.class);
				widgetStyle.setFolderPath(fileDir);

			} catch (IOException e) {
				e.printStackTrace();
			}

			return widgetStyle;
		}

		return null;
	}

	/**
	 * Unpacks each of the four style archives from assets until one unpack has succeeded, tracking
	 * each archive with its own preferences flag. All flags are read before any unpacking, and
	 * each archive has its own try, so a failure in one does not stop the others. It must run
	 * before setWidgetStyleToGlobal, which reads the unpacked JSON.
	 */
	private void openZipIfNeeded(Context context) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure openZipIfNeeded");

		boolean is1x4WidgetZipUnpacked = sharedPreferences.getBoolean("is1x4WidgetZipUnpacked", false);
		boolean is1x1WidgetZipUnpacked = sharedPreferences.getBoolean("is1x1WidgetZipUnpacked", false);
		boolean is2x4WidgetZipUnpacked = sharedPreferences.getBoolean("is2x4WidgetZipUnpacked", false);
		boolean is3x4WidgetZipUnpacked = sharedPreferences.getBoolean("is3x4WidgetZipUnpacked", false);

		if (!is2x4WidgetZipUnpacked) {

			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure openZipIfNeeded 2x4 widget zip unpacking....");

			try {

				HelperFile.unzipFromAssets(context, "widget_2x4_zip.zip");

				// Stored only after the unpack succeeded, so a failed archive is unpacked again.
				sharedPreferencesEditor.putBoolean("is2x4WidgetZipUnpacked", true);
				sharedPreferencesEditor.commit();
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}

		if (!is1x4WidgetZipUnpacked) {

			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure openZipIfNeeded 1x4 widget zip unpacking....");

			try {

				HelperFile.unzipFromAssets(context, "widget_1x4_zip.zip");

				// Stored only after the unpack succeeded, so a failed archive is unpacked again.
				sharedPreferencesEditor.putBoolean("is1x4WidgetZipUnpacked", true);
				sharedPreferencesEditor.commit();
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}

		if (!is1x1WidgetZipUnpacked) {

			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure openZipIfNeeded 1x1 widget zip unpacking....");

			try {

				HelperFile.unzipFromAssets(context, "widget_1x1_zip.zip");

				// Stored only after the unpack succeeded, so a failed archive is unpacked again.
				sharedPreferencesEditor.putBoolean("is1x1WidgetZipUnpacked", true);
				sharedPreferencesEditor.commit();
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}

		if (!is3x4WidgetZipUnpacked) {

			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure openZipIfNeeded 3x4 widget zip unpacking....");

			try {

				HelperFile.unzipFromAssets(context, "widget_3x4_zip.zip");

				// Stored only after the unpack succeeded, so a failed archive is unpacked again.
				sharedPreferencesEditor.putBoolean("is3x4WidgetZipUnpacked", true);
				sharedPreferencesEditor.commit();
			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds the thumbnail gallery from widgetStyle and installs its selection listener; it needs
	 * widgetStyle already loaded and is called again on every onResume.
	 */
	private void setNextGenWidgetsAdjustPanels() {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure setNextGenWidgetsAdjustPanels");

		GenerateBitmap generateBitmap = new GenerateBitmap();

		// galleryForNextGenItems

		Gallery g = (Gallery) findViewById(R.id.galleryForNextGenItems);
		g.setVisibility(View.VISIBLE);

		// ------ gallery items

		// collect the widget objects of all LayerObjects into one list

		// extract and sort layerOBjects. sort is by ZIndex

		List<LayerObject> listLayerObjects = widgetStyle.getListLayerObject();
		// The sort works in place, so the style's own layer list is reordered as well.
		List<LayerObject> listLayerObjectsSorted = sortLayerObjectsByZIndex(listLayerObjects);

		List<WidgetObject> listWidgetObjectsFinal = new ArrayList<WidgetObject>();

		// order by zIndex
		for (LayerObject layerObject : listLayerObjectsSorted) {

			// Within each layer the order is images, fonts, analog clocks, batteries, font images,
			// then weather objects; the gallery position of an item equals its index in this list.
			listWidgetObjectsFinal.addAll(layerObject.getListImageObject());
			listWidgetObjectsFinal.addAll(layerObject.getListFontObject());
			listWidgetObjectsFinal.addAll(layerObject.getListAnalogClockObject());
			listWidgetObjectsFinal.addAll(layerObject.getListBatteryObject());
			listWidgetObjectsFinal.addAll(layerObject.getListFontImageObject());
			listWidgetObjectsFinal.addAll(layerObject.getListWeatherObject());

			// fillFontObjects is applied to the whole accumulated list after each layer, and its
			// return value replaces the list.
			listWidgetObjectsFinal = generateBitmap.fillFontObjects(getApplicationContext(), listWidgetObjectsFinal);

		}

		// ------- gallery items

		int galleryLength = listWidgetObjectsFinal.size();

		Log.d("COMMONLIBRARY", "galleryLength=" + galleryLength);
		if (listWidgetObjectsFinal != null) {

			// The adapter's count is fixed to the size taken before this point.
			ImageAdapterForNextGenItems adapter = new ImageAdapterForNextGenItems(this.getApplicationContext(), listWidgetObjectsFinal, galleryLength,
					widgetStyle);

			g.setAdapter(adapter);
		}

		// The listener gets the same list as the adapter, so a gallery position maps to the same
		// object in both.
		gallerySetOnItemSelectListener(g, listWidgetObjectsFinal);

	}

	/**
	 * order by zIndex
	 * 
	 * @param layerObjects
	 *            layerObjects that contains some or several ImageObjects and FontObjects
	 * 
	 * @return layerObjects that contains some or several ImageObjects and FontObjects. layerObjects are sorted by zIndex
	 */
	private List<LayerObject> sortLayerObjectsByZIndex(List<LayerObject> layerObjects) {

		// Sorts the given list in place with the z-index comparator and returns that same list.
		Collections.sort(layerObjects, new GenerateBitmap.OrderLayerObjectByZIndex());
		return layerObjects;
	}

	/**
	 * Gallery adapter for the style's objects; items are positions, and each view is a thumbnail
	 * rendered from the object list.
	 */
	public class ImageAdapterForNextGenItems extends BaseAdapter {

		private Context context;

		private WidgetStyle widgetStyle;

		private List<WidgetObject> listWidgetObjects;

		private int galleryLength;

		public ImageAdapterForNextGenItems(Context context, List<WidgetObject> listWidgetObjects, int galleryLength, WidgetStyle widgetStyle) {

			this.context = context;
			this.listWidgetObjects = listWidgetObjects;
			this.widgetStyle = widgetStyle;
			this.galleryLength = galleryLength;
		}

		public int getCount() {
			return galleryLength;
		}

		/**
		 * The item is the boxed position; the selection listener reads the object from its own
		 * list instead.
		 */
		public Object getItem(int position) {

			return position;
		}

		/**
		 * Builds a new ImageView on every call, ignoring convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(context);

			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 5, 5, 5);

			// Scans forward from the position and renders the first FontObject or ImageObject
			// found. An item of any other kind therefore shows the thumbnail of the next font or
			// image after it, and an empty view when none follows; for [Image, Battery, Font],
			// position 1 shows the Font thumbnail.
			for (int i = position; i < listWidgetObjects.size(); i++) {

				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure ImageAdapterForNextGenItems listWidgetObjects.size()=" + listWidgetObjects.size());

				WidgetObject widgetObject = listWidgetObjects.get(i);

				if (FontObject.class.isInstance(widgetObject)) {

					Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure ImageAdapterForNextGenItems widgetObject is FontObject");

					imageView = getItemThumbnailFontObject(context, widgetObject, imageView, widgetStyle.getScaleWidgetRatio());
					return imageView;
				}

				if (ImageObject.class.isInstance(widgetObject)) {

					Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure ImageAdapterForNextGenItems widgetObject is ImageObject");

					imageView = getItemThumbnailImageObject(context, widgetObject, imageView, widgetStyle);
					return imageView;
				}

			}

			return imageView;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Maps a selected thumbnail to its object and switches the control panels. A font shows the
	 * color panel, hides the opacity panel and becomes fontObjectSelected; an image does the
	 * reverse and becomes imageObjectSelectedForOpacity. Objects of other kinds change neither the
	 * panels nor the selections.
	 */
	private void gallerySetOnItemSelectListener(Gallery galleryForNextGenItems, final List<WidgetObject> listWidgetObjectsFinal) {

		final LinearLayout linearLayoutForOpacity = (LinearLayout) findViewById(R.id.linearLayoutForOpacity);
		final LinearLayout linearLayoutColor = (LinearLayout) findViewById(R.id.linearLayoutColor);

		galleryForNextGenItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

				Log.d("Wake Up Alarm Clock", "galleryForNextGenItems onItemSelected position=" + position + " id=" + id);

				WidgetObject widgetObject = listWidgetObjectsFinal.get(position);

				if (FontObject.class.isInstance(widgetObject)) {

					linearLayoutForOpacity.setVisibility(View.GONE);
					linearLayoutColor.setVisibility(View.VISIBLE);

					FontObject fontObject = (FontObject) widgetObject;
					fontObjectSelected = fontObject;

					final Button buttonBaseColor = (Button) findViewById(R.id.buttonBaseColor);
					final Button buttonGlowColor = (Button) findViewById(R.id.buttonGlowColor);

					// The glow button is hidden for a font with no glow size, and the base button
					// for a font whose base color is 0.
					if (fontObject.getSizeGlow() == 0) {

						buttonGlowColor.setVisibility(View.GONE);
					} else {
						buttonGlowColor.setVisibility(View.VISIBLE);
					}

					if (fontObject.getColorBase() == 0) {

						buttonBaseColor.setVisibility(View.GONE);
					} else {

						buttonBaseColor.setVisibility(View.VISIBLE);
					}

				}

				if (ImageObject.class.isInstance(widgetObject)) {

					linearLayoutForOpacity.setVisibility(View.VISIBLE);
					linearLayoutColor.setVisibility(View.GONE);

					ImageObject imgObj = (ImageObject) widgetObject;
					imageObjectSelectedForOpacity = imgObj;
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

				Log.d("Wake Up Alarm Clock", "galleryForNextGenItems onNothingSelected arg0=" + arg0);
			}
		});
	}

	/**
	 * Loads the image object's file from the folder of the unpacked archive that matches the
	 * style's type, scales its size with the widget ratio and shows it at half that size.
	 */
	private ImageView getItemThumbnailImageObject(Context context, WidgetObject widgetObject, ImageView imageView, WidgetStyle widgetStyle) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getItemThumbnailImageObject widgetStyle.getTypeWidget()=" + widgetStyle.getTypeWidget());

		ImageObject imgObj = (ImageObject) widgetObject;

		String folderPath = "";
		String path = null;
		File file = null;

		// The style codes tested here are WidgetStyle type values (width x height), a separate
		// numbering from the widgetType codes 11 to 15. Any unmatched value falls through to the
		// 1x4 archive.
		String fileName = imgObj.getFileName();

		// 2x4

		if (widgetStyle.getTypeWidget() == WidgetDesignHelper.WIDGETSTYLE_TYPE_WIDGET_4X2) {

			file = getApplicationContext().getFileStreamPath("widget_2x4_zip.zip");
		}

		// 3x4

		else if (widgetStyle.getTypeWidget() == WidgetDesignHelper.WIDGETSTYLE_TYPE_WIDGET_4X3) {

			file = getApplicationContext().getFileStreamPath("widget_3x4_zip.zip");
		}
		// 1x1
		else if (widgetStyle.getTypeWidget() == WidgetDesignHelper.WIDGETSTYLE_TYPE_WIDGET_1X1) {

			file = getApplicationContext().getFileStreamPath("widget_1x1_zip.zip");
		}

		// 1x4

		else {

			file = getApplicationContext().getFileStreamPath("widget_1x4_zip.zip");
		}

		path = file.getPath();

		// strip the zip file name to get its folder
		folderPath = path.substring(0, path.length() - 18);
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getItemThumbnailImageObject folderPath=" + folderPath);

		Bitmap myBitmap = getBitmapFromFilePath(folderPath + fileName);
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getItemThumbnailImageObject myBitmap.getWidth()=" + myBitmap.getWidth() + " myBitmap.getHeight()="
				+ myBitmap.getHeight());

		int defaultScaledHeight = WidgetDesignHelper.getScaledValue(context, myBitmap.getHeight(), widgetStyle.getScaleWidgetRatio());
		int defaultScaledWidth = WidgetDesignHelper.getScaledValue(context, myBitmap.getWidth(), widgetStyle.getScaleWidgetRatio());

		// getResizedBitmap takes height before width. If scaling gives 300 by 150, the thumbnail
		// is drawn at 150 wide and 75 high.
		imageView.setImageBitmap(getResizedBitmap(myBitmap, defaultScaledHeight / 2, defaultScaledWidth / 2));
		return imageView;
	}

	public Bitmap getBitmapFromFilePath(String path) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getBitmapFromFilePath");

		// BitmapFactory.decodeFile returns null when the file is missing or can't be decoded.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Resizes by building a Matrix from the ratio of target to source size on each axis; for a
	 * 200x100 bitmap with newHeight 50 and newWidth 100 both scales are 0.5. Filtering is off, so
	 * pixels are sampled without smoothing.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getResizedBitmap");

		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Renders the font object to a bitmap at the widget's scale ratio; unlike image thumbnails,
	 * the result is not halved.
	 */
	private ImageView getItemThumbnailFontObject(Context context, WidgetObject widgetObject, ImageView imageView, float scaleWidgetRatio) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getItemThumbnailFontObject");

		GenerateFontBitmap generateFontBitmap = new GenerateFontBitmap();

		FontObject fontObject = (FontObject) widgetObject;
		Bitmap fontBitmap = generateFontBitmap.getBitmapByFontObjects(context, fontObject, scaleWidgetRatio);

		imageView.setImageBitmap(fontBitmap);

		return imageView;
	}

	/**
	 * Preset swatches: one square per entry of textColor, sized getScaledValue(context, 75) on
	 * each side and filled with that preset's glow color.
	 */
	public class ImageAdapterForWidgetColor extends BaseAdapter {

		private Context context;

		public ImageAdapterForWidgetColor(Context context) {
			this.context = context;
		}

		public int getCount() {

			return textColor.length;
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageView = new ImageView(context);

			imageView.setScaleType(ImageView.ScaleType.FIT_END);

			imageView.setBackgroundColor(textGlowColor[position]);

			int sizePx = WidgetDesignHelper.getScaledValue(context, 75);
			imageView.setLayoutParams(new Gallery.LayoutParams(sizePx, sizePx));

			return imageView;
		}
	}

	/**
	 * The pager's current page index, used as the key into hashtableFragmentsContainer.
	 */
	private Integer getCurrentFragmentPosition() {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getCurrentFragmentPosition");

		Integer position = mPager.getCurrentItem();
		return position;
	}

	public void processIntent(Intent intent) {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure processIntent");

		int widgetId = intent.getIntExtra("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
		this.appWidgetId = widgetId;

	}

	@Override
	protected void onDestroy() {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onDestroy");

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onRestoreInstanceState");

		super.onRestoreInstanceState(savedInstanceState);

		// Reads the key written by onSaveInstanceState; the spelling must match in both places.
		appWidgetId = savedInstanceState.getInt("widgetIdForSEttings");
		// Drops the managed wait dialog with this id, if one exists, after a restore.
		removeDialog(Constants.DIALOG_KEY_WAIT);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onSaveInstanceState");

		outState.putInt("widgetIdForSEttings", appWidgetId);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onNewIntent");

		// The new intent replaces the starting one, so onResume reads its extras.
		setIntent(intent);
		int widgetId = intent.getIntExtra("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
		this.appWidgetId = widgetId;

		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onResume");

		super.onResume();

		// EXTRA_APPWIDGET_ID, when the intent carries it, wins over the id from processIntent,
		// onNewIntent or the restored state.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onResume extras != null appWidgetId= " + appWidgetId);
		}

		// With no valid id the activity closes here, before any unpacking, style loading or
		// gallery set-up.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		// The steps that follow depend on this order: the type picks the style, the archives must
		// be unpacked before their JSON is read, and the style must be loaded before the gallery
		// is built.
		widgetType = getAppWidgetTypeByAppWidgetId(this, appWidgetId);

		openZipIfNeeded(getApplicationContext());
		widgetStyle = setWidgetStyleToGlobal(getApplicationContext(), widgetType);
		setNextGenWidgetsAdjustPanels();

		Button addWidgetButton = (Button) findViewById(R.id.addToWidgetButton);
		// The listener is replaced on every resume and reads appWidgetId at click time.
		addWidgetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onResume() addToWidgetButton onClick() widgetType= " + widgetType + " appWidgetId="
						+ appWidgetId);

				finishWithSuitableWidget(WidgetAlarmClockConfigure.this, appWidgetId);
			}
		});

	}

	/**
	 * Saves the current page's style under the appWidgetId field, refreshes the widget using the
	 * id passed in, and returns RESULT_OK carrying that id. The only caller passes the field, so
	 * both ids are the same. When no fragment is recorded for the current page it returns without
	 * saving or finishing.
	 */
	public void finishWithSuitableWidget(Context context, int mAppWidgetId) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure finishWithSuitableWidget");

		WidgetAlarmClockMainFragment fragmentCurrent = hashtableFragmentsContainer.get(getCurrentFragmentPosition());

		if (fragmentCurrent == null) {

			Log.e("Wake Up Alarm Clock", "WidgetAlarmClockConfigure finishWithSuitableWidget() fragmentCurrent is null");
			return;
		}

		fragmentCurrent.saveWidgetStyleJsonToSharedPreferences(this, appWidgetId);
		WidgetAbstract.refreshAppWidgets(context, mAppWidgetId);

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure finishWithSuitableWidget mAppWidgetId= " + mAppWidgetId);

		setResult(RESULT_OK, resultValue);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure onActivityResult=" + requestCode + " resultCode=" + resultCode);

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Chooses the code by checking the object against each provider class in turn; anything that
	 * matches none, null included, gets Source_Widget_Analog_2x2.
	 */
	static public int getAppWidgetType(Object aClass) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getAppWidgetType");

		// 2x4
		if (WidgetAlarmClockTwoFour.class.isInstance(aClass)) {

			Log.d("Wake Up Alarm Clock", "getAppWidgetType=" + "Source_Widget_2x4 ");
			return Constants.Source_Widget_2x4;
		}
		// 1x4
		else if (WidgetAlarmClockOneFour.class.isInstance(aClass)) {

			Log.d("Wake Up Alarm Clock", "getAppWidgetType=" + "Source_Widget_1x4 ");
			return Constants.Source_Widget_1x4;
		}
		// 1x1
		else if (WidgetAlarmClockOneOne.class.isInstance(aClass)) {

			Log.d("Wake Up Alarm Clock", "getAppWidgetType=" + "Source_Widget_1x1 ");
			return Constants.Source_Widget_1x1;
		}

		// widget 3x4
		else if (WidgetAlarmClockThreeFour.class.isInstance(aClass)) {

			Log.d("Wake Up Alarm Clock", "getAppWidgetType=" + "Source_Widget_3x4 ");
			return Constants.Source_Widget_3x4;
		}
		// widget 2x2
		else {

			Log.d("Wake Up Alarm Clock", "getAppWidgetType= " + "Source_Widget_Analog_2x2");

			return Constants.Source_Widget_Analog_2x2;
		}
	}

	/**
	 * Asks AppWidgetManager for the ids installed under the 2x4, 3x4, analog 2x2 and 1x1
	 * providers, in that order, and returns the code of the first list holding the id. An id found
	 * in none, including -1 and INVALID_APPWIDGET_ID, gets Source_Widget_1x4, and the 1x4 provider
	 * itself is never queried. The lists are fetched again on every call.
	 */
	static public int getAppWidgetTypeByAppWidgetId(Context context, int appWidgetId) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getAppWidgetType appwidgetId");

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		// widget 2x4
		int[] appWidgetIds2x4 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockTwoFour.class));
		for (int id_widget2x4 : appWidgetIds2x4) {

			if (id_widget2x4 == appWidgetId) {

				return Constants.Source_Widget_2x4;
			}
		}

		// widget 3x4
		int[] appWidgetIds3x4 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockThreeFour.class));
		for (int id_widget3x4 : appWidgetIds3x4) {

			if (id_widget3x4 == appWidgetId) {

				return Constants.Source_Widget_3x4;
			}
		}

		// 2x2
		int[] appWidgetIds2x2 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAnalogDigitalAlarmClockTwoTwo.class));
		for (int id_widget2x2 : appWidgetIds2x2) {

			if (id_widget2x2 == appWidgetId) {

				return Constants.Source_Widget_Analog_2x2;
			}
		}
		// 1x1
		int[] appWidgetIds1x1 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockOneOne.class));
		for (int id_widget1x1 : appWidgetIds1x1) {

			if (id_widget1x1 == appWidgetId) {

				return Constants.Source_Widget_1x1;
			}
		}

		return Constants.Source_Widget_1x4;
	}

	/**
	 * Uses the same provider order and fallback as getAppWidgetTypeByAppWidgetId but returns the
	 * provider class, so the two methods must change together.
	 */
	static public Class getAppWidgetClassByAppWidgetId(Context context, int appWidgetId) {

		Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getAppWidgetClassByAppWidgetId");

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		// 2x4
		int[] appWidgetIds2x4 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockTwoFour.class));
		for (int id_widget2x4 : appWidgetIds2x4) {

			if (id_widget2x4 == appWidgetId) {

				return WidgetAlarmClockTwoFour.class;
			}

		}
		// 3x4
		int[] appWidgetIds3x4 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockThreeFour.class));
		for (int id_widget3x4 : appWidgetIds3x4) {

			if (id_widget3x4 == appWidgetId) {

				return WidgetAlarmClockThreeFour.class;
			}

		}

		// 2x2
		int[] appWidgetIds2x2 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAnalogDigitalAlarmClockTwoTwo.class));
		for (int id_widget2x2 : appWidgetIds2x2) {

			if (id_widget2x2 == appWidgetId) {

				return WidgetAnalogDigitalAlarmClockTwoTwo.class;
			}

		}

		// 1x1
		int[] appWidgetIds1x1 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarmClockOneOne.class));
		for (int id_widget1x1 : appWidgetIds1x1) {

			if (id_widget1x1 == appWidgetId) {

				return WidgetAlarmClockOneOne.class;
			}

		}

		return WidgetAlarmClockOneFour.class;
	}

	MyAdapter mAdapter;

	/**
	 * Supplies one WidgetAlarmClockMainFragment per page, with the page count read from
	 * preferences for the widget's type.
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			// appWidgetId is read on every call. The adapter is attached before processIntent
			// runs, so early calls see -1, and a missing id is INVALID_APPWIDGET_ID; both resolve
			// to the 1x4 page count.
			int currentWidgetType = getAppWidgetTypeByAppWidgetId(WidgetAlarmClockConfigure.this, appWidgetId);
			if (currentWidgetType == Constants.Source_Widget_2x4) {
				// Each type has its own stored page count, defaulting to one page when the key is
				// absent.
				return sharedPreferences.getInt("widget_fragment_2x4_max_page_number", 1);
			} else if (currentWidgetType == Constants.Source_Widget_3x4) {
				return sharedPreferences.getInt("widget_fragment_3x4_max_page_number", 1);
			} else if (currentWidgetType == Constants.Source_Widget_1x1) {
				return sharedPreferences.getInt("widget_fragment_1x1_max_page_number", 1);
			} else {
				return sharedPreferences.getInt("widget_fragment_1x4_max_page_number", 1);
			}
		}

		public long getItemId(int position) {
			// support-v4 r7's FragmentPagerAdapter has no getItemId; the position is the id
			return position;
		}

		@Override
		public Fragment getItem(int position) {

			Log.d("Wake Up Alarm Clock", "WidgetAlarmClockConfigure getItem= " + position);

			Fragment fragment;

			// Each page gets its index under "num" plus the widget id as it stands when the page
			// is created.
			Bundle args = new Bundle();
			args.putInt("num", position);
			args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

			fragment = Fragment.instantiate(mContext, WidgetAlarmClockMainFragment.class.getName(), args);

			// Records the new fragment so the color, opacity and save handlers can reach it by
			// pager position.
			hashtableFragmentsContainer.put(position, (WidgetAlarmClockMainFragment) fragment);

			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment that the FragmentManager restored by itself is recorded too, so lookups by
			// pager position find it.
			Object fragment = super.instantiateItem(container, position);
			hashtableFragmentsContainer.put(position, (WidgetAlarmClockMainFragment) fragment);
			return fragment;
		}
	}
}
