/*
 * Renders a FontObject's text into a bitmap sized to fit it, and loads image files as mutable
 * bitmaps with a chosen opacity. Text is measured with a Paint built from the object's font, size
 * and alignment, then recorded into a Picture with an optional base placeholder and glow passes,
 * and finally drawn into an ARGB_8888 bitmap.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.util.Log;

import com.ixvadex.alarmclockwakeuplibrary.TypefaceFactory;
import com.ixvadex.widgetdesign.pojo.FontObject;

public class GenerateFontBitmap {

	public Bitmap getBitmapByFontObjects(Context context,FontObject fontObject,float designedDensity)
	{
		// A null object or empty text yields no bitmap; null text passes this check and is
		// replaced just below.
		if(fontObject==null||"".equals(fontObject.getItemText())){
			return null;
		}

		String searchedText=fontObject.getItemText();
		if(searchedText==null)
		{
			searchedText="no TEXT";
		}
		Picture newPicture = new Picture();
		int textPositionX=0;
		int textPositionY=0;
		Paint textPaint = new Paint(); 
		if(fontObject.getFontName()!=null)
		{
			Log.d("GenerateFontBitmap", "GenerateFontBitmap getBitmapByFontObjects fontObject.isFontInApk()="+fontObject.isFontInApk());
			Typeface typefaceFont=fontObject.isFontInApk()?getTypeFace(context, fontObject.getFontName()):getTypeFace(context, "zip dosyas\ufffdndan okuyarak typeface i al ve set et");
			textPaint.setTypeface(typefaceFont);
		}
		// Sizes are given for designedDensity and rescaled by the ratio of device density to
		// designed density.
		int textSize=WidgetDesignHelper.getScaledValue(context, fontObject.getSizeText(),designedDensity);
		textPaint.setTextSize(textSize);
		textPaint.setUnderlineText(false);
	    textPaint.setTextAlign(fontObject.getFontAlign());
	    Rect rect = new Rect();
	    
	    // with a base color the bounds are measured on the "##:##" placeholder drawn underneath
	    if(fontObject.getColorBase()!=0){	
	    	textPaint.getTextBounds("##:##", 0, "##:##".length(),rect);		
	    } else {		
	    	textPaint.getTextBounds(searchedText, 0, searchedText.length(),rect);
	    }
	    
	    // Width and height add 18 scaled units of margin plus the glow on both sides: bounds of
	    // 100x40 with glow 4 at equal densities give 100+18+8=126 by 40+18+8=66.
	    int bitmapWidth = rect.width();
	    int glowSize = WidgetDesignHelper.getScaledValue(context, fontObject.getSizeGlow(),designedDensity);
	    bitmapWidth=bitmapWidth+WidgetDesignHelper.getScaledValue(context, 18,designedDensity)+2*glowSize;
	       	    
	    int bitmapHeight = rect.height()+WidgetDesignHelper.getScaledValue(context, 18,designedDensity)+2*glowSize;
	    
	    Canvas canvasForPicture = newPicture.beginRecording(bitmapWidth, bitmapHeight);
	    
	    
	    // The baseline sits at two thirds of the height, so a height of 66 gives y=44.
	    textPositionY=(int)(bitmapHeight/1.5);
	    // The x value is the anchor for the paint's alignment: with width 126 and glow 4, LEFT
	    // gives 3+4=7, CENTER gives (126-8)/2+4=63, and RIGHT gives 126-3-4=119.
	    if(fontObject.getFontAlign()==Paint.Align.LEFT)
	    {
	    	textPositionX=WidgetDesignHelper.getScaledValue(context, 3,designedDensity)+glowSize;
	    } else if (fontObject.getFontAlign()==Paint.Align.CENTER){
	    	
	    	textPositionX=(bitmapWidth-(2*glowSize))/2+glowSize;
	    } else {
	    	
	    	textPositionX=bitmapWidth-WidgetDesignHelper.getScaledValue(context, 3,designedDensity)-glowSize;
	    }
	    
	    Log.d("\t", "GenerateFontBitmap getBitmapByFontObjects bitmapWidth="+bitmapWidth);
	    Log.d("\t", "GenerateFontBitmap getBitmapByFontObjects textPositionX="+textPositionX+" textPositionY="+textPositionY);
	    // The base placeholder is drawn first so that the main text and the glow land on top of
	    // it.
	    if(fontObject.getColorBase()!=0){		    	
	    	textPaint.setColor(fontObject.getColorBase());
	    	canvasForPicture.drawText("##:##", textPositionX, textPositionY, textPaint);	    	
	    }
	    textPaint.setColor(fontObject.getColorMain());
	    canvasForPicture.drawText(searchedText, textPositionX, textPositionY, textPaint);
	    if(glowSize>0)
	    {
	    
	    	Log.d(" ", "GenerateFontBitmap getBitmapByFontObjects glowSize="+glowSize);	    	
	    	// Each pass redraws the text with a centred shadow of growing radius in the glow
	    	// colour, so glow 4 with step 1 draws at radii 0 to 3; the first pass has no shadow
	    	// because radius 0 clears it.
	    	for(int i= 0; i < glowSize; i+=fontObject.getGlowInterval())
			 {
			   textPaint.setShadowLayer(i, 0.0f, 0.0f, fontObject.getColorGlow());
			   canvasForPicture.drawText(searchedText, textPositionX, textPositionY, textPaint);
			 }
	    }
		newPicture.endRecording();
		
		return pictureDrawable2Bitmap(newPicture);
	}

	/**
	 * The PictureDrawable's intrinsic size is the recorded picture size, so the bitmap matches
	 * bitmapWidth by bitmapHeight.
	 */
	private static Bitmap pictureDrawable2Bitmap(Picture value)
	{
		PictureDrawable pictureDrawable =  new PictureDrawable(value);
		Bitmap  bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(),  pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawPicture(pictureDrawable.getPicture());
		return bitmap;
	}

	
	/**
	 * Decodes the file and passes the result through adjustOpacity; a file that cannot be decoded
	 * gives null.
	 */
	@SuppressLint("NewApi")
	public Bitmap getMutableBitmapFromFilePath(String filePath,int alpha){
		BitmapFactory.Options bfOptions=null;
		// On Honeycomb and later the decoder is asked for a mutable bitmap; on earlier versions
		// the decoded bitmap is copied into a mutable ARGB_8888 one.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
		{
			bfOptions=new BitmapFactory.Options();
		    bfOptions.inMutable=true;
		}
		Bitmap bitmapOriginal=BitmapFactory.decodeFile(filePath,bfOptions);
		Bitmap returnBitmap=(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB && bitmapOriginal!=null) ? bitmapOriginal.copy(Bitmap.Config.ARGB_8888,true) : bitmapOriginal;		
		return adjustOpacity(returnBitmap, alpha);
	}

	/**
	 * Copies the bitmap to a mutable one if needed, then scales every pixel's alpha by
	 * opacity/255; a bitmap that is already mutable is changed in place.
	 */
	private Bitmap adjustOpacity(Bitmap bitmap, int opacity)
	{
	    if(bitmap==null)
	    {
	       return null;	
	    }
	    if (!bitmap.isMutable())
	    {
	        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	    }
	    Canvas canvas = new Canvas(bitmap);
	    // Only the low byte is used, as alpha over black, so 128 gives 0x80000000 and 300 wraps to
	    // 44; DST_IN keeps the destination scaled by that alpha.
	    int colour = (opacity & 0xFF) << 24;
	    canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
	    return bitmap;
	}
	
	private Typeface getTypeFace(Context context,String font)
	{
		return TypefaceFactory.getInstance().getFont(context,font);
	}
}
